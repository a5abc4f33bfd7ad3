/*
 * Orders FileInfo entries by grouping directories and files apart, with the first flag choosing
 * which group leads, then by file name within a group, ascending or descending by the second flag.
 * Anything that is not a regular file, including a path that does not exist, counts as a directory
 * here.
 */
package com.welrarix.android.app.base.fileexplorer.comparator;

import com.welrarix.android.app.base.fileexplorer.entity.FileInfo;

import java.util.Comparator;

public class SortByFolderAndName implements Comparator<FileInfo> {

    /**
     * True puts directories before files and false puts files first; a mixed pair is decided by
     * this flag alone, before names are looked at.
     */
    boolean first;
    /**
     * True sorts names within a group ascending and false descending.
     */
    boolean second;

    /**
     * 文件夹和文件分开显示:true:文件夹在前, 文件在后.false:文件在前,文件夹在后,
     *
     * @param first 是否文件夹在前
     * @param second 是否是名称正序
     */
    public SortByFolderAndName(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int compare(FileInfo lhs, FileInfo rhs) {
        if (first) {
            // 如果 lhs是目录，rhs是文件，则认为lhs<rhs
            if (!lhs.getFile().isFile() && rhs.getFile().isFile()) {
                return -1;
            }
            // 如果 lhs是文件，rhs是目录，则认为lhs>rhs
            if (lhs.getFile().isFile() && !rhs.getFile().isFile()) {
                return 1;
            }
        } else {
            // 如果 lhs是目录，rhs是文件，则认为lhs>rhs
            if (!lhs.getFile().isFile() && rhs.getFile().isFile()) {
                return 1;
            }
            // 如果 lhs是文件，rhs是目录，则认为lhs<rhs
            if (lhs.getFile().isFile() && !rhs.getFile().isFile()) {
                return -1;
            }
        }
        // 如果两个都是文件夹或者文件,比较文件或文件夹名
        if (second) {
            if (!(lhs.getFile().isFile() ^ rhs.getFile().isFile())) {
                // String.compareTo compares char values, so it is case-sensitive: "B.txt" sorts
                // before "a.txt". For "b.txt" against "a.txt" it returns a positive number, so
                // "a.txt" comes first.
                return lhs.getFile().getName().compareTo(rhs.getFile().getName());
            }
        } else {
            if (!(lhs.getFile().isFile() ^ rhs.getFile().isFile())) {
                // Negating the result reverses the order, so "b.txt" now comes before "a.txt".
                return -lhs.getFile().getName().compareTo(rhs.getFile().getName());
            }
        }
        return 0;
    }
}
