/*
 * Shows one wallpaper full-screen and offers three actions from a SideBubbles menu: set it as the
 * device wallpaper, toggle it as a favorite, and save it as a JPEG. The item is read from a static
 * list picked by MainActivity.counter: 1 reads SearchAdapter.filteredItems and 2 reads
 * WallpaperAdapter.filteredItems. The index position comes from the intent extras, then the saved
 * state, then the default 1. The bubble view's tag, "red" or "gray", carries the favorite state
 * from onCreate to onFavoriteClicked, which adds the item to or removes it from FavoriteStore.
 * Setting and saving both use the bitmap that Picasso has already loaded into the ImageView.
 */
package com.lanvalin.walljson;

import data.FavoriteStore;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fastfreevpn.hokageninjawallpaper.R;
import com.lanvalin.alientwibbonframejson.buble.SideBubbles;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import data.AdConfig;
import adapters.SearchAdapter;
import adapters.WallpaperAdapter;
import models.Wallpaper;
import ads.AdNetworkHelper;

public class DetailWallpaperActivity extends AppCompatActivity {

    private ImageView wallpaperView;
    /**
     * Its tag doubles as the favorite flag: "red" means the item is stored as a favorite, "gray"
     * means it is not.
     */
    SideBubbles sideBubbles;
    /**
     * Index into whichever filtered list MainActivity.counter selects.
     */
    int position = 0;
    FavoriteStore favorites;

    /**
     * Toggles by the tag alone: "gray" adds the item and turns the tag red, and any other tag
     * removes it and turns the tag gray. A counter other than 1 or 2 does nothing.
     */
    private void onFavoriteClicked() {
        String favtag = sideBubbles.getTag().toString();
        if (MainActivity.counter == 1) {
            if (favtag.equalsIgnoreCase("gray")) {
                favorites.add(DetailWallpaperActivity.this, SearchAdapter.filteredItems.get(position));
                sideBubbles.setTag("red");
            } else {
                favorites.remove(DetailWallpaperActivity.this, SearchAdapter.filteredItems.get(position));
                sideBubbles.setTag("gray");
            }
        } else if (MainActivity.counter == 2) {
            if (favtag.equalsIgnoreCase("gray")) {
                favorites.add(DetailWallpaperActivity.this, WallpaperAdapter.filteredItems.get(position));
                sideBubbles.setTag("red");
            } else {
                favorites.remove(DetailWallpaperActivity.this, WallpaperAdapter.filteredItems.get(position));
                sideBubbles.setTag("gray");
            }
        }
    }

