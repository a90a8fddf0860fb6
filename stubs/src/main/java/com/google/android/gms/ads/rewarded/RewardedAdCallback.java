// Stand-in for the Google Mobile Ads SDK, not the SDK: only what the adapters call.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

/** Legacy API. */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}

    public void onUserEarnedReward(RewardItem rewardItem) {}

    public void onRewardedAdClosed() {}

    public void onRewardedAdFailedToShow(AdError adError) {}
}
