/*
 * Tests the legacy-API interstitial and rewarded loaders against the stub ads, hearing them
 * through recording listeners from LoaderEvents. Each test loads, shows, then taps or closes the
 * latest dialog, and checks the ordered event names heard since the last check. The error tests
 * cover a show before any load, an empty ad unit id, a second show and a destroyed loader.
 */
package com.tappx.internal.sdk.android.mediation.google;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleLegacyLoadersTest extends LoaderEvents {

    @Test
    public void interstitialLoadsShowsAndReportsTapAndClose() {
        assertTrue(GoogleInsterstitialLegacyLoaderImpl.hasValidDependencies());
        GoogleInsterstitialLegacyLoaderImpl loader = new GoogleInsterstitialLegacyLoaderImpl();
        // The stub refuses only a null or empty id, so "unit" loads, and it reports at once.
        loader.load(activity, "unit", recorder(GoogleInterstitialLoader.Listener.class));
        loader.show();
        // Here the stub raises both onAdClicked and onAdLeftApplication, yet a single
        // onInterstitialClicked is expected.
        tapAd();
        closeAd();
        // The stub raises onAdOpened and onAdImpression together at show, and one
        // onInterstitialShown is expected for them.
        assertEvents("onInterstitialLoaded", "onInterstitialShown", "onInterstitialClicked", "onInterstitialDismissed");
    }

    @Test
    public void interstitialErrorPaths() {
        GoogleInsterstitialLegacyLoaderImpl loader = new GoogleInsterstitialLegacyLoaderImpl();
        // Showing before any load must record nothing.
        loader.show();
        loader.load(activity, "", recorder(GoogleInterstitialLoader.Listener.class));
        // This load failed, so the stub's show returns without calling the listener and nothing
        // more is recorded.
        loader.show();
        assertEvents("onInterstitialFailed");

        // The legacy interstitial shows only while loaded, and forwards no show failure.
        loader.load(activity, "unit", recorder(GoogleInterstitialLoader.Listener.class));
        loader.show();
        // The first show cleared the stub's loaded flag, so this show does nothing.
        loader.show();
        assertEvents("onInterstitialLoaded", "onInterstitialShown");

        // The dialog from the last show is still open, so the tap and close below would reach a
        // loader that still forwarded events.
        loader.destroy();
        tapAd();
        closeAd();
        assertEvents();
    }

    @Test
    public void rewardedLoadsShowsAndReportsStartRewardAndClose() {
        assertTrue(GoogleRewardedLegacyLoaderImpl.hasValidDependencies());
        GoogleRewardedLegacyLoaderImpl loader = new GoogleRewardedLegacyLoaderImpl();
        loader.load(activity, "unit", recorder(GoogleRewardedLoader.Listener.class));
        loader.show();
        // No tap here: the legacy rewarded stub sets no click listener on its view.
        closeAd();
        assertEvents("onRewardedLoaded", "onRewardedVideoStart", "onRewardedVideoCompleted", "onRewardedVideoClosed");
    }

    @Test
    public void rewardedErrorPaths() {
        GoogleRewardedLegacyLoaderImpl loader = new GoogleRewardedLegacyLoaderImpl();
        loader.show();
        loader.load(activity, "", recorder(GoogleRewardedLoader.Listener.class));
        // Unlike the show before any load, a show after a failed load reports a playback failure.
        loader.show();
        assertEvents("onRewardedLoadFailed", "onRewardedVideoPlaybackFailed");

        loader.load(activity, "unit", recorder(GoogleRewardedLoader.Listener.class));
        loader.show();
        // The stub answers this second show with onRewardedAdFailedToShow, heard as
        // onRewardedVideoPlaybackFailed.
        loader.show();
        assertEvents("onRewardedLoaded", "onRewardedVideoStart", "onRewardedVideoCompleted", "onRewardedVideoPlaybackFailed");

        loader.destroy();
        closeAd();
        assertEvents();
    }
}
