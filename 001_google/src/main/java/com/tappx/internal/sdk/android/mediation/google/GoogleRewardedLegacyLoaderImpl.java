/*
 * Loads and shows a Google rewarded ad through the older RewardedAd API and forwards load and
 * playback events to a Listener. Load keeps only a weak reference to the activity, and show needs
 * that activity again, so show returns silently if the activity has been collected. Load results
 * come through a RewardedAdLoadCallback. Playback events come through a separate
 * RewardedAdCallback that is created each time show runs. Both callbacks read mListener when they
 * fire, so destroy, which nulls it, silences them.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class GoogleRewardedLegacyLoaderImpl implements GoogleRewardedLoader {

    private static final boolean VERBOSE_MODE = false;

    // Checks via reflection that the legacy rewarded API is available
    public static boolean hasValidDependencies() {
        boolean isValid = false;
        try {
            Method method = RewardedAd.class.getMethod("loadAd", AdRequest.class, RewardedAdLoadCallback.class);
            isValid = method != null;
        } catch (Throwable ignore) {
        }
        return isValid;
    }

    /**
     * Starts as an empty reference so show and destroy can call get or clear before any load
     * without a null check.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private Listener mListener;
    private RewardedAd rewardedAd;

    public void load(final Activity activity, String adunit, final Listener listener) {
        // Weak so that holding this loader does not keep the activity alive. Show pays for this by
        // doing nothing once the activity is gone.
        this.activityRef = new WeakReference<>(activity);

        mListener = listener;
        try {

            // Creating the ad binds it to the activity and ad unit. A new load replaces the
            // previous ad.
            rewardedAd = new RewardedAd(activity, adunit);

            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedAd.loadAd(adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    super.onRewardedAdLoaded();
                    if (mListener != null) {
                        mListener.onRewardedLoaded(GoogleRewardedLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                    super.onRewardedAdFailedToLoad(loadAdError);
                    if (mListener != null) {
                        mListener.onRewardedLoadFailed(GoogleRewardedLegacyLoaderImpl.this);
                    }
                }
            });
        } catch (Throwable t) {
            // Reports the failure synchronously when constructing or requesting the ad throws,
            // before any SDK callback could fire.
            listener.onRewardedLoadFailed(this);
        }
    }

    /**
     * Both guards return without notifying the listener, so a show with no ad or a collected
     * activity produces no event at all.
     */
    public void show() {
        if (rewardedAd == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        try {
            rewardedAd.show(activity, new RewardedAdCallback() {

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    if (mListener != null) {
                        mListener.onRewardedVideoCompleted(GoogleRewardedLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onRewardedAdOpened() {
                    if (mListener != null) {
                        mListener.onRewardedVideoStart(GoogleRewardedLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    super.onRewardedAdClosed();
                    if (mListener != null) {
                        mListener.onRewardedVideoClosed(GoogleRewardedLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    if (mListener != null) {
                        mListener.onRewardedVideoPlaybackFailed(GoogleRewardedLegacyLoaderImpl.this);
                    }
                }
            });

        } catch (Throwable ignore) {
        }
    }

    /**
     * The SDK callbacks are not detached here. Later events are dropped only because each callback
     * checks the nulled mListener.
     */
    public void destroy() {
        activityRef.clear();
        rewardedAd = null;
        mListener = null;
    }

}
