/*
 * Every method hands only three of its ids to AdNetworkHelper.log under a fixed label; the
 * activity, the interval and any keywords are never used.
 */
package ads;

import android.app.Activity;

/**
 * Stand-in for the ad library's interstitials, which can't be had here: each call only logs which
 * network and unit ids were asked.
 */
public final class AdDisplay {
    private AdDisplay() {
    }

    public static void showAdmobInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval,
                                             String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        AdNetworkHelper.log("ADMOB interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showIronSourceInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("IRON interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showMopubInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("MOPUB interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showUnityInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("UNITY interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showFacebookInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("FACEBOOK interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showStartAppInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("STARTAPP interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showGoogleAdsInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("GOOGLE-ADS interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showAppLovinMInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("APPLOVIN-M interstitial", interstitialId, backupInterstitialId, backupAds);
    }

    public static void showAppLovinDInterstitial(Activity activity, String interstitialId, String backupInterstitialId, String backupAds, int interval) {
        AdNetworkHelper.log("APPLOVIN-D interstitial", interstitialId, backupInterstitialId, backupAds);
    }
}
