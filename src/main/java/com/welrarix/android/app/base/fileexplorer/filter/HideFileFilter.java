/*
 * Accepts only entries that File.isHidden reports as not hidden, for use with File.listFiles.
 */
package com.welrarix.android.app.base.fileexplorer.filter;

import java.io.File;
import java.io.FileFilter;

public class HideFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
