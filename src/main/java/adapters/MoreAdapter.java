/*
 * Lists external links as rows with a name and a Picasso-loaded image, and opens the row's URL
 * with an ACTION_VIEW intent when the row is tapped. The system then picks an app to handle it.
 * The link list lives in a static field, so the latest constructor call sets it for every
 * instance.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter{

    private final int viewType = 0;
    public Context context;
    /**
     * Replaced by each constructor call and read by both binding and the item count.
     */
    public static List<models.MoreItem> links;

    public MoreAdapter(List<models.MoreItem> links, Context context) {
        MoreAdapter.links = links;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Type 0 inflates list_more; any other type gets the progress bar layout.
        if (viewType == this.viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more, parent, false);
            holder = new MoreViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Only link rows are bound; progress holders keep their layout as inflated.
        if (holder instanceof MoreViewHolder) {
            final models.MoreItem item = links.get(position);
            final MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            moreViewHolder.titleView.setText(item.getName());
            Picasso.get().load(item.getImageUrl()).into(moreViewHolder.imageView);
            moreViewHolder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL string is parsed into a Uri and sent as intent data, so the handling
                    // app depends on its scheme; for example, an http address usually opens in a
                    // browser.
                    String url = item.getUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while the list is null.
        return links == null ? 0 : links.size();
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private static ProgressBar progressBar;

        private ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(com.ironsource.adapters.facebook.R.id.progressBar);
        }
    }

    /**
     * Caches the row's title, image and container views; the container is the view that takes the
     * tap.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public ImageView imageView;
        public RelativeLayout containerView;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtApp);
            imageView = itemView.findViewById(R.id.imgApp);
            containerView = itemView.findViewById(R.id.linearLayout);
        }
    }
}
