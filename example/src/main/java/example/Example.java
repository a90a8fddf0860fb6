/*
 * Picks the current or the legacy loader for each ad kind by hasValidDependencies, loads both with
 * one ad unit id, and prints every event they report. A proxy listener shows each ad from inside
 * its loaded event, and both loaders are destroyed once load returns. main runs the class through
 * JUnitCore, so Robolectric supplies the Android host.
 */
package example;

import android.app.Activity;

import com.tappx.internal.sdk.android.mediation.google.GoogleInsterstitialLegacyLoaderImpl;
import com.tappx.internal.sdk.android.mediation.google.GoogleInsterstitialLoaderImpl;
import com.tappx.internal.sdk.android.mediation.google.GoogleInterstitialLoader;
import com.tappx.internal.sdk.android.mediation.google.GoogleRewardedLegacyLoaderImpl;
import com.tappx.internal.sdk.android.mediation.google.GoogleRewardedLoader;
import com.tappx.internal.sdk.android.mediation.google.GoogleRewardedLoaderImpl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * Does the ad SDK's part: picks a loader of each kind, loads it, shows it once loaded and prints
 * every event. Runs under Robolectric, Android's host here. Ad unit id: -DadUnitId=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Example {

    /**
     * The Robolectric runner must run this class to set up Android, so main goes through JUnitCore
     * instead of calling run. The exit status is 0 only when the run passes.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Example.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the property the id is "sample-ad-unit"; an empty value would make the stubs
        // refuse the load.
        String adUnitId = System.getProperty("adUnitId", "sample-ad-unit");

        // The choice is made for each kind separately, and the flag is reused for the rewarded
        // choice below.
        boolean current = GoogleInsterstitialLoaderImpl.hasValidDependencies();
        GoogleInterstitialLoader interstitial = current ? new GoogleInsterstitialLoaderImpl() : new GoogleInsterstitialLegacyLoaderImpl();
        System.out.println("interstitial: " + (current ? "current" : "legacy") + " API, " + interstitial.getClass().getSimpleName());
        current = GoogleRewardedLoaderImpl.hasValidDependencies();
        GoogleRewardedLoader rewarded = current ? new GoogleRewardedLoaderImpl() : new GoogleRewardedLegacyLoaderImpl();
        System.out.println("rewarded: " + (current ? "current" : "legacy") + " API, " + rewarded.getClass().getSimpleName());

        // The show passed here is called by the listener from inside the loaded event, not after
        // load returns.
        interstitial.load(activity, adUnitId, listener(GoogleInterstitialLoader.Listener.class, interstitial::show));
        rewarded.load(activity, adUnitId, listener(GoogleRewardedLoader.Listener.class, rewarded::show));

        // The loaders are destroyed even while their dialogs may still be open; as the tests
        // check, a destroyed loader reports no more events.
        interstitial.destroy();
        rewarded.destroy();
    }

    /** Prints each event with the class name of the loader that raised it, and shows the ad once it is loaded. */
    private static <T> T listener(Class<T> type, Runnable show) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // The printed name is the class of the first argument each event passes.
            System.out.println(args[0].getClass().getSimpleName() + ": " + method.getName());
            // Matches onInterstitialLoaded and onRewardedLoaded but not onRewardedLoadFailed,
            // which ends in "Failed", so only a successful load shows the ad.
            if (method.getName().endsWith("Loaded")) {
                show.run();
            }
            return null;
        }));
    }
}
