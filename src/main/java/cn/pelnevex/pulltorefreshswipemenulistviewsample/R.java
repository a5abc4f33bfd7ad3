package cn.pelnevex.pulltorefreshswipemenulistviewsample;

public final class R {

    public static final class color {
        public static final int app_bg = 2131558436;
        public static final int app_gray_light = 2131558443;
        public static final int blue_btn_bg_color = 2131558465;
        public static final int blue_btn_bg_pressed_color = 2131558466;
        public static final int button_text_color = 2131558528;
        public static final int colorFillOn = 2131558539;
        public static final int colorFillPressedOn = 2131558540;
        public static final int colorOutlineOff = 2131558541;
        public static final int colorOutlineOn = 2131558542;
        public static final int colorOutlinePressed = 2131558543;
        public static final int error_stroke_color = 2131558652;
        public static final int float_transparent = 2131558655;
        public static final int gold = 2131558660;
        public static final int gray_btn_bg_color = 2131558665;
        public static final int gray_btn_bg_pressed_color = 2131558666;
        public static final int item_bg = 2131558684;
        public static final int material_blue_grey_80 = 2131558732;
        public static final int material_blue_grey_90 = 2131558734;
        public static final int material_blue_grey_95 = 2131558736;
        public static final int material_deep_teal_20 = 2131558738;
        public static final int material_deep_teal_50 = 2131558740;
        public static final int pull_refresh_textview = 2131558814;
        public static final int red_btn_bg_color = 2131558821;
        public static final int red_btn_bg_pressed_color = 2131558822;
        public static final int success_stroke_color = 2131558885;
        public static final int sweet_dialog_bg_color = 2131558887;
        public static final int tabDark = 2131558892;
        public static final int tabMedium = 2131558893;
        public static final int tabTransparent = 2131558894;
        public static final int table_even = 2131558908;
        public static final int table_odd = 2131558909;
        public static final int textColor_selected = 2131558910;
        public static final int textColor_unselected = 2131558911;
        public static final int text_color = 2131558912;
        public static final int trans_success_stroke_color = 2131558923;
        public static final int transparent = 2131558924;
        public static final int warning_stroke_color = 2131558944;
        public static final int white = 2131558945;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296280;
        public static final int activity_vertical_margin = 2131296350;
        public static final int header_normal_height = 2131296571;
    }

    public static final class drawable {
        public static final int arrow = 2130837626;
        public static final int ic_delete = 2130838270;
        public static final int ic_launcher = 2130838276;
        public static final int progressbar_bg = 2130838579;
        public static final int xlistview_arrow = 2130838760;
    }

    public static final class id {
        public static final int iv_icon = 2131625538;
        public static final int listView = 2131624207;
        public static final int tv_name = 2131625539;
        public static final int xlistview_footer_content = 2131627008;
        public static final int xlistview_footer_hint_textview = 2131627010;
        public static final int xlistview_footer_progressbar = 2131627009;
        public static final int xlistview_header_arrow = 2131627015;
        public static final int xlistview_header_content = 2131627011;
        public static final int xlistview_header_hint_textview = 2131627013;
        public static final int xlistview_header_progressbar = 2131627016;
        public static final int xlistview_header_text = 2131627012;
        public static final int xlistview_header_time = 2131627014;
    }

    public static final class layout {
        public static final int activity_list = 2130968626;
        public static final int item_list_app = 2130969002;
        public static final int xlistview_footer = 2130969282;
        public static final int xlistview_header = 2130969283;
    }

    public static final class string {
        public static final int app_name = 2131230831;
        public static final int doing_end_refresh = 2131230915;
        public static final int doing_head_refresh = 2131230916;
        public static final int end_click_load_more = 2131230920;
        public static final int end_load_more = 2131230921;
        public static final int head_load_more = 2131230935;
        public static final int hello_world = 2131230937;
        public static final int pull_to_refresh = 2131231491;
        public static final int refresh_lasttime = 2131231500;
        public static final int release_refresh = 2131231502;
        public static final int xlistview_footer_hint_normal = 2131231573;
        public static final int xlistview_footer_hint_ready = 2131231574;
        public static final int xlistview_header_hint_loading = 2131231575;
        public static final int xlistview_header_hint_normal = 2131231576;
        public static final int xlistview_header_hint_ready = 2131231577;
        public static final int xlistview_header_last_time = 2131231578;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361804;
        public static final int AppTheme = 2131361976;
    }
}
