/*
 * Stores an activity payout flag and int hash, and a referral scheme int hash.
 */
package com.obletix.preferences.feature;

public interface HomePreferences {

    public boolean isActivityPayoutIntroduced();

    public void setActivityPayoutIntroduced(final boolean value);

    public int getActivityPayoutHashCode();

    public void setActivityPayoutHashCode(final int value);

    public int getReferralSchemeHashCode();

    public void setReferralSchemeHashCode(final int value);

    /**
     * This interface declares only a setter for this flag, with no matching getter.
     */
    public void setReferralSchemeIntroduced(boolean introduced);

}
