/*
 * Shows a group exploration screen that loads sectioned explore data into a vertical list when its
 * view is created, and switches to a paged search-results list when the hosting activity reports a
 * submitted query. The activity calls back through the search listener methods. onEditorAction
 * bumps searchGeneration, clears old results and opens the search layout, whose endless-scroll
 * listener requests each further page starting at the adapter's current item count.
 * searchGeneration is shared between these UI callbacks and network responses, so a successful
 * page from a replaced or cancelled query is dropped. Explore item URLs are pre-warmed through a
 * custom tabs helper that is bound in onStart and unbound in onStop. Item clicks open a custom tab
 * or the join dialog.
 */
package com.lorbeno.fragments.searchgroups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.DividerItemDecoration;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.searchgroup.SeeMoreActivity;
import com.lorbeno.adapter.searchgroup.SearchAdapter;
import com.lorbeno.adapter.searchgroup.SeeMoreAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.fragments.Dialogs.GroupJoinDialog;
import com.lorbeno.helper.ParcelableHelper;
import com.lorbeno.helper.customtabs.CustomTabActivityHelper;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.explore.Explore;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.model.explore.ExploreSectionsItem;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.EndlessRecyclerViewScrollListener;
import com.lorbeno.utility.OnCallbackMethodListener;
import com.lorbeno.utility.network.SimpleServerCallListener;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchGroupFragment extends Fragment implements SearchAdapter.ExploreClickListener, SeeMoreAdapter.onRecommendedGroupsClickListener, GroupActivityMain.OnSearchControlListener {
    /**
     * Count sent with every search request. The offset is the adapter's item count rather than
     * page times 20, so a short page of 7 after 20 items makes the next request start at 27.
     */
    private static final Integer ITEMS_PER_PAGE = 20;
    /**
     * Static and assigned in onViewCreated from the runtime class, so it stays null until the
     * first view is created and is shared by all instances.
     */
    protected static String TAG;
    public static final String PROFILE_ID = "profile_id";
    Context context;

    /**
     * Kept across state saves by the Icepick injector, but onViewCreated overwrites it with the
     * profile stored in SharedPref.
     */
    @State
    String mActiveProfileId;

    View view;

    /**
     * After each explore success, holds the data list of the last non-horizontal section in the
     * response.
     */
    List<ExploreDataItem> exploreDataItem = new ArrayList<>();
    @BindView(R.id.progressExplore)
    ProgressBar loader;

    @BindView(R.id.idNoInternetLayout)
    FrameLayout noInternetLayout;

    @BindView(R.id.idSomethingWrong)
    FrameLayout somethingWrong;

    @BindView(R.id.idTryAgainBtnNI)
    Button tryAgainBtnNI;

    @BindView(R.id.idSearchResults)
    FrameLayout noSearchResults;

    SearchAdapter adapter;
    SeeMoreAdapter customGridViewAdapter;
    @BindView(R.id.recommendedGroupsGridView)
    RecyclerView recyclerViewSearch;
    /**
     * Handed to SeeMoreAdapter at construction. Search rows are added through the adapter's add
     * method.
     */
    private ArrayList<ParcelableHelper> mRecommendedGroupsList = new ArrayList<>();

    RecyclerView recyclerView;

    /**
     * True while the search layout is shown. tryAgainSWW uses it to decide which request to retry.
     */
    private boolean isSearchOpen = false;

    String searchQuery = "";
    /**
     * Incremented whenever the search list is cleared. Each search request captures the value, and
     * its success callback drops the rows if the value has changed since. For example, a request
     * for "a" captures 0, the user submits "b" and the value becomes 1, then the late "a" response
     * sees 0 != 1 and adds nothing.
     */
    private int searchGeneration = 0;

    private CustomTabActivityHelper tabActivityHelper;
    /**
     * The explore request in flight. It is cancelled before a new one starts, so only the newest
     * request is tracked.
     */
    private Call<Explore> fetchExploreCall;
    /**
     * Subscription that pre-warms explore URLs. It is disposed in onStop.
     */
    private Disposable urlObserver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for system services, resources and SharedPref lookups in later callbacks.
        this.context = context;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_search_group, container, false);
        // Fills every @BindView field and wires the @OnClick retry handlers. This must happen
        // before any of those fields is touched.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity. Registering here
        // routes query submit and cancel events to this fragment.
        GroupActivityMain activityMain = (GroupActivityMain) getActivity();
        activityMain.setOnSearchControlListener(this);
        mActiveProfileId = SharedPref.getCurrentProfile(context);
        TAG = getClass().getCanonicalName();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewSearch);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The explore adapter is attached before the fetch starts because onSuccess adds sections
        // to it.
        adapter = new SearchAdapter(context, this);
        recyclerView.setAdapter(adapter);

        fetchSearchGroupData();
        initSearch();

        // Returns false so the list still performs its normal fling. The listener only dismisses
        // the keyboard.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                hideKeyboard();
                return false;
            }
        });
    }

    /**
     * Retries only when the connectivity check passes. Otherwise the no-internet layout stays
     * visible and nothing is requested.
     */
    @OnClick(R.id.idTryAgainBtnNI)
    public void tryAgainNI() {
        if (isInternetAvailable()) {
            loader.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            fetchSearchGroupData();
        }
    }

    /**
     * Retries whichever request was active. A search retry reuses the adapter count as its offset,
     * so it resumes after the rows already shown instead of restarting.
     */
    @OnClick(R.id.idTryAgainSWW)
    public void tryAgainSWW() {
        somethingWrong.setVisibility(View.GONE);
        if (isSearchOpen) {
            fetchSearchResults();
        } else {
            loader.setVisibility(View.VISIBLE);
            fetchSearchGroupData();
        }
    }

    /**
     * Returns Lorbeno.isNetworkAvailable's verdict for the connectivity service.
     */
    private boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Lorbeno.isNetworkAvailable(connectivityManager)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the search results list: a vertical layout with dividers, an endless-scroll listener
     * for paging and the SeeMoreAdapter holding the rows.
     */
    private void initSearch() {
        customGridViewAdapter = new SeeMoreAdapter(context, mRecommendedGroupsList, this);
        recyclerViewSearch.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewSearch.setLayoutManager(linearLayoutManager);
        recyclerViewSearch.addItemDecoration(new DividerItemDecoration(recyclerViewSearch.getContext(),
                linearLayoutManager.getOrientation()));

        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                fetchSearchResults();
            }

            @Override
            public void onScrollChange(RecyclerView recyclerView, int newState) {
            }
        };
        recyclerViewSearch.addOnScrollListener(endlessRecyclerViewScrollListener);

        recyclerViewSearch.setAdapter(customGridViewAdapter);
    }

    /**
     * The window token comes from whichever view currently has focus. With nothing focused, the
     * keyboard is left as is.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh helper is created on every start and bound to the activity. The URL pre-warm in
        // updateDataInList and the unbind in onStop use this instance.
        tabActivityHelper = new CustomTabActivityHelper();
        tabActivityHelper.bindCustomTabsService(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing first stops any queued URL from reaching mayLaunchUrl after the helper is
        // unbound below.
        if (urlObserver != null && !urlObserver.isDisposed()) {
            urlObserver.dispose();
        }
        tabActivityHelper.unbindCustomTabsService(getActivity());
    }

    /**
     * The layouts are swapped only on the first open. Later queries just hide the error and empty
     * views before fetching.
     */
    private void openMoreSearchLayout() {
        if (!isSearchOpen) {
            isSearchOpen = true;
            view.findViewById(R.id.idSearchLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.idNormalLayout).setVisibility(View.GONE);
        }

        somethingWrong.setVisibility(View.GONE);
        noSearchResults.setVisibility(View.GONE);
        fetchSearchResults();
    }

    /**
     * Fetch recommended groups search results
     */
    private void fetchSearchResults() {
        // The offset for this page. Callers clear the adapter before a new query, so the first
        // request starts at 0.
        final int start = customGridViewAdapter.getItemCount();
        // Captured so the success callback can tell whether the list was cleared while this
        // request was pending.
        final int generation = searchGeneration;
        ServerInterface.fetchGroupSearchResults(context, searchQuery,
                SharedPref.getAccountId(context), start, ITEMS_PER_PAGE, new OnCallbackMethodListener() {
                    @Override
                    public void run(Boolean isFailure, String response) {

                        if (isFailure) {
                            if (isAdded() && getActivity() != null) {
                                // UI changes in this callback are posted with runOnUiThread, and
                                // each is guarded by isAdded so a detached fragment is not
                                // touched.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        somethingWrong.setVisibility(View.VISIBLE);
                                        stopLoading();
                                    }
                                });
                            }
                            return;
                        }
                        if (isAdded() && getActivity() != null) {
                            final ArrayList<ParcelableHelper> recommendedGroupsList = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Expects data.results.groups. Each group must carry name, code,
                                // gpic, gid and total_members. A missing key throws JSONException,
                                // which discards the whole page and shows the error view.
                                JSONArray groupsJSon = jsonObject.getJSONObject("data").getJSONObject("results").getJSONArray("groups");

                                for (int i = 0; i < groupsJSon.length(); i++) {
                                    JSONObject object = groupsJSon.getJSONObject(i);
                                    String groupName = object.getString("name");
                                    String groupCode = object.getString("code");
                                    String imageUrl = object.getString("gpic");
                                    String groupId = object.getString("gid");
                                    String groupSize = object.getString("total_members");
                                    recommendedGroupsList.add(new ParcelableHelper(groupName, imageUrl, groupCode, groupId, groupSize));
                                }

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stale page from an earlier query, so it is ignored.
                                        if (generation != searchGeneration) {
                                            return;
                                        }
                                        // An empty page shows "no results" only when it is the
                                        // first page (start 0). An empty later page just ends the
                                        // paging without any visible change.
                                        if (recommendedGroupsList.size() > 0) {
                                            for (final ParcelableHelper parcelableHelper : recommendedGroupsList) {
                                                customGridViewAdapter.add(parcelableHelper);
                                            }
                                        } else if (start == 0) {
                                            noSearchResults.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                // Failure call
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        somethingWrong.setVisibility(View.VISIBLE);
                                        stopLoading();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    private void fetchSearchGroupData() {
        // Cancels any earlier explore request so two responses cannot both fill the adapter.
        if (fetchExploreCall != null) {
            fetchExploreCall.cancel();
            fetchExploreCall = null;
        }
        startLoading();
        // The request carries the SEARCH_AUTH_HOME string resource, the current access token and
        // the account id.
        Call<Explore> call = fetchExploreCall = Lorbeno.getServer().fetchExploreData(getString(R.string.SEARCH_AUTH_HOME), TokenSecurityUtility.getAccessToken(context)
                , SharedPref.getAccountId(context));
        ServerInterface.doServerCall(context, call, new SimpleServerCallListener<Explore>(context) {
            @Override
            public void onTokenRefreshed() {
                if (isAdded() && getActivity() != null) {
                    fetchSearchGroupData();
                }
            }

            @Override
            public void onError(String msg, String logMessage) {
                if (isAdded() && getActivity() != null) {
                    showError(msg);
                }
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (isAdded() && getActivity() != null) {
                    somethingWrong.setVisibility(View.VISIBLE);
                    stopLoading();
                }
            }

            @Override
            public void onNoNetworkFound() {
                if (isAdded() && getActivity() != null) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    stopLoading();
                }
            }

            @Override
            public void onSuccess(Explore response) {
                if (isAdded() && getActivity() != null) {
                    stopLoading();
                    // Assumes data, its final member and the section list are all present in a
                    // successful response.
                    List<ExploreSectionsItem> exploreSectionsItems = response.getData().getJsonMemberFinal().getSections();
                    for (ExploreSectionsItem item : exploreSectionsItems) {
                        if (!item.isHorizontal()) {
                            exploreDataItem = item.getData();
                        }
                    }
                    updateDataInList(exploreSectionsItems);
                }
            }
        });
    }

    /**
     * Adds each section's header to the explore adapter, then either a horizontal grid or its data
     * rows as list items. Any exception is logged and shown as a generic snackbar, but the URL
     * pre-warm below still runs on the full section list.
     */
    private void updateDataInList(List<ExploreSectionsItem> exploreSectionsItemsList) {
        try {
            for (ExploreSectionsItem exploreSectionsItem : exploreSectionsItemsList) {
                adapter.addSectionHeader(exploreSectionsItem);
                if (exploreSectionsItem.isHorizontal()) {
                    adapter.addGridSection(exploreSectionsItem);
                } else {
                    adapter.addDataItems(exploreSectionsItem.getData());
                }
            }
        } catch (Exception e) {
            CustomLog.getInstance().d(TAG, "updateDataInList: " + e.getLocalizedMessage());
            showError(getString(R.string.generic_failed_message));
        }

        // On a computation thread, this flattens every section's items, skips null data lists and
        // null URLs, and parses each URL to a Uri. Each Uri is then handed to mayLaunchUrl on the
        // main thread. For example, sections with 3 and 2 items, one of them without a URL, give 4
        // calls. Errors are only logged.
        urlObserver = Observable.fromIterable(exploreSectionsItemsList)
                .subscribeOn(Schedulers.computation())
                .filter(new Predicate<ExploreSectionsItem>() {
                    @Override
                    public boolean test(ExploreSectionsItem exploreSectionsItem) throws Exception {
                        return exploreSectionsItem.getData() != null;
                    }
                })
                .flatMap(new Function<ExploreSectionsItem, ObservableSource<ExploreDataItem>>() {
                    @Override
                    public ObservableSource<ExploreDataItem> apply(ExploreSectionsItem exploreSectionsItem) throws Exception {
                        return Observable.fromIterable(exploreSectionsItem.getData());
                    }
                })
                .filter(new Predicate<ExploreDataItem>() {
                    @Override
                    public boolean test(ExploreDataItem exploreDataItem) throws Exception {
                        return exploreDataItem.getUrl() != null;
                    }
                })
                .map(new Function<ExploreDataItem, Uri>() {
                    @Override
                    public Uri apply(ExploreDataItem exploreDataItem) throws Exception {
                        return Uri.parse(exploreDataItem.getUrl());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        tabActivityHelper.mayLaunchUrl(uri, null, null);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomLog.getInstance().d(TAG, "accept: " + throwable.getLocalizedMessage());
                    }
                });
    }

    private void startLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and shows msg in an error snackbar.
     */
    private void showError(String msg) {
        loader.setVisibility(View.GONE);
        Lorbeno.showErrorSnackBar(getActivity(), msg);
    }

    private void stopLoading() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Reports this screen by class name, guarded against a detached fragment.
            Lorbeno.getInstance().trackScreenView(getClass().getName(), getActivity());
        }
    }

    @Override
    public void onJoinClick(int pos, View view, ExploreDataItem exploreDataItem) {
        // The dialog takes the profile read fresh from SharedPref, not mActiveProfileId.
        GroupJoinDialog.getInstance(SharedPref.getCurrentProfile(context), exploreDataItem).show(getActivity().getSupportFragmentManager(), "asd");
    }

    @Override
    public void onGridItemClick(int pos, View view, final ExploreDataItem exploreDataItem) {
        // When offline, only a snackbar is shown and nothing opens.
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Lorbeno.showErrorSnackBar(getActivity(), context.getString(R.string.no_internet_found));
        } else {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .addDefaultShareMenuItem()
                    .enableUrlBarHiding()
                    .setShowTitle(true)
                    .setToolbarColor(ContextCompat.getColor(context, R.color.feedBlue))
                    .build();
            // Appends the tracking parameter with the correct separator. "/g" becomes
            // "/g?utm_source=featured_android", while "/g?a=1" becomes
            // "/g?a=1&utm_source=featured_android".
            final String url = exploreDataItem.getUrl() + (exploreDataItem.getUrl().contains("?") ? "&" : "?") + "utm_source=featured_android";
            CustomTabActivityHelper.openCustomTab(getActivity(), customTabsIntent, Uri.parse(url), new CustomTabActivityHelper.CustomTabFallback() {
                // Used when a custom tab cannot be opened. It shows the same tagged URL in the
                // in-app web view with the active profile.
                @Override
                public void openUri(Activity activity, Uri uri) {
                    startActivity(GeneralWebViewActivity.newInstance(context
                            , url, mActiveProfileId, null));
                }
            });
        }
    }

    @Override
    public void onSectionMoreClick(int pos, View view, ExploreSectionsItem mData) {
        Intent intent = new Intent(context, SeeMoreActivity.class);
        intent.putExtra(SeeMoreActivity.PROFILE_ID, mActiveProfileId);
        intent.putExtra(SeeMoreActivity.ACTIVITY_TITLE, mData.getName());
        intent.putExtra(SeeMoreActivity.ACTIVITY_MODE, SeeMoreActivity.MODE_MORE_SECTION);
        // A section without a next link falls back to a fixed section key.
        intent.putExtra(SeeMoreActivity.SECTION_MORE_URL,
                mData.getNext() != null ? mData.getNext() : "grp_featured_a_m");
        startActivity(intent);
    }

    private void openKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onItemClick(int pos, View view) {
        recommendGroupClicked(pos, view);
    }

    /**
     * Rebuilds an ExploreDataItem from the search row so search results reuse the same join dialog
     * as explore items.
     */
    private void recommendGroupClicked(int pos, View view) {
        ParcelableHelper parcelableHelper = customGridViewAdapter.getItem(pos);
        String groupCode = parcelableHelper.getGroupCode();

        ExploreDataItem currentItem = new ExploreDataItem();
        currentItem.setCode(groupCode);
        currentItem.setName(parcelableHelper.getGroupName());
        currentItem.setGpic(parcelableHelper.getImageURl());
        currentItem.setId(parcelableHelper.getGroupId());
        currentItem.setSize(parcelableHelper.getGroupSize());

        // setTransitionName exists only from API 21, so older devices skip naming the row.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setTransitionName("explore_row_join" + currentItem.getId());
        }

        GroupJoinDialog.getInstance(SharedPref.getCurrentProfile(context), currentItem).show(getActivity().getSupportFragmentManager(), "asd");
    }

    @Override
    public void onSearchCancel() {
        // Bumping the generation makes any search page still in flight drop its rows once the list
        // is cleared.
        searchGeneration++;
        customGridViewAdapter.clear();
        isSearchOpen = false;
        view.findViewById(R.id.idSearchLayout).setVisibility(View.GONE);
        view.findViewById(R.id.idNormalLayout).setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    @Override
    public void onEditorAction(String query) {
        // Empty queries are ignored. The generation bump and clear come before
        // openMoreSearchLayout, so its fetch starts at offset 0 under the new generation.
        if (query.length() != 0) {
            hideKeyboard();
            searchGeneration++;
            customGridViewAdapter.clear();
            searchQuery = query;
            openMoreSearchLayout();
        }
    }

    /**
     * No action on back. The search is closed only through onSearchCancel.
     */
    @Override
    public void onSearchBack() {
    }

    /**
     * Typing does not search. Results are fetched only from onEditorAction.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
