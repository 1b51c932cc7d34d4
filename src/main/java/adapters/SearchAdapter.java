/*
 * Shows wallpapers as rows with a name and a Picasso image, and offers a Filter that narrows the
 * shown rows by name or category. Two static lists are kept: items, the full set from the
 * constructor, and filteredItems, the subset on screen; both start as the same list object.
 * Binding and the item count read filteredItems, which only publishResults replaces. A tap opens
 * DetailWallpaperActivity with the row's position in the filtered list. It then asks AdDisplay for
 * an interstitial from the network named in AdConfig.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fastfreevpn.hokageninjawallpaper.R;
import com.lanvalin.walljson.DetailWallpaperActivity;
import com.lanvalin.walljson.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import data.AdConfig;
import ads.AdDisplay;

public class SearchAdapter extends RecyclerView.Adapter{

    private final int viewType = 0;
    public Context context;
    /**
     * Full, unfiltered set that every search scans; static, so a new adapter replaces it for all
     * instances.
     */
    public static ArrayList<models.Wallpaper> items;
    /**
     * Subset currently displayed; the constructor points it at items, so before any search it is
     * the same list.
     */
    public static ArrayList<models.Wallpaper> filteredItems;
    /**
     * Holds the most recent intent sent to the detail screen, and stays set after that screen
     * opens.
     */
    public static Intent detailIntent;

    public SearchAdapter(ArrayList<models.Wallpaper> items, Context context) {
        SearchAdapter.items = items;
        SearchAdapter.filteredItems = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Type 0 inflates list_wallpaper; other types get the progress bar layout.
        if (viewType == this.viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
            holder = new SearchViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchViewHolder) {
            // Positions index filteredItems, so after a search position 0 is the first match, not
            // the first wallpaper overall.
            final models.Wallpaper item = filteredItems.get(position);
            final SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            searchViewHolder.titleView.setText(item.getName());
            Picasso.get().load(item.getImageUrl()).into(searchViewHolder.imageView);
            searchViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes 1 to the shared MainActivity.counter before launching;
                    // WallpaperAdapter writes 2 at the same point, so the value shows which
                    // adapter opened the detail screen last.
                    MainActivity.counter = 1;
                    detailIntent = new Intent(context, DetailWallpaperActivity.class);
                    // The extra is an index into filteredItems, not items: with items [A, B, C]
                    // and a search that matches only C, tapping C sends 0.
                    detailIntent.putExtra("position", position);
                    context.startActivity(detailIntent);

                    // The interstitial is requested after startActivity. The branch is chosen by
                    // the string in AdConfig.adNetwork, and an unrecognized string falls to
                    // default and shows no ad. Every branch passes the primary and backup ids, the
                    // backup flag and the interval.
                    switch (AdConfig.adNetwork) {
                        case "IRON":
                            AdDisplay.showIronSourceInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        case "ADMOB":
                            // AdMob is the only branch that also passes the five keyword values
                            // from AdConfig.
                            AdDisplay.showAdmobInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval,
                                    AdConfig.admobKeyword1, AdConfig.admobKeyword2, AdConfig.admobKeyword3, AdConfig.admobKeyword4, AdConfig.admobKeyword5);
                            break;
                        case "MOPUB":
                            AdDisplay.showMopubInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        case "UNITY":
                            AdDisplay.showUnityInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        case "FACEBOOK":
                            AdDisplay.showFacebookInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        case "STARTAPP":
                            AdDisplay.showStartAppInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        case "GOOGLE-ADS":
                            AdDisplay.showGoogleAdsInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        case "APPLOVIN-M":
                            AdDisplay.showAppLovinMInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        case "APPLOVIN-D":
                            AdDisplay.showAppLovinDInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        // APPLOVIN-D-NB makes the same call with the same arguments as APPLOVIN-D.
                        case  "APPLOVIN-D-NB":
                            AdDisplay.showAppLovinDInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        // Likewise, APPLOVIN-M-NB reuses the APPLOVIN-M call unchanged.
                        case "APPLOVIN-M-NB":
                            AdDisplay.showAppLovinMInterstitial((Activity) context, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.backupAds, AdConfig.interval);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so during a search the row count shrinks to the number of
        // matches.
        return filteredItems == null ? 0 : filteredItems.size();
    }

    /**
     * Each call returns a new Filter whose performFiltering runs off the UI thread, with its
     * output passed to publishResults.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String searchString = charSequence.toString();
                // The result stays local to the filter's worker thread; only publishResults sets
                // the list that binds read, on the UI thread.
                ArrayList<models.Wallpaper> result;
                // An empty query restores the full list object itself rather than a copy.
                if (searchString.isEmpty()){
                    result = items;
                } else {
                    // Lowercasing both the query and the fields makes the match case-insensitive:
                    // "Sky" becomes "sky" and matches the name "Blue SKY" or the category "sky".
                    String query = searchString.toLowerCase();
                    ArrayList<models.Wallpaper> filteredList = new ArrayList<>();
                    // Scans items in order, so matches keep their original order; a wallpaper that
                    // matches on both name and category is still added once.
                    for (models.Wallpaper wallpaper: items) {
                        if (wallpaper.getName().toLowerCase().contains(query) || wallpaper.getCategory().toLowerCase().contains(query)) {
                            filteredList.add(wallpaper);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Sets the result on the UI thread, then redraws every row, since changes are not
                // tracked per item.
                filteredItems = (ArrayList<models.Wallpaper>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private static ProgressBar progressBar;

        private ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(com.ironsource.adapters.facebook.R.id.progressBar);
        }
    }

    /**
     * Holds the row's title, its image and the card that receives taps.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public ImageView imageView;
        public CardView cardView;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtWall);
            imageView = itemView.findViewById(R.id.imgWall);
            cardView = itemView.findViewById(R.id.cdWall);
        }
    }
}
