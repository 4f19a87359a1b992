/*
 * Exposes a single getter that returns the Feedback object to holders of an implementation.
 */
package com.obletix.dependency.component;

import com.obletix.feedback.Feedback;

public interface FeedbackComponent {
    Feedback getFeedback();
}
