/*
 * Adapts the Google Mobile Ads rewarded API to the GoogleRewardedLoader interface, following the
 * same load-then-show sequence as the interstitial loader. load stores the activity and listener
 * and requests a RewardedAd asynchronously, keeping the ad that arrives. show installs a
 * full-screen callback and passes a reward listener to show, translating SDK events into
 * rewarded-video events: impression becomes start, an earned reward becomes completed, and
 * dismissal becomes closed. destroy clears the ad and listener, which silences any later
 * callbacks.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class GoogleRewardedLoaderImpl implements GoogleRewardedLoader {

    private static final boolean VERBOSE_MODE = false;

    /**
     * Returns true only if RewardedAd exposes the static load(Context, String, AdRequest,
     * RewardedAdLoadCallback) method. Any Throwable raised by the lookup is mapped to false.
     */
    public static boolean hasValidDependencies() {
        try {
            Method method = RewardedAd.class.getMethod("load", Context.class, String.class, AdRequest.class, RewardedAdLoadCallback.class);
            return method != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Weak, so the activity can still be collected between load and show; an empty reference makes
     * show a no-op.
     */
    private WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    private Listener mListener;
    /**
     * Holds the ad delivered by the load callback; it stays null until then and again after
     * destroy.
     */
    private RewardedAd rewardedAd;

    @Override
    public void load(Activity activity, String adunit, Listener listener) {

        // Overwritten on every load, so only the most recent activity and listener are used by
        // show and by callbacks.
        this.activityRef = new WeakReference<>(activity);
        mListener = listener;
        try {
            RewardedAd.load(activity, adunit, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);

                    // The callback parameter shadows the field, so the field is reached through
                    // the outer instance.
                    GoogleRewardedLoaderImpl.this.rewardedAd = rewardedAd;
                    if (mListener != null) {
                        mListener.onRewardedLoaded(GoogleRewardedLoaderImpl.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    // Guarded because destroy may have cleared the listener before the
                    // asynchronous failure arrives.
                    if (mListener != null) {
                        mListener.onRewardedLoadFailed(GoogleRewardedLoaderImpl.this);
                    }
                }
            });
        } catch (Throwable e) {
            // Reports a synchronous SDK error through the listener argument itself rather than the
            // field.
            listener.onRewardedLoadFailed(this);
        }
    }

    @Override
    public void show() {

        // These checks run before the try block, so show exits quietly when the activity is gone
        // or no ad has loaded.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (rewardedAd == null) {
            return;
        }

        try {
            // The callback must be in place before show, or early events such as the impression
            // would be missed.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    if (mListener != null) {
                        mListener.onRewardedVideoClicked(GoogleRewardedLoaderImpl.this);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    if (mListener != null) {
                        mListener.onRewardedVideoClosed(GoogleRewardedLoaderImpl.this);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    if (mListener != null) {
                        mListener.onRewardedVideoPlaybackFailed(GoogleRewardedLoaderImpl.this);
                    }

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                    if (mListener != null) {
                        // The impression, rather than onAdShowedFullScreenContent, is what signals
                        // that the video has started.
                        mListener.onRewardedVideoStart(GoogleRewardedLoaderImpl.this);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                }
            });
            // The reward listener passed here is the only path to onRewardedVideoCompleted;
            // dismissing without earning the reward yields only the closed event.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {

                @Override
                public void onUserEarnedReward(@NonNull RewardItem item) {
                    // Handle the reward.
                    if (mListener != null) {
                        mListener.onRewardedVideoCompleted(GoogleRewardedLoaderImpl.this);
                    }
                }
            });
        } catch (Throwable e) {}
    }

    @Override
    public void destroy() {
        // Without the ad, a later show returns early; without the listener, pending SDK callbacks
        // have no effect.
        rewardedAd = null;
        mListener = null;
    }
}
