/*
 * Declares an interstitial ad loader: load receives an Activity, an ad unit id and a Listener,
 * which is then sent the ad's lifecycle events.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;

public interface GoogleInterstitialLoader {
    void load(Activity activity, String adUnitId, Listener listener);

    void show();

    void destroy();

    /**
     * Each callback receives a loader, so one listener can serve several loaders and tell them
     * apart.
     */
    public interface Listener {
        void onInterstitialLoaded(GoogleInterstitialLoader googleInterstitial);
        void onInterstitialFailed(GoogleInterstitialLoader googleInterstitial);
        void onInterstitialShown(GoogleInterstitialLoader googleInterstitial);
        void onInterstitialClicked(GoogleInterstitialLoader googleInterstitial);
        void onLeaveApplication(GoogleInterstitialLoader googleInterstitial);
        void onInterstitialDismissed(GoogleInterstitialLoader googleInterstitial);
    }
}
