/*
 * Groups getters for ten database objects, so callers reach each store through one interface
 * instead of constructing the databases themselves.
 */
package com.obletix.dependency.component;

import com.obletix.database.AchievementDatabase;
import com.obletix.database.ActivityDatabase;
import com.obletix.database.AnswerDatabase;
import com.obletix.database.FeedDatabase;
import com.obletix.database.MediaDatabase;
import com.obletix.database.MetaDatabase;
import com.obletix.database.PostDatabase;
import com.obletix.database.ProductDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.database.SurveyDatabase;

public interface DatabaseComponent {
    AchievementDatabase getAchievementDatabase();
    ActivityDatabase getActivityDatabase();
    AnswerDatabase getAnswerDatabase();
    FeedDatabase getFeedDatabase();
    MetaDatabase getMetaDatabase();
    PostDatabase getPostDatabase();
    ProductDatabase getProductDatabase();
    SubmissionDatabase getSubmissionDatabase();
    /**
     * This getter's name does not match its return type: it returns the general MediaDatabase
     * under a submission-specific name, so search by type and by name when tracing its use.
     */
    MediaDatabase getSubmissionMediaDatabase();
    SurveyDatabase getSurveyDatabase();
}
