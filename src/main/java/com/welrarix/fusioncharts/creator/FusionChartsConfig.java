package com.welrarix.fusioncharts.creator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chart attributes (caption, colours, number format, legend, ...) by name; a later value
 * replaces an earlier one of the same name.
 */
public class FusionChartsConfig {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * Plain defaults: white background, numbers unscaled, values shown.
     */
    public static FusionChartsConfig createDefaultConfig() {
        FusionChartsConfig config = new FusionChartsConfig();
        config.addParams("bgColor", "ffffff");
        config.addParams("baseFontSize", "12");
        config.addParams("formatNumberScale", "0");
        config.addParams("showValues", "1");
        config.addParams("numDivLines", "4");
        return config;
    }

    public void addParams(String name, String value) {
        params.put(name, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
