package com.dalsarix.adapter;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f0101b7;
        public static final int reverseLayout = 0x7f0101b9;
        public static final int spanCount = 0x7f0101b8;
        public static final int stackFromEnd = 0x7f0101ba;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090146;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f090147;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f090148;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f0e0013;
        public static final int tag_adapter_helper = 0x7f0e001d;
    }
    public static final class styleable {
        /** Attributes that can be used with a RecyclerView.
           @see #RecyclerView_android_orientation
           @see #RecyclerView_android_descendantFocusability
           @see #RecyclerView_layoutManager
           @see #RecyclerView_spanCount
           @see #RecyclerView_reverseLayout
           @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f0101b7, 0x7f0101b8,
            0x7f0101b9, 0x7f0101ba
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.
        */
        public static final int RecyclerView_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
          attribute's value can be found in the {@link #RecyclerView} array.
        */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    };
}
