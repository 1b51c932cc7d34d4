/*
 * Drives the detail screen's three side bubbles: setting the wallpaper, toggling a favourite and
 * saving the image. Favourites are kept in preferences, so a detail activity built again for the
 * same row shows the stored state.
 */
package com.lanvalin.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.fastfreevpn.hokageninjawallpaper.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {

    private static DetailWallpaperActivity openFrom(Activity main, int list, int position) throws InterruptedException {
        tapRow(main, list, position);
        final DetailWallpaperActivity detail = next(main, DetailWallpaperActivity.class);
        // Waits until Picasso has put the image in the view before any bubble is tapped.
        idleUntil(() -> ((ImageView) detail.findViewById(R.id.imgWallDetail)).getDrawable() != null);
        return detail;
    }

    private static TextView bubble(DetailWallpaperActivity detail, int index) {
        // Bubbles are children of sideBubbles in the order they were added: 0 wallpaper, 1
        // favourite, 2 download.
        return (TextView) detail.sideBubbles.getChildAt(index);
    }

    @Test
    public void wallpaperBubbleSetsLockAndHomeScreen() throws InterruptedException {
        MainActivity main = launch();
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // Dropped from Picasso's memory cache so the detail screen has no image yet when its
        // bubble is tapped at once.
        Picasso.get().invalidate("file:///android_asset/wall1.png");
        tapRow(main, R.id.recWall, 0);
        bubble(next(main, DetailWallpaperActivity.class), 0).performClick();
        // Tapped before any image has loaded, the bubble only shows an error and sets no
        // wallpaper.
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        DetailWallpaperActivity detail = openFrom(main, R.id.recWall, 0);
        String[] names = {"Wallpaper", "Favorite", "Download"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], bubble(detail, i).getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable that addItem sets from the
            // icon.
            assertNotNull(bubble(detail, i).getCompoundDrawables()[0]);
        }
        bubble(detail, 0).performClick();
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set Home Screen", ShadowToast.getTextOfLatestToast());
    }

    private static void assertFavorite(DetailWallpaperActivity detail, String tag, int icon) {
        // The tag holds "red" for a favourite and "gray" otherwise, alongside the filled or
        // outlined heart.
        assertEquals(tag, detail.sideBubbles.getTag());
        assertEquals(icon, shadowOf(bubble(detail, 1).getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void favoriteBubbleIsStoredAndReadBack() throws InterruptedException {
        MainActivity main = launch();
        DetailWallpaperActivity detail = openFrom(main, R.id.recWall, 2);
        assertFavorite(detail, "gray", R.drawable.ic_baseline_favorite_border_24);
        bubble(detail, 1).performClick();
        // Reopening the same row reads the stored favourite back.
        detail = openFrom(main, R.id.recWall, 2);
        assertFavorite(detail, "red", R.drawable.ic_baseline_favorite_24);
        // Another row stays gray, since favourites match by wallpaper id.
        assertFavorite(openFrom(main, R.id.recWall, 1), "gray", R.drawable.ic_baseline_favorite_border_24);
        // detail still holds the reopened row 2, so this tap removes that favourite.
        bubble(detail, 1).performClick();
        assertFavorite(openFrom(main, R.id.recWall, 2), "gray", R.drawable.ic_baseline_favorite_border_24);
    }

    private static void assertDownloaded(DetailWallpaperActivity detail, String title, String image) {
        // an image no longer in Picasso's memory cache stays shown while it reloads
        Picasso.get().invalidate(image);
        bubble(detail, 2).performClick();
        assertNotNull(((ImageView) detail.findViewById(R.id.imgWallDetail)).getDrawable());
        // The file is named after the title, e.g. "Sunset Tide" gives "Sunset Tide.jpg" in the
        // app's Pictures folder.
        File file = new File(MainActivity.appFolder, title + ".jpg");
        assertTrue(file.length() > 0);
        assertEquals("Saved successfully " + title, ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked: the media scan of the file just saved.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    @Test
    public void downloadBubbleSavesTheShownWallpaper() throws InterruptedException {
        MainActivity main = launch();
        tapRow(main, R.id.recCategory, 0);
        CategoryActivity category = next(main, CategoryActivity.class);
        // Covers both screens that open the detail: the second row of the first category and the
        // fourth row of the main grid.
        assertDownloaded(openFrom(category, R.id.recWall, 1), "Sunset Tide", "file:///android_asset/wall3.png");
        assertDownloaded(openFrom(main, R.id.recWall, 3), "Teal Moon", "file:///android_asset/wall4.png");
    }
}
