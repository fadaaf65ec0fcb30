/*
 * Reads a whole asset file as UTF-8 text by copying 4096-byte chunks into memory; a file that
 * cannot be opened or read yields the empty string.
 */
package com.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtil {

    /**
     * 读取 assets 下的文本文件，读不到时返回空串
     */
    public static String getData(Context context, String fileName) {
        // try-with-resources closes the stream on both the return path and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
