package com.welrarix.commonutil.fileutil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File listing.
 */
public class ReadWriteFile {

    /**
     * Full paths of the files in dir whose names end with suffix ("" for all), also in its
     * sub-folders when recursive. A missing folder gives an empty list.
     */
    public static List<String> getListFiles(String dir, String suffix, boolean recursive) {
        List<String> result = new ArrayList<String>();
        collect(new File(dir), suffix == null ? "" : suffix, recursive, result);
        return result;
    }

    private static void collect(File dir, String suffix, boolean recursive, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (recursive) {
                    collect(f, suffix, true, out);
                }
            } else if (f.getName().endsWith(suffix)) {
                out.add(f.getAbsolutePath());
            }
        }
    }
}
