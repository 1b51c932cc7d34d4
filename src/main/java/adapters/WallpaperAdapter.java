/*
 * Lists wallpapers as rows with a name and a Picasso-loaded image, and opens
 * DetailWallpaperActivity when a row's card is tapped. The full list and the shown list are static
 * fields that the constructor sets to the same object. Binding and the item count both read the
 * shown list, and nothing in this class replaces it after construction.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class WallpaperAdapter extends RecyclerView.Adapter{

    private final int viewType = 0;
    public Context context;
    public static ArrayList<models.Wallpaper> items;
    public static ArrayList<models.Wallpaper> filteredItems;
    /**
     * The last intent sent to the detail screen, kept after the launch.
     */
    public static Intent detailIntent;

    public WallpaperAdapter(ArrayList<models.Wallpaper> items, Context context) {
        WallpaperAdapter.items = items;
        WallpaperAdapter.filteredItems = items;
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
            holder = new WallpaperViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WallpaperViewHolder) {
            // The position indexes filteredItems, the same list that getItemCount measures.
            final models.Wallpaper item = filteredItems.get(position);
            final WallpaperViewHolder wallViewHolder = (WallpaperViewHolder) holder;
            wallViewHolder.titleView.setText(item.getName());
            Picasso.get().load(item.getImageUrl()).into(wallViewHolder.imageView);
            wallViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the shared MainActivity.counter to 2 before launching; SearchAdapter
                    // sets 1 at the same point, so the value shows which of the two opened the
                    // detail screen last.
                    MainActivity.counter = 2;
                    detailIntent = new Intent(context, DetailWallpaperActivity.class);
                    // The extra carries the row index captured when this row was bound.
                    detailIntent.putExtra("position", position);
                    context.startActivity(detailIntent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return filteredItems == null ? 0 : filteredItems.size();
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private static ProgressBar progressBar;

        private ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(com.ironsource.adapters.facebook.R.id.progressBar);
        }
    }

    /**
     * Finds the title, image and card views once per inflated row; the card receives the tap.
     */
    public class WallpaperViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public ImageView imageView;
        public CardView cardView;

        public WallpaperViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtWall);
            imageView = itemView.findViewById(R.id.imgWall);
            cardView = itemView.findViewById(R.id.cdWall);
        }
    }
}
