/*
 * Static helpers for the primary external storage: a mount check, free-space checks, space
 * queries, a file copy and a size formatter. Space figures come from StatFs using the
 * int-returning block getters, widened to long before multiplication. Apart from
 * getAvailableSpace, the methods keep no state and catch or return defaults rather than throwing.
 */
package com.beltatro.tracker.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

public class StorageUtil {
    public static boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns true only when the volume is mounted and its available bytes strictly exceed
     * fileSize. Any exception, such as StatFs failing on a missing path, is printed and yields
     * false.
     */
    public static boolean hasEnoughSpace(long fileSize) {
        boolean canUse = false;
        try {
            File storage_path_file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(storage_path_file.getPath());
            long totalSpare = statFs.getAvailableBlocks();
            long blockSize = statFs.getBlockSize();
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                if (totalSpare * blockSize > fileSize) {
                    canUse = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canUse;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static long getAvailableExternalSize() {
        if (isExternalMounted()) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            // Subtracting 4 blocks makes the reported space slightly smaller than StatFs's
            // available count. The result is 0 when the volume is not mounted.
            long availableBlocks = statFs.getAvailableBlocks() - 4;
            long blockSize = statFs.getBlockSize();
            return availableBlocks * blockSize;
        }
        return 0;
    }

    public static long getAvailableSpace(String filePath) {

        android.os.StatFs statFs = null;

        String path="";

        // Same rule as in SDCardUtil: a path under the primary external root is measured there,
        // and anything else is measured against the data directory.
        if (filePath.startsWith(getExternalStoragePath())) {
            path=getExternalStoragePath();
        }else {
            path = Environment.getDataDirectory().getAbsolutePath();
        }
        statFs = new android.os.StatFs(path);

        return (long) (statFs.getAvailableBlocks() - 4) * statFs.getBlockSize();
    }

    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    public static boolean copyFile(String oldlPath, String newPath) {
        boolean result = false;
        try {
            int byteread = 0;
            File oldfile = new File(oldlPath);
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldfile); // 读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        // Copies in 1444-byte chunks, writing only the count each read returned so
                        // the last partial chunk is not padded.
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        // The output is closed before the input because of the nested finally
                        // blocks; both close even when a read or write throws. Any exception ends
                        // in the catch below and a false result.
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(double fileLength) {
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        StringBuffer sb = new StringBuffer();
        // Under 1 MiB the size is shown as whole KB, truncated: 1536 becomes "1KB" and 512 becomes
        // "0KB".
        if (fileLength < 1024 * 1024) {
            int n = (int) (fileLength / 1024);
            sb.append(n).append("KB");
        } else if (fileLength > 1024 * 1024) {
            // Above 1 MiB one decimal place is kept, so 1572864 becomes "1.5MB". DecimalFormat
            // follows the default locale, so the decimal separator can be a comma.
            String returnValue = df.format(fileLength / (1024 * 1024));
            sb.append(returnValue).append("MB");
        } else if (fileLength < 1024) {
            sb.append(fileLength).append("B");
        }
        return sb.toString();
    }


}
