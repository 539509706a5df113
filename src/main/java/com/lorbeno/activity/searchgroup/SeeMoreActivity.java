/*
 * Shows a vertical, endlessly paged list of groups that comes either from a text search or from a
 * section's "see more" link, chosen by the ACTIVITY_MODE intent extra. onCreate wires the
 * RecyclerView, the adapter and a scroll listener, then starts the first load; each later
 * scroll-triggered load reuses the same dispatch. Each fetch asks ServerInterface for
 * ITEMS_PER_PAGE groups starting at the number of rows already shown, parses the JSON reply into a
 * local list, and then appends it to the adapter inside runOnUiThread. Tapping a row copies that
 * group into an ExploreDataItem and opens GroupJoinDialog for the joining profile.
 */
package com.lorbeno.activity.searchgroup;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.DividerItemDecoration;
import com.lorbeno.adapter.searchgroup.SeeMoreAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.fragments.Dialogs.GroupJoinDialog;
import com.lorbeno.helper.ParcelableHelper;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.utility.EndlessRecyclerViewScrollListener;
import com.lorbeno.utility.OnCallbackMethodListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter reports row taps back through onItemClick, because this activity is passed to it as
 * the click listener.
 */
public class SeeMoreActivity extends BaseActivity implements SeeMoreAdapter.onRecommendedGroupsClickListener {

    public static final String TAG = "SeeMoreActivity";
    /**
     * The page size is sent as the count on every request, so full pages ask for offsets 0, 20, 40
     * and so on.
     */
    private static final Integer ITEMS_PER_PAGE = 20;



    /**
     * Intent extra keys this screen reads. ACTIVITY_MODE must be present, because
     * loadFirstTimeOrLoadMore calls contentEquals on it. Only MODE_SEARCH_RESULTS selects the
     * search request; any other value selects the section request that uses SECTION_MORE_URL.
     */
    public static String PROFILE_ID = "profile_id";
    public static String SECTION_MORE_URL = "more_url";
    public static String ACTIVITY_TITLE = "group_title";
    public static String SEARCH_QUERY = "query";
    public static String ACTIVITY_MODE = "activity_mode";
    public static String MODE_MORE_SECTION = "more_section";
    public static String MODE_SEARCH_RESULTS = "more_search";

