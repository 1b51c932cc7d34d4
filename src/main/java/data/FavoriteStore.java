/*
 * Keeps the favourites as one Gson JSON array under the key "favorites", in a private preferences
 * file of the same name; each call reads and rewrites the whole list, with nothing cached between
 * calls.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.Wallpaper;

/**
 * The favourite wallpapers, kept in SharedPreferences as one JSON list.
 */
public class FavoriteStore {

    private static final String KEY = "favorites";

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    /**
     * Null until a favourite has been stored.
     */
    public List<Wallpaper> getFavorites(Context context) {
        String json = preferences(context).getString(KEY, null);
        if (json == null) {
            return null;
        }
        // Copied into an ArrayList because Arrays.asList is fixed-size, and add and remove below
        // change the list.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Wallpaper[].class)));
    }

    public void add(Context context, Wallpaper wallpaper) {
        List<Wallpaper> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // No duplicate check: adding the same wallpaper twice stores it twice.
        favorites.add(wallpaper);
        save(context, favorites);
    }

    public void remove(Context context, Wallpaper wallpaper) {
        List<Wallpaper> favorites = getFavorites(context);
        if (favorites != null) {
            // Matches by id through Wallpaper.equals and drops only the first match; once the last
            // favourite goes, "[]" is stored, so reading gives an empty list, not null.
            favorites.remove(wallpaper);
            save(context, favorites);
        }
    }

    private void save(Context context, List<Wallpaper> favorites) {
        preferences(context).edit().putString(KEY, new Gson().toJson(favorites)).apply();
    }
}
