/*
 * Receives either a raw list of rewards, answering with a boolean, or the throwable that stopped
 * loading.
 */
package com.cytatro.sdk.callback;

import java.util.List;

public interface GetRewardsCallback {
    boolean handleRewards(List rewards);
    void onFailToLoadRewards(Throwable throwable);
}
