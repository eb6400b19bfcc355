/*
 * Keeps plain-text logs on external storage: fixed paths for single logs, readFilteredLines to
 * read a log back with an optional substring filter, and two writers that build a timestamped
 * entry and pass it to appendToFile. writeErrorLog and writeInfoLog choose a per-date file in
 * their hdnav directory, and appendToFile creates missing directories and the file before writing
 * in append or overwrite mode. Failures are printed, not thrown, so callers see them only as null
 * or false results.
 */
package com.beltatro.tracker.util;

import com.beltatro.tracker.util2.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LogFiles {
    /**
     * Every path is built once, when the class loads, from the storage path SDCardUtil reports at
     * that moment.
     */
    public static String edogLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "EDogLog.txt";

    public static String edogWgNtuLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "edog_wg_ntu_log.txt";
    public static String edogWgLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "edog_wg_log.txt";

    public static String edogChinalbNtuLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "edog_chinalb_ntu_log.txt";
    public static String edogChinalbLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "edog_chinalb_log.txt";

    public static String gpsTestLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "GpsTestLog.txt";
    public static String gpsLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "GpsLog.txt";
    /**
     * Both hdnav directory strings end with a separator, so a bare file name can be appended
     * directly.
     */
    public static String hdnavErrorDir = SDCardUtil.getExternalStoragePath() + File.separator + "hdnav" + File.separator + "error" + File.separator;
    public static String hdnavInfoDir = SDCardUtil.getExternalStoragePath() + File.separator + "hdnav" + File.separator + "info" + File.separator;
    public static String notifyLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "NotifyLog.txt";
    public static String radarFile = SDCardUtil.getExternalStoragePath() + File.separator + "radar.txt";
    public static String radarHasFile = SDCardUtil.getExternalStoragePath() + File.separator + "radarHAS.txt";
    public static String gpsTestFile = SDCardUtil.getExternalStoragePath() + File.separator + "gpstest.txt";
    public static String gpsTestHasFile = SDCardUtil.getExternalStoragePath() + File.separator + "gpstesthas.txt";
    public static String tmpLogFile = SDCardUtil.getExternalStoragePath() + File.separator + "tmp_log.txt";

    /**
     * @param condition 过滤条件 为空时则显示所有行
     * @return null if the file does not exist
     */
    public static String readFilteredLines(String filePath, String condition) {
        // A null condition keeps every line, and an empty string does too, since every string
        // contains it; each kept line gets "\n" again. Null is returned only when the file is
        // absent; on a read error the lines gathered so far are returned.
        File file = new File(filePath);
        StringBuffer sb = null;
        if (file.exists()) {
            sb = new StringBuffer();

            FileReader fr = null;
            BufferedReader br = null;
            try {
                fr = new FileReader(file);
                br = new BufferedReader(fr);

                String strLine;
                while ((strLine = br.readLine()) != null) {
                    if (condition == null) {
                        sb.append(strLine + "\n");
                    } else {
                        if (strLine.contains(condition)) {
                            sb.append(strLine + "\n");
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sb != null ? sb.toString() : null;
    }

    /**
     * 写入错误日志
     */
    public static boolean writeErrorLog(String content, boolean newLine) {
        // The name comes from the current date in PATTERN_FILE_DATE, so entries written while that
        // formatted value stays the same share one file.
        String fileName = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.PATTERN_FILE_DATE) + "_log.txt";
        String filePath = hdnavErrorDir + fileName;
        StringBuffer sb = new StringBuffer();
        // Start and end marker lines frame each entry so appended entries stay apart.
        sb.append("\n------------------------start----------------------------\n");
        sb.append("time : " + DateUtils.formatTime(System.currentTimeMillis(), DateUtils.PATTERN_TIMESTAMP) + "\n");
        sb.append(content);
        sb.append("\n--------------------------end--------------------------\n");

        // newLine is the append flag, so false overwrites the day's file with this one entry.
        return appendToFile(sb.toString(), filePath, newLine);
    }

    /**
     * 写入信息日志
     */
    public static boolean writeInfoLog(String content, boolean newLine) {
        String fileName = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.PATTERN_FILE_DATE) + "_log.txt";
        String filePath = hdnavInfoDir + fileName;
        StringBuffer sb = new StringBuffer();
        // Info entries are one "timestamp : content" line each, without markers.
        sb.append(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.PATTERN_TIMESTAMP) + " : " + content + "\n");

        return appendToFile(sb.toString(), filePath, newLine);
    }

    /**
     * 写入到指定文件
     *
     * @param newLine true 追加模式, false 覆盖
     */
    public static boolean appendToFile(String content, String filePath, boolean newLine) {
        // ret stays true unless creating or writing the file throws an IOException; the mkdirs
        // result is not checked.
        boolean ret = true;
        // 文件夹
        String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        //文件
        File file = null;
        try {
            // file is set before createNewFile can throw, so the write below is still tried when
            // creation failed.
            file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }

        //写入 追加模式
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file, newLine);
            fileWriter.write(content);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    public static boolean createFile(String filePath) {
        boolean ret = false;
        // Backslashes become "/" first so the split below works for either separator, e.g.
        // "a\\b\\c.txt" gives directory "a/b".
        filePath = filePath.replaceAll("\\\\", "/");
        // 文件夹
        String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
        File dirFile = new File(dirPath);
        dirFile.mkdirs();
        File file = new File(filePath);
        try {
            // Returns true only when a new file was made; an existing file or an IOException gives
            // false.
            ret = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
