/*
 * Tests the main screen's ways out: the grid, search, categories, the links list and a category
 * loaded over HTTP. Taps are checked through the static MainActivity.counter and the position the
 * next screen gets. The HTTP test answers the app's https request from a local server whose reply
 * is changed between taps.
 */
package com.lanvalin.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fastfreevpn.hokageninjawallpaper.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import adapters.SearchAdapter;
import data.AdConfig;

public class MainScreenTest extends AppTest {

    private static String rowTitle(RecyclerView list, int position) {
        // Throws a NullPointerException if the row is not laid out, since its view holder is then
        // null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtWall)).getText().toString();
    }

    @Test
    public void gridTapOpensThatWallpaper() throws InterruptedException {
        MainActivity main = launch();
        tapRow(main, R.id.recWall, 1);
        // A grid tap sets counter to 2 before the detail opens.
        assertEquals(2, MainActivity.counter);
        final DetailWallpaperActivity detail = next(main, DetailWallpaperActivity.class);
        assertEquals(1, detail.position);
        idleUntil(() -> ((ImageView) detail.findViewById(R.id.imgWallDetail)).getDrawable() != null);
    }

    @Test
    public void searchFiltersByTitleOrCategoryAndOpensTheResult() throws Exception {
        // A -NB network still shows interstitials; the one logged below is named without the -NB.
        AdConfig.adNetwork = "APPLOVIN-D-NB";
        MainActivity main = launch();
        final RecyclerView grid = main.findViewById(R.id.recWall);
        EditText search = main.findViewById(R.id.edtSearch);
        // Matching ignores case and also looks at the category: "NIGHT" finds the two wallpapers
        // of the Night category.
        search.setText("NIGHT");
        idleUntil(() -> grid.getAdapter() instanceof SearchAdapter && grid.getChildCount() == 2);
        search.setText("sunset");
        idleUntil(() -> grid.getChildCount() == 1);
        assertEquals("Sunset Tide", rowTitle(grid, 0));
        search.setText("");
        idleUntil(() -> grid.getChildCount() == 4);
        // the step that runs on the filter's worker thread (synchronous here) leaves the bound list alone
        Method work = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        work.setAccessible(true);
        // The 4 rows left by the empty search are the baseline the count below is checked against.
        work.invoke(((SearchAdapter) grid.getAdapter()).getFilter(), "sunset");
        assertEquals(4, grid.getAdapter().getItemCount());
        search.setText("moon");
        idleUntil(() -> grid.getChildCount() == 1);

        // Cleared so that get(0) below is the tap's interstitial message.
        ShadowLog.clear();
        tapRow(main, R.id.recWall, 0);
        assertEquals(1, MainActivity.counter);
        // Built from AdConfig's current ids, so the expectation holds whatever other tests left in
        // them.
        assertEquals("APPLOVIN-D interstitial [" + AdConfig.interstitialId + ", " + AdConfig.backupInterstitialId + ", " + AdConfig.backupAds + "]",
                ShadowLog.getLogsForTag("Ads").get(0).msg);
        DetailWallpaperActivity detail = next(main, DetailWallpaperActivity.class);
        // With counter at 1, detail.position indexes SearchAdapter's static filteredItems, where
        // position 0 after "moon" is Teal Moon.
        assertEquals("Teal Moon", SearchAdapter.filteredItems.get(detail.position).getName());
        AdConfig.adNetwork = "ADMOB";
    }

    @Test
    public void categoryListsOnlyItsBundledWallpapersAndCloses() throws InterruptedException {
        MainActivity main = launch();
        tapRow(main, R.id.recCategory, 1);
        CategoryActivity category = next(main, CategoryActivity.class);
        assertEquals("Night", ((TextView) category.findViewById(R.id.txtTitleCat)).getText().toString());
        RecyclerView list = category.findViewById(R.id.recWall);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Violet Sky", rowTitle(list, 0));
        assertEquals("Teal Moon", rowTitle(list, 1));
        tapRow(category, R.id.recWall, 1);
        // A category row tap also leaves counter at 1, and the position extra is the row within
        // the category's list.
        assertEquals(1, MainActivity.counter);
        assertEquals(1, shadowOf(category).getNextStartedActivity().getIntExtra("position", -1));

        // the back button, "exit"
        ((ViewGroup) category.findViewById(R.id.txtTitleCat).getParent()).getChildAt(0).performClick();
        assertTrue(category.isFinishing());
        tapRow(main, R.id.recCategory, 0);
        category = next(main, CategoryActivity.class);
        category.onBackPressed();
        assertTrue(category.isFinishing());
    }

    /**
     * Read by the server's handler on each request, so setting them before a tap sets that tap's
     * reply.
     */
    private static int status;
    private static String body;

    @Test
    public void remoteCategoryComesFromTheUrl() throws IOException, InterruptedException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The app's https URL is answered by the server above.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Keeps the path and query of the app's URL and drops its host.
                return new URL("http://127.0.0.1:" + server.getAddress().getPort() + url.getFile()).openConnection();
            }
        });
        // "1" makes the category screen load over the network; the finally block puts "0" back for
        // later tests.
        AdConfig.networkCheck = "1";
        try {
            MainActivity main = launch();
            status = 200;
            body = "{\"Data\": [{\"id\": 7, \"name_category\": \"Ocean\", \"title\": \"Remote Reef\", \"image\": \"file:///android_asset/wall1.png\"},"
                    + " {\"id\": 8, \"name_category\": \"Night\", \"title\": \"Remote Star\", \"image\": \"file:///android_asset/wall2.png\"}]}";
            tapRow(main, R.id.recCategory, 0);
            final RecyclerView list = next(main, CategoryActivity.class).findViewById(R.id.recWall);
            // Only one of the two remote entries is listed, and the latest dialog is closed
            // afterwards.
            idleUntil(() -> list.getChildCount() == 1);
            assertEquals("Remote Reef", rowTitle(list, 0));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            body = "not json";
            tapRow(main, R.id.recCategory, 0);
            final RecyclerView empty = next(main, CategoryActivity.class).findViewById(R.id.recWall);
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A 200 reply that isn't JSON closes the dialog and leaves the list without an
            // adapter.
            assertNull(empty.getAdapter());

            // The body is still "not json"; with status 500 the screen shows an error toast, and
            // the list still gets an adapter with two rows.
            status = 500;
            tapRow(main, R.id.recCategory, 0);
            RecyclerView bundled = next(main, CategoryActivity.class).findViewById(R.id.recWall);
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Error"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(2, bundled.getAdapter().getItemCount());
        } finally {
            AdConfig.networkCheck = "0";
            server.stop(0);
        }
    }

    @Test
    public void moreAppsOpensTheLink() {
        MainActivity main = launch();
        tapRow(main, R.id.recMore, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link comes from the bundled "MoreApps" entry of the tapped row.
        assertEquals("https://example.com/apps", intent.getDataString());
    }
}
