/*
 * Maps a fixed set of region names to region id strings; each call builds a fresh HashMap and
 * looks up the given name, so an unknown name or null returns null.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.uitls;

import java.util.HashMap;
import java.util.Map;

public class RegionMappingUtils {
    public static String getRegionId(String regionName){
        /**
         * 用户本区域id
         */
        Map<String,String> RIGION_MAP=new HashMap<>();
        RIGION_MAP.put("贵阳","-1759012897");
        RIGION_MAP.put("遵义","-800535492");
        RIGION_MAP.put("安顺","-1775419272");
        RIGION_MAP.put("黔南","1429628303");
        RIGION_MAP.put("铜仁","1119410190");
        RIGION_MAP.put("黔东南","640247354");
        RIGION_MAP.put("六盘水","-1428884639");
        RIGION_MAP.put("黔西南","-2098121042");
        RIGION_MAP.put("毕节","-1637807379");
        RIGION_MAP.put("贵安","156789014");
        // The lookup key must match one of the ten names exactly, with no trimming or partial
        // matching.
        return RIGION_MAP.get(regionName);
    }
}
