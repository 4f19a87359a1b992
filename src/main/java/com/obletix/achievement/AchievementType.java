/*
 * Lists achievement kinds, each holding the string returned by getType; Unknown holds an empty
 * string.
 */
package com.obletix.achievement;

public enum AchievementType {

    FirstStory("first_story"),
    StoryApproved1("story_approved1"),
    StoryApproved2("story_approved2"),
    StoryApproved3("story_approved3"),
    Unknown("");

    private final String type;

    AchievementType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

}
