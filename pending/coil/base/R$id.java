/*
 * Defines named integer identifiers as public static fields with no methods, so other code reads
 * each number by name instead of repeating it. The fields are not final, so a write to any of them
 * changes the value every later reader sees. The class is abstract and has no instance state, so
 * it is used only through its static members.
 */
package coil.base;

public abstract class R$id {
    /**
     * From here to accessibility_custom_action_9 the values run without gaps, in the order the
     * names sort as text.
     */
    public static int accessibility_action_clickable_span = 2131361807;
    public static int accessibility_custom_action_0 = 2131361808;
    public static int accessibility_custom_action_1 = 2131361809;
    public static int accessibility_custom_action_10 = 2131361810;
    public static int accessibility_custom_action_11 = 2131361811;
    public static int accessibility_custom_action_12 = 2131361812;
    public static int accessibility_custom_action_13 = 2131361813;
    public static int accessibility_custom_action_14 = 2131361814;
    public static int accessibility_custom_action_15 = 2131361815;
    public static int accessibility_custom_action_16 = 2131361816;
    public static int accessibility_custom_action_17 = 2131361817;
    public static int accessibility_custom_action_18 = 2131361818;
    public static int accessibility_custom_action_19 = 2131361819;
    /**
     * Suffix 2 comes after 19 and before 20 because the names sort character by character, not
     * numerically, yet the value still rises by one from the line above. An index therefore cannot
     * be added to the value of action 0: 2131361808 plus 2 gives 2131361810, which is action_10,
     * not action_2.
     */
    public static int accessibility_custom_action_2 = 2131361820;
    public static int accessibility_custom_action_20 = 2131361821;
    public static int accessibility_custom_action_21 = 2131361822;
    public static int accessibility_custom_action_22 = 2131361823;
    public static int accessibility_custom_action_23 = 2131361824;
    public static int accessibility_custom_action_24 = 2131361825;
    public static int accessibility_custom_action_25 = 2131361826;
    public static int accessibility_custom_action_26 = 2131361827;
    public static int accessibility_custom_action_27 = 2131361828;
    public static int accessibility_custom_action_28 = 2131361829;
    public static int accessibility_custom_action_29 = 2131361830;
    public static int accessibility_custom_action_3 = 2131361831;
    public static int accessibility_custom_action_30 = 2131361832;
    public static int accessibility_custom_action_31 = 2131361833;
    public static int accessibility_custom_action_4 = 2131361834;
    public static int accessibility_custom_action_5 = 2131361835;
    public static int accessibility_custom_action_6 = 2131361836;
    public static int accessibility_custom_action_7 = 2131361837;
    public static int accessibility_custom_action_8 = 2131361838;
    public static int accessibility_custom_action_9 = 2131361839;
    /**
     * From here the values skip numbers between some neighbours, such as 2131361851 to 2131361853,
     * so adjacent fields do not always differ by one.
     */
    public static int action_container = 2131361851;
    public static int action_divider = 2131361853;
    public static int action_image = 2131361854;
    public static int action_text = 2131361860;
    public static int actions = 2131361861;
    public static int async = 2131361898;
    public static int blocking = 2131361923;
    public static int chronometer = 2131361966;
    public static int coil_request_manager = 2131361973;
    public static int dialog_button = 2131362025;
    public static int forever = 2131362146;
    public static int icon = 2131362175;
    public static int icon_group = 2131362176;
    public static int info = 2131362190;
    public static int italic = 2131362206;
    /**
     * line1 and line3 take adjacent values, 2131362221 and 2131362222, with no line2 field between
     * them.
     */
    public static int line1 = 2131362221;
    public static int line3 = 2131362222;
    public static int normal = 2131362324;
    public static int notification_background = 2131362326;
    public static int notification_main_column = 2131362327;
    public static int notification_main_column_container = 2131362328;
    public static int right_icon = 2131362440;
    public static int right_side = 2131362441;
    /**
     * The tag_ entries from here to tag_window_insets_animation_callback form an unbroken run,
     * 2131362641 through 2131362653.
     */
    public static int tag_accessibility_actions = 2131362641;
    public static int tag_accessibility_clickable_spans = 2131362642;
    public static int tag_accessibility_heading = 2131362643;
    public static int tag_accessibility_pane_title = 2131362644;
    public static int tag_on_apply_window_listener = 2131362645;
    public static int tag_on_receive_content_listener = 2131362646;
    public static int tag_on_receive_content_mime_types = 2131362647;
    public static int tag_screen_reader_focusable = 2131362648;
    public static int tag_state_description = 2131362649;
    public static int tag_transition_group = 2131362650;
    public static int tag_unhandled_key_event_manager = 2131362651;
    public static int tag_unhandled_key_listeners = 2131362652;
    public static int tag_window_insets_animation_callback = 2131362653;
    public static int text = 2131362658;
    public static int text2 = 2131362660;
    public static int time = 2131362677;
    public static int title = 2131362678;
    /**
     * Holds the same value, 2131362744, as view_tree_lifecycle_owner in
     * androidx.lifecycle.runtime.R$id, so both names give one identifier as long as neither field
     * is reassigned.
     */
    public static int view_tree_lifecycle_owner = 2131362744;
}
