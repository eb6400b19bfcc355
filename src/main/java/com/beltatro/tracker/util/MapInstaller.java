/*
 * Installs a bundled APK after first making sure a copy of it exists on external storage.
 * checkAndInstall either finds the file already at apkFilePath or copies the same-named asset
 * there on a background thread. When the file is ready, it posts message 0 to an InstallHandler.
 * The handler shows a confirm dialog, and the positive button calls installApk, which hands the
 * file to the system package installer through an ACTION_VIEW intent. If the copy fails, the
 * partial file is deleted and no dialog appears.
 */
package com.beltatro.tracker.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.beltatro.tracker.util2.ToastUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class MapInstaller {

	private Context context;
	private String APK_FILE_NAME = "com.autonavi.minimap.1419228520474.apk";
	/**
	 * The asset name doubles as the file name in the external storage root, so checkAndInstall,
	 * the copy thread and installApk all work on this one path.
	 */
	private String apkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + APK_FILE_NAME;

	public MapInstaller(Context context) {
		this.context = context;
	}

	/**
	 * 安装地图
	 */
	private void installApk() {
		File apkFile =new File(apkFilePath);
		// The file is checked again here because it can disappear between showing the dialog and
		// the user tapping confirm.
		if (!apkFile.exists()) {
			ToastUtils.show(context,"文件不存在", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * 开启线程保存数据至本地再安装应用
	 */
	public void checkAndInstall() {
        final String apkName = APK_FILE_NAME;
        // A Handler created this way binds to the calling thread's Looper, so checkAndInstall must
        // run on a thread with a Looper (normally the main thread) for the dialog to be shown from
        // handleMessage.
        final InstallHandler handler = new InstallHandler(this);
        if (new File(apkFilePath).exists()) {
            handler.sendEmptyMessage(0);
        } else {
            ToastUtils.show(context,"检测到没有安装该导航，正在拷贝安装包到SD卡，请稍等...", Toast.LENGTH_SHORT);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (copyAssetToFile(context, apkName, MapInstaller.this.apkFilePath)) {
                        handler.sendEmptyMessage(0);
                    } else {
                        // Removing the file after a failed copy stops a truncated APK from passing
                        // the exists check on the next call.
                        new File(MapInstaller.this.apkFilePath).delete();
                    }
                }
            }).start();
        }
    }

	/**
	 * 从Asset文件夹中获取资源文件至本地
	 */
	private static boolean copyAssetToFile (Context context,String name,String path){
    	boolean copyIsFinish = false;
	    InputStream is = null;
	    FileOutputStream fos = null;
	    try {
	        is = context.getAssets().open(name);
	        File file = new File(path);
	        file.createNewFile();
	        fos = new FileOutputStream(file);
	        byte[] temp = new byte[1024];
	        int i = 0;
	        // read returns -1 at the end of the asset, and the loop also stops on a 0-byte read.
	        while ((i = is.read(temp)) > 0) {
	            fos.write(temp, 0, i);
	        }
	        // The finally block closes both streams again; that covers the paths where an
	        // exception skipped these lines.
	        fos.close();
	        is.close();
	        // This is set only after every write and both closes succeed, so any IOException on
	        // the way reports false.
	        copyIsFinish = true;
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        closeQuietly(fos);
	        closeQuietly(is);
	    }
        return copyIsFinish;
    }

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 定义本类的内部Handler
	 */
	static class InstallHandler extends Handler {
		/**
		 * A weak reference lets the installer be collected while a message is still queued;
		 * handleMessage then does nothing.
		 */
		WeakReference<MapInstaller> owner;

		InstallHandler(MapInstaller mapInstaller) { owner = new WeakReference<>(mapInstaller); }

		@Override
		public void handleMessage(Message msg) {
			final MapInstaller installer = owner.get();
			if (installer != null) {
				new AlertDialog.Builder(installer.context).setMessage("是否安装？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								installer.installApk();
								dialog.dismiss();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			}
		}
	}
}
