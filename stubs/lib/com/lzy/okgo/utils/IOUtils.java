/*
 * Stand-in for the forked OkGo's IOUtils (com.lzy.okgo.utils.IOUtils): Java serialization of stored
 * objects and quiet closing.
 */
package com.lzy.okgo.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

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
}
