package com.xw.repo;

public final class R {
    public static final class attr {
        /**  右侧清除内容的图标  */
        public static final int x_clearDrawable = 0x7f010260;
        /**  是否禁用右侧的清除图标  */
        public static final int x_disableClear = 0x7f01025f;
        /**  是否禁止 Emoji 输入  */
        public static final int x_disableEmoji = 0x7f010263;
        /**  隐藏密码的图标  */
        public static final int x_hidePwdDrawable = 0x7f010262;
        /**  设置分段间隔符  */
        public static final int x_separator = 0x7f01025e;
        /**  显示密码的图标  */
        public static final int x_showPwdDrawable = 0x7f010261;
    }
    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f0204e5;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f0204e6;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f0204e7;
    }
    public static final class string {
        public static final int app_name = 0x7f08006f;
    }
    public static final class styleable {
        /** Attributes that can be used with a XEditText.
           @see #XEditText_x_clearDrawable
           @see #XEditText_x_disableClear
           @see #XEditText_x_disableEmoji
           @see #XEditText_x_hidePwdDrawable
           @see #XEditText_x_separator
           @see #XEditText_x_showPwdDrawable
         */
        public static final int[] XEditText = {
            0x7f01025e, 0x7f01025f, 0x7f010260, 0x7f010261,
            0x7f010262, 0x7f010263
        };
        public static final int XEditText_x_clearDrawable = 2;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 5;
        public static final int XEditText_x_hidePwdDrawable = 4;
        public static final int XEditText_x_separator = 0;
        public static final int XEditText_x_showPwdDrawable = 3;
    };
}
