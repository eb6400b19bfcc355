/*
 * Zips files and folders into a new archive and unzips an archive into a new directory, reporting
 * the outcome as the int codes below rather than by throwing. unzip checks its arguments, refuses
 * an existing output directory, then passes each entry to extractEntry. extractEntry skips any
 * entry whose resolved path falls outside that directory. zip refuses an existing archive and
 * walks each source with addToZip, which recurses into folders and builds entry names from a
 * prefix. The helpers signal failure with RuntimeException, which the public methods turn into
 * RESULT_ERROR; zip also deletes the partial archive.
 */
package com.beltatro.tracker.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    // 压缩/解压缩的结果状态
    public static final int RESULT_INVALID_ARGS = 0;
    public static final int RESULT_SOURCE_MISSING = 1;
    public static final int RESULT_TARGET_EXISTS = 2;
    public static final int RESULT_SUCCESS = 3;
    public static final int RESULT_ZIP_EXISTS = 4;
    public static final int RESULT_ERROR = 5;

    /**
     * 解压缩文件夹
     *
     * @param srcZipFile 需要解压的文件路径
     * @param outDir     解压输出的路径
     * @return 结果状态
     */

    public static int unzip(String srcZipFile, String outDir) {
        // step.1 检查参数是否合法
        if (srcZipFile == null || "".equals(srcZipFile.trim())) {
            return ZipUtils.RESULT_INVALID_ARGS;
        }
        // step.2 判断srcZipFile是否存在
        File srcfile = new File(srcZipFile);
        if (!srcfile.exists()) {
            return ZipUtils.RESULT_SOURCE_MISSING;
        }
        // step.3 判断outfile是否存在
        File outFile = new File(outDir);
        // The output directory must not already exist, so unzip never merges into existing
        // content.
        if (outFile.exists()) {
            return ZipUtils.RESULT_TARGET_EXISTS;
        } else {
            outFile.mkdirs();
        }
        // step.4 构建ZipFile对象
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(srcfile);// 实例化ZipFile，每一个zip压缩文件都可以表示为一个ZipFile
        } catch (IOException e) {
            e.printStackTrace();
            return ZipUtils.RESULT_ERROR;
        }
        // step.5 遍历ZipEntry，逐个解压
        Enumeration<? extends ZipEntry> emu = zipFile.entries();// 得到所有的ZipEntry
        // The absolute output path is the base for both the containment check and every target
        // path.
        String basePath = outFile.getAbsolutePath();
        try {
            while (emu.hasMoreElements()) {
                extractEntry(zipFile, emu.nextElement(), basePath);
            }
        } catch (RuntimeException e) {
            // The finally block still closes the archive; entries already extracted stay on disk.
            return ZipUtils.RESULT_ERROR;
        } finally {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ZipUtils.RESULT_SUCCESS;
    }

    // 判断目标文件是否位于指定目录之内
    private static boolean isWithinDir(String dirPath, File target) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String path = target.getCanonicalPath();
            // Paths are compared in canonical form, so ".." segments and symlinks are resolved
            // first. Appending the separator keeps "/out" from matching "/out2/x". For example,
            // entry "../a.txt" under /data/out resolves to /data/a.txt, which is not under
            // "/data/out/", so it is skipped.
            return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the entry is skipped.
            return false;
        }
    }

    // 解压单个ZipEntry到输出目录
    private static void extractEntry(ZipFile f, ZipEntry entry, String outFilePath) {
        byte[] buf = new byte[1024 * 5];
        String entryFileName = entry.getName();
        // 条目的目标位置必须位于输出目录之内
        if (!isWithinDir(outFilePath, new File(outFilePath + File.separator + entryFileName))) {
            // A skipped entry is dropped silently, and unzip still reports RESULT_SUCCESS.
            return;
        }
        // 如果是文件夹的话需要进行创建
        if (entry.isDirectory()) {
            File mkdir = new File(outFilePath + File.separator + entryFileName);
            if (!mkdir.exists()) {
                mkdir.mkdirs();
            }
            return;
        } else {
            String fileName = entryFileName;
            String prefix = "";
            int index = -1;
            // The entry name is split at its last separator. For "a/b/c.txt", prefix becomes "a/b"
            // and fileName "/c.txt", keeping the separator, so outFileName is outFilePath +
            // "/a/b/c.txt". The parent folders are created first.
            if ((index = entryFileName.lastIndexOf(File.separator)) != -1) {
                fileName = entryFileName.substring(index, entryFileName.length());
                prefix = entryFileName.substring(0, index);
                File mkdir = new File(outFilePath + File.separator + prefix);
                if (!mkdir.exists()) {
                    mkdir.mkdirs();
                }
            }
            String outFileName = outFilePath + File.separator + prefix + fileName;
            File outFile = new File(outFileName);
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = f.getInputStream(entry);
                if (!outFile.exists()) {// 创建输出的文件
                    outFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so a file already present is
                // overwritten from the start.
                out = new FileOutputStream(outFile);
                int read = 0;
                while ((read = in.read(buf)) > 0) {
                    out.write(buf, 0, read);// 写出读入的数据
                }
            } catch (Exception e) {
                new File(outFilePath).delete();// 删除解压缩的目录
                e.printStackTrace();
                // Rethrowing unchecked ends the loop in unzip, which returns RESULT_ERROR.
                throw new RuntimeException(e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    new File(outFilePath).delete();// 删除解压缩的目录
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param outFileName 压缩后的文件路径
     * @param srcFiles    需要进行压缩的文件或文件夹
     * @return 结果状态
     */
    public static int zip(String outFileName, File[] srcFiles) {
        ZipOutputStream out = null;
        // step.1 判断压缩文件是否已存在
        File outFile = new File(outFileName);
        if (outFile.exists()) {
            return ZipUtils.RESULT_ZIP_EXISTS;
        }
        String outFilePath = outFile.getAbsolutePath();
        int index = -1;
        // The parent directory is the absolute path cut at its last separator, and it is created
        // if missing so the archive can be written.
        if ((index = outFilePath.lastIndexOf(File.separator)) != -1) {
            outFilePath = outFilePath.substring(0, index);
        }
        File parentDir = new File(outFilePath);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        try {
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            out = new ZipOutputStream(new FileOutputStream(outFile));// 创建压缩输出流
            // Sources that do not exist are skipped silently. Each top-level source starts with an
            // empty prefix, so a folder named docs yields entries such as "docs/x.txt".
            for (File file : srcFiles) {
                if (file.exists()) {
                    addToZip(out, file, "");
                }
            }
        } catch (IOException | RuntimeException e) {
            // 删除创建后的压缩包
            outFile.delete();
            // The finally block still runs after this return is chosen and closes the stream.
            return ZipUtils.RESULT_ERROR;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                outFile.delete();
                e.printStackTrace();
                // A return inside finally replaces whatever try or catch returned, so a failed
                // close turns success into RESULT_ERROR.
                return ZipUtils.RESULT_ERROR;
            }
        }
        return ZipUtils.RESULT_SUCCESS;
    }

    // 添加到ZipOutputStream中
    private static void addToZip(ZipOutputStream out, File srcFile, String prefix) {
        FileInputStream in = null;
        if (!srcFile.isDirectory()) {
            try {
                // The entry name is the accumulated folder prefix plus the file name: prefix
                // "docs/" with x.txt gives "docs/x.txt".
                ZipEntry entry = new ZipEntry(prefix + srcFile.getName());// 创建ZipEntry对象，指定添加到压缩文件中的路径
                out.putNextEntry(entry);// 将ZipEntry对象写到ZipOutputStream中
                in = new FileInputStream(srcFile);
                // 写文件到zip中
                byte[] buf = new byte[1024 * 5];
                int len = 0;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    // closeEntry is called even when copying failed, after the input file is
                    // closed.
                    out.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Only files produce entries, so a folder's own entry is never written and an empty
            // folder leaves no trace in the archive.
            String tempPrefix = prefix + srcFile.getName() + File.separator;
            File[] files = srcFile.listFiles();
            for (File file : files) {
                addToZip(out, file, tempPrefix);
            }
        }
    }
}
