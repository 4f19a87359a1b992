/*
 * Kinds of response input, covering action buttons, form fields, selections, sliders, media
 * capture, barcodes and NONE, each paired with a snake_case string code that getType returns.
 */
package com.obletix.survey;

public enum ResponseType {

    ACTION("action"),
    ACTION_CANCEL("action_cancel"),
    ACTION_CANCEL_RATIONALE("action_cancel_rationale"),
    ACTION_SUBMIT("action_submit"),
    ACTION_ACCEPT("action_accept"),
    TEXT("text"),
    TEXTAREA("textarea"),
    PASSWORD("password"),
    NUMERIC("numeric"),
    RADIO("radio"),
    CHECKBOX("checkbox"),
    SELECT("select"),
    /**
     * Its code is image_select, which differs from the constant name, so any matching against
     * codes must go through getType.
     */
    IMAGE_RADIO("image_select"),
    IMAGE_CHECKBOX("image_checkbox"),
    SLIDER("slider"),
    IMAGE("image"),
    VIDEO("video"),
    BARCODE("barcode"),
    NONE("none");

    private final String type;

    ResponseType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
