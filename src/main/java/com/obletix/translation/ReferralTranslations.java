/*
 * Builds the referral invite message text around the given invite URL.
 */
package com.obletix.translation;

public interface ReferralTranslations {
    String getReferralInviteMessage(String inviteUrl);
}
