package tornetra.flexibleratingbar;

public final class R {

    public static final class attr {
        public static final int colorFillOff = 2130772273;
        public static final int colorFillOn = 2130772272;
        public static final int colorFillPressedOff = 2130772275;
        public static final int colorFillPressedOn = 2130772274;
        public static final int colorOutlineOff = 2130772270;
        public static final int colorOutlineOn = 2130772269;
        public static final int colorOutlinePressed = 2130772271;
        public static final int matProg_barColor = 2130772382;
        public static final int matProg_barSpinCycleTime = 2130772386;
        public static final int matProg_barWidth = 2130772389;
        public static final int matProg_circleRadius = 2130772387;
        public static final int matProg_fillRadius = 2130772388;
        public static final int matProg_linearProgress = 2130772390;
        public static final int matProg_progressIndeterminate = 2130772381;
        public static final int matProg_rimColor = 2130772383;
        public static final int matProg_rimWidth = 2130772384;
        public static final int matProg_spinSpeed = 2130772385;
        public static final int polygonRotation = 2130772277;
        public static final int polygonVertices = 2130772276;
        public static final int strokeWidth = 2130771974;
    }

    public static final class string {
        public static final int app_name = 2131230831;
        public static final int default_progressbar = 2131230908;
    }

    public static final class styleable {
        public static final int[] FlexibleRatingBar;
        public static final int FlexibleRatingBar_colorFillOff;
        public static final int FlexibleRatingBar_colorFillOn;
        public static final int FlexibleRatingBar_colorFillPressedOff;
        public static final int FlexibleRatingBar_colorFillPressedOn;
        public static final int FlexibleRatingBar_colorOutlineOff;
        public static final int FlexibleRatingBar_colorOutlineOn;
        public static final int FlexibleRatingBar_colorOutlinePressed;
        public static final int FlexibleRatingBar_polygonRotation;
        public static final int FlexibleRatingBar_polygonVertices;
        public static final int FlexibleRatingBar_strokeWidth;
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        public static final int[] ProgressWheel;

        static {
            FlexibleRatingBar_colorFillOff = 5;
            FlexibleRatingBar_colorFillOn = 4;
            FlexibleRatingBar_colorFillPressedOff = 7;
            FlexibleRatingBar_colorFillPressedOn = 6;
            FlexibleRatingBar_colorOutlineOff = 2;
            FlexibleRatingBar_colorOutlineOn = 1;
            FlexibleRatingBar_colorOutlinePressed = 3;
            FlexibleRatingBar_polygonRotation = 9;
            FlexibleRatingBar_polygonVertices = 8;
            FlexibleRatingBar_strokeWidth = 0;
            FlexibleRatingBar = new int[]{2130771974, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277};
            ProgressWheel = new int[]{2130772381, 2130772382, 2130772383, 2130772384, 2130772385, 2130772386, 2130772387, 2130772388, 2130772389, 2130772390};
        }
    }
}
