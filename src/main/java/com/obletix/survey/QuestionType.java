/*
 * Kinds of question content, from plain text and HTML to images, video and charts, each paired
 * with a lowercase string code that getType returns.
 */
package com.obletix.survey;

public enum QuestionType {

    TEXT("text"),
    HTML("html"),
    IMAGE("image"),
    VIDEO("video"),
    CHART("chart");

    private final String type;

    QuestionType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
