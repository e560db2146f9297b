/*
 * Measures a file or a whole folder tree and turns the byte count into a short text.
 * getAutoFileOrFilesSize adds up the tree through sizeOf, then formatSize picks the unit.
 */
package com.garvalio.xielunwen.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * Size of a file, or of everything under a folder, in the largest fitting unit, e.g. "512B", "1.50KB", "2.00MB".
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        return formatSize(sizeOf(new File(filePath)));
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a folder cannot be read, so such a folder counts as zero
        // bytes instead of throwing.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // For example, 1536 bytes gives 1536 / 1024.0 = 1.5, which the two-decimal pattern
            // prints as "1.50KB".
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
