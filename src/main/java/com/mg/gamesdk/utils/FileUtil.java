/*
 * Copies bytes from a stream or a file path into a file, replacing any existing target. copy takes
 * ownership of the stream it is given and closes it; copyFile logs failures instead of throwing
 * them.
 */
package com.mg.gamesdk.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    private static final String TAG = "mgPlugin";

    public static void copyFile(String fromPath, String toPath) {
        try {
            copy(new FileInputStream(fromPath), toPath);
        } catch (IOException e) {
            Log.e(TAG, "copy " + fromPath + " failed: " + e);
        }
    }

    static void copy(InputStream in, String toPath) throws IOException {
        // Closes the input and output even when a read or write throws, so callers must not reuse
        // the stream they pass in.
        try (in; OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
