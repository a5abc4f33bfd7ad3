package com.welrarix.android.app.base.fileexplorer.entity;

import java.io.File;

/**
 * A file in the picker and whether it is ticked.
 */
public class FileInfo {

    private File file;
    private boolean check;

    public FileInfo(File file, boolean check) {
        this.file = file;
        this.check = check;
    }

    public File getFile() {
        return file;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
