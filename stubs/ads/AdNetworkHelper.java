/*
 * log writes the label, a space and Arrays.toString of the ids at info level under the tag "Ads",
 * e.g. "<label> [app, banner, inter]", and the tests read these messages back; no method uses the
 * activity or the layout.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import java.util.Arrays;

/**
 * Stand-in for the ad library's banners, which can't be had here: each call only logs which
 * network and unit ids were asked.
 */
public final class AdNetworkHelper {
    private AdNetworkHelper() {
    }

    static void log(String what, String... ids) {
        Log.i("Ads", what + " " + Arrays.toString(ids));
    }

    public static void showAdmob(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId,
                                 String admobInterstitialId, String admobBannerId, String admobNativeId, String admobRewardedId, String admobAppOpenId) {
        log("ADMOB banner", appId, bannerId, interstitialId, admobInterstitialId, admobBannerId, admobNativeId, admobRewardedId, admobAppOpenId);
    }

    public static void showGoogleAds(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("GOOGLE-ADS banner", appId, bannerId, interstitialId);
    }

    public static void showAppLovinMax(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("APPLOVIN-M banner", appId, bannerId, interstitialId);
    }

    public static void showIron(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("IRON banner", appId, bannerId, interstitialId);
    }

    public static void showAppLovinDiscovery(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("APPLOVIN-D banner", appId, bannerId, interstitialId);
    }

    public static void showStartApp(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("STARTAPP banner", appId, bannerId, interstitialId);
    }

    public static void showUnity(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("UNITY banner", appId, bannerId, interstitialId);
    }

    public static void showFacebook(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("FACEBOOK banner", appId, bannerId, interstitialId);
    }

    public static void showMopub(Activity activity, RelativeLayout layout, String appId, String bannerId, String interstitialId) {
        log("MOPUB banner", appId, bannerId, interstitialId);
    }
}
