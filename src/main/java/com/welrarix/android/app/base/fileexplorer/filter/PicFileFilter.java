/*
 * Accepts only non-hidden regular files whose names end in .jpg, .jpeg, .png or .gif. The match is
 * case-sensitive, so PHOTO.JPG is rejected.
 */
package com.welrarix.android.app.base.fileexplorer.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps visible picture files (.jpg, .jpeg, .png, .gif).
 */
public class PicFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        if (file.isHidden() || !file.isFile()) {
            return false;
        }
        String name = file.getName();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif");
    }
}
