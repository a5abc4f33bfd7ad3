package com.welrarix.bmdp.domain.app;

/**
 * The same app record as PageAppResponse.
 */
public class AppVersionResponse extends PageAppResponse {
}
