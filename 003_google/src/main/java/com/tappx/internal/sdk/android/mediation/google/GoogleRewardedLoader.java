/*
 * Declares a rewarded ad loader with the same load, show and destroy shape as the interstitial
 * one, but its Listener also reports video start, playback failure and completion.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;

public interface GoogleRewardedLoader {
    void load(Activity activity, String adUnitId, Listener listener);

    void show();

    void destroy();

    public interface Listener {
        void onRewardedLoaded(GoogleRewardedLoader googleRewardedLoader);
        void onRewardedLoadFailed(GoogleRewardedLoader googleRewardedLoader);
        /**
         * Playback callbacks are separate from load outcomes, letting a listener tell a failed
         * load from a failed playback.
         */
        void onRewardedVideoStart(GoogleRewardedLoader googleRewardedLoader);
        void onRewardedVideoPlaybackFailed(GoogleRewardedLoader googleRewardedLoader);
        void onRewardedVideoClosed(GoogleRewardedLoader googleRewardedLoader);
        void onRewardedVideoCompleted(GoogleRewardedLoader googleRewardedLoader);
        void onRewardedVideoClicked(GoogleRewardedLoader googleRewardedLoader);
    }
}
