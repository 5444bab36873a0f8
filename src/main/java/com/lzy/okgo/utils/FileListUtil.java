/*
 * Walks directory trees, computes MD5 digests and picks file names that do not clash. Both
 * traversals validate the path first and store the callback in an instance field. They then pass
 * each readable subdirectory to doFileDir and each readable file to doFile, tallying both in a
 * two-slot array. traverseFolder goes breadth-first with a queue. traverseFolderResusion recurses
 * depth-first and also hands an empty directory itself to doFileDir. The MD5 methods turn their
 * digest bytes into lowercase hex through bytesToHexString.
 */
package com.lzy.okgo.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class FileListUtil {
    public static final boolean TEST_FLAG = false;
    private static final String TAG = "FileListUtil";

    /**
     * 对于当前目录的遍历操作
     */
    public interface FileOpera {
        /**
         * 对文件夹的操作
         */
        void doFileDir(File dir);

        /**
         * 对文件的操作
         */
        void doFile(File file);
    }

    /**
     * 文件处理者
     */
    private FileOpera fileOpera;

    /**
     * @param path 遍历的路径
     * @return 返回父目录、文件的个数, 下标为0的是父目录数，下标为1的是文件个数
     */
    public int[] traverseFolder(String path, FileOpera fileOpera)
            throws FileNotFoundException, IllegalArgumentException {
        // Throws before any state changes if the path is missing or names a regular file.
        checktraverseFolderParams(path);
        this.fileOpera = fileOpera;
        // count[0] counts directories found below the root, not the root itself, and count[1]
        // counts files. For example, a root holding sub/ and sub/a.txt gives {1, 1}.
        int count[] = new int[2];
        File file = new File(path);
        Queue<File> queue = new LinkedBlockingDeque<>();
        queue.add(file);
        while (!queue.isEmpty()) {
            File dir = queue.remove();
            // listFiles gives null for a directory it cannot list, so such a directory adds
            // nothing.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // Entries that have vanished or cannot be read are neither passed to the
                    // callback nor counted.
                    if (f.exists() && f.canRead()) {
                        if (f.isDirectory()) {
                            if (fileOpera != null) {
                                fileOpera.doFileDir(f);
                            }
                            count[0]++;
                            // Queueing subdirectories instead of recursing keeps stack depth fixed
                            // however deep the tree is.
                            queue.add(f);
                        } else {
                            if (fileOpera != null) {
                                fileOpera.doFile(f);
                            }
                            count[1]++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * @param path 遍历路径
     * @return 返回父目录、文件的个数, 下标为0的是父目录数，下标为1的是文件个数
     */
    public int[] traverseFolderResusion(String path, FileOpera fileOpera)
            throws FileNotFoundException, IllegalArgumentException {
        checktraverseFolderParams(path);
        this.fileOpera = fileOpera;
        int[] count = new int[2];
        File file = new File(path);
        traverseFolderResusion(file, count);
        return count;
    }

    /**
     * 遍历某个目录下的所有文件和文件夹 递归实现
     */
    private void traverseFolderResusion(File file, int[] count) {
        File[] files = file.listFiles();
        // 目录无法列出时跳过
        if (files == null) {
            return;
        }
        // An empty directory, including an empty root, goes to doFileDir without being counted. An
        // empty subdirectory therefore reaches doFileDir twice: once from its parent's loop and
        // once here.
        if (files.length == 0) {
            if (fileOpera != null) {
                fileOpera.doFileDir(file);
            }
        } else {
            for (File f : files) {
                if (f.exists() && f.canRead()) {
                    if (f.isDirectory()) {
                        if (fileOpera != null) {
                            fileOpera.doFileDir(f);
                        }
                        count[0]++;
                        traverseFolderResusion(
                                new File(f.getAbsolutePath()), count);
                    } else {
                        if (fileOpera != null) {
                            fileOpera.doFile(f);
                        }
                        count[1]++;
                    }
                }
            }
        }
    }

    /**
     * Returns true whenever it returns at all; callers depend only on the exceptions.
     */
    private boolean checktraverseFolderParams(String path) throws FileNotFoundException, IllegalArgumentException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException("path :" + path + " is not exist.");
        } else if (file.isFile()) {
            throw new IllegalArgumentException("path :" + path + " is not directory.");
        }
        return true;
    }


    /**
     * 返回 String md5 (32位长度)
     */
    public static String getFileMD5(File file) {
        // Directories and missing paths give null rather than a digest.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks, so memory use stays the same whatever the file size.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing MD5 provider or a read error, gives null.
            return null;
        } finally {
            // Closes the stream when an exception skipped the close inside the try.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * 返回 String md5 (32位长度)
     */
    public static String getByteArrayMD5(byte[] bytes) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // A null array throws inside the try and so also yields null.
            digest.update(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // A null or empty input gives null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes 255 and prints as ff.
            // A value such as 10 prints as a and gets a leading 0, so every byte takes two
            // characters and a 16-byte MD5 gives 32.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 创建或者重命名文件
     */
    public static File createOrRenameFile(File src) {
        // Splits the name at its last dot, so report.pdf becomes report and .pdf.
        String[] fileInfo = getFileInfo(src);
        return createOrRenameFile(src, fileInfo[0], fileInfo[1]);
    }

    public static String createOrRenameFile(String src) {
        File srcFile = new File(src);
        File file = createOrRenameFile(srcFile);
        return file.getAbsolutePath();
    }

    public static File createOrRenameFile(File src, String filename, String fileSuffix) {
        File folder = src.getParentFile();
        // Only the immediate parent is created with mkdir, and the log line appears only when that
        // creation succeeds.
        if (!folder.exists() && folder.mkdir()) {
            Log.v(TAG, "Created directory " + folder.getAbsolutePath());
        }
        File dstFile = new File(folder, filename + fileSuffix);
        int counter = 1;
        // Tries name(1), name(2) and so on until a free path turns up. With a.txt and a(1).txt
        // present it returns a(2).txt. It only picks the path and does not create the file.
        while (dstFile.exists() && counter < Integer.MAX_VALUE) {
            String sFilename = filename + "(" + counter++ + ")" + fileSuffix;
            dstFile = new File(folder, sFilename);
        }
        return dstFile;
    }

    /**
     * 获取文件名和后缀
     *
     * @return String[0]文件名string  String[1]文件名后缀
     */
    public static String[] getFileInfo(File file) {
        String filename = file.getName();
        String suffix = "";
        // The last dot decides the split. archive.tar.gz gives archive.tar and .gz, a name without
        // a dot keeps an empty suffix, and .hidden gives an empty name with suffix .hidden.
        int d = filename.lastIndexOf(".");
        if (d != -1) {
            suffix = filename.substring(d, filename.length());
            filename = filename.substring(0, d);
        }
        return new String[]{filename, suffix};
    }
}
