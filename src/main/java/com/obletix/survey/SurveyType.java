/*
 * Survey kinds, each paired with a lowercase string value that getValue returns.
 */
package com.obletix.survey;

public enum SurveyType {

    HOME("home"),
    OUTDOOR("outdoor"),
    STORE("store"),
    WELCOME("welcome"),
    INTRO("intro"),
    MOMENT("moment"),
    STORY("story"),
    /**
     * UNKNOWN is the only constant whose value is an empty string.
     */
    UNKNOWN("");

    private final String value;

    SurveyType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
