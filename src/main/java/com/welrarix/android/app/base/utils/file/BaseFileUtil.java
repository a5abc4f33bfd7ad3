/*
 * Formats byte counts as short size text and collects files under external storage whose names end
 * with any of the given extensions. getSpecificTypeOfFile checks that storage is mounted, then
 * scan walks the directory tree depth-first, appending matches to one shared list.
 */
package com.welrarix.android.app.base.utils.file;

import android.content.Context;
import android.os.Environment;

import com.welrarix.android.app.base.fileexplorer.entity.FileInfo;
import com.welrarix.android.app.base.fileexplorer.filter.HideFileFilter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of the file picker.
 */
public class BaseFileUtil {

    /**
     * @return the size as text, e.g. "512B", "1.5KB", "2.25MB"
     */
    public static String genearteSize(long size) {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros; the decimal
        // separator follows the default locale.
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            // For example, 1536 bytes is 1536 / 1024 = 1.5, which gives "1.5KB".
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String generateSize(File file) {
        // A null file, a directory or a missing file is reported as "0B".
        return genearteSize(file != null && file.isFile() ? file.length() : 0);
    }

    /**
     * Finds, under external storage, the visible files whose names end with one of the extensions
     * (case-insensitive).
     */
    public static List<FileInfo> getSpecificTypeOfFile(Context context, String[] extensions) {
        List<FileInfo> result = new ArrayList<FileInfo>();
        // When storage is not mounted, the result is an empty list rather than null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            scan(Environment.getExternalStorageDirectory(), extensions, result);
        }
        return result;
    }

    private static void scan(File dir, String[] extensions, List<FileInfo> result) {
        File[] files = dir.listFiles(new HideFileFilter());
        // listFiles returns null for an unreadable directory or a non-directory, and that branch
        // is skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, extensions, result);
            } else {
                // Both sides are lower-cased with Locale.ROOT, so the match does not depend on the
                // device language.
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String extension : extensions) {
                    if (name.endsWith(extension.toLowerCase(Locale.ROOT))) {
                        result.add(new FileInfo(file, false));
                        // The break adds a file only once, even when it matches several
                        // extensions.
                        break;
                    }
                }
            }
        }
    }
}