    /**
     * True between onStart and onStop.
     */
    boolean active;
    public SeeMoreAdapter customGridViewAdapter;
    String account_id = null;
    String mJoinerProfileId;
    boolean joinGroupRequestCheck = true;
    FrameLayout noSearchResults;
    /**
     * Backing list handed to the adapter at construction; rows are added through
     * customGridViewAdapter.add.
     */
    private ArrayList<ParcelableHelper> mRecommendedGroupsList = new ArrayList<ParcelableHelper>();

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {return R.layout.recommended_groups_acitvity;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar is made visible explicitly, so the action bar title and up arrow below can
        // show.
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);

        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which routes it to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(ACTIVITY_TITLE));

        noSearchResults = findViewById(R.id.idSearchResults);



        RecyclerView recyclerView = findViewById(R.id.recommendedGroupsGridView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // This vertical manager replaces the one set just before and is the one kept. The divider
        // and the scroll listener both receive it, so they measure the same layout the list is
        // drawn with.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SeeMoreActivity.this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(
                recyclerView.getContext(), linearLayoutManager.getOrientation()));



        // The listener's page and total-count arguments are ignored. The next offset is taken from
        // the adapter's item count instead.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadFirstTimeOrLoadMore();
            }

            @Override
            public void onScrollChange(RecyclerView recyclerView, int newState) {
            }
        });



        // The adapter must exist before the first load, because loadFirstTimeOrLoadMore reads its
        // item count as the start offset.
        customGridViewAdapter = new SeeMoreAdapter(this, mRecommendedGroupsList,this);
        recyclerView.setAdapter(customGridViewAdapter);

        // Initial request, made once the list, adapter and listener are in place.
        loadFirstTimeOrLoadMore();
    }

    private void loadFirstTimeOrLoadMore() {
        // The offset equals the number of rows already in the adapter. For example, after two full
        // pages there are 40 rows, so the next request asks for 20 items starting at 40.
        final int start = customGridViewAdapter.getItemCount();
        if (getIntent().getStringExtra(ACTIVITY_MODE).contentEquals(MODE_SEARCH_RESULTS)) {
            fetchSearchResults(start);
        } else {
            fetchSeeMoreResults(start);
        }
    }

    /**
     * Section variant. It sends the section URL from the intent and expects data.final to be an
     * array of objects with name, code, gpic, _id and size fields.
     */
    private void fetchSeeMoreResults(final int start) {
        ServerInterface.fetchHomeGroupSearchMore(this, getIntent().getStringExtra(SECTION_MORE_URL),
                SharedPref.getAccountId(this), start, ITEMS_PER_PAGE, new OnCallbackMethodListener() {
                    @Override
                    public void run(Boolean isFailure, String data) {
                        // On a failed request a generic error dialog is shown and no rows are
                        // added.
                        if (isFailure) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Lorbeno.showErrorDialog(SeeMoreActivity.this,
                                            getString(R.string.generic_failed_message_header),
                                            getString(R.string.generic_failed_message),
                                            getString(R.string.generic_failed_dialog_button_default_text),
                                            null, new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                }
                                            }
                                    );
                                }
                            });
                        } else {

                            // Rows are collected in a local list first. If a JSONException occurs
                            // partway through, nothing has yet reached the adapter, and only the
                            // error dialog appears.
                            final ArrayList<ParcelableHelper> recommendedGroupsList = new ArrayList<>();

                            try {

                                JSONObject jsonObject = new JSONObject(data);

                                JSONObject responseObj = jsonObject.getJSONObject("data");
                                // A missing data object or final array throws JSONException and
                                // lands in the catch block below.
                                JSONArray searchResults = responseObj.getJSONArray("final");

                                for (int i = 0; i < searchResults.length(); i++) {

                                    JSONObject jsonObjectStream = searchResults.getJSONObject(i);

                                    String groupName = jsonObjectStream.getString("name");
                                    String groupCode = jsonObjectStream.getString("code");
                                    String groupImage = jsonObjectStream.getString("gpic");
                                    String groupID = jsonObjectStream.getString("_id");
                                    // Every field is read with getString, so one entry missing any
                                    // of these keys fails the whole page.
                                    String groupTotalMembers = jsonObjectStream.getString("size");

                                    // The ParcelableHelper argument order is name, image, code,
                                    // id, size. This differs from the order of the reads above.
                                    recommendedGroupsList.add(new ParcelableHelper(groupName, groupImage, groupCode, groupID, groupTotalMembers));
                                }

                                // Adapter changes and view visibility are applied on the UI
                                // thread, since this callback may run elsewhere.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty page shows the no-results view only when it was
                                        // the first request (start 0). An empty later page simply
                                        // adds nothing, so the list stays as it is.
                                        if (recommendedGroupsList.size() > 0) {
                                            for (ParcelableHelper info : recommendedGroupsList) {
                                                customGridViewAdapter.add(info);
                                            }
                                        } else if(start == 0 ) {
                                            noSearchResults.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                            } catch (JSONException e) {

                                /**
                                 * UI Generic Error
                                 */

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Lorbeno.showErrorDialog(SeeMoreActivity.this,
                                                getString(R.string.generic_failed_message_header),
                                                getString(R.string.generic_failed_message),
                                                getString(R.string.generic_failed_dialog_button_default_text),
                                                null, new MaterialDialog.ButtonCallback() {
                                                    @Override
                                                    public void onPositive(MaterialDialog dialog) {
                                                        super.onPositive(dialog);
                                                    }
                                                }
                                        );
                                    }
                                });
                            }
                        }
                    }
                }
        );
    }

    /**
     * Search variant. It sends the SEARCH_QUERY extra and expects data.results.groups, where each
     * entry carries gid and total_members in place of the _id and size used by the section reply.
     * Both variants build the same ParcelableHelper rows.
     */
    private void fetchSearchResults(final int start) {
        ServerInterface.fetchGroupSearchResults(this, getIntent().getStringExtra(SEARCH_QUERY),
                SharedPref.getAccountId(this), start, ITEMS_PER_PAGE, new OnCallbackMethodListener() {
                    @Override
                    public void run(Boolean isFailure, String data) {
                        if (isFailure) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Lorbeno.showErrorDialog(SeeMoreActivity.this,
                                            getString(R.string.generic_failed_message_header),
                                            getString(R.string.generic_failed_message),
                                            getString(R.string.generic_failed_dialog_button_default_text),
                                            null, new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                }
                                            }
                                    );
                                }
                            });
                        } else {
                            final ArrayList<ParcelableHelper> recommendedGroupsList = new ArrayList<>();

                            try {

                                JSONObject jsonObject = new JSONObject(data);

                                JSONObject responseObj = jsonObject.getJSONObject("data");
                                JSONObject responseObj_results = responseObj.getJSONObject("results");
                                // Both the results object and the groups array are required; if
                                // either is absent, a JSONException goes to the catch block.
                                JSONArray searchResults = responseObj_results.getJSONArray("groups");

                                for (int i = 0; i < searchResults.length(); i++) {

                                    JSONObject jsonObjectStream = searchResults.getJSONObject(i);

                                    String groupName = jsonObjectStream.getString("name");
                                    String groupCode = jsonObjectStream.getString("code");
                                    String groupImage = jsonObjectStream.getString("gpic");
                                    String groupID = jsonObjectStream.getString("gid");
                                    String groupTotalMembers = jsonObjectStream.getString("total_members");

                                    recommendedGroupsList.add(new ParcelableHelper(groupName, groupImage, groupCode, groupID, groupTotalMembers));
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // As in the section variant, the empty view appears only
                                        // when the first page (start 0) comes back empty.
                                        if (recommendedGroupsList.size() > 0) {
                                            for (ParcelableHelper info : recommendedGroupsList) {
                                                customGridViewAdapter.add(info);
                                            }
                                        } else if(start == 0 ) {
                                            noSearchResults.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                            } catch (JSONException e) {
                                /**
                                 * UI Generic Error
                                 */
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Lorbeno.showErrorDialog(SeeMoreActivity.this,
                                                getString(R.string.generic_failed_message_header),
                                                getString(R.string.generic_failed_message),
                                                getString(R.string.generic_failed_dialog_button_default_text),
                                                null, new MaterialDialog.ButtonCallback() {
                                                    @Override
                                                    public void onPositive(MaterialDialog dialog) {
                                                        super.onPositive(dialog);
                                                    }
                                                }
                                        );
                                    }
                                });
                            }
                        }
                    }
                }
        );
    }





    @Override
    protected void onStart() {
        // The flag is set before the superclass call and cleared before it again in onStop.
        active = true;
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The up arrow is handled as a back press, so both paths end in finish().
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The flag is reset before the activity finishes.
        joinGroupRequestCheck = true;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is recorded on every resume, named by this class's fully qualified name.
        Lorbeno.getInstance().trackScreenView(this.getClass().getName(), this);

    }

    @Override
    public void onItemClick(int position, View itemView) {
             // A row tap is passed on with its adapter position and the row view.
             recommedGroupClicked  (position,itemView);
    }



                    /**
                     * Looks up the tapped group by adapter position and works out which profile is
                     * joining. It copies the group's fields into an ExploreDataItem, tags the row
                     * for a shared transition, and shows the join dialog.
                     */
                    private void recommedGroupClicked(int position, View viewCurrent) {

                        ParcelableHelper recommendedGroupInfo = customGridViewAdapter.getItem(position);

                        String code = recommendedGroupInfo.getGroupCode();

                        // A PROFILE_ID extra from the launching intent takes priority. Without it,
                        // the joiner is the current profile of the account stored in SharedPref.
                        if (getIntent().getStringExtra(PROFILE_ID) != null) {
                            Log.e("Profile is Not Null", "Test Case Fixed");
                            mJoinerProfileId = getIntent().getStringExtra(PROFILE_ID);

                        } else {
                            account_id = SharedPref.getAccountId(SeeMoreActivity.this);
                            mJoinerProfileId = SharedPref.getParsedProfileById(this, account_id,
                                    SharedPref.getCurrentProfile(SeeMoreActivity.this)).getId();
                        }

                        // Maps the row's fields onto ExploreDataItem setters: gpic receives the
                        // image URL and size receives the member count.
                        ExploreDataItem item = new ExploreDataItem();
                        item.setCode(code);
                        item.setName(recommendedGroupInfo.getGroupName());
                        item.setGpic(recommendedGroupInfo.getImageURl());
                        item.setId(recommendedGroupInfo.getGroupId());
                        item.setSize(recommendedGroupInfo.getGroupSize());

                        // Transition names exist only on API 21 and later. The name is made unique
                        // per group by appending its id, so group id 42 gives
                        // "explore_row_join42".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            viewCurrent.setTransitionName("explore_row_join" + item.getId());
                        }
                        // The dialog is built from the joiner profile and the item copied from
                        // the clicked row.
                        GroupJoinDialog.getInstance(mJoinerProfileId, item).show(getSupportFragmentManager(), "asd");
                    }


                }
