/*
 * Exposes a single getter for the AppReview object to whoever holds an implementation.
 */
package com.obletix.dependency.component;

import com.obletix.review.AppReview;

public interface AppReviewComponent {
    AppReview getAppReview();
}
