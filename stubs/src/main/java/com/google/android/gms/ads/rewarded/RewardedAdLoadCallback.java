// Stand-in for the Google Mobile Ads SDK, not the SDK: only what the adapters call.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Both API generations: the current one calls onAd..., the legacy one onRewardedAd... */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onRewardedAdLoaded() {}

    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {}
}
