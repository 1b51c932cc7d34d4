package data;

/**
 * The app's settings: which ad network shows (an unknown name shows none; the "-NB" names are a
 * network without its banner), its unit ids, and whether a category loads from the network ("1").
 */
public class AdConfig {

    /**
     * Static, so a change holds for the rest of the process; tests that set it put "ADMOB" back.
     */
    public static String adNetwork = "ADMOB";
    /**
     * Only "1" loads categories from the network; any other value keeps the bundled data.
     */
    public static String networkCheck = "0";

    public static String appId = "";
    public static String bannerId = "";
    public static String interstitialId = "";
    public static String backupInterstitialId = "";
    public static String backupAds = "";
    public static int interval = 0;

    public static String admobInterstitialId = "";
    public static String admobBannerId = "";
    public static String admobNativeId = "";
    public static String admobRewardedId = "";
    public static String admobAppOpenId = "";
    public static String admobKeyword1 = "";
    public static String admobKeyword2 = "";
    public static String admobKeyword3 = "";
    public static String admobKeyword4 = "";
    public static String admobKeyword5 = "";
}
