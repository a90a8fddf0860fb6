// Stand-in for the Google Mobile Ads SDK, not the SDK: what its full-screen ads share here.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import java.util.function.Consumer;

public abstract class StandInFullScreenAd {
    protected static final AdError NOT_READY = new AdError("The ad was shown already, or never loaded");

    /** True from a successful load until the ad is shown. */
    protected boolean loaded;
    protected FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {};

    /** Loads at once and reports to one of the two: a null or empty ad unit id is refused. */
    protected void request(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            onLoaded.run();
        } else {
            onFailed.accept(new LoadAdError("No ad for the ad unit id '" + adUnitId + "'"));
        }
    }

    /** Shows a loaded ad once, as a Dialog over the context holding one plain view; false when not loaded. */
    protected boolean showDialog(Context context, View.OnClickListener onClick, DialogInterface.OnDismissListener onDismiss) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        View ad = new View(context);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setOnClickListener(onClick);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return true;
    }

    /** Current API: shows the ad and reports it to the full-screen content callback. */
    protected boolean showFullScreenContent(Activity activity) {
        if (!showDialog(activity, v -> fullScreenContentCallback.onAdClicked(),
                d -> fullScreenContentCallback.onAdDismissedFullScreenContent())) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(NOT_READY);
            return false;
        }
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdImpression();
        return true;
    }
}
