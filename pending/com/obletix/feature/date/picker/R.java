package com.obletix.feature.date.picker;

public abstract class R {
    public static abstract class layout {
        public static int view_date_picker = 2131558613;
    }

    public static abstract class string {
        public static int feature_date_picker_submit = 2131886423;
    }
}
