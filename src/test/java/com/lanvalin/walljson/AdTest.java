/*
 * Checks which ad calls each network setting leads to, by reading back the "Ads" log messages the
 * ad classes write, and checks one library call's results and log output. AdConfig's fields are
 * static and outlive each test, so the network is put back afterwards.
 */
package com.lanvalin.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fastfreevpn.hokageninjawallpaper.R;
import com.ironsource.mediationsdk.c.a;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import data.AdConfig;

public class AdTest extends AppTest {

    /** Opens a category and a wallpaper's detail; returns what the ad library was asked. */
    private static List<String> bannersAsked(String network) {
        AdConfig.adNetwork = network;
        // Cleared first so only the messages from this walk through the screens are counted.
        ShadowLog.clear();
        MainActivity main = launch();
        tapRow(main, R.id.recCategory, 0);
        next(main, CategoryActivity.class);
        tapRow(main, R.id.recWall, 0);
        next(main, DetailWallpaperActivity.class);
        List<String> asked = new ArrayList<>();
        // Every "Ads" message is kept, not only banners, so the expected lists below also prove
        // that no other ad call was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            asked.add(item.msg);
        }
        return asked;
    }

    @Test
    public void bannersCallTheConfiguredNetwork() {
        AdConfig.appId = "app";
        AdConfig.bannerId = "banner";
        AdConfig.interstitialId = "inter";
        AdConfig.admobInterstitialId = "admob-inter";
        AdConfig.admobAppOpenId = "admob-open";
        try {
            // Arrays.toString joins the ids with ", ", so the three empty id settings show as the
            // blanks in ", , ,".
            String admob = "ADMOB banner [app, banner, inter, admob-inter, , , , admob-open]";
            assertEquals(List.of(admob, admob), bannersAsked("ADMOB"));
            String unity = "UNITY banner [app, banner, inter]";
            assertEquals(List.of(unity, unity), bannersAsked("UNITY"));
            // A network name ending in -NB gets no banner and logs nothing on this path.
            assertEquals(List.of(), bannersAsked("APPLOVIN-M-NB"));
        } finally {
            AdConfig.adNetwork = "ADMOB";
        }
    }

    @Test
    public void nullCheckLogsTheMessage() {
        assertTrue(a.a(new Object(), "unused"));
        ShadowLog.clear();
        assertFalse(a.a(null, "no listener"));
        assertEquals("API: no listener", ShadowLog.getLogsForTag("IronLog").get(0).msg);
        try {
            a.a(new Object(), null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("errorMessage"));
        }
    }
}
