/*
 * Shows an explore screen with two horizontal course lists, "featured" and "combo", and a group
 * search mode that replaces them. On start it waits 300 ms, shows a shimmer, draws the stored
 * Explore JSON if it is under a day old (or the device is offline), and then always fetches fresh
 * data. The new response is compared with the stored copy and only redrawn when nothing was drawn
 * from the stored copy or the content changed. isRegularcall records that stored data is already
 * on screen, so later network errors become toasts instead of full error layouts. Search pages are
 * appended per request, and searchGeneration lets callbacks drop results from a query that was
 * replaced or cancelled.
 */
package com.lorbeno.fragments.explore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.DividerItemDecoration;
import com.lorbeno.activity.GeneralWebViewActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.adapter.explore.ExploreHorizontalRVAdapter;
import com.lorbeno.adapter.explore.ExploreRVAdapter;
import com.lorbeno.adapter.searchgroup.SeeMoreAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.Dialogs.GroupJoinDialog;
import com.lorbeno.helper.ParcelableHelper;
import com.lorbeno.helper.RecyclerViewMargin;
import com.lorbeno.helper.customtabs.CustomTabActivityHelper;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.ExploreNew.ExploreNew;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.explore.Explore;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.model.explore.ExploreSectionsItem;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.OnCallbackMethodListener;
import com.lorbeno.utility.network.SimpleServerCallListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives search and back events from the GroupActivityMain host, and click events from the
 * search adapter and the two explore adapters.
 */
