/*
 * Shows a paged list of the members who have seen one group message, loading them from the server
 * ten at a time as the user scrolls. onCreate reads the profile, message and group ids from the
 * intent, wires the adapter, empty-view observer and scroll listener, then requests the first
 * page. fetchMembersOfSeen builds the request URL from string resources, a hashed account id and
 * the access token, and enqueues it on OkHttp. Responses arrive off the main thread, so list
 * changes, progress views and the loading flag are updated through runOnUiThread.
 * mCurrentLoadPointer, mCurrentMemberCount and mIsLoading are shared by the scroll listener and
 * the network callbacks and decide whether another page is requested.
 */
package com.lorbeno.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.SeenListAdapter;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.Member;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.SHA512Helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeenListActivity extends BaseActivity {

    /**
     * Intent extra keys. Callers must put the profile, message and group ids under these names,
     * because onCreate reads them with getStringExtra and passes them on unchecked to the adapter
     * and the request URL.
     */
    public static final String SEEN_LIST_PID = "seen_pid";
    public static final String SEEN_LIST_MID = "seen_mid";
    public static final String SEEN_LIST_GID = "seen_gid";
    public static final String TAG = "SeenListActivity";
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.countText)
    TextView countText;
    @BindView(R.id.seenListRecyclerView)
    RecyclerView mSeenListRecyclerView;
    @BindView(R.id.centerProgress)
    FrameLayout middleProgressFrameLayout;
    @BindView(R.id.progress)
    FrameLayout bottomProgressFrameLayout;
    @BindView(R.id.empty_view)
    TextView emptyTextView;
    SeenListAdapter mSeenListAdapter;
    String mActiveMessageId;
    String mActiveProfileId;
    String mActiveGroupId;
    static final int CUSTOM_DIALOG_ID = 0;
    /**
     * Holds the number of rows in the most recently received page.
     */
    int seenListCount = 0;
    /**
     * Page size, sent to the server as the ipp query parameter.
     */
    private final Integer ITEMS_PER_PAGE = 10;
    /**
     * Number of rows received so far. It is the skip offset for the next page and for the retry
     * after a token refresh. While it is 0, a request shows the centre spinner instead of the
     * bottom one.
     */
    private Integer mCurrentLoadPointer = 0;
    /**
     * Total seen count reported by the last response. Paging stops once the pointer reaches it.
     * Before the first response it is 0, so scrolling requests nothing.
     */
    private Integer mCurrentMemberCount = 0;
    /**
     * Set when a request starts and cleared on the UI thread by each callback path except the
     * token retry. The scroll listener checks it to avoid stacking requests.
     */
    private volatile boolean mIsLoading = false;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.seen_list_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any view field is touched below.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);

        Intent i = getIntent();
        mActiveProfileId = i.getStringExtra(SEEN_LIST_PID);
        mActiveMessageId = i.getStringExtra(SEEN_LIST_MID);
        mActiveGroupId = i.getStringExtra(SEEN_LIST_GID);
        mSeenListAdapter = new SeenListAdapter(this, mActiveProfileId, mActiveGroupId, mActiveMessageId,
                new ArrayList<Member>());
        // Only onChanged is overridden, so only notifyDataSetChanged switches between the empty
        // text and the list. For example, a first page with zero rows leaves the count at 0 and
        // shows the empty text.
        mSeenListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mSeenListAdapter.getItemCount() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                    mSeenListRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyTextView.setVisibility(View.GONE);
                    mSeenListRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        if (null != mSeenListAdapter) {
            mSeenListRecyclerView.setAdapter(mSeenListAdapter);
        }

        Drawable topDrawable = ContextCompat.getDrawable(this, R.drawable.ic_owl_no_content);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

        mSeenListRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mSeenListRecyclerView.setHasFixedSize(true);
        mSeenListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSeenListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The cast holds because a LinearLayoutManager was set on the previous line.
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) mSeenListRecyclerView.getLayoutManager();
        // A one-element array lets the anonymous listener write this value, since captured locals
        // must be effectively final.
        final int[] scroll_position = {0};

        mSeenListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scroll_position[0] = layoutManager.findLastCompletelyVisibleItemPosition();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                // The next page loads only when the last fully visible row is the last adapter
                // item and fewer rows are loaded than the server's total. A repeat request is
                // skipped while one is still running, because every scroll event at the
                // bottom can call this again.
                if (scroll_position[0] >= mSeenListAdapter.getItemCount() - 1) {
                    if (mCurrentLoadPointer < mCurrentMemberCount) {
                        if (!mIsLoading) {
                            bottomProgressFrameLayout.setVisibility(View.VISIBLE);
                            fetchMembersOfSeen(mActiveMessageId, mActiveProfileId, mCurrentLoadPointer, ITEMS_PER_PAGE, false);
                        }
                    } else {
                        // Everything is loaded, for example pointer 20 and total 20, so the bottom
                        // spinner is hidden instead of requesting more.
                        bottomProgressFrameLayout.setVisibility(View.GONE);
                    }
                } else if (scroll_position[0] < mSeenListAdapter.getItemCount() - 1) {
                    bottomProgressFrameLayout.setVisibility(View.GONE);
                }
            }
        });

        // First page at offset 0, appended to the empty adapter because is_refresh is false.
        fetchMembersOfSeen(mActiveMessageId, mActiveProfileId, 0, ITEMS_PER_PAGE, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Requests ipp rows starting at offset start for message mid and profile pid, and hands them
     * to onItemsLoadComplete. With no connection it returns before setting mIsLoading, so a later
     * scroll can try again.
     */
    private void fetchMembersOfSeen(final String mid, String pid, final Integer start, final Integer ipp, final Boolean is_refresh) {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(conMgr)) {
            Lorbeno.showErrorSnackBar(SeenListActivity.this, "No Connection!");
            return;
        }
        mIsLoading = true;
        // Only the first page uses the centre spinner; later pages rely on the bottom spinner that
        // the scroll listener shows.
        if (mCurrentLoadPointer == 0) {
            middleProgressFrameLayout.setVisibility(View.VISIBLE);
        }

        // A new client is built for each call. Timeouts are in seconds from integer resources, and
        // the write timeout reuses the read value.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        String server_protocol = this.getString(R.string.API_SERVER_PROTOCOL);
        String server_host = this.getString(R.string.API_SERVER_HOST);
        String server_port = this.getString(R.string.API_HOST_PORT);
        String endpoint = this.getString(R.string.SEEN_LIST);
        // The account id is hashed with SHA-512 and sent as the ah parameter.
        String rid = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String url_template = "%s://%s:%s%s?m_id=%s&p_id=%s&ipp=%s&skip=%s&tokn=%s&ah=%s";
        // Example: the third page with ipp 10 gives ipp=10&skip=20.
        String url = String.format(url_template, server_protocol, server_host, server_port, endpoint, mid, pid, ipp.toString(), start.toString(), token, rid);

        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "exception", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        middleProgressFrameLayout.setVisibility(View.GONE);
                        bottomProgressFrameLayout.setVisibility(View.GONE);
                        mIsLoading = false;
                        Lorbeno.showErrorSnackBar(SeenListActivity.this, "Failed to load! Try again!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, because both the success and
                // error branches parse it. string() consumes the stream.
                final String strResponse = response.body().string();
                if (response.isSuccessful()) {
                    try {
                        JSONObject res = new JSONObject(strResponse);
                        // The code expects data.total_seens and data.list. Any missing key or
                        // wrong type throws JSONException and lands in the catch below.
                        final Integer total_seens = res.getJSONObject("data").getInt("total_seens");
                        JSONArray members_array = res.getJSONObject("data").getJSONArray("list");
                        final ArrayList<Member> members = new ArrayList<Member>();
                        seenListCount = members_array.length();
                        for (Integer x = 0; x < members_array.length(); x++) {
                            JSONObject single_member = members_array.getJSONObject(x);
                            String profileId = single_member.getString("pid");
                            String name = single_member.getString("nam");
                            // The viewer's own row is labelled "You".
                            if (profileId.equals(mActiveProfileId)) {
                                name = "You";
                            }
                            String college_name = single_member.getString("cnam");
                            Integer role = single_member.getInt("role");
                            Integer msgType = single_member.getInt("mtyp");
                            String profilePic = single_member.getString("ppic");
                            // Each row starts with an empty second field and the default avatar
                            // drawable; profilePic carries the remote picture value.
                            Member new_member = new Member(name, "", R.drawable.avatar_profile, msgType, profileId, profilePic);
                            new_member.setProfileType(role);
                            new_member.setSecondaryName(college_name);
                            members.add(new_member);
                        }

                        // Updated on the callback thread before the UI post. Example: pointer 10
                        // plus a page of 10 gives 20, so the next request uses skip=20. An empty
                        // page leaves the pointer unchanged, so the same offset is asked for
                        // again.
                        mCurrentLoadPointer += members_array.length();
                        mCurrentMemberCount = total_seens;
                        // mIsLoading is cleared only after the rows are added, so the scroll
                        // listener sees the new item count when it next runs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onItemsLoadComplete(members.toArray(new Member[members.size()]), is_refresh);
                                mIsLoading = false;
                                middleProgressFrameLayout.setVisibility(View.GONE);
                                mSeenListAdapter.notifyDataSetChanged();
                                // The label shows the server total, not the number of rows loaded.
                                countText.setText(mCurrentMemberCount.toString());
                            }
                        });
                        // The total is written to the local message table on a separate thread,
                        // off both the UI and the OkHttp threads. Errors are only logged.
                        Thread update_count_runnable = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    GroupMessageContract.updateMessageViewCount(MessageDbHelper.getInstance().getMyReadableDataBase(), mActiveMessageId, total_seens);
                                } catch (Exception e) {
                                    Log.e(TAG, "error", e);
                                }
                            }
                        });
                        update_count_runnable.start();

                    } catch (JSONException e) {
                        Log.e(TAG, "exception", e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                middleProgressFrameLayout.setVisibility(View.GONE);
                                mIsLoading = false;
                            }
                        });
                        Lorbeno.showErrorSnackBar(SeenListActivity.this, "Failed to load! Try again!");
                    }
                } else {
                    // 498: access token expired, refresh it and retry
                    if (response.code() == 498) {
                        // An expired token is refreshed, and then the request is repeated at the
                        // current pointer, so the page that failed is fetched again. mIsLoading
                        // stays true until that retry's callback runs. The return keeps the body
                        // from being parsed as an error.
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                fetchMembersOfSeen(mActiveMessageId, mActiveProfileId, mCurrentLoadPointer, ITEMS_PER_PAGE, false);
                            }
                        }, SeenListActivity.this);
                        return;
                    }
                    try {
                        JSONObject jsonResponse = new JSONObject(strResponse);
                        // If the body has no code field, this falls back to 0.
                        int errorCode = jsonResponse.optInt("code", 0);
                        // A banned user gets a dialog whose Ok button closes the activity.
                        // Progress views are left as they are because the screen is closing.
                        if (errorCode == ErrorConstants.USER_IS_BANNED_IN_THE_GROUP.intValue()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MaterialDialog.Builder(SeenListActivity.this)
                                            .title("Banned")
                                            .content("You cannot see the member list because you have " +
                                                     "been banned from this group!")
                                            .positiveText("Ok")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    finish();
                                                }
                                            }).show();
                                }
                            });
                            return;
                        }
                        // Any other server error clears the centre spinner and the flag and shows
                        // a snackbar.
                        Log.e(TAG, "Query to the server wasn't successful" + strResponse);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                middleProgressFrameLayout.setVisibility(View.GONE);
                                mIsLoading = false;
                            }
                        });
                        Lorbeno.showErrorSnackBar(SeenListActivity.this, "Failed to load! Try again!");
                    } catch (JSONException e) {
                        Log.e(TAG, "Query to the server wasn't successful" + strResponse);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                middleProgressFrameLayout.setVisibility(View.GONE);
                                mIsLoading = false;
                            }
                        });
                        Lorbeno.showErrorSnackBar(SeenListActivity.this, "Failed to load! Try again!");
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread. is_refresh true replaces the rows, false appends them.
     * notifyDataSetChanged then triggers the empty-view observer.
     */
    void onItemsLoadComplete(Member[] new_members, Boolean is_refresh) {
        bottomProgressFrameLayout.setVisibility(View.GONE);
        if (is_refresh) {
            mSeenListAdapter.clearAdapter();
        }
        mSeenListAdapter.addNewMembers(new_members);
        mSeenListAdapter.notifyDataSetChanged();
    }
}
