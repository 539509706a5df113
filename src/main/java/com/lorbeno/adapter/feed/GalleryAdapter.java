/*
 * Shows image files from a list of paths as a grid of ImageViews and reports taps with the index
 * and path. Each holder keeps the same list and listener that were passed to the adapter. A tap
 * therefore resolves its path from the list as it is at click time.
 */
package com.lorbeno.adapter.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private List<String> filePaths;
    private GalleryImageClickListener listener;

    public GalleryAdapter(List<String> filePaths, GalleryImageClickListener listener) {
        this.filePaths = filePaths;
        this.listener = listener;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
        return new GalleryViewHolder(view, filePaths, listener);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // Glide loads each path with a colour placeholder and a center crop. The request is tied
        // to the row view, so it follows that view's lifecycle.
        GlideApp.with(holder.itemView).load(filePaths.get(position)).placeholder(R.color.feedBlue).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return filePaths == null ? 0 : filePaths.size();
    }


    static class GalleryViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public GalleryViewHolder(View itemView, List<String> filePaths, GalleryImageClickListener listener) {
            super(itemView);
            // The root of the inflated layout must itself be an ImageView, since the whole item
            // view is cast.
            image = (ImageView) itemView;

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. NO_POSITION during layout changes, an
                    // index past a shrunk list or a null listener each make the tap do nothing.
                    int p = getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION || p >= filePaths.size()) return;
                    if (listener == null) return;
                    listener.onGalleryImageClick(p, filePaths.get(p));
                }
            });

        }
    }

    public interface GalleryImageClickListener {
        void onGalleryImageClick(int position, String filePath);
    }
}
