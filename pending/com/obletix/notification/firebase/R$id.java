/*
 * Holds int identifiers for the id resources the notification module refers to, one public static
 * final field per name; all are set inline except notification_generic, which the trailing static
 * block assigns.
 */
package com.obletix.notification.firebase;

/**
 * Final and made only of constants, so it is read through its static fields and cannot be
 * subclassed.
 */
public final class R$id {
    public static final int action_container = 2131296312;

    public static final int action_divider = 2131296314;

    public static final int action_image = 2131296315;

    public static final int action_text = 2131296321;

    public static final int actions = 2131296322;

    public static final int adjust_height = 2131296341;

    public static final int adjust_width = 2131296342;

    public static final int async = 2131296355;

    public static final int auto = 2131296359;

    public static final int blocking = 2131296375;

    public static final int bottom = 2131296376;

    public static final int chronometer = 2131296407;

    public static final int dark = 2131296440;

    public static final int end = 2131296484;

    public static final int forever = 2131296539;

    public static final int icon = 2131296573;

    public static final int icon_group = 2131296575;

    public static final int icon_only = 2131296576;

    public static final int info = 2131296587;

    public static final int italic = 2131296605;

    public static final int left = 2131296617;

    public static final int light = 2131296644;

    public static final int line1 = 2131296645;

    public static final int line3 = 2131296646;

    public static final int none = 2131296730;

    public static final int normal = 2131296731;

    public static final int notification_background = 2131296732;

    /**
     * Blank final with no initialiser: the static block gives it its value, so it is not a
     * compile-time constant, is read at run time rather than inlined into callers, and cannot be a
     * switch case label.
     */
    public static final int notification_generic;

    public static final int notification_main_column = 2131296734;

    public static final int notification_main_column_container = 2131296735;

    public static final int notification_media = 2131296736;

    public static final int notification_survey = 2131296737;

    public static final int right = 2131296844;

    public static final int right_icon = 2131296846;

    public static final int right_side = 2131296847;

    public static final int standard = 2131297236;

    public static final int start = 2131297237;

    public static final int tag_transition_group = 2131297432;

    public static final int tag_unhandled_key_event_manager = 2131297433;

    public static final int tag_unhandled_key_listeners = 2131297434;

    public static final int text = 2131297440;

    public static final int text2 = 2131297442;

    public static final int time = 2131297460;

    public static final int title = 2131297461;

    public static final int top = 2131297465;

    public static final int wide = 2131297806;

    static {
        // Must assign notification_generic exactly once; a blank static final has to be definitely
        // assigned, so removing this line stops the class from compiling.
        notification_generic = 2131296733;
    }
}
