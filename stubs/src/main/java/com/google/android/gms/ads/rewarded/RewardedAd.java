// Stand-in for the Google Mobile Ads SDK, not the SDK: only what the adapters call.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInFullScreenAd;

/** Both API generations: the current static load and the legacy loadAd. The video is taken as played to the end. */
public class RewardedAd extends StandInFullScreenAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        RewardedAd ad = new RewardedAd(context, adUnitId);
        ad.request(adUnitId, () -> loadCallback.onAdLoaded(ad), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (showFullScreenContent(activity)) {
            listener.onUserEarnedReward(new RewardItem());
        }
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        request(adUnitId, loadCallback::onRewardedAdLoaded, loadCallback::onRewardedAdFailedToLoad);
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!showDialog(activity, null, d -> callback.onRewardedAdClosed())) {
            callback.onRewardedAdFailedToShow(NOT_READY);
            return;
        }
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
    }
}
