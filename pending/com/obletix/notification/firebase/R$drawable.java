/*
 * Holds int identifiers for the drawable resources the notification module refers to, so code can
 * name each drawable by a static field instead of a literal number. Every field is public static
 * final; all but ic_bee_primary get their value inline, and that one is set in the static block at
 * the end.
 */
package com.obletix.notification.firebase;

/**
 * Final and made only of constants, so it is read through its static fields and cannot be
 * subclassed.
 */
public final class R$drawable {
    public static final int common_full_open_on_phone = 2131230911;

    public static final int common_google_signin_btn_icon_dark = 2131230912;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230913;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230914;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230915;

    public static final int common_google_signin_btn_icon_disabled = 2131230916;

    public static final int common_google_signin_btn_icon_light = 2131230917;

    public static final int common_google_signin_btn_icon_light_focused = 2131230918;

    public static final int common_google_signin_btn_icon_light_normal = 2131230919;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230920;

    public static final int common_google_signin_btn_text_dark = 2131230921;

    public static final int common_google_signin_btn_text_dark_focused = 2131230922;

    public static final int common_google_signin_btn_text_dark_normal = 2131230923;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230924;

    public static final int common_google_signin_btn_text_disabled = 2131230925;

    public static final int common_google_signin_btn_text_light = 2131230926;

    public static final int common_google_signin_btn_text_light_focused = 2131230927;

    public static final int common_google_signin_btn_text_light_normal = 2131230928;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230929;

    public static final int googleg_disabled_color_18 = 2131230991;

    public static final int googleg_standard_color_18 = 2131230992;

    /**
     * Declared without an initialiser, so it is a blank final that the static block must assign
     * exactly once; since it is not a compile-time constant, other classes read it at run time
     * instead of inlining it, and it cannot be a switch case label.
     */
    public static final int ic_bee_primary;

    public static final int notification_action_background = 2131231103;

    public static final int notification_bg = 2131231105;

    public static final int notification_bg_low = 2131231106;

    public static final int notification_bg_low_normal = 2131231107;

    public static final int notification_bg_low_pressed = 2131231108;

    public static final int notification_bg_normal = 2131231109;

    public static final int notification_bg_normal_pressed = 2131231110;

    public static final int notification_icon_background = 2131231111;

    public static final int notification_template_icon_bg = 2131231112;

    public static final int notification_template_icon_low_bg = 2131231113;

    public static final int notification_tile_bg = 2131231114;

    public static final int notify_panel_notification_icon_bg = 2131231115;

    static {
        // Runs once when the class is initialised, before any code can read ic_bee_primary.
        ic_bee_primary = 2131231005;
    }
}
