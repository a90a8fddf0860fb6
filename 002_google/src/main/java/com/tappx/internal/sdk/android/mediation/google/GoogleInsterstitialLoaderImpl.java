/*
 * Wraps the Google Mobile Ads interstitial API behind the GoogleInterstitialLoader interface. load
 * remembers the activity and listener, starts an asynchronous InterstitialAd.load and keeps the ad
 * it delivers; show then attaches a full-screen callback and displays that ad in the remembered
 * activity. Every SDK event is forwarded through the shared listener field, which destroy clears
 * so that later events are dropped. show does nothing until a load has succeeded, or once the
 * activity has been garbage collected.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class GoogleInsterstitialLoaderImpl implements GoogleInterstitialLoader {

    private static final boolean VERBOSE_MODE = false;

    /**
     * Probes by reflection for the static load(Context, String, AdRequest,
     * InterstitialAdLoadCallback) signature. Any Throwable, such as a missing class or method,
     * yields false instead of propagating.
     */
    public static boolean hasValidDependencies() {
        try {
            Method method = InterstitialAd.class.getMethod("load", Context.class, String.class, AdRequest.class, InterstitialAdLoadCallback.class);
            return method != null;
        } catch (Throwable e) {
            return false;
        }
    }

    private GoogleInterstitialLoader.Listener mListener;

    /**
     * Held weakly so the loader does not keep the activity alive; it starts empty, so show before
     * any load finds no activity and returns.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * Set only by the successful load callback and cleared by destroy; show requires it to be
     * non-null.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void load(Activity activity, String adunitId, GoogleInterstitialLoader.Listener listener) {

        // Each call replaces both fields, so results of an earlier, still pending request are
        // reported to the newest listener.
        activityRef = new WeakReference<>(activity);
        mListener = listener;
        try {

            InterstitialAd.load(activity, adunitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    // The null check lets a result that arrives after destroy be silently ignored.
                    if (mListener != null) {
                        mListener.onInterstitialFailed(GoogleInsterstitialLoaderImpl.this);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    // Stored before notifying, so a listener that calls show from
                    // onInterstitialLoaded finds the ad ready.
                    mInterstitialAd = interstitialAd;

                    if (mListener != null) {
                        mListener.onInterstitialLoaded(GoogleInsterstitialLoaderImpl.this);
                    }
                }
            });
        } catch (Throwable e) {
            // An error thrown synchronously by the SDK call is reported as a load failure rather
            // than propagated.
            mListener.onInterstitialFailed(this);
        }
    }

    @Override
    public void show() {
        try
        {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (mInterstitialAd == null) {
                return;
            }
            // Registered before show so that click, dismiss, show-failure and impression events
            // are all captured. The impression, not onAdShowedFullScreenContent, is what reports
            // the ad as shown.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    if (mListener != null) {
                        mListener.onInterstitialClicked(GoogleInsterstitialLoaderImpl.this);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    if (mListener != null) {
                        mListener.onInterstitialDismissed(GoogleInsterstitialLoaderImpl.this);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    if (mListener != null) {
                        mListener.onInterstitialFailed(GoogleInsterstitialLoaderImpl.this);
                    }

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                    if (mListener != null) {
                        mListener.onInterstitialShown(GoogleInsterstitialLoaderImpl.this);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            });

            // Any Throwable from the SDK is swallowed, so show never throws and the listener hears
            // nothing in that case.
            mInterstitialAd.show(activity);
        } catch (Throwable e) {}
    }

    @Override
    public void destroy() {
        // Clearing the listener stops further events reaching the caller; the activity reference
        // is left untouched.
        mInterstitialAd = null;
        mListener = null;
    }
}
