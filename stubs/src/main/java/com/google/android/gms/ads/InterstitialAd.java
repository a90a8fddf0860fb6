// Stand-in for the Google Mobile Ads SDK, not the SDK: only what the adapters call.
package com.google.android.gms.ads;

import android.content.Context;

/** Legacy API. */
public class InterstitialAd extends StandInFullScreenAd {
    private static final AdListener NONE = new AdListener() {};

    private final Context context;
    private String adUnitId;
    private AdListener adListener = NONE;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener == null ? NONE : adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Calls back before loadAd returns, unlike the real SDK, which loads over the network and
        // reports later.
        request(adUnitId, () -> adListener.onAdLoaded(), error -> adListener.onAdFailedToLoad(error));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (showDialog(context, v -> {
            adListener.onAdClicked();
            adListener.onAdLeftApplication();
        }, d -> adListener.onAdClosed())) {
            adListener.onAdOpened();
            adListener.onAdImpression();
        }
    }
}
