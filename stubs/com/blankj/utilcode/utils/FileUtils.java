// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils) FileUtils: the name of a file.
package com.blankj.utilcode.utils;

import java.io.File;

public class FileUtils {

    /** The last part of the file's path, or null for a null file. */
    public static String getFileName(File file) {
        if (file == null) {
            return null;
        }
        String path = file.getPath();
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }
}
