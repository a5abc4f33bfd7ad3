package com.zhy.view;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090018;
        public static final int activity_vertical_margin = 0x7f09005e;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020304;
    }
    public static final class id {
        public static final int action_settings = 0x7f0e0c0a;
        public static final int id_stickynavlayout_indicator = 0x7f0e000d;
        public static final int id_stickynavlayout_innerscrollview = 0x7f0e000e;
        public static final int id_stickynavlayout_topview = 0x7f0e000f;
        public static final int id_stickynavlayout_viewpager = 0x7f0e0010;
    }
    public static final class menu {
        public static final int main = 0x7f0f0002;
    }
    public static final class string {
        public static final int action_settings = 0x7f080027;
        public static final int app_name = 0x7f08006f;
        public static final int hello_world = 0x7f0800d9;
    }
    public static final class style {
        /**  Base application theme.  */
        public static final int AppBaseTheme = 0x7f0a000c;
        /**  Application theme.  */
        public static final int AppTheme = 0x7f0a00b8;
    }
}
