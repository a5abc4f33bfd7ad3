/*
 * Holds the shared settings for the statistics screens: a request timeout, chart type codes,
 * statistics scope codes and string keys. Every field is a mutable static, so assigning one
 * changes the value for every reader in the process.
 */
package com.chinamobile.gz.mobileom.statistics.po;

public class Constant {
    /**
     * 30000 ms, or 30 seconds, is passed as the request timeout by the OLT fragment.
     */
    public static int TIMEOUT_MILILISECONDS = 30000;
    public static int COLUMN_TYPE = 100;
    public static int TREND_TYPE = 200;
    public static int PIE_TYPE = 300;

    public static int APP_STATISTICS_TYPE = 1;
    public static int CITY_STATISTICS_TYPE = 2;
    public static int COUNTY_STATISTICS_TYPE = 3;
    public static int USER_STATISTICS_TYPE = 4;

    public static String IND_ID = "ind_id";
    public static String IND_NAME = "ind_name";
    public static String STATISTICS_TIME = "statistics_time";
    public static String STATISTICS_DATA = "statistics_data";
    public static String SPECIALTOPIC_INFO = "specialtopic_info";
    public static String DIM_TIME = "dim_time";
    public static String ALL_DIM_TIME = "all_dim_time";
    public static String NE_ID = "ne_id";
    public static String STATISTICS_TYPE = "statistics_type";
    public static String LOG_INFO = "log_info";
    public static String INDICATOR_GROUP = "indicator_group";

    public static String AREA_NAME = "area_name";
    public static String AREA_TYPE = "area_type";
    public static String INDICATER_NAME = "indicater_name";
    public static String LINK_CONDITION = "link_condition";
    public static String REGION_NAME = "region_name";
}
