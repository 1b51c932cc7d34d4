/*
 * Feeds a RecyclerView with category rows, each showing a name and a remote image loaded by
 * Picasso. The list given to the constructor is kept in a static field, as is the name of the last
 * tapped category, so both are shared by every instance and outlive any one adapter. Tapping a row
 * records its name and then opens CategoryActivity with the row's position as the "position"
 * extra.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fastfreevpn.hokageninjawallpaper.R;
import com.lanvalin.walljson.CategoryActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter{

    /**
     * Type code compared in onCreateViewHolder; 0 picks the category row layout.
     */
    private final int viewType = 0;
    public Context context;
    /**
     * Static, so constructing another CategoryAdapter replaces the list seen by every instance.
     */
    public static List<models.CategoryItem> categories;
    /**
     * Null until the first tap; afterwards it holds the name of the most recently tapped category.
     */
    public static String selectedCategory;

    public CategoryAdapter(List<models.CategoryItem> categories, Context context) {
        CategoryAdapter.categories = categories;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {
        RecyclerView.ViewHolder holder = null;

        // A type equal to 0 inflates list_category with a CategoryViewHolder; any other type
        // inflates the progress bar layout.
        if (viewType == this.viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category, parent, false);
            holder = new CategoryViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Progress holders have nothing to bind, so only category rows get text, image and click
        // handling.
        if (holder instanceof CategoryViewHolder) {
            final models.CategoryItem item = categories.get(position);
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.titleView.setText(item.getName());
            // Picasso fetches the image asynchronously and fills the ImageView once it arrives.
            Picasso.get().load(item.getImageUrl()).into(categoryViewHolder.imageView);
            // The listener captures this bind's item and position, and the name is stored before
            // the intent is sent.
            categoryViewHolder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategory = item.getName();
                    Intent intent = new Intent(context, CategoryActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return categories == null ? 0 : categories.size();
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private static ProgressBar progressBar;

        private ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(com.ironsource.adapters.facebook.R.id.progressBar);
        }
    }

    /**
     * Looks up the title, image and clickable container views once per inflated row, so later
     * binds reuse them.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public ImageView imageView;
        public RelativeLayout containerView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtApp);
            imageView = itemView.findViewById(R.id.imgApp);
            containerView = itemView.findViewById(R.id.linearLayout);
        }
    }
}
