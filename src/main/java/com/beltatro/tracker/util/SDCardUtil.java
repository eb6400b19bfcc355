/*
 * Reports mount state and sizes for the primary external storage and for a secondary removable
 * card, and asks the media scanner to index files. The card is found by getMountedPaths, which
 * runs the mount command and filters its lines. getSdCardPath accepts the card only when exactly
 * one candidate besides the primary path remains. isSdCardAvailable also checks the static
 * mediaAction, which callers set from media broadcasts. Each size method multiplies StatFs block
 * counts by block size for every usable volume, then divides by 1024 once per unit step.
 */
package com.beltatro.tracker.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * SDCard
 *
 */
public class SDCardUtil {
    private static final String TAG = "SDCardUtil";
    private SDCardUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    public static final String UNIT_GB = "GB";
    public static final String UNIT_MB = "MB";
    public static final String UNIT_KB = "KB";
    public static final String STORAGE_ROOT = "/storage";
    /**
     * Written only by setExternalPath and read only for the log message in isSdCardAvailable; none
     * of the size or path lookups use it.
     */
    private static String externalPath="/storage/sdcard1";
    public static boolean isMounted() {
        // Only MEDIA_MOUNTED counts, so a card mounted read-only reports false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }


    /**
     * 获取总的磁盘空间
     *
     * @param unit {@link SDCardUtil#UNIT_GB}, {@link SDCardUtil#UNIT_MB}, {@link SDCardUtil#UNIT_KB}
     * @return the total storage size
     */
    @SuppressWarnings("deprecation")
    public static long getTotalStorageSize(String unit) {
        // Starts at zero, so when neither volume is usable every unit returns 0.
        long totalSize = 0;
        if (isMounted()) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            totalSize = blockSize * totalBlocks;
        }
        // isSdCardAvailable and getSdCardPath below each run the mount command again, so one call
        // spawns that process twice.
        if(isSdCardAvailable()){
            StatFs statFs = new StatFs(getSdCardPath());
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            totalSize += blockSize * totalBlocks;
        }
        // Any unit other than GB or MB, null included, falls to KB. Integer division truncates:
        // 1610612736 bytes gives 1 for GB and 1536 for MB.
        if (UNIT_GB.equals(unit)) {
            return totalSize / 1024 / 1024 / 1024;
        } else if (UNIT_MB.equals(unit)) {
            return totalSize / 1024 / 1024;
        } else {
            return totalSize / 1024;
        }
    }


    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }
    /**
     * Holds the action of the last media broadcast that callers recorded. Unmounted or eject
     * actions make the card count as unavailable even if the mount table still lists it.
     */
    public static String mediaAction;
    /**
     * 外置存储卡可用
     */
    public static boolean isSdCardAvailable(){
        boolean isAvailable;
        // Either a recorded unmount or eject action or no path from getSdCardPath marks the card
        // unavailable. An empty or null mediaAction leaves the decision to the path lookup alone.
        if("android.intent.action.MEDIA_UNMOUNTED".equals(mediaAction)||"android.intent.action.MEDIA_EJECT".equals(mediaAction)||TextUtils.isEmpty(getSdCardPath())){
            isAvailable=false;
            Log.d(TAG,"外置存储卡不可用");
        }else {
            isAvailable=true;
            Log.d(TAG,"外置存储卡可用 ："+externalPath);
        }
        return isAvailable;
    }


    /*获取外置sdcard路径*/
    public static String getSdCardPath() {
        List<String> paths=getMountedPaths();
        // getMountedPaths always appends the primary path, so a size of 2 means exactly one other
        // candidate was found. With zero candidates or several, this returns null instead of
        // guessing.
        if(paths.size()==2){
            for(String path:paths) {
                if(path!=null &&!path.equals(getExternalStoragePath())){
                    return path;
                }

            }
        }

        return null;
    }

    public static void setExternalPath(String path){
        externalPath=path;
    }
    /**
     * 从 mount 命令的输出中查找存储卡挂载路径
     */
    public static List<String> getMountedPaths() {
        // Parses the output of the mount command line by line. Each line is dropped if it names
        // any excluded word. It is kept only if it mentions a fat, fuse or ntfs filesystem and its
        // second space-separated column contains "sd". Duplicate paths are skipped.
        List<String> paths = new ArrayList<String>();
        String externalStorage = getExternalStoragePath();
        Process proc = null;
        BufferedReader br = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // The checks use plain substrings, so any line containing the word anywhere is
                // dropped, including inside a device name or an option.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("media")) continue;
                if (line.contains("system")) continue;
                if (line.contains("cache")) continue;
                if (line.contains("sys")) continue;
                if (line.contains("data")) continue;
                if (line.contains("tmpfs")) continue;
                if (line.contains("shell")) continue;
                if (line.contains("root")) continue;
                if (line.contains("acct")) continue;
                if (line.contains("proc")) continue;
                if (line.contains("misc")) continue;
                if (line.contains("obb")) continue;
                if (line.contains("fat") || line.contains("fuse") || line.contains("ntfs")) {
                    // For a line like "/dev/fuse /storage/sdcard1 fuse rw 0 0", column 1 is
                    // "/storage/sdcard1", which contains "sd" and is kept.
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        String mountPath = columns[1];
                        if (mountPath != null && !paths.contains(mountPath) && mountPath.contains("sd")) {
                            paths.add(columns[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure to run or read the command is printed and swallowed, leaving whatever
            // paths were gathered so far.
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (proc != null) {
                // Ends the child process whether parsing finished or failed, after its output
                // reader is closed.
                proc.destroy();
            }
        }
        // Guarantees the list holds at least the primary path, even when the command failed.
        if (!paths.contains(externalStorage)) {
            paths.add(externalStorage);
        }
        return paths;
    }

    /**
     * Notifies the mediastore to update the specified media
     *
     * @param context  the context
     * @param filePath the file path
     */

    public static void scanMediaFile(Context context, String filePath) {
        File file = new File(filePath);
        // Nothing is scanned for a path that does not exist yet. The scan itself runs
        // asynchronously and reports back through the listener below.
        if (file.exists()) {

            MediaScannerConnection.scanFile(context,
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }


                    });
        }
    }


    public static void broadcastMediaScan(Context context, String filePath) {
        Uri uri = Uri.fromFile(new File(filePath));
        // A file: Uri for the path is broadcast with the scan-file action, so the system media
        // scanner picks it up. The returned data is only logged afterwards.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(scanIntent);

        Uri data = scanIntent.getData();
        String scanPath = data.getPath();
        String externalStoragePath = Environment
                .getExternalStorageDirectory().getPath();
        Log.i("LOGTAG", "Devsample onReceive intent= " + scanIntent
                + ";path=" + scanPath + ";externalStoragePath="
                + externalStoragePath);
    }



    public static long getAvailableSpace(String filePath) {
        @SuppressWarnings("deprecation")
        android.os.StatFs statFs = null;
        String path="";

        // A path under the primary external root is measured there; any other path, even on the
        // card, is measured against the data directory. A null filePath throws.
        if (filePath.startsWith(getExternalStoragePath())) {
            path=getExternalStoragePath();
        }else {
            path = Environment.getDataDirectory().getAbsolutePath();
        }
          statFs = new android.os.StatFs(path);
            @SuppressWarnings("deprecation")
            long availableSpare = (long) (statFs.getAvailableBlocks() - 4) * statFs.getBlockSize();
            return availableSpare;
    }

    /**
     * 获取外部可用存储卡空间
     *
     * @param unit {@link SDCardUtil#UNIT_GB}, {@link SDCardUtil#UNIT_MB}, {@link SDCardUtil#UNIT_KB}
     */
    @SuppressWarnings("deprecation")
    public static long getFreeStorageSize(String unit) {
        long freeSize = 0;
        if (isMounted()) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            long blockSize = statFs.getBlockSizeLong();
            // getFreeBlocksLong also counts blocks that ordinary apps cannot use, unlike the
            // available-block figure used by getAvailableSpace.
            long freeBlocks = statFs.getFreeBlocksLong();
            freeSize = blockSize * freeBlocks;
        }
        // Adds the card's free bytes to the primary figure, so this is the combined free space of
        // both volumes.
        if (isSdCardAvailable()) {
            StatFs statFs = new StatFs(getSdCardPath());
            long blockSize = statFs.getBlockSizeLong();
            long freeBlocks = statFs.getFreeBlocksLong();
            freeSize += blockSize * freeBlocks;
        }
        if (UNIT_GB.equals(unit)) {
            return freeSize / 1024 / 1024 / 1024;
        } else if (UNIT_MB.equals(unit)) {
            return freeSize / 1024 / 1024;
        } else {
            return freeSize / 1024;
        }
    }

    /**
     * 获取外部可用存储卡空间
     *
     * @param unit {@link SDCardUtil#UNIT_GB}, {@link SDCardUtil#UNIT_MB}, {@link SDCardUtil#UNIT_KB}
     */
    @SuppressWarnings("deprecation")
    public static long getFreeExternalSize(String unit) {
        long freeSize = 0;
        // Measures only the primary external volume, without the card.
        if (isMounted()) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            long blockSize = statFs.getBlockSizeLong();
            long freeBlocks = statFs.getFreeBlocksLong();
            freeSize = blockSize * freeBlocks;
        }
        if (UNIT_GB.equals(unit)) {
            return freeSize / 1024 / 1024 / 1024;
        } else if (UNIT_MB.equals(unit)) {
            return freeSize / 1024 / 1024;
        } else {
            return freeSize / 1024;
        }
    }

    /**
     * sdcard的容量
     *
     * @param unit {@link SDCardUtil#UNIT_GB}, {@link SDCardUtil#UNIT_MB}, {@link SDCardUtil#UNIT_KB}
     */
    @SuppressWarnings("deprecation")
    public static long getSdCardTotalSize(String unit) {
        long totalBlocks = 0;
        // Reports the card alone and returns 0 for every unit when no card is detected. The
        // variable holds bytes despite its name.
        if (isSdCardAvailable()) {
            StatFs statFs = new StatFs(getSdCardPath());
            long blockSize = statFs.getBlockSizeLong();
            totalBlocks = blockSize * statFs.getBlockCountLong();
        }
        if (UNIT_GB.equals(unit)) {
            return totalBlocks / 1024 / 1024 / 1024;
        } else if (UNIT_MB.equals(unit)) {
            return totalBlocks / 1024 / 1024;
        } else {
            return totalBlocks / 1024;
        }
    }

    /**
     * sdcard可用容量
     *
     * @param unit {@link SDCardUtil#UNIT_GB}, {@link SDCardUtil#UNIT_MB}, {@link SDCardUtil#UNIT_KB}
     */
    @SuppressWarnings("deprecation")
    public static long getSdCardFreeSize(String unit) {
        long freeSize = 0;
        // The card's free bytes use the same free-block count as getFreeStorageSize, converted
        // with the same unit rule.
        if (isSdCardAvailable()) {
            StatFs statFs = new StatFs(getSdCardPath());
            long blockSize = statFs.getBlockSizeLong();
            freeSize = blockSize * statFs.getFreeBlocksLong();
        }
        if (UNIT_GB.equals(unit)) {
            return freeSize / 1024 / 1024 / 1024;
        } else if (UNIT_MB.equals(unit)) {
            return freeSize / 1024 / 1024;
        } else {
            return freeSize / 1024;
        }
    }

}
