/*
 * Seventeen named constants with no fields or methods; their declaration order fixes each
 * constant's ordinal.
 */
package com.welrarix.apphall.guangxi.mix.apps.home.view;

public enum ManagerEmum {
    person,
    password,
    share,
    mes,
    tickling,
    uninstall,
    mount,
    checkupdate,
    about,
    smsshare,
    qrcode,
    update,
    thirdshare,
    help,
    exit,
    log,
    messet;
}
