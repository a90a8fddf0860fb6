/*
 * Tests the current-API interstitial and rewarded loaders against the stub ads, using the
 * recording listeners of LoaderEvents. Each test loads, shows, taps or closes the latest dialog
 * and asserts the ordered events since the last check. The error tests show before any load, load
 * an empty ad unit id, show twice and destroy the loader.
 */
package com.tappx.internal.sdk.android.mediation.google;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoadersTest extends LoaderEvents {

    @Test
    public void interstitialLoadsShowsAndReportsTapAndClose() {
        assertTrue(GoogleInsterstitialLoaderImpl.hasValidDependencies());
        GoogleInsterstitialLoaderImpl loader = new GoogleInsterstitialLoaderImpl();
        loader.load(activity, "unit", recorder(GoogleInterstitialLoader.Listener.class));
        loader.show();
        tapAd();
        closeAd();
        // The stub raises onAdShowedFullScreenContent and onAdImpression together at show, and one
        // onInterstitialShown is expected for them.
        assertEvents("onInterstitialLoaded", "onInterstitialShown", "onInterstitialClicked", "onInterstitialDismissed");
    }

    @Test
    public void interstitialErrorPaths() {
        GoogleInsterstitialLoaderImpl loader = new GoogleInsterstitialLoaderImpl();
        loader.show();
        loader.load(activity, "", recorder(GoogleInterstitialLoader.Listener.class));
        // The failed load handed no ad over, so this show records nothing.
        loader.show();
        assertEvents("onInterstitialFailed");

        loader.load(activity, "unit", recorder(GoogleInterstitialLoader.Listener.class));
        loader.show();
        // The stub's onAdFailedToShowFullScreenContent arrives under the same name as a load
        // failure: onInterstitialFailed.
        loader.show();
        assertEvents("onInterstitialLoaded", "onInterstitialShown", "onInterstitialFailed");

        // The dialog from the last show is still open; after destroy, its tap and close must
        // record nothing.
        loader.destroy();
        tapAd();
        closeAd();
        assertEvents();
    }

    @Test
    public void rewardedLoadsShowsAndReportsStartRewardTapAndClose() {
        assertTrue(GoogleRewardedLoaderImpl.hasValidDependencies());
        GoogleRewardedLoaderImpl loader = new GoogleRewardedLoaderImpl();
        loader.load(activity, "unit", recorder(GoogleRewardedLoader.Listener.class));
        loader.show();
        tapAd();
        closeAd();
        // Start and completed come at show, as the stub grants the reward right after showing, so
        // the click follows them.
        assertEvents("onRewardedLoaded", "onRewardedVideoStart", "onRewardedVideoCompleted", "onRewardedVideoClicked", "onRewardedVideoClosed");
    }

    @Test
    public void rewardedErrorPaths() {
        GoogleRewardedLoaderImpl loader = new GoogleRewardedLoaderImpl();
        loader.show();
        loader.load(activity, "", recorder(GoogleRewardedLoader.Listener.class));
        // Unlike the legacy rewarded loader, a show after a failed load records nothing here.
        loader.show();
        assertEvents("onRewardedLoadFailed");

        loader.load(activity, "unit", recorder(GoogleRewardedLoader.Listener.class));
        loader.show();
        // This second show finds the stub no longer loaded, so it raises a show failure, heard as
        // onRewardedVideoPlaybackFailed.
        loader.show();
        assertEvents("onRewardedLoaded", "onRewardedVideoStart", "onRewardedVideoCompleted", "onRewardedVideoPlaybackFailed");

        loader.destroy();
        tapAd();
        closeAd();
        assertEvents();
    }
}
