/*
 * Shows the wallpapers of the category held in CategoryAdapter.selectedCategory in a two-column
 * grid. The entries come from a remote JSON feed fetched with Volley or from the bundled asset
 * wallpaper.json. onCreate picks the source: remote only when AdConfig.networkCheck is "1" and a
 * connection is up, otherwise local, and a failed remote request also falls back to local. Both
 * paths parse a "Data" array and keep entries whose name_category equals the selected category.
 * They append those entries to the shared wallpapers list and attach a new SearchAdapter to it.
 * onCreate then starts the ads of the network named in AdConfig.adNetwork.
 */
package com.lanvalin.walljson;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fastfreevpn.hokageninjawallpaper.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.AdConfig;
import adapters.CategoryAdapter;
import adapters.SearchAdapter;
import models.Wallpaper;
import ads.AdNetworkHelper;
import requests.VolleyQueue;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Filled by whichever load path runs; it is created in onCreate before either path can add to
     * it.
     */
    private ArrayList<Wallpaper> wallpapers;
    private SearchAdapter adapter;
    private TextView textView;
    private RecyclerView recyclerView;

    /**
     * getActiveNetworkInfo returns null when no network is active, so the null test must come
     * first; the result is true only if that network is both connected and available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }

    /**
     * The dialog is shown before the request is queued, and each of the two listeners dismisses
     * it, so it stays up until Volley reports success or failure.
     */
    private void loadRemoteWallpapers() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();
        StringRequest request = new StringRequest(
                Request.Method.GET,
                "https://content.example/uploads/demo/framejson/Frame.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // Entries of other categories are skipped. A missing key throws
                                // JSONException, which ends the loop; entries added before it stay
                                // in the list, but no adapter is attached.
                                if (object.getString("name_category").equals(CategoryAdapter.selectedCategory)) {
                                    Wallpaper wallpaper = new Wallpaper(
                                            object.getInt("id"),
                                            object.getString("name_category"),
                                            object.getString("title"),
                                            object.getString("image")
                                    );
                                    wallpapers.add(wallpaper);
                                }
                            }
                            // A fresh adapter is built over the same list and attached, instead of
                            // notifying an existing one.
                            adapter = new SearchAdapter(wallpapers, CategoryActivity.this);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CategoryActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request closes the dialog and shows the bundled wallpapers.
                        dialog.dismiss();
                        loadLocalWallpapers();
                        Toast.makeText(CategoryActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        VolleyQueue.getInstance(this).add(request);
    }

    /**
     * Takes a View so it can serve as a click handler; it closes this screen.
     */
    public void exit(View view) {

        finish();
    }
    //Load data from Assets folder
    public void loadLocalWallpapers() {

        try {
            // Same filtering as the remote path, applied to the text of the bundled asset.
            JSONObject jsonObject = new JSONObject(readJsonFromAssets(this));
            JSONArray jsonArray = jsonObject.getJSONArray("Data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.getString("name_category").equals(CategoryAdapter.selectedCategory)) {
                    Wallpaper wallpaper = new Wallpaper(
                            object.getInt("id"),
                            object.getString("name_category"),
                            object.getString("title"),
                            object.getString("image")
                    );
                    wallpapers.add(wallpaper);
                }
            }
            adapter = new SearchAdapter(wallpapers, CategoryActivity.this);
            recyclerView.setAdapter(adapter);

        } catch (JSONException e) {

            Toast.makeText(CategoryActivity.this,e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sizes the buffer from available(), fills it with a single read, and decodes the bytes as
     * UTF-8; it returns null if opening or reading throws IOException.
     */
    public static String readJsonFromAssets(Context context) {

        String json;

        try {
            InputStream is = context.getAssets().open("wallpaper.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Back simply finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        textView = findViewById(R.id.txtTitleCat);
        // The title and the filter both read the static selectedCategory, so it must be set before
        // this activity is created.
        textView.setText(CategoryAdapter.selectedCategory);

        recyclerView = findViewById(R.id.recWall);
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Must exist before loading starts, because the local path adds to it at once and the
        // remote callback adds to it later.
        wallpapers = new ArrayList<>();

        // Only the exact string "1" enables the online feed; for example "0" loads the bundled
        // asset even when a connection is up.
        if (AdConfig.networkCheck.equals("1")){
            if (isNetworkAvailable()) {
                loadRemoteWallpapers();
            } else {
                loadLocalWallpapers();
            }
        }else {
            loadLocalWallpapers();
        }

        RelativeLayout layout = findViewById(R.id.layAds);

        // A value that matches no case leaves the ad layout empty; only ADMOB passes the extra ad
        // unit ids.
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
    }
}
