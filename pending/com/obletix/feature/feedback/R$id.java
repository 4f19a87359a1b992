/*
 * Holds int identifiers for the feedback screen's views: a landing part with positive and negative
 * choices, feedback and review parts that each have a title, confirm and reject, plus an overlay
 * and a progress view. The fourteen values run from 0x7f0a0294 to 0x7f0a02a1 without gaps, rising
 * in the names' alphabetical order.
 */
package com.obletix.feature.feedback;

public abstract class R$id {
    public static int screen_feedback = 0x7f0a0294;
    public static int screen_feedback_feedback = 0x7f0a0295;
    public static int screen_feedback_feedback_confirm = 0x7f0a0296;
    public static int screen_feedback_feedback_reject = 0x7f0a0297;
    public static int screen_feedback_feedback_title = 0x7f0a0298;
    public static int screen_feedback_landing = 0x7f0a0299;
    public static int screen_feedback_landing_negative = 0x7f0a029a;
    public static int screen_feedback_landing_positive = 0x7f0a029b;
    public static int screen_feedback_overlay = 0x7f0a029c;
    public static int screen_feedback_progress = 0x7f0a029d;
    public static int screen_feedback_review = 0x7f0a029e;
    public static int screen_feedback_review_confirm = 0x7f0a029f;
    public static int screen_feedback_review_reject = 0x7f0a02a0;
    public static int screen_feedback_review_title = 0x7f0a02a1;
}
