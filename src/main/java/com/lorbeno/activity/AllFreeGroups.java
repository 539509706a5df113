package com.lorbeno.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.fragments.Dialogs.GroupJoinDialog;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.utility.OnCallbackMethodListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists free groups fetched from the server and filters them locally by name as the user types in
 * the search bar.
 */
public class AllFreeGroups extends BaseActivity {
    
    @BindView(R.id.idRecyclerView)
    RecyclerView recyclerView;
    
    
    @BindView(R.id.idShimmerLoader)
    ShimmerFrameLayout shimmerLoader;
    
    @BindView(R.id.idNormalLayout)
    LinearLayout normalLayout;
    
    /****Search Layout****/
    @BindView(R.id.linearLayoutSearch)
    LinearLayout mSearchLayout;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.search_cancel)
    ImageView mSearchCancel;
    @BindView(R.id.search_Edit_Text)
    EditText mSearchEditText;
    List<ExploreDataItem> mSearchGroupSuperArray;
    
    AllFreeGroupAdapter allFreeGroupAdapter;
    List<ExploreDataItem> exploreDataItems;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because the annotated fields stay null until bound and are
        // used straight after.
        ButterKnife.bind(this);
        changeTitle("Free Groups");
        toolbar.setTitleTextColor(ContextCompat.getColor(AllFreeGroups.this, R.color.colorWhite));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        startLoading();
        
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        allFreeGroupAdapter = new AllFreeGroupAdapter();
        recyclerView.setAdapter(allFreeGroupAdapter);
        // Created before the search listeners and the fetch, since both read from or append to
        // this list.
        exploreDataItems = new ArrayList<>();
        bindSearchControls();
        // Requests the first page: offset 0, up to 20 groups.
        fetchResults(0);
    }
    
    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    
    }
    
    @Override
    public int getLayout() {
        return R.layout.activity_all_free_groups;
    }
    
    private void bindSearchControls(){
        mSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // intentionally does nothing
            }
        });
        // Restores the full list, clears the query, hides the keyboard and the search bar, and
        // shows the search menu item again.
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exploreDataItems != null) {
                    allFreeGroupAdapter.updateData(exploreDataItems);
                }
                // Clearing the text also fires the watcher with an empty query, which matches
                // every group.
                mSearchEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mSearchLayout.setVisibility(View.GONE);
                mSearchLayout.setClickable(false);
                toolbar.getMenu().findItem(R.id.group_search_student).setVisible(true);
            }
        });
        // Only the keyboard's Search action with a non-empty query is consumed; anything else
        // returns false so default handling applies.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (mSearchEditText.getText().toString().length() > 0) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // perform action on key press
                        searchAndRenderGroups(mSearchEditText.getText().toString());
                        handled = true;
                    }
                }
                return handled;
            }
        });
        // Filters on every text change, so the Search action only repeats the current filter.
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchAndRenderGroups(s.toString());
            }
            
            public void afterTextChanged(Editable s) {
            
            }
        });
    }
    
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        finish();
    }
    
    /**
     * Case-insensitive substring match on the name, keeping server order. It builds a fresh list
     * each time, so the full list is never changed. For example, "data" matches "Big Data
     * Analytics", and an empty query matches all.
     */
    public void searchAndRenderGroups(String mLetters) {
        mSearchGroupSuperArray = new ArrayList<>();
        for (ExploreDataItem tempItemInData : exploreDataItems) {
            if (tempItemInData.getName().toLowerCase().indexOf(mLetters.toLowerCase()) >= 0) {
                mSearchGroupSuperArray.add(tempItemInData);
            }
        }
        allFreeGroupAdapter.updateData(mSearchGroupSuperArray);
    }
    
    
    /**
     * The menu resource is shared, so the notification settings entry is hidden on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_student, menu);
        menu.findItem(R.id.idNotificationSettings).setVisible(false);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
    
        // The search item hides itself while the bar is open; the cancel button shows it again.
        if (id == R.id.group_search_student) {
            item.setVisible(false);
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchLayout.setClickable(true);
            mSearchEditText.requestFocus();
            openKeyboard(mSearchEditText);
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Toggles the keyboard rather than only showing it; SHOW_FORCED keeps it up until it is
     * explicitly hidden.
     */
    private void openKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
    
    /**
     * itemSize is the offset into the server list and 20 is the page size. Results are appended to
     * exploreDataItems, so later pages add to the groups already shown.
     */
    private void fetchResults(int itemSize) {
        // The callback may run off the main thread, so every view change below is posted with
        // runOnUiThread.
        ServerInterface.fetchHomeGroupSearchMore(AllFreeGroups.this, "grp_featured_a_m", SharedPref.getAccountId(this), itemSize, 20, new OnCallbackMethodListener() {
            @Override
            public void run(Boolean isFailure, final String data) {
                // On failure only the error dialog is shown and the loader keeps running.
                if (isFailure) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Lorbeno.showErrorDialog(AllFreeGroups.this,
                                    getString(R.string.generic_failed_message_header),
                                    getString(R.string.generic_failed_message),
                                    getString(R.string.generic_failed_dialog_button_default_text)
                            );
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Expects {"data":{"final":[...]}} with string fields name, code,
                                // gpic, _id and size on each group. Any missing key throws and
                                // leads to the error dialog.
                                JSONObject dataJSONObject = new JSONObject(data);
                                JSONObject dataKeyObject = dataJSONObject.getJSONObject("data");
                                JSONArray groupsArray = dataKeyObject.getJSONArray("final");
                                int groupsArrayLength = groupsArray.length();
                                for (int i = 0; i < groupsArrayLength; i++) {
                                    JSONObject groupObject = groupsArray.getJSONObject(i);
                                    ExploreDataItem exploreDataItem = new ExploreDataItem();
                                    exploreDataItem.setName(groupObject.getString("name"));
                                    exploreDataItem.setCode(groupObject.getString("code"));
                                    exploreDataItem.setGpic(groupObject.getString("gpic"));
                                    exploreDataItem.setId(groupObject.getString("_id"));
                                    exploreDataItem.setSize(groupObject.getString("size"));
                                    exploreDataItems.add(exploreDataItem);
                                }
                                // Passes the same list instance, so the adapter and the search
                                // share it.
                                allFreeGroupAdapter.updateData(exploreDataItems);
                                stopLoading();
                            } catch (JSONException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Lorbeno.showErrorDialog(AllFreeGroups.this,
                                                getString(R.string.generic_failed_message_header),
                                                getString(R.string.generic_failed_message),
                                                getString(R.string.generic_failed_dialog_button_default_text)
                                        );
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }
    
    /**
     * Shows the shimmer placeholder instead of the content until stopLoading is called.
     */
    private void startLoading() {
        normalLayout.setVisibility(View.GONE);
        shimmerLoader.setVisibility(View.VISIBLE);
        shimmerLoader.startShimmer();
    }
    
    private void stopLoading() {
        normalLayout.setVisibility(View.VISIBLE);
        shimmerLoader.setVisibility(View.GONE);
        shimmerLoader.stopShimmer();
    }
    
    /**
     * Starts empty, so nothing renders before the first fetch. updateData swaps the list reference
     * without copying it.
     */
    public class AllFreeGroupAdapter extends RecyclerView.Adapter<AllFreeGroupAdapter.MyViewHolder> {
        /**
         * Loaded once per adapter instance rather than once per row.
         */
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        
        List<ExploreDataItem> list = new ArrayList<>();
        
        public void updateData(List<ExploreDataItem> list) {
            this.list = list;
            notifyDataSetChanged();
        }
        
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_explore_list_item, parent, false);
            return new MyViewHolder(v);
        }
        
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            ExploreDataItem exploreDataItem = list.get(position);
            String pic = exploreDataItem.getGpic();
            GlideApp.with(holder.itemView)
                    .load(pic)
                    .transforms(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.keyline_4x)))
                    .placeholder(R.drawable.bg_dark_cream_round)
                    .into(holder.imageView);
            holder.groupNameTextView.setText(exploreDataItem.getName());
            holder.group_member_count.setText(getString(R.string.explore_group_members, exploreDataItem.getSize()));
            
            // Only the last row hides its divider. Both branches are needed because rows are
            // recycled.
            if(position == list.size()-1){
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        
        @Override
        public int getItemCount() {
            return list.size();
        }
        
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView groupNameTextView, group_member_count;
            LinearLayout joinGroup;
            View divider;
            
            MyViewHolder(final View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.group_img);
                groupNameTextView = (TextView) itemView.findViewById(R.id.group_title);
                groupNameTextView.setTypeface(fontBold);
                group_member_count = (TextView) itemView.findViewById(R.id.group_member_count);
                joinGroup = (LinearLayout) itemView.findViewById(R.id.group_join_button);
                divider = itemView.findViewById(R.id.idDivider);
                // Reads the position at click time, so it follows the row after the data changes.
                itemView.setOnClickListener(v -> recommendGroupClicked(getAdapterPosition(), itemView));
            }
        }
        
        private void recommendGroupClicked(int position, View itemView) {
            ExploreDataItem item = list.get(position);
            String code = item.getCode();
            ExploreDataItem groupItem = new ExploreDataItem();
            groupItem.setCode(code);
            groupItem.setName(item.getName());
            groupItem.setGpic(item.getGpic());
            groupItem.setId(item.getId());
            groupItem.setSize(item.getSize());
            // setTransitionName exists only from API 21; the group id keeps each row's transition
            // name unique.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTransitionName("explore_row_join" + item.getId());
            }
            GroupJoinDialog.getInstance(
                    SharedPref.getCurrentProfile(AllFreeGroups.this),
                    item)
                    .show(getSupportFragmentManager(), "asd");
            
        }
    }
}
