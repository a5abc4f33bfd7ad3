package com.welrarix.apphall.guangxi.mix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigFileTest {

    @Test
    public void serverBaseUrlsDropTheServicePath() {
        // icons, notice images and downloads are fetched relative to these bases
        assertEquals("http://127.0.0.1:8080/bmdp/", ConfigFile.getBmdpAppsServerUrl());
        assertEquals("http://127.0.0.1:8080/bmdp/", ConfigFile.getBmdpJKServerUrl());
    }
}
