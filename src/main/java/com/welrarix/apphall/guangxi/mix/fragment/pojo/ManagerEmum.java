package com.welrarix.apphall.guangxi.mix.fragment.pojo;

/**
 * One constant per management menu entry; several carry no label.
 */
public enum ManagerEmum {

    person, // 个人中心
    share,
    mes, // 消息中心
    tickling,
    uninstall, // 卸载应用
    mount,
    checkupdate, // 检查更新
    about, // 关于我们
    smsshare, // 短信分享
    qrcode, // 二维码扫描
    update, // 版本升级
    thirdshare, //第三方应用分享
    help,

}
