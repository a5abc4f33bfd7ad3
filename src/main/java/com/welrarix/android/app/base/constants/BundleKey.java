package com.welrarix.android.app.base.constants;

/**
 * Name:boco_base
 * Deprecated:关于Bundle使用的KEY
 *
 */
public interface BundleKey {

    /**
     * 文件路径
     */
    String FILE_PATH ="boco_filepath";
    /**
     * 是否来自登录页面
     */
    String IS_FROMLOGIN ="boco_isFromLogin";
}
