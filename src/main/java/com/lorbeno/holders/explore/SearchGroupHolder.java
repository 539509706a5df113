/*
 * Shows a two-column grid of explore groups with a see-more button that loads more groups from the
 * server. The constructor adopts the ArrayList found among the given objects as the item list,
 * then sets up the grid, its spacing decoration and the adapter. A see-more tap hides the button
 * and calls fetchSeeMoreResults. On the UI thread, that method parses the reply into
 * ExploreDataItem objects, appends them to the same list and refreshes AlbumsAdapter, which
 * reports card taps as join clicks.
 */
package com.lorbeno.holders.explore;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.searchgroup.SearchAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.utility.OnCallbackMethodListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGroupHolder extends RecyclerView.ViewHolder {

    /**
     * Starts empty and is replaced in the constructor when the caller's objects include a list.
     * AlbumsAdapter reads this field and the fetch appends to it.
     */
    private List<ExploreDataItem> exploreDataItems = new ArrayList<>();
    private Typeface fontBold;
    private AlbumsAdapter gridAdapter;
    @BindView(R.id.recyclerViewExploreInner) public RecyclerView recyclerView;
    @BindView(R.id.idSeeMoreTrends) Button seeMoreBtn;
    private Context context;

    public SearchGroupHolder(View inflate, final SearchAdapter.ExploreClickListener exploreClickListener, List<Object> exploreDataItems) {
        super(inflate);

        ButterKnife.bind(this, itemView);

        context = inflate.getContext();

        // Each element that is an ArrayList replaces the field, so the last one wins. The
        // unchecked cast assumes the list holds ExploreDataItem objects. No copy is made, so
        // appended results also land in the caller's list.
        for (Object exploreDataItem : exploreDataItems) {
            if (exploreDataItem instanceof ArrayList) {
                this.exploreDataItems = (List<ExploreDataItem>) exploreDataItem;
            }

        }
        gridAdapter = new AlbumsAdapter(exploreClickListener);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(itemView.getContext(), 2);

        recyclerView.setLayoutManager(mLayoutManager);
        // The decoration gets the same span count of 2 as the layout manager, because its column
        // maths depends on it.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Lorbeno.dpToPx(12), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // setPadding takes raw pixels, unlike the dpToPx spacing above.
        recyclerView.setPadding(16, 0,16,0);
        recyclerView.setAdapter(gridAdapter);
        seeMoreBtn.setVisibility(View.VISIBLE);
        // The button is hidden before the fetch, and nothing in this class shows it again. Each
        // holder therefore fetches through it at most once, and the button stays hidden even if
        // the fetch fails.
        seeMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeMoreBtn.setVisibility(View.GONE);
                fetchSeeMoreResults(SearchGroupHolder.this.exploreDataItems.size());
            }
        });

        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
    }

    /**
     * Sends the given item count and a fixed 20 to ServerInterface. Both the error dialog and the
     * list update are posted through Lorbeno.runOnUiThread before they touch views or the list.
     */
    private void fetchSeeMoreResults(final int i) {
        ServerInterface.fetchHomeGroupSearchMore(context,"grp_featured_a_m", SharedPref.getAccountId(context),i,20,new OnCallbackMethodListener() {
            @Override
            public void run(Boolean isFailure, final String data) {

                if (isFailure) { /* show error dialog */

                    Lorbeno.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header), context.getString(R.string.generic_failed_message), context.getString(R.string.generic_failed_dialog_button_default_text));
                        }
                    });
                    return;
                }

                 Lorbeno.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {

                         try {
                             // The items are expected under data.final, and a missing level makes
                             // the JSON parsing throw a JSONException, which shows the generic
                             // error dialog.
                             JSONArray feedsArray = new JSONObject(data).getJSONObject("data").getJSONArray("final");
                             for (int i = 0; i < feedsArray.length(); i++) {

                                 JSONObject jsonObject = feedsArray.getJSONObject(i);

                                 ExploreDataItem exploreDataItem = new ExploreDataItem();

                                 // getString throws when a key is absent. Items parsed before the
                                 // bad one stay appended, but the adapter is not notified of them.
                                 exploreDataItem.setName(jsonObject.getString("name"));
                                 exploreDataItem.setCode(jsonObject.getString("code"));
                                 exploreDataItem.setGpic(jsonObject.getString("gpic"));
                                 exploreDataItem.setId(jsonObject.getString("_id"));
                                 exploreDataItem.setSize(jsonObject.getString("size"));

                                 exploreDataItems.add(exploreDataItem);
                             }

                             // One full refresh after the loop covers all the appended items.
                             gridAdapter.notifyDataSetChanged();
                         } catch (JSONException e) {
                             Lorbeno.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {

                                     Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header), context.getString(R.string.generic_failed_message), context.getString(R.string.generic_failed_dialog_button_default_text));
                                 }
                             });
                         }

                     }
                 });
            }
        });
    }


    /**
     * This is an inner class, not a static one, so it reads the outer exploreDataItems and
     * fontBold fields directly.
     */
    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

        private SearchAdapter.ExploreClickListener listener;

        public AlbumsAdapter(SearchAdapter.ExploreClickListener listener) {

            this.listener = listener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, count;
            public ImageView thumbnail;
            private CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.group_title);
                count = view.findViewById(R.id.group_member_count);
                thumbnail = view.findViewById(R.id.group_img);
                cardView = view.findViewById(R.id.group_join_button_card);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_item_gridview, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Rows and the item count come from the outer list, so appended groups appear after
            // notifyDataSetChanged.
            final ExploreDataItem album = exploreDataItems.get(position);
            holder.title.setTypeface(fontBold);
            holder.title.setText(album.getName());
            // A size of 12 reads as 12 Learners.
            holder.count.setText(album.getSize() + " Learners");

            /* loading image */
            Glide.with(holder.itemView).
                    load(album.getGpic()).
                    into(holder.thumbnail);


            // The listener receives the position and item that were captured when this row was
            // bound.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onJoinClick(position, holder.itemView, album);

                }
            });

        }

        @Override
        public int getItemCount() {
            return exploreDataItems.size();
        }
    }

    /**
     * Spreads the spacing so that every column gets the same total horizontal offset.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is the position modulo the span count, so with 2 spans, position 5 falls
            // in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, a span count of 2 and spacing 36, column 0 gets left 36 and right
                // 18, and column 1 gets left 18 and right 36. Each column loses 54 pixels, and the
                // outer edges match the 36-pixel gap between columns. Only the first row gets top
                // spacing, while every row gets bottom spacing plus dpToPx(4).
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing+Lorbeno.dpToPx(4); // item bottom
            } else {
                // Without edges, spacing 36 gives column 0 left 0 and right 18, and column 1 left
                // 18 and right 0. Top spacing applies only from the second row on.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
