/*
 * Stand-in for the forked OkGo's IOUtils (com.lzy.okgo.utils.IOUtils): Java serialization of stored
 * objects, quiet closing, and the file work of transfers (folders, deletion, reading one block).
 */
package com.lzy.okgo.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Serializes an object; null is written too and reads back as null. */
    public static byte[] toByteArray(Object input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(input);
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + input, e);
        }
        return bytes.toByteArray();
    }

    /** Reads back what toByteArray wrote; null or unreadable bytes give null. */
    public static Object toObject(byte[] input) {
        if (input == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(input))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Makes the folder if needed; true when it exists afterwards. A null path is left alone. */
    public static boolean createFolder(String folderPath) {
        if (folderPath == null || folderPath.isEmpty()) return true;
        File folder = new File(folderPath);
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delFileOrFolder(child);
        }
        return file.delete();
    }

    /** Reads length bytes of the file from offset start (fewer at the end of the file). */
    public static byte[] getBlock(long start, File file, int length) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long left = Math.max(0, in.length() - start);
            byte[] block = new byte[(int) Math.min(length, left)];
            in.seek(start);
            in.readFully(block);
            return block;
        }
    }
}