    /**
     * Asks the media scanner to index the saved file so that gallery apps can list it.
     */
    private static void scanMediaFile(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    private void setAsWallpaper() {

        // This cast requires that the ImageView currently holds a BitmapDrawable; it holds none
        // until the image has loaded.
        BitmapDrawable drawable = (BitmapDrawable) wallpaperView.getDrawable();
        // Reports an error and stops when no image is shown yet, instead of passing a null bitmap
        // on.
        if (drawable == null) {
            Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = drawable.getBitmap();
        WallpaperManager wallpaperManager;

        try {
            wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            // The flagged setBitmap overload needs API 24; older versions have one wallpaper, set
            // by the plain overload below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above the lock screen is set first, with no crop hint (the whole
                // image) and backup allowed. An IOException here jumps to the outer catch, so the
                // home screen is then not set either.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            // The inner try gives a home-screen failure its own error toast without touching the
            // lock-screen result.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    wallpaperManager.setBitmap(bitmap);
                }
                Toast.makeText(DetailWallpaperActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceBundle) {
        super.onSaveInstanceState(saveInstanceBundle);
        // Save current index in order to start from
        saveInstanceBundle.putInt("position", position);
    }

    /**
     * Scans the stored favorites one by one, comparing with Wallpaper.equals; a null list counts
     * as no favorites, so it returns false.
     */
    public boolean isFavorite(Wallpaper wallpaper) {
        List<Wallpaper> favs = favorites.getFavorites(DetailWallpaperActivity.this);
        if (favs != null) {
            for (Wallpaper favorite : favs) {
                if (favorite.equals(wallpaper)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void downloadWallpaper() {
        // noPlaceholder keeps the shown image in the view while Picasso reloads it.
        if (MainActivity.counter == 1) {
            Picasso.get().load(SearchAdapter.filteredItems.get(position).getImageUrl()).noPlaceholder().into(wallpaperView);
        } else if (MainActivity.counter == 2) {
            Picasso.get().load(WallpaperAdapter.filteredItems.get(position).getImageUrl()).noPlaceholder().into(wallpaperView);
        }
        // The drawing cache captures whatever the view is displaying at this moment, so nothing is
        // saved before the first load has finished.
        if (wallpaperView.getDrawable() == null) {
            Toast.makeText(DetailWallpaperActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        // The drawing cache is the view as rendered, so the saved bitmap has the view's size, not
        // the source image's size.
        wallpaperView.buildDrawingCache();
        Bitmap bitmap = wallpaperView.getDrawingCache();
        // getName keeps only the last path segment of the title. For example, a title "a/b" is
        // saved as "b.jpg" directly inside the app folder.
        // The item comes from the list that the counter picks, as the loads above do.
        Wallpaper item = MainActivity.counter == 1 ? SearchAdapter.filteredItems.get(position) : WallpaperAdapter.filteredItems.get(position);
        String fileName = new File(item.getName() + ".jpg").getName();
        // MainActivity.appFolder must already exist for FileOutputStream to create the file in it.
        File file = new File(MainActivity.appFolder, fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Closing before the scan ensures the file is complete when the scanner reads it; the
            // close from try-with-resources then has no further effect.
            fileOutputStream.close();
            scanMediaFile(DetailWallpaperActivity.this, Uri.fromFile(file));
            Toast.makeText(DetailWallpaperActivity.this, "Saved successfully " + item.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(DetailWallpaperActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend under the status bar, which is then tinted below.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Alpha 68 of 255 makes the status bar black at about 27 percent opacity.
        getWindow().setStatusBarColor(Color.argb(68, 0, 0, 0));

        setContentView(R.layout.activity_detail_wallpaper);

        favorites = new FavoriteStore();

        Bundle bundle = getIntent().getExtras();
        // Extras are checked first, and a recreated activity keeps its intent, so the saved
        // position is used only when the intent carries no extras; a missing "position" key in the
        // extras reads as 0.
        if (bundle != null) {
            // Get the current starting index
            position = bundle.getInt("position");
        } else if (savedInstanceState != null) {
            // Restore saved index
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }
        // Requests the permission with request code 124 only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SET_WALLPAPER}, 124);
        }
        RelativeLayout layout = findViewById(R.id.layAds);

        // The same network dispatch as the category screen; an unmatched value shows no ads.
        switch (AdConfig.adNetwork) {
            case "GOOGLE-ADS":
                AdNetworkHelper.showGoogleAds(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            case "ADMOB":
                AdNetworkHelper.showAdmob(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId, AdConfig.admobInterstitialId, AdConfig.admobBannerId, AdConfig.admobNativeId, AdConfig.admobRewardedId, AdConfig.admobAppOpenId);
                break;
            case "APPLOVIN-M":
                AdNetworkHelper.showAppLovinMax(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            case "IRON":
                AdNetworkHelper.showIron(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            case "APPLOVIN-D":
                AdNetworkHelper.showAppLovinDiscovery(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            case "STARTAPP":
                AdNetworkHelper.showStartApp(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            case "UNITY":
                AdNetworkHelper.showUnity(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            case "FACEBOOK":
                AdNetworkHelper.showFacebook(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            case "MOPUB":
                AdNetworkHelper.showMopub(this, layout, AdConfig.appId, AdConfig.bannerId, AdConfig.interstitialId);
                break;
            default:
                break;
        }

        wallpaperView = findViewById(R.id.imgWallDetail);

        // A counter other than 1 or 2 loads nothing, leaving the view empty.
        if (MainActivity.counter == 1) {
            Picasso.get().load(SearchAdapter.filteredItems.get(position).getImageUrl()).into(wallpaperView);
        } else if (MainActivity.counter == 2) {
            Picasso.get().load(WallpaperAdapter.filteredItems.get(position).getImageUrl()).into(wallpaperView);
        }
        sideBubbles = findViewById(R.id.sideBubbles);


        // The bubble names added here, "Wallpaper", "Favorite" and "Download", must match the
        // strings that SideBubblesClick switches on.
        sideBubbles.addItem("Wallpaper", R.drawable.ic_baseline_wallpaper_24, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The filled or bordered favorite icon and the matching tag are chosen from the stored
        // favorites at start-up.
        if (MainActivity.counter == 1) {
            if (isFavorite(SearchAdapter.filteredItems.get(position))) {
                sideBubbles.addItem("Favorite", R.drawable.ic_baseline_favorite_24, ContextCompat.getColor(this, R.color.colorPrimaryDark));
                sideBubbles.setTag("red");
            } else {
                sideBubbles.addItem("Favorite", R.drawable.ic_baseline_favorite_border_24, ContextCompat.getColor(this, R.color.colorPrimaryDark));
                sideBubbles.setTag("gray");
            }
        } else if (MainActivity.counter == 2) {
            if (isFavorite(WallpaperAdapter.filteredItems.get(position))) {
                sideBubbles.addItem("Favorite", R.drawable.ic_baseline_favorite_24, ContextCompat.getColor(this, R.color.colorPrimaryDark));
                sideBubbles.setTag("red");
            } else {
                sideBubbles.addItem("Favorite", R.drawable.ic_baseline_favorite_border_24, ContextCompat.getColor(this, R.color.colorPrimaryDark));
                sideBubbles.setTag("gray");
            }
        }

        sideBubbles.addItem("Download", R.drawable.ic_baseline_download_24, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        sideBubbles.setClickItemListener(new SideBubblesClick());
    }

    /**
     * Routes each bubble tap by its name to the matching action of the enclosing activity.
     */
    class SideBubblesClick implements SideBubbles.ClickItemListener {


        @Override
        public void onItemClick(String name) {
            switch (name) {
                case "Favorite":
                    onFavoriteClicked();
                    break;
                case "Wallpaper":
                    setAsWallpaper();
                    break;
                case "Download":
                    // This case has no break, but it falls through only into default, which breaks
                    // at once, so the effect is the same.
                    downloadWallpaper();
                default:
                    break;
            }
        }
    }
}
