// Stand-in for the Google Mobile Ads SDK, not the SDK: only what the adapters call.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = new InterstitialAd();
        LoadAdError error = ad.request(adUnitId);
        if (error == null) {
            loadCallback.onAdLoaded(ad);
        } else {
            loadCallback.onAdFailedToLoad(error);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        showFullScreenContent(activity);
    }
}