public class ExploreFragment extends Fragment implements GroupActivityMain.OnSearchControlListener,
        SeeMoreAdapter.onRecommendedGroupsClickListener, ExploreRVAdapter.FreeGroupClickListener, ExploreHorizontalRVAdapter.ExploreCourseClicksListener,
        GroupActivityMain.OnBackPressedListener {

    /**
     * Filled from section index 1 of the Explore response by processDataNewApi.
     */
    @BindView(R.id.idFeaturedRecyclerView)
    RecyclerView featuredRecyclerView;
    /**
     * Filled from section index 4 of the Explore response by processDataNewApi.
     */
    @BindView(R.id.idComboRecyclerView)
    RecyclerView comboRecyclerView;
    /**
     * Header for the featured list; hidden at start and shown only once featuredList gets items.
     */
    @BindView(R.id.idLabel1)
    TextView label1;
    /**
     * Header for the combo list; shown only once comboList gets items.
     */
    @BindView(R.id.idLabel2)
    TextView label2;
    /**
     * Shown only when the first page of a search returns no groups.
     */
    @BindView(R.id.idSearchResults)
    FrameLayout noSearchResults;
    /**
     * Vertical list of search results, backed by customGridViewAdapter from initSearch.
     */
    @BindView(R.id.recommendedGroupsGridView)
    RecyclerView recyclerViewSearch;
    /**
     * Shown for a network-less fetch only while no stored data is on screen.
     */
    @BindView(R.id.idNoInternetLayout)
    FrameLayout noInternetLayout;
    @BindView(R.id.idSomethingWrong)
    FrameLayout somethingWrong;
    /**
     * Shimmer for the explore lists, toggled together with normalLayout by startLoading and
     * stopLoading.
     */
    @BindView(R.id.idShimmerLoader)
    ShimmerFrameLayout shimmerLoader;
    /**
     * Shimmer for the search layout, started in openMoreSearchLayout and stopped by every search
     * callback.
     */
    @BindView(R.id.idShimmerSearchLoader)
    ShimmerFrameLayout shimmerSearchLoader;
    /**
     * Hidden while the shimmer runs, so the two never show at once.
     */
    @BindView(R.id.idMainLayout)
    LinearLayout normalLayout;

    /**
     * Backing list passed to the search adapter when it is built in initSearch.
     */
    private ArrayList<ParcelableHelper> mRecommendedGroupsList = new ArrayList<>();
    private SeeMoreAdapter customGridViewAdapter;

    /**
     * Page size sent with every search request; the page argument comes from the adapter's item
     * count.
     */
    private static final Integer ITEMS_PER_PAGE = 20;
    /**
     * Query of the current search, kept so more pages and the retry button reuse it.
     */
    private String searchQuery = "";
    /**
     * Decides whether the something-wrong retry reruns the search or the explore fetch.
     */
    private boolean isSearchOpen = false;
    private ImageView searchCancel;
    private Context context;
    private View view;
    private List<ExploreDataItem> freeGroupList;
    /**
     * Reused across redraws; processDataNewApi clears featuredList and comboList before refilling
     * them.
     */
    private List<Object> featuredList, comboList, freeList;
    private ExploreHorizontalRVAdapter featuredAdapter, comboAdapter;
    /**
     * Latest Explore data, taken either from the stored JSON or from the network response.
     */
    private Explore exploreData;
    private ExploreNew exploreNew;
    /**
     * Held so that a new fetch cancels the one still running and onDestroy can cancel it.
     */
    private Call<Explore> fetchExploreCall;
    private Call<ExploreNew> fetchExploreCall2;
    private String profileId = "";
    /**
     * True once stored data has been drawn; false after a user retry, so failures then show full
     * error layouts.
     */
    private boolean isRegularcall = false;
    /**
     * Bumped by each new search and each cancel; search callbacks capture it and drop their
     * results if it has since moved on.
     */
    private int searchGeneration = 0;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, the age under which stored explore data is drawn
     * without waiting for the network.
     */
    private final long ONE_DAY = 24 * 60 * 60 * 1000;
    private Typeface fontBold;
    private String savedData = "";
    private String savedDataV2 = "";

    /**
     * Keeps the context for use in network callbacks and helpers that run outside the view
     * lifecycle methods.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_explore, container, false);
        // Binds the annotated views; it must run before onViewCreated touches labels, lists or
        // shimmers.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((GroupActivityMain) getActivity()).setOnSearchControlListener(this);
        ((GroupActivityMain) getActivity()).setOnBackPressedListener(this);
        hideLayouts();
        // The cancel icon belongs to the activity's layout, not this fragment's; goToDashboard
        // clicks it.
        searchCancel = (ImageView) getActivity().findViewById(R.id.search_cancel);
        ViewCompat.setNestedScrollingEnabled(view, true);
        profileId = SharedPref.getCurrentProfile(context);
        featuredList = new ArrayList<>();
        comboList = new ArrayList<>();
        freeList = new ArrayList<>();
        freeGroupList = new ArrayList<>();
        // The font must load before setTypeFace applies it to both labels.
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        setTypeFace();
        featuredRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both horizontal lists get the same keyline spacing through RecyclerViewMargin.
        featuredRecyclerView.addItemDecoration(new RecyclerViewMargin(context.getResources().getDimensionPixelSize(R.dimen.keyline_16x)));
        comboRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        comboRecyclerView.addItemDecoration(new RecyclerViewMargin(context.getResources().getDimensionPixelSize(R.dimen.keyline_16x)));

        // Handler() binds to the current thread's looper; after 300 ms the shimmer starts and the
        // stored-then-network load begins.
        new Handler().postDelayed(() -> Lorbeno.runOnUiThread(() -> {
            startLoading();
            startProcessingNewApi();
        }), 300);

        // Builds the search adapter right away, so onEditorAction and clicks always find it set.
        initSearch();
    }


    private void setTypeFace() {
        label1.setTypeface(fontBold);
        label2.setTypeface(fontBold);
    }


    /**
     * Acts only when a connection is reported; otherwise the no-internet layout stays as it is.
     * Resetting isRegularcall makes a failed retry show the error layouts again.
     */
    @OnClick(R.id.idNoInternetBTNCLickable)
    public void tryAgainNI() {
        if (isInternetAvailable()) {
            isRegularcall = false;
            startLoading();
            noInternetLayout.setVisibility(View.GONE);
            fetchExploreDataV1();
        }
    }

    /**
     * Delegates to the activity's search-cancel view instead of changing layouts here.
     */
    @OnClick(R.id.idStartGeneralBtn)
    public void goToDashboard() {
        searchCancel.performClick();
    }

    /**
     * Retries whatever failed: the current search page while search is open, otherwise the full
     * explore fetch with the shimmer.
     */
    @OnClick(R.id.idSWWBTNCLickable)
    public void tryAgainSWW() {
        somethingWrong.setVisibility(View.GONE);
        if (isSearchOpen)
            fetchSearchResults();
        else {
            isRegularcall = false;
            startLoading();
            fetchExploreDataV1();
        }
    }


    /**
     * Stored fetch time is the millisecond string written by proceedThroughNetworkCallNewApi.
     * Example: stored 3 hours ago gives dif = 10,800,000, under ONE_DAY, so the stored JSON is
     * drawn at once and isRegularcall becomes true.
     */
    private void startProcessingNewApi() {
        String dataTime = SharedPref.getExploreDataFetchTime(context);
        if (!dataTime.isEmpty()) {
            long currentTS = System.currentTimeMillis();
            long timestamp = Long.parseLong(dataTime);
            long dif = currentTS - timestamp;
            // When offline, stored data is drawn however old it is, so the screen is not left
            // empty.
            if (dif < ONE_DAY || !isInternetAvailable()) {
                savedData = SharedPref.getExploreData(context);
                // With empty stored JSON nothing is drawn here, and the shimmer keeps running
                // until the network call ends.
                if (!savedData.isEmpty()) {
                    exploreData = new Gson().fromJson(savedData, Explore.class);
                    isRegularcall = true;
                    processDataNewApi();
                }
            }
        }
        // Runs whether or not stored data was drawn; processNewApiExplore later decides if the
        // response needs a redraw.
        fetchExploreDataV1();
    }


    private void startProcessing() {
        String dataTimeV1 = SharedPref.getExploreDataFetchTime(context);
        String dataTimeV2 = SharedPref.getExploreDataFetchTimeV2(context);
        if (!dataTimeV1.isEmpty() && !dataTimeV2.isEmpty()) {
            long currentTS = System.currentTimeMillis();
            long timestampV1 = Long.parseLong(dataTimeV1);
            long timestampV2 = Long.parseLong(dataTimeV2);
            long dif = currentTS - timestampV1;
            long difV2 = currentTS - timestampV2;
            if ((dif < ONE_DAY && difV2 < ONE_DAY) || !isInternetAvailable()) {
                savedData = SharedPref.getExploreData(context);
                savedDataV2 = SharedPref.getExploreDataV2(context);
                if (!savedData.isEmpty() && !savedDataV2.isEmpty()) {
                    exploreData = new Gson().fromJson(savedData, Explore.class);
                    exploreNew = new Gson().fromJson(savedDataV2, ExploreNew.class);
                    isRegularcall = true;
                    processData();
                }
            }
        }
        fetchExploreDataV1();

    }

    private boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return Lorbeno.isNetworkAvailable(cm);
    }


    /**
     * Search results use a vertical LinearLayoutManager with a divider between rows.
     */
    private void initSearch() {
        customGridViewAdapter = new SeeMoreAdapter(context, mRecommendedGroupsList, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerViewSearch.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerViewSearch.getContext(),
                layoutManager.getOrientation()
        );
        recyclerViewSearch.addItemDecoration(dividerItemDecoration);
        recyclerViewSearch.setAdapter(customGridViewAdapter);
    }

    /**
     * The network callback may arrive off the main thread, so every view change is posted with
     * runOnUiThread and guarded by isAdded.
     */
    private void fetchSearchResults() {
        if (!isAdded() || getActivity() == null)
            return;

        // The number of rows already shown is sent as the page value: 0 after a fresh search
        // clears the adapter, 40 after two full pages.
        final int page = customGridViewAdapter.getItemCount();
        final int generation = searchGeneration;
        // Local copies fix the query and context for this request even if the fields change before
        // the response arrives.
        String searchQuery = this.searchQuery;
        Context c = context;
        ServerInterface.fetchGroupSearchResults(c, searchQuery, SharedPref.getAccountId(context), page, ITEMS_PER_PAGE, new OnCallbackMethodListener() {
            @Override
            public void run(Boolean isFailure, String data) {
                // The search shimmer is hidden on success and on failure alike.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        shimmerSearchLoader.setVisibility(View.GONE);
                        shimmerSearchLoader.stopShimmer();
                    });
                }
                // On failure the something-wrong layout appears, and its retry calls
                // fetchSearchResults again with the same query.
                if (isFailure) {
                    if (isAdded() && getActivity() != null) {
                        getActivity().runOnUiThread(() -> somethingWrong.setVisibility(View.VISIBLE));
                    }
                    return;
                }

                if (isAdded() && getActivity() != null) {
                    final ArrayList<ParcelableHelper> responseData = new ArrayList<>();

                    JSONArray jsonArray;
                    try {
                        // Expects data.results.groups; a missing key or any missing group field
                        // throws JSONException and goes to the catch below.
                        jsonArray = new JSONObject(data).getJSONObject("data").getJSONObject("results").getJSONArray("groups");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // For each JSON object in the search result, create data object and append it to data list
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String groupName = jsonObject.getString("name");
                            String groupCode = jsonObject.getString("code");
                            String groupPicUrl = jsonObject.getString("gpic");
                            String groupId = jsonObject.getString("gid");
                            String groupSize = jsonObject.getString("total_members");
                            ParcelableHelper searchGroupObj = new ParcelableHelper(groupName, groupPicUrl, groupCode, groupId, groupSize);
                            responseData.add(searchGroupObj);
                        }

                        // Start adding results to recycler view adapter on UI thread
                        getActivity().runOnUiThread(() -> {
                            // Drops results whose query was replaced or cancelled after this
                            // request started, so old groups never mix into a new list.
                            if (generation != searchGeneration) {
                                return;
                            }
                            // An empty later page leaves the list as it is; only an empty first
                            // page shows the no-results layout.
                            if (responseData.size() > 0) {
                                for (ParcelableHelper parcelableGroup : responseData) {
                                    customGridViewAdapter.add(parcelableGroup);
                                }
                            } else if (page == 0)
                                noSearchResults.setVisibility(View.VISIBLE);

                        });
                    } catch (JSONException e) {
                        // Parse failures show the same something-wrong layout as network failures.
                        getActivity().runOnUiThread(() -> somethingWrong.setVisibility(View.VISIBLE));
                    }
                }
            }
        });
    }

    /**
     * Empty queries are ignored. The generation is bumped before clearing so replies to the
     * previous query are discarded, and clearing makes the next request start at page 0.
     */
    @Override
    public void onEditorAction(String searchQuery) {
        if (searchQuery.length() == 0) {
            return;
        }
        hideKeyboard();
        searchGeneration++;
        customGridViewAdapter.clear();
        this.searchQuery = searchQuery;
        openMoreSearchLayout();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onSearchBack() {

    }

    /**
     * Switches to the search layout only on the first search; later searches just reset the error
     * and no-results layouts, restart the shimmer and fetch.
     */
    private void openMoreSearchLayout() {
        if (!isSearchOpen) {
            isSearchOpen = true;
            view.findViewById(R.id.idSearchLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.idNormalLayout).setVisibility(View.GONE);
        }
        somethingWrong.setVisibility(View.GONE);
        noSearchResults.setVisibility(View.GONE);
        shimmerSearchLoader.setVisibility(View.VISIBLE);
        shimmerSearchLoader.startShimmer();
        fetchSearchResults();
    }

    /**
     * Bumping the generation discards any search reply still in flight, and clearing the adapter
     * means the next search starts at page 0.
     */
    @Override
    public void onSearchCancel() {
        searchGeneration++;
        customGridViewAdapter.clear();
        isSearchOpen = false;
        view.findViewById(R.id.idSearchLayout).setVisibility(View.GONE);
        somethingWrong.setVisibility(View.GONE);
        noSearchResults.setVisibility(View.GONE);
        view.findViewById(R.id.idNormalLayout).setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * Uses the fragment root's window token, so it needs onCreateView to have run.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Labels stay hidden until processDataNewApi finds items for their lists.
     */
    private void hideLayouts() {
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
    }


    /**
     * Returns early once the fragment is detached. Any previous explore call is cancelled first,
     * so one request at most is running from this method.
     */
    private void fetchExploreDataV1() {

        if (!isAdded() || getActivity() == null)
            return;

        if (fetchExploreCall != null) {
            fetchExploreCall.cancel();
            fetchExploreCall = null;
        }


        // Access token and account id are read from storage on each call, so a retry after a token
        // refresh sends the new token.
        String requestHash = TokenSecurityUtility.getAccessToken(context);

        String userId = SharedPref.getAccountId(context);

        String url = getString(R.string.SEARCH_AUTH_HOME);

        fetchExploreCall = Lorbeno.getServer().fetchExploreData(url, requestHash, userId);

        ServerInterface.doServerCall(context, fetchExploreCall, new SimpleServerCallListener<Explore>(context) {
            @Override
            public void onTokenRefreshed() {
                // After a token refresh the whole fetch is rebuilt, which cancels the old call
                // reference before making a new one.
                if (isAdded() && getActivity() != null) {
                    fetchExploreDataV1();
                }
            }

            @Override
            public void onSuccess(Explore response) {
                // The response replaces exploreData, then processNewApiExplore decides whether to
                // store and redraw it.
                if (isAdded() && getActivity() != null) {
                    exploreData = response;
                    processNewApiExplore();
                }
            }

            @Override
            public void onError(String errorMessage, String responseCode) {
                if (isAdded() && getActivity() != null) {
                    Lorbeno.showToast(context, errorMessage);
                    // With stored data already shown the user only sees the toast; otherwise the
                    // something-wrong layout covers the empty screen.
                    if (!isRegularcall)
                        somethingWrong.setVisibility(View.VISIBLE);
                    stopLoading();
                }
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (isAdded() && getActivity() != null) {
                    if (!isRegularcall)
                        somethingWrong.setVisibility(View.VISIBLE);
                    stopLoading();
                }
            }

            @Override
            public void onNoNetworkFound() {
                if (isAdded() && getActivity() != null) {
                    // Same rule for a missing network: a toast over stored data, or the
                    // no-internet layout when nothing is shown.
                    if (isRegularcall) {
                        Lorbeno.showToast(context, getString(R.string.no_internet_found_longer));
                        stopLoading();
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        stopLoading();
                    }
                }
            }
        });
    }


    /**
     * Compares the response as Gson JSON with the stored string. Example: stored data is on screen
     * and the server returns identical JSON, so nothing is redrawn or stored, because the
     * stored-data pass already called stopLoading.
     */
    private void processNewApiExplore() {
        String newExploreString = new Gson().toJson(exploreData);
        String oldExploreString = SharedPref.getExploreData(context);
        if (!isRegularcall || oldExploreString.isEmpty() || !oldExploreString.equals(newExploreString)) {
            proceedThroughNetworkCallNewApi(newExploreString);
        }
    }


    private void fetchExploreDataV2() {
        if (!isAdded() || getActivity() == null)
            return;

        String requestHash = TokenSecurityUtility.getAccessToken(context);
        String url = getString(R.string.EXPLORE_NEW);
        fetchExploreCall2 = Lorbeno.getServer().fetchExploreNew(url, requestHash);
        ServerInterface.doServerCall(context, fetchExploreCall2, new ServerCallListener() {
            @Override
            public void onTokenRefreshed() {
                if (isAdded() && getActivity() != null) {
                    fetchExploreDataV2();
                }
            }

            @Override
            public void onSpecialSuccess(String response) {

            }

            @Override
            public void onSuccess(Response response) {
                if (isAdded() && getActivity() != null) {
                    exploreNew = (ExploreNew) response.body();
                    String newExploreString1 = new Gson().toJson(exploreData);
                    String newExploreString2 = new Gson().toJson(exploreNew);
                    String oldExploreString1 = SharedPref.getExploreData(context);
                    String oldExploreString2 = SharedPref.getExploreDataV2(context);
                    if (!isRegularcall || oldExploreString1.isEmpty() || !oldExploreString1.equals(newExploreString1) || oldExploreString2.isEmpty() || !oldExploreString2.equals(newExploreString2)) {
                        proceedThroughNetworkCall(newExploreString1, newExploreString2);
                    }
                }
            }

            @Override
            public void onGenericFailure(GenericException e) {
                if (isAdded() && getActivity() != null) {
                    Lorbeno.showToast(context, e.getMessage());
                    stopLoading();
                }
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (isAdded() && getActivity() != null) {
                    if (!isRegularcall)
                        somethingWrong.setVisibility(View.VISIBLE);
                    stopLoading();
                }
            }

            @Override
            public void onNoNetworkFound() {
                if (isAdded() && getActivity() != null) {
                    if (isRegularcall) {
                        Lorbeno.showToast(context, getString(R.string.no_internet_found_longer));
                        stopLoading();
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        stopLoading();
                    }
                }
            }
        });
    }


    /**
     * Stores the fetch time and the JSON that startProcessingNewApi reads on the next start, then
     * redraws from exploreData.
     */
    private void proceedThroughNetworkCallNewApi(String explore1) {
        String ts = String.valueOf(System.currentTimeMillis());
        SharedPref.setExploreDataFetchTime(context, ts);
        if (explore1 != null) {
            SharedPref.setExploreData(context, explore1);
            processDataNewApi();
        } else {
            if (getActivity() != null)
                Lorbeno.showErrorSnackBar(getActivity(),
                        getString(R.string.generic_failed_message));
        }
    }


    private void proceedThroughNetworkCall(String explore1, String explore2) {
        String ts = String.valueOf(System.currentTimeMillis());
        SharedPref.setExploreDataFetchTime(context, ts);
        SharedPref.setExploreDataFetchTimeV2(context, ts);
        if (explore1 != null && explore2 != null) {
            SharedPref.setExploreData(context, explore1);
            SharedPref.setExploreDataV2(context, explore2);
            processData();
        } else {
            if (getActivity() != null)
                Lorbeno.showErrorSnackBar(getActivity(),
                        getString(R.string.generic_failed_message));
        }
    }

    /**
     * Fixed section positions: index 1 feeds the featured list and index 4 the combo list. With 3
     * sections, featured is filled if index 1 has data, and combo is skipped because 3 > 4 is
     * false.
     */
    private void processDataNewApi() {
        List<ExploreSectionsItem> exploreItems = exploreData.getData().getJsonMemberFinal().getSections();
        featuredList.clear();
        comboList.clear();
        if (exploreItems.size() > 1 && exploreItems.get(1).getData().size() > 0) {
            featuredList.addAll(exploreItems.get(1).getData());
            label1.setVisibility(View.VISIBLE);
        }
        if (exploreItems.size() > 4 && exploreItems.get(4).getData().size() > 0) {
            comboList.addAll(exploreItems.get(4).getData());
            label2.setVisibility(View.VISIBLE);
        }
        // Adapters are set before stopLoading reveals normalLayout, so the lists appear filled.
        initRecyclerViews();
        stopLoading();
    }

    /**
     * An empty list sets no adapter, so its RecyclerView keeps whatever adapter it already had.
     */
    private void initRecyclerViews() {
        if (!featuredList.isEmpty()) {
            featuredAdapter = new ExploreHorizontalRVAdapter(context, featuredList, 1, this, 2);
            featuredRecyclerView.setAdapter(featuredAdapter);
        }
        if (!comboList.isEmpty()) {
            comboAdapter = new ExploreHorizontalRVAdapter(context, comboList, 1, this, 5);
            comboRecyclerView.setAdapter(comboAdapter);
        }
    }

    /**
     * Hides the content and runs the shimmer; every load path ends in stopLoading.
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

    @Override
    public void onItemClick(int position, View v) {
        recommendGroupClicked(position);
    }

    /**
     * Copies the search row into an ExploreDataItem, so GroupJoinDialog receives the same type as
     * the explore lists give it.
     */
    private void recommendGroupClicked(int position) {
        if (getActivity() == null)
            return;

        ParcelableHelper clickedGroup = customGridViewAdapter.getItem(position);
        String groupCode = clickedGroup.getGroupCode();
        ExploreDataItem group = new ExploreDataItem();
        group.setCode(groupCode);
        group.setName(clickedGroup.getGroupName());
        group.setGpic(clickedGroup.getImageURl());
        group.setId(clickedGroup.getGroupId());
        group.setSize(clickedGroup.getGroupSize());
        GroupJoinDialog.getInstance(SharedPref.getCurrentProfile(context), group)
                .show(getActivity().getSupportFragmentManager(), "asd");
    }


    @Override
    public void onFreeGroupClick(int position) {
        if (getActivity() == null)
            return;

        ExploreDataItem group = freeGroupList.get(position);
        if (group != null) {
            GroupJoinDialog.getInstance(SharedPref.getCurrentProfile(context), group)
                    .show(getActivity().getSupportFragmentManager(), "asd");
        }
    }


    /**
     * Offline taps show a snackbar and open nothing.
     */
    @Override
    public void onExploreCourseClick(String url) {
        if (getActivity() == null)
            return;

        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(conMgr)) // internet not available
        {
            Lorbeno.showErrorSnackBar(getActivity(), context.getString(R.string.no_internet_found));
            return;
        }

        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .enableUrlBarHiding()
                .setShowTitle(true)
                .setToolbarColor(ContextCompat.getColor(context, R.color.feedBlue))
                .build();


        // Adds the source tag with the right separator: a url ending in /course?id=3 gets
        // "&utm_source=featured_android", one without a query gets "?utm_source=featured_android".
        final String s = url + (url != null && url.contains("?") ? "&" : "?") + "utm_source=featured_android";
        Log.d("TAG", "onExploreCourseClick: " + s);
        // The lambda passed as the helper's last argument starts GeneralWebViewActivity with the
        // same tagged url and the profile id read in onViewCreated.
        CustomTabActivityHelper.openCustomTab(getActivity(), intent, Uri.parse(s),
                (activity, uri) -> startActivity(GeneralWebViewActivity.newInstance(context, s, profileId, null)));
    }


    /**
     * Cancels both explore calls; replies that still arrive are ignored by the isAdded checks in
     * each callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fetchExploreCall != null)
            fetchExploreCall.cancel();
        if (fetchExploreCall2 != null)
            fetchExploreCall2.cancel();
    }

    /**
     * Back closes the search layout when it is visible; otherwise it sends the whole task to the
     * background instead of finishing the activity.
     */
    @Override
    public void doBack() {
        if (view != null && view.findViewById(R.id.idSearchLayout).getVisibility() == View.VISIBLE) {
            onSearchCancel();
        } else getActivity().moveTaskToBack(true);
    }

    private void processData() {
    }

}
