/*
 * Builds the save directory path by appending a fixed subfolder to CommonUtil's root path; both
 * SD-card branches return the same string.
 */
package com.mobile.troubleassistant.activity.util;

public class FileManager {
    public static String getSaveFilePath() {
        if (CommonUtil.hasSDCard()) {// 有SD卡。则使用SD卡的存储内存
            return CommonUtil.getRootFilePath() + "com.welrarix/files/";
        } else {// 无SD卡。则使用内置存储内存
            return CommonUtil.getRootFilePath() + "com.welrarix/files/";
        }
    }
}
