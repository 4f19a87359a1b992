/*
 * Declares a provision interface that hands out the eleven feature API objects, one getter per
 * API, so any class holding an implementation can fetch the API it needs without building it.
 */
package com.obletix.dependency.component;

import com.obletix.api.feature.ActivityApi;
import com.obletix.api.feature.AuthApi;
import com.obletix.api.feature.FeedApi;
import com.obletix.api.feature.LegalApi;
import com.obletix.api.feature.NotificationApi;
import com.obletix.api.feature.PollApi;
import com.obletix.api.feature.PostApi;
import com.obletix.api.feature.ProductApi;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.api.feature.SurveyApi;
import com.obletix.api.feature.UserApi;

/**
 * The interface does not fix whether a getter returns a shared or a fresh instance; that is left
 * to the implementation.
 */
public interface ApiComponent {
    ActivityApi getActivityApi();
    AuthApi getAuthApi();
    FeedApi getFeedApi();
    LegalApi getLegalApi();
    NotificationApi getNotificationApi();
    PollApi getPollApi();
    PostApi getPostApi();
    ProductApi getProductApi();
    SubmissionApi getSubmissionApi();
    SurveyApi getSurveyApi();
    UserApi getUserApi();
}
