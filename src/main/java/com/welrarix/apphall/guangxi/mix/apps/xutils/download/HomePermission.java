/*
 * Holds an appId and userId pair, with no accessors declared.
 */
package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

public class HomePermission {
    private String appId;
    private String userId;
}
