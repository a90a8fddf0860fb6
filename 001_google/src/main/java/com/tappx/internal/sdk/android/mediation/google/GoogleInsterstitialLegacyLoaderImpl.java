/*
 * Loads and shows a Google interstitial through the older InterstitialAd API and forwards its
 * events to a Listener. The caller calls load, waits for onInterstitialLoaded, and then calls
 * show. Destroy detaches everything. The anonymous AdListener reads mListener when each event
 * fires, so clearing that field stops later callbacks. Any Throwable raised while setting up the
 * ad is reported as a load failure instead of reaching the caller.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.lang.reflect.Method;

/**
 * Implementation of the {@link GoogleInterstitialLoader} interface with
 * proper reflection checks. Uses the old Google Ads SDK.
 */
public class GoogleInsterstitialLegacyLoaderImpl implements GoogleInterstitialLoader {

    private static final boolean VERBOSE_MODE = false;

    /**
     * Returns true only when InterstitialAd exposes loadAd(AdRequest). getMethod throws rather
     * than returning null when the method is absent. Catching Throwable also turns a
     * NoClassDefFoundError for a missing class into false.
     */
    public static boolean hasValidDependencies() {
        boolean isValid = false;
        try {
            Method method = InterstitialAd.class.getMethod("loadAd", AdRequest.class);
            isValid = method != null;
        } catch (Throwable ignore) {
        }
        return isValid;
    }

    private Listener mListener;
    private InterstitialAd googleInterstitialAd;

    /**
     * Starts an asynchronous load, so the outcome arrives through the AdListener callbacks rather
     * than a return value.
     */
    public void load(Activity activity, String adUnitId, final Listener listener) {
        mListener = listener;
        try {
            googleInterstitialAd = new InterstitialAd(activity);
            googleInterstitialAd.setAdUnitId(adUnitId);

            // Each forwarding callback checks mListener first, so events that arrive after destroy
            // are dropped. The left-application and impression events go only to super and are
            // never forwarded.
            googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (mListener != null) {
                        mListener.onInterstitialDismissed(GoogleInsterstitialLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (mListener != null) {
                        mListener.onInterstitialFailed(GoogleInsterstitialLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (mListener != null) {
                        mListener.onInterstitialShown(GoogleInsterstitialLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mListener != null) {
                        mListener.onInterstitialLoaded(GoogleInsterstitialLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (mListener != null) {
                        mListener.onInterstitialClicked(GoogleInsterstitialLegacyLoaderImpl.this);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });

            final AdRequest adRequest = new AdRequest.Builder().build();

            googleInterstitialAd.loadAd(adRequest);
        } catch (Throwable t) {
            // Reports the failure synchronously, before load returns, when creating, configuring
            // or requesting the ad throws.
            listener.onInterstitialFailed(this);
        }
    }

    /**
     * Does nothing if load never ran, if destroy already ran, or if the ad has not finished
     * loading. Errors from show are swallowed, so the caller gets no signal that the ad was
     * skipped.
     */
    public void show() {
        try {
            if (googleInterstitialAd != null) {
                if (googleInterstitialAd.isLoaded()) {
                    googleInterstitialAd.show();
                }
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void destroy() {
        // Cleared before the ad is touched, so even if detaching throws, no later event reaches
        // the old listener.
        mListener = null;

        try {
            if (googleInterstitialAd != null) {
                googleInterstitialAd.setAdListener(null);
            }
            // Dropping the ad makes any later show call a no-op until load is called again.
            googleInterstitialAd = null;
        } catch (Throwable ignore) {
        }
    }
}
