/*
 * Reads the bundled JSON into three lists, then shows the wallpapers in a two-column grid, the
 * categories in a horizontal row and the links in a vertical list. On each edit of the search
 * field, the grid's adapter is swapped for a SearchAdapter over the same wallpapers, whose filter
 * chooses the rows. The static counter and appFolder are shared with the other screens, which read
 * them after this activity has run onCreate.
 */
package com.lanvalin.walljson;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fastfreevpn.hokageninjawallpaper.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.CategoryAdapter;
import adapters.MoreAdapter;
import adapters.SearchAdapter;
import adapters.WallpaperAdapter;
import models.CategoryItem;
import models.MoreItem;
import models.Wallpaper;

public class MainActivity extends AppCompatActivity {

    /**
     * Which list the detail screen reads: 1 for search, 2 for the grid.
     */
    public static int counter;
    /**
     * Static and set in onCreate, so it holds a folder only once a MainActivity has been created;
     * the tests look for saved wallpapers in it.
     */
    public static File appFolder;

    private final ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    private final ArrayList<CategoryItem> categories = new ArrayList<>();
    private final ArrayList<MoreItem> links = new ArrayList<>();
    private RecyclerView recyclerView;

    //Load the wallpapers, categories and links from the Assets folder
    private void loadLocalData() {
        // The three arrays are read in order, and a JSONException stops the reading at once.
        // Entries read before it stay and every later list stays empty: a file with no "Category"
        // array gives a full grid but no categories or links.
        try {
            JSONObject jsonObject = new JSONObject(CategoryActivity.readJsonFromAssets(this));
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                wallpapers.add(new Wallpaper(object.getInt("id"), object.getString("name_category"),
                        object.getString("title"), object.getString("image")));
            }
            jsonArray = jsonObject.getJSONArray("Category");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                categories.add(new CategoryItem(object.getString("name"), object.getString("image")));
            }
            jsonArray = jsonObject.getJSONArray("MoreApps");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                links.add(new MoreItem(object.getString("name"), object.getString("image"), object.getString("url")));
            }
        } catch (JSONException e) {
            // The error is only shown, not rethrown, so the screen still opens with whatever was
            // read.
            Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The app's own Pictures folder, made by the system when missing.
        appFolder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Runs before the adapters below are made, so each adapter is created over lists that are
        // already filled.
        loadLocalData();

        recyclerView = findViewById(R.id.recWall);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new WallpaperAdapter(wallpapers, this));

        RecyclerView categoryView = findViewById(R.id.recCategory);
        categoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryView.setAdapter(new CategoryAdapter(categories, this));

        RecyclerView moreView = findViewById(R.id.recMore);
        moreView.setLayoutManager(new LinearLayoutManager(this));
        moreView.setAdapter(new MoreAdapter(links, this));

        EditText searchView = findViewById(R.id.edtSearch);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search results replace the grid; an empty field shows all again.
                SearchAdapter adapter = new SearchAdapter(wallpapers, MainActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.getFilter().filter(s);
            }
        });
    }
}
