/*
 * Shows one feed question with its answers and their replies in a RecyclerView, and lets the user
 * vote, bookmark, edit, delete and reply. onCreate takes the question and first answers from the
 * arguments or from Icepick state. onViewCreated hands them to a FeedGenericAdapter and calls
 * fetchAnswers(0), and scrolling asks for later pages of 20. The adapter is the live store: the
 * question, vote maps, profiles and row positions are read back from it, and server callbacks
 * change its items and then notify rows by position. onStop cancels the stored calls and
 * subscriptions, and buildIntentForResult reports the question back to the caller.
 */
package com.lorbeno.activity.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.generics.SingleImageFullActivity;
import com.lorbeno.adapter.feed.FeedGenericAdapter;
import com.lorbeno.adapter.feed.GalleryAdapter;
import com.lorbeno.adapter.feed.TagsAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.FeedBookmarkEvent;
import com.lorbeno.eventbus.FeedVoteEvent;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.fragments.feed.FeedOptionsBottomSheet;
import com.lorbeno.helper.CommonMethods;
import com.lorbeno.helper.feed.FeedEditorUtil;
import com.lorbeno.helper.feed.FeedTokenGlideModel;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.interfaces.feed.AnswersListener;
import com.lorbeno.interfaces.feed.CommentsListener;
import com.lorbeno.interfaces.feed.FeedsGenericsListener;
import com.lorbeno.interfaces.feed.FeedsListener;
import com.lorbeno.model.feed.AnswerBase;
import com.lorbeno.model.feed.AnswerData;
import com.lorbeno.model.feed.CommentBase;
import com.lorbeno.model.feed.CommentData;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.feed.FeedProfile;
import com.lorbeno.model.feed.FeedType;
import com.lorbeno.model.feed.Reply.FeedReply;
import com.lorbeno.model.feed.SelfData;
import com.lorbeno.model.feed.Tag;
import com.lorbeno.model.requests.FeedPostRequest;
import com.lorbeno.service.FeedAnswerBookmarkService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.EndlessRecyclerViewScrollListener;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.ImagePicker;
import com.lorbeno.views.LoaderImageView;
import com.lorbeno.views.ProfileNameDrawable;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import icepick.Icepick;

import io.github.mthli.knife.KnifeParser;
import io.github.mthli.knife.KnifeText;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the adapter's listener for answers, replies, the question and generic rows, and also
 * takes the image picker, gallery and tag callbacks; onCreate passes this same instance into the
 * adapter five times.
 */
public class FeedDetailFragment extends BaseFragment implements AnswersListener, FeedsListener, CommentsListener,
        SwipeRefreshLayout.OnRefreshListener, ImagePicker.ImagePickerListener, GalleryAdapter.GalleryImageClickListener, TagsAdapter.TagsClickListener, FeedsGenericsListener {

    public static final String KEY_REPLY_ID_NOTIFICATION = "reply_id_from_notification";
    public static final String KEY_IS_ANSWER = "is_answer_from_notif";
    /**
     * Argument keys read in onCreate. ARG_FEED, ARG_POSITION_ADAPTER and ARG_SELF_UPVOTES double
     * as result extras in buildIntentForResult, and ARG_FEED and ARG_ANSWERS also carry the
     * question and answer to FeedAddUpdateActivity.
     */
    public static final String ARG_SELF = "feed_self";
    public static final String ARG_FEED = "item_feed";
    public static final String ARG_ANSWERS = "item_answers";
    public static final String ARG_PROFILES = "item_profiles";
    public static final String ARG_SELF_UPVOTES = "feed_self_upvotes";
    public static final String ARG_SELF_BOOKMARKS = "feed_self_bookmarks";
    public static final String ARG_POSITION_ADAPTER = "item_position_in_adapter";
    public static final String ACTION_FEED_EDITED = "ACTION_FEED_EDITED";
    /**
     * Put as a true extra in the result intent when the question is deleted.
     */
    public static final String ACTION_FEED_DELETED = "ACTION_FEED_DELETED";

    private static final String TAG = FeedDetailFragment.class.getCanonicalName();

    /**
     * Request codes checked in onActivityResult: 2586 for editing an answer, 2587 for the
     * new-answer screen and 2588 for editing the question; each has its own reload rule there.
     */
    private static final int REQUEST_CODE_EDITOR = 2586;
    private static final int REQUEST_CODE_ADD_ANSWER = 2587;
    private static final int REQUEST_CODE_FEED_EDIT = 2588;

    /**
     * Package-private, like the other saved fields, so FeedDetailFragment$$Icepick in the same
     * package can read and write them. feedPositionInAdapter is -1 when the argument is absent and
     * is returned untouched in the result intent.
     */
    boolean upVoted, bookmarked;
    int feedPositionInAdapter;

    @BindView(R.id.recyclerView_feed_comments)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_progress_bar_feed_comments)
    ProgressBar loading;
    @BindView(R.id.feed_detail_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.feed_detail_user_image)
    ImageView imageViewUserProfile;
    @BindView(R.id.imageView_profile)
    ImageView imageViewQuestionProfile;
    @BindView(R.id.imageView_post_reply)
    LoaderImageView imageViewReply;

    @BindView(R.id.feed_datetime)
    TextView textFeedTime;
    @BindView(R.id.replying_to_text)
    TextView textReplyingTo;
    @BindView(R.id.feed_profile_name)
    TextView textFeedUserName;
    @BindView(R.id.editText_post_reply)
    KnifeText editTextReply;

    @BindView(R.id.feed_detail_back)
    ImageButton backButton;

    @BindView(R.id.layout_add_new_reply_dummy)
    LinearLayout replyButton;
    @BindView(R.id.editor_post_answer)
    TextView replySubmit;
    @BindView(R.id.text_text_format_strip)
    LinearLayout replyFormatStrip;
    @BindView(R.id.text_options_strip)
    LinearLayout replyOptionsStrip;
    @BindView(R.id.reply_container)
    LinearLayout replyContainer;

    @BindView(R.id.recycler_view_editor_gallery)
    RecyclerView recyclerViewGallery;
    @BindView(R.id.recycler_view_editor_gallery_container)
    FrameLayout recyclerViewGalleryFrame;

    /**
     * Created once in onCreate and kept across view recreation; the fragment reads and updates the
     * row list and the self vote, follow and bookmark state through it.
     */
    private FeedGenericAdapter mAdapter;
    /**
     * Kept in fields so onStop can cancel them; each new request overwrites the previous
     * reference.
     */
    private Call<AnswerBase> fetchAnswersCall;
    private Call<ResponseBody> deleteAnswerCall;
    private Call<ResponseBody> upvoteAnswerCall;
    private Call<ResponseBody> downvoteAnswerCall;

    private Call<ResponseBody> deleteQuestionCall;
    private Call<ResponseBody> upvoteQuestionCall;
    private Call<ResponseBody> downvoteQuestionCall;

    /**
     * loadMoreClick holds the latest subscription to getAnswerFromIdObserver, and
     * documentSubscriber holds the work started by the document-chooser result; onStop disposes
     * both.
     */
    private Disposable loadMoreClick, documentSubscriber;
    /**
     * Assigned by getAnswerObserver and subscribed to at once by its two callers.
     */
    private Observable<Integer> getAnswerFromIdObserver;
    /**
     * The read-comments view of an answer whose reply box was opened with no replies loaded;
     * hideReplyContainer re-enables it.
     */
    TextView mAnswerReadComments;
    /**
     * Created in onViewCreated; the reply box, formatting strip, attachments and posting all go
     * through it, and onStop calls its onStop.
     */
    private FeedEditorUtil editorUtil;

    /**
     * Media loading started by attachGallery; a new attach disposes the previous one first, and
     * onStop disposes it too.
     */
    private Disposable fetchMediaObserver;

    /**
     * Active profile and group ids, sent with every server call and to every screen this fragment
     * opens.
     */
    String mActiveProfileId, mActiveGroupId;
    /**
     * Set from each UploadEvent through editorUtil, sent with the next posted reply, and cleared
     * after a reply is published.
     */
    String imageMaskUrl;

    /**
     * Initial data from the arguments or saved state. Once the adapter holds a Feed, getFeed reads
     * the question from the adapter, while reply fetching, the option handlers and getFeedTags
     * still use the feed field.
     */
    SelfData selfData = null;
    ArrayList<FeedAnswer> comments = null;
    HashMap<String, FeedProfile> profiles = null;

    Feed feed = null;
    boolean needRefresh = true;

    /**
     * Restores saved fields, reads the arguments only on a fresh start, then builds the adapter.
     * The adapter is made here rather than in onViewCreated, so it is built once per fragment
     * instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the argument check, so a restored instance keeps its saved question, answers
        // and vote flag; on a fresh start the bundle is null and nothing is restored.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Arguments are read only when there is no saved state, so they never overwrite restored
        // values; with neither, all data fields stay null and onViewCreated sets nothing up.
        if (savedInstanceState == null && getArguments() != null) {
            this.selfData = getArguments().getParcelable(ARG_SELF);
            this.feed = getArguments().getParcelable(ARG_FEED);
            this.comments = getArguments().getParcelableArrayList(ARG_ANSWERS);
            this.profiles = (HashMap<String, FeedProfile>) getArguments().getSerializable(ARG_PROFILES);
            mActiveProfileId = getArguments().getString(FeedListActivity.KEY_PROFILE);
            mActiveGroupId = getArguments().getString(FeedListActivity.KEY_GROUP);
            this.upVoted = getArguments().getBoolean(ARG_SELF_UPVOTES, false);
            this.bookmarked = getArguments().getBoolean(ARG_SELF_BOOKMARKS, false);
            this.feedPositionInAdapter = getArguments().getInt(ARG_POSITION_ADAPTER, -1);
        }
        // The adapter receives the active ids, this fragment for each of its listener slots, and
        // the two row layouts.
        mAdapter = new FeedGenericAdapter(getActivity(), mActiveProfileId, mActiveGroupId, this, this, this, this, this, R.layout
                .feed_list_content_detail, R.layout.answer_list_content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feed_detail, container, false);
    }

    /**
     * Binds the views and creates editorUtil. Only when both feed and profiles are present does it
     * fill the list, wire the header, reply box and scroll paging, and start a full reload.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        editorUtil = new FeedEditorUtil(getActivity(), mActiveGroupId, mActiveProfileId);
        if (feed != null && profiles != null) {
            // Seeds the self-vote map with the saved upVoted flag, so the question row shows the
            // follow state before the server answers.
            HashMap<String, Boolean> selfVotes = new HashMap<>();
            if (upVoted)
                selfVotes.put(feed.getId(), true);
            // First fill with fromAll true, so the topics, question and count rows are laid out
            // from local data while the request is in flight; isAdmin stays false until the server
            // says otherwise.
            updateDataToList(comments, profiles, selfVotes, null, selfData, false, true);
            initToolbar();
            initBottomButton();
            setupRecyclerView();
            swipeRefreshLayout.setOnRefreshListener(this);
            // The spinner shown here is cleared by stopLoading from the success and failure
            // callbacks of fetchAnswers.
            swipeRefreshLayout.setRefreshing(true);
            fetchAnswers(0);
            editorUtil.initEditTextFocus(editTextReply, recyclerViewGalleryFrame);
            editorUtil.initGalleryView(recyclerViewGalleryFrame, recyclerViewGallery);
            addTextChangeListener();
            initReplyViews();

            // Waits for the list's first draw pass, removes itself so it runs once, and then
            // resumes the activity's postponed enter transition; returning true lets the frame
            // draw.
            mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (!isAdded()) return true;
                    getActivity().supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    /**
     * Wires the reply area: the add-answer bar opens the answer editor, removing the attached
     * image clears it, and a tap on the close icon of the replying-to label hides the reply box.
     */
    private void initReplyViews() {
        replySubmit.setText(R.string.button_reply);
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerFeed();
            }
        });
        imageViewReply.setImageClickEvents(new LoaderImageView.LoaderImageClickEvents() {

            @Override
            public void onRemoveClick() {
                removeImageClick();
            }

            @Override
            public void onImageClick(LoaderImageView imageView, MotionEvent event) {

            }
        });
        // Hit-tests the close icon that showReplyContainer sets as the right compound drawable.
        // getTotalPaddingRight includes that drawable, so with the label at screen x 100, 400 px
        // wide and 60 px total right padding, a release at raw x 440 or more closes the box. Every
        // touch is consumed.
        textReplyingTo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    int[] location = new int[2];
                    textReplyingTo.getLocationOnScreen(location);
                    if(event.getRawX() >= (location[0] + (textReplyingTo.getWidth() - textReplyingTo.getTotalPaddingRight()))) {
                        hideReplyContainer();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Loads the user's own picture into the avatar beside the reply bar, with a name drawable as
     * placeholder and the empty-profile icon on error. selfData is used without a null check, so
     * it must be set whenever feed and profiles are.
     */
    private void initBottomButton() {
        ProfileNameDrawable drawable = new ProfileNameDrawable(getActivity(), selfData.getName(), false);
        GlideApp.with(getActivity()).load(selfData.getProfileImage())
                .placeholder(drawable)
                .error(R.drawable.ic_empty_profile)
                .circleCrop()
                .thumbnail(0.5f)
                .into(imageViewUserProfile);
    }

    /**
     * Fills the header with the question time and the asker's name and picture, looked up in
     * profiles by the question's profile id.
     */
    private void initToolbar() {
        FeedProfile questionAsker = profiles.get(feed.getProfileId());

        textFeedTime.setText(feed.getTimeString());
        ProfileNameDrawable drawable = null;

        // A missing profile or name leaves the name text as laid out and falls through to the
        // empty-profile icon below.
        if (questionAsker != null && questionAsker.getName() != null) {
            textFeedUserName.setText(questionAsker.getName());
            drawable = new ProfileNameDrawable(getActivity(), questionAsker.getName(), false);
        }

        if (questionAsker != null && drawable != null)
            GlideApp.with(getActivity()).load(questionAsker.getProfilePic())
                    .placeholder(drawable)
                    .circleCrop()
                    .thumbnail(0.5f)
                    .into(imageViewQuestionProfile);
        else
            imageViewQuestionProfile.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_empty_profile));
    }

    /**
     * Keeps the post button in step with the reply text on each change.
     */
    private void addTextChangeListener() {
        editTextReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Disables only when the text is empty and the upload state is not 102; any text,
                // or state 102 with empty text, enables it.
                if (s.length() == 0 && editorUtil.getImageUploadState() != 102) {
                    editorUtil.disablePostButton(null, replySubmit);
                } else {
                    editorUtil.enablePostButton(null, replySubmit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Drops the attached image; the post button is disabled only if no text remains, so a reply
     * with text stays postable.
     */
    private void removeImageClick() {
        imageViewReply.setImageDrawable(null);
        imageViewReply.setVisibility(View.GONE);
        if (editTextReply.getText().length() == 0) {
            editorUtil.disablePostButton(null, replySubmit);
        }
    }

    /**
     * Sets the layout manager, a scroll listener that pages in more answers, and an item animator
     * that reuses the same view holder for changes, so payload updates such as vote counts redraw
     * without a cross-fade.
     */
    private void setupRecyclerView() {
        DefaultItemAnimator noAnimationDefaultItemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };

        //set the animator to the RecyclerView
        mRecyclerView.setItemAnimator(noAnimationDefaultItemAnimator);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        final EndlessRecyclerViewScrollListener endlessListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Page 1 is skipped because onViewCreated already requests the first batch with
                // fetchAnswers(0); later pages count the loaded answers to find the next offset.
                if (page != 1) {
                    calculateAndRequestMoreAnswers();
                }
            }

            @Override
            public void onScrollChange(RecyclerView recyclerView, int newState) {

            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(endlessListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the rows for the adapter. With fromAll the list starts with a topics row, the
     * question and a count row, then an empty-state row when the question has no comments, or else
     * the given answers; without fromAll only the answers are passed. For example, a question with
     * two answers gives topics, question, count, answer, answer.
     */
    private void updateDataToList(List<FeedAnswer> list, HashMap<String, FeedProfile> profiles,
                                  HashMap<String, Boolean> selfUpVotes, HashMap<String, Boolean> selfBMarks,
                                  SelfData selfData, boolean isAdmin, boolean fromAll) {
        ArrayList<Object> dataList = new ArrayList<>();
        // A null vote map is replaced with a new one so the upVoted entry below can always be
        // added.
        HashMap<String, Boolean> finalUpvotes = selfUpVotes == null ? new HashMap<String, Boolean>() : selfUpVotes;
        // The adapter's own question is preferred; the feed field is the fallback for the first
        // fill, when the adapter holds no Feed yet.
        Feed question = getFeed();
        if (question == null)
            question = feed;
        if (fromAll) {
            dataList.add(FeedType.createTypeTopics());
            dataList.add(question);
            dataList.add(FeedType.createTypeCount());
            // When the count is zero the given list is ignored even if it holds items;
            // fetchAnswers sets the count to zero for an empty first page.
            if (question.getNoOfComments() == 0) {
                dataList.add(FeedType.createTypeEmpty());
            } else {
                if (list != null) dataList.addAll(list);
            }
            if (upVoted) {
                finalUpvotes.put(question.getId(), true);
            }
        } else {
            if (list != null) dataList.addAll(list);
        }

        // The fourth argument is null here; the other maps, the self data and both flags are
        // passed as given.
        mAdapter.appendData(dataList, profiles, finalUpvotes, null, selfBMarks, selfData, fromAll, isAdmin);
    }

    /**
     * Counts, on the computation scheduler, the rows in a copy of the adapter list that
     * FeedAnswer.isThisAnswer accepts, and uses that count as the start offset for fetchAnswers.
     * With 20 answers loaded among any number of other rows, the next request starts at 20.
     * Copying the list keeps the background thread off the live adapter list.
     */
    private void calculateAndRequestMoreAnswers() {
        Flowable.fromIterable(new ArrayList<Object>(mAdapter.getList()))
                .subscribeOn(Schedulers.computation())
                .parallel()
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object obj) throws Exception {
                        return FeedAnswer.isThisAnswer(obj);
                    }
                })
                .sequential()
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        Log.d(TAG, "onSuccess: " + aLong);
                        // Back on the main thread. A nonzero count makes fetchAnswers append the
                        // page, while a count of 0 turns into a full reload.
                        fetchAnswers(aLong.intValue());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError() called with: e = [" + e.getLocalizedMessage() + "]");
                        // The error toast is shown only while the fragment is attached.
                        if (!isAdded()) return;
                        Toast.makeText(getActivity(), "Failed to load more answers", Toast.LENGTH_LONG).show();
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration is bracketed by onStart and onStop, so upload, bookmark and vote
        // events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Any stored call may be null if it was never started; cancelRequest skips those.
        cancelRequest(fetchAnswersCall);
        cancelRequest(deleteAnswerCall);
        cancelRequest(upvoteAnswerCall);
        cancelRequest(downvoteAnswerCall);
        cancelRequest(deleteQuestionCall);
        cancelRequest(upvoteQuestionCall);
        cancelRequest(downvoteQuestionCall);

        if (loadMoreClick != null && !loadMoreClick.isDisposed()) {
            loadMoreClick.dispose();
        }
        // Relies on editorUtil, which is set in onViewCreated and so exists before onStop runs.
        editorUtil.onStop();
        if (documentSubscriber != null && !documentSubscriber.isDisposed()) {
            documentSubscriber.dispose();
            documentSubscriber = null;
        }

        if (fetchMediaObserver != null) {
            fetchMediaObserver.dispose();
            fetchMediaObserver = null;
        }
    }

    private void cancelRequest(Call call) {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Opens FeedAddUpdateActivity for a new answer to the adapter's current question, passing the
     * active ids, the user's data from the adapter, the asker's profile and the question.
     * onActivityResult handles the result under REQUEST_CODE_ADD_ANSWER, and nothing happens while
     * the adapter holds no Feed.
     */
    private void answerFeed() {
        Feed feed = getFeed();
        if (feed == null)
            return;
        final Intent intent = new Intent(getActivity(), FeedAddUpdateActivity.class);
        intent.putExtra(FeedListActivity.KEY_PROFILE, mActiveProfileId);
        intent.putExtra(FeedListActivity.KEY_GROUP, mActiveGroupId);
        intent.putExtra("key_self", mAdapter.getSelfData());
        intent.putExtra("key_profile_parcel", (Parcelable) profiles.get(feed.getProfileId()));
        intent.putExtra(ARG_FEED, feed);
        startActivityForResult(intent, REQUEST_CODE_ADD_ANSWER);
    }

    /**
     * Returns the adapter's first Feed row; callers check the result for null before use.
     */
    private Feed getFeed() {
        return mAdapter.getFirstFeed();
    }

    /**
     * Replaces the question row with an edited question and keeps the topics row at index 0 in
     * step with its tags. A topics row is removed when the tags become null and refreshed when
     * tags remain, and a new one is inserted at 0 when tags appear and none was there. A position
     * of -1 means the adapter has no Feed, and nothing changes.
     */
    private void setFeed(Feed question) {
        int position = mAdapter.getFirstFeedPosition();
        if (position == -1)
            return;
        mAdapter.updateItemAt(position, question);
        mAdapter.notifyItemChanged(position);
        if (FeedType.isFeedTypeTopics(mAdapter.getItemAt(0))) {
            if (question.getTags() == null) {
                mAdapter.deleteElement(0);
            } else {
                mAdapter.notifyItemChanged(0);
            }
        } else {
            if (question.getTags() != null) {
                ArrayList<Object> objects = new ArrayList<Object>();
                objects.add(FeedType.createTypeTopics());
                mAdapter.insertData(objects, null, null, 0);
            }
        }
    }

    /**
     * Hides both the initial progress bar and the swipe spinner.
     */
    private void stopLoading() {
        loading.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /* Answer Callbacks */

    @Override
    public void onAnswerImageClick(int position, ImageView imageView, FeedAnswer feedAnswer) {
        openImage(imageView, feedAnswer.getTokenGlideModel(), feedAnswer.getText());
    }

    @Override
    public void onAnswerUpVoteClick(int position, View view, FeedAnswer feedAnswer) {
        upVoteAnswer(feedAnswer, position);
    }

    @Override
    public void onAnswerDownvoteClick(int position, View view, FeedAnswer feedAnswer) {
        downVoteAnswer(feedAnswer, position);
    }

    /**
     * Resolves the answer's question through the adapter by feed id and row, then hands the
     * bookmark request, with the position and true, to FeedAnswerBookmarkService. Results arriving
     * as FeedBookmarkEvent are applied in onEventMainThread.
     */
    @Override
    public void onAnswerBookmarkClick(int position, View view, FeedAnswer feedAnswer) {
        if (!isAdded()) return;
        Feed feed = mAdapter.findFeed(feedAnswer.getFeedId(), position);
        if (feed == null) return;
        FeedAnswerBookmarkService.startActionBookmark(getActivity(), mActiveProfileId, mActiveGroupId, feed, feedAnswer,
                position, 456, true);
    }

    /**
     * Same as the bookmark click but with false, to remove the bookmark.
     */
    @Override
    public void onAnswerRemoveBookmarkClick(int position, View view, FeedAnswer feedAnswer) {
        if (!isAdded()) return;
        Feed feed = mAdapter.findFeed(feedAnswer.getFeedId(), position);
        if (feed == null) return;
        FeedAnswerBookmarkService.startActionBookmark(getActivity(), mActiveProfileId, mActiveGroupId, feed, feedAnswer,
                position, 456, false);

    }

    /**
     * Chooses the option set. The user's own answer always gets OPTIONS_ALL; another person's
     * answer gets OPTIONS_DELETE for an admin and OPTIONS_ALL otherwise. The answer's profile id
     * must be non-null.
     */
    @Override
    public void onAnswerOptionsClick(final int position, View view, final FeedAnswer feedAnswer) {
        boolean isAdmin = mAdapter.isAdmin();
        boolean isSelfAnswer = feedAnswer.getProfileId().equals(mAdapter.getSelfData().getId());
        int[] options = isAdmin ? FeedOptionsBottomSheet.OPTIONS_DELETE : FeedOptionsBottomSheet.OPTIONS_ALL;
        int[] options1 = isSelfAnswer ? FeedOptionsBottomSheet.OPTIONS_ALL : options;
        FeedOptionsBottomSheet.openSheet(getChildFragmentManager(), options1, new FeedOptionsBottomSheet.FeedOptionsClickListener
                () {
            @Override
            public void onFeedOptionClick(int option) {
                onOptionsClick(option, feedAnswer, position);
            }
        });
    }

    @Override
    public void onAnswerReadLess(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * An answer with no replies opens the reply box at once, using its own row for both positions
     * and remembering the read-comments view; otherwise the next page of replies is fetched from
     * the number already loaded.
     */
    @Override
    public void onAnswerLoadRepliesClick(TextView readComments, final int position, final FeedAnswer answer) {
        if (answer.getNoOfComments() == 0) {
            mAnswerReadComments = readComments;
            showReplyContainer(position, position, answer);
        } else {
            fetchReplies(answer, position, answer.getCommentsLoaded());
        }
    }

    @Override
    public void onAnswerItemClick(int position, View view, FeedAnswer feedAnswer) {

    }

    /* Reply Container Button Click Listeners */

    @Override
    public void onAddReplyClick(int position, View view, FeedAnswer reply) {
        // Called from a reply row: finds the parent answer above it, then opens the reply box for
        // that answer.
        getAnswerOfReplyAndShowEditor(position, reply);
    }

    /**
     * The found index is read against the live adapter list, which must still hold the answer at
     * that row when the result arrives.
     */
    private void getAnswerOfReplyAndShowEditor(final int position, FeedAnswer reply) {
        getAnswerObserver(position, reply.getAnswerId());

        loadMoreClick = getAnswerFromIdObserver.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer answerPosition) throws Exception {
                FeedAnswer answer = (FeedAnswer) mAdapter.getList().get(answerPosition);
                showReplyContainer(position, answerPosition, answer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d(TAG, "accept: " + throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Opens the reply box for an answer. It puts a 16-keyline close icon, tinted steel, on the
     * replying-to label, shows the box, focuses the text and opens the keyboard, then binds the
     * submit button to this answer.
     */
    private void showReplyContainer(final int position, final int answerPosition, final FeedAnswer answer) {
        if (!isAdded()) return;
        final Drawable crossImage = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close);
        final int size = getResources().getDimensionPixelSize(R.dimen.keyline_16x);
        crossImage.setBounds(0, 0, size, size);
        crossImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.steel), PorterDuff.Mode.MULTIPLY);
        textReplyingTo.setCompoundDrawablesWithIntrinsicBounds(null, null, crossImage, null);

        replyContainer.setVisibility(View.VISIBLE);
        editTextReply.requestFocus();
        imageViewReply.setShowRemove(true);
        CommonMethods.openKeyboard(getActivity(), editTextReply);
        processAnswerForReply(answer, position, answerPosition);
        // processAnswerForReply enables submit and this call disables it again, so the box opens
        // with submit off until the text watcher enables it on typing.
        replySubmit.setEnabled(false);
    }

    /**
     * Hides the box and re-enables the remembered read-comments view even when detached; only
     * closing the keyboard needs the activity.
     */
    private void hideReplyContainer() {
        replyContainer.setVisibility(View.GONE);
        if (mAnswerReadComments != null) mAnswerReadComments.setEnabled(true);
        if (!isAdded()) return;
        CommonMethods.closeKeyboard(getActivity(), editTextReply);
    }

    /**
     * Sets the replying-to label when the answer's author is in the adapter's profiles, and
     * rebinds submit to post to this answer; each call replaces the click listener set by the
     * previous one.
     */
    private void processAnswerForReply(final FeedAnswer answer, final int position, final Integer answerPosition) {
        FeedProfile feedProfile = mAdapter.getProfiles().get(answer.getProfileId());
        if (feedProfile != null)
            textReplyingTo.setText(getString(R.string.replying_to, feedProfile.getName()));

        replySubmit.setEnabled(true);
        replySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonMethods.closeKeyboard(getActivity(), editTextReply);
                processDataAndPost(answer, position, answerPosition);
            }
        });
    }

    /**
     * Posts the reply through editorUtil with post type 3, the feed field, the answer and any
     * uploaded image mask url, then updates the list locally instead of refetching.
     */
    private void processDataAndPost(final FeedAnswer answer, final int position, final Integer answerPosition) {
        editorUtil.processForPosting(editTextReply, imageViewReply, 3, feed,
                answer, imageMaskUrl, null, null, null, null, replySubmit, new FeedEditorUtil.FeedPostListener() {
                    @Override
                    public void onPublished(FeedPostRequest postRequest, int postType, FeedReply reply) {
                        // Both counters grow before the rows are refreshed, so the answer row
                        // redraws with the new reply count.
                        answer.incrementCommentsLoaded(1);
                        answer.incrementNoOfComments(1);
                        // Refreshes the rows around the answer according to what follows it. With
                        // the answer at row 5 and a reply at row 6, that reply's hide flag is
                        // cleared and rows 6 and 5 refresh; with another answer at 6, or with the
                        // answer last in the list, only row 5 refreshes.
                        if (mAdapter.getItemCount() > answerPosition + 1) {
                            Object o = mAdapter.getList().get(answerPosition + 1);
                            if (FeedAnswer.isThisReply(o)) {
                                ((FeedAnswer) o).setShowHideReplies(false);
                                mAdapter.notifyItemChanged(answerPosition + 1);
                                mAdapter.notifyItemChanged(answerPosition);
                            } else if (FeedAnswer.isThisAnswer(o)){
                                mAdapter.notifyItemChanged(answerPosition);
                            }
                        } else if (mAdapter.getItemCount() == answerPosition + 1) {
                            mAdapter.notifyItemChanged(answerPosition);
                        }
                        // Inserts a local reply row carrying the server's discussion id, then
                        // clears the editor and image state and closes the box.
                        createAndAddDummyReply(postRequest, answer, answerPosition, reply.getData().getDiscussion().getId());
                        editTextReply.setText("");
                        imageMaskUrl = null;
                        imageViewReply.setImageDrawable(null);
                        imageViewReply.setVisibility(View.GONE);
                        hideReplyContainer();
                    }

                    @Override
                    public void onFailed(String error, boolean editorFailed) {
                        editTextReply.setError(error);
                    }

                    @Override
                    public void onPublished(FeedPostRequest postRequest, int postType, List<Tag> tags) {

                    }
                });
    }

    /**
     * Builds a reply row from the posted text and image, with the user as author and the time set
     * to now. It gets the hide link, and it gets the add-reply link only when it is the answer's
     * first reply: the count was already raised, so a count of 1 gives 1 - 1 = 0. The adapter also
     * gets a one-entry profile map for the user, with answerPosition as the insert position.
     */
    private void createAndAddDummyReply(FeedPostRequest postRequest, FeedAnswer answer, Integer answerPosition, String id) {
        FeedAnswer reply = new FeedAnswer();
        reply.setText(postRequest.getText());
        reply.setImage(postRequest.getImage());
        reply.setReply(true);
        reply.setShowHideReplies(true);
        if (answer.getNoOfComments() - 1 == 0)
            reply.setShowAddReply(true);
        reply.setId(id);
        reply.setAnswerId(answer.getId());
        reply.setProfileId(selfData.getId());
        reply.setTimeString("now");
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(reply);

        FeedProfile profile = new FeedProfile();
        profile.setId(selfData.getId());
        profile.setName(selfData.getName());
        profile.setProfilePic(selfData.getProfileImage());
        HashMap<String, FeedProfile> profiles = new HashMap<>();
        profiles.put(mActiveProfileId, profile);

        mAdapter.insertData(objects, profiles, null, answerPosition);
    }

    /*
    * Replies Callbacks
    */
    @Override
    public void onRepliesReadLess(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onRepliesImageClick(int position, ImageView imageView, FeedAnswer feedAnswer) {
        openImage(imageView, feedAnswer.getTokenGlideModel(), feedAnswer.getText());
    }

    @Override
    public void onRepliesOptionsClick(final int position, View view, final FeedAnswer feedAnswer) {
        // Reply rows offer only delete, whoever wrote them.
        FeedOptionsBottomSheet.openSheet(getChildFragmentManager(), FeedOptionsBottomSheet.OPTIONS_DELETE, new FeedOptionsBottomSheet.FeedOptionsClickListener() {
            @Override
            public void onFeedOptionClick(int option) {
                onOptionsClickInReply(option, feedAnswer, position);
            }
        });
    }

    @Override
    public void onHideRepliesClick(int position, View view, FeedAnswer feedAnswer) {
        // The row above the clicked reply must be its answer. The answer's loaded-reply count says
        // how many rows to drop; that count is then reset to 0 and the answer row refreshed. With
        // the answer at row 4, three replies loaded and a click on row 5, removeElements gets 5
        // and 8. At row 0 the lookup throws, and the exception is only logged.
        try {
            List<Object> list = mAdapter.getList();
            Object object = list.get(position - 1);
            if (FeedAnswer.isThisAnswer(object)) {
                FeedAnswer prevComment = (FeedAnswer) object;
                int noOfReplies = prevComment.getCommentsLoaded();
                prevComment.setCommentsLoaded(0);
                mAdapter.removeElements(position, position + noOfReplies);
                mAdapter.notifyItemChanged(position - 1);
            }
        } catch (Exception e) {
            Log.d(TAG, "onHideRepliesClick: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onLoadMoreRepliesClick(final int position, View view, FeedAnswer feedAnswer) {
        // Finds the parent answer of the clicked reply, then fetches replies starting from that
        // answer's loaded count; the new rows go in at the clicked reply's row, not at the
        // answer's.
        getAnswerObserver(position, feedAnswer.getAnswerId());

        loadMoreClick = getAnswerFromIdObserver.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer answerPosition) throws Exception {
                FeedAnswer feedAnswer = (FeedAnswer) mAdapter.getList().get(answerPosition);
                fetchReplies(feedAnswer, position, feedAnswer.getCommentsLoaded());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d(TAG, "accept: " + throwable.getLocalizedMessage());
            }
        });
    }

    private void getAnswerObserver(final int position, String answerId) {
        // Only builds the stream and does not run it. The search runs on the computation scheduler
        // and the index is delivered on the main thread. Callers subscribe to
        // getAnswerFromIdObserver right after this returns, so the field must be assigned first.
        // A copy of the adapter list, taken here, is read from the background thread.
        final List<Object> snapshot = new ArrayList<Object>(mAdapter.getList());
        getAnswerFromIdObserver = Observable.just(answerId)
                .subscribeOn(Schedulers.computation())
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String answerId) throws Exception {
                        List<Object> objects = snapshot;
                        // Walks up from the row above position, skipping rows that are not answers
                        // or are other answers, and returns the first index whose id matches. With
                        // answer A at row 3 and replies at 4 and 5, a click on 5 checks 4 and then
                        // returns 3. The matching answer must sit above position in the snapshot.
                        for (int i = position - 1; ; i--) {
                            Object object = objects.get(i);
                            if (FeedAnswer.isThisAnswer(object)) {
                                FeedAnswer feedAnswer = (FeedAnswer) object;
                                if (!feedAnswer.getId().equals(answerId))
                                    continue;
                                return i;
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Text for the count row, taken from the adapter's question; 0 is used when there is none.
     */
    @Override
    public String getNumberCountText() {
        Feed feed = getFeed();
        final int size = feed != null ? feed.getNoOfComments() : 0;
        return getString(R.string.row_answer, size);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_feed_comment_subtitle);
    }

    /**
     * Reads tags from the feed field, not from the adapter's question, so that field must be set.
     */
    @Override
    public List<Tag> getFeedTags() {
        return feed.getTags();
    }

    /**
     * Forwards a partial update, so the adapter can rebind the row with the payload only.
     */
    @Override
    public void onNotifyPayload(int position, Object object) {
        mAdapter.notifyItemChanged(position, object);
    }

    /**
     * Opens the full-screen image viewer, titled with the post text converted from HTML to plain
     * text, or with "Feed" when there is no text.
     */
    private void openImage(ImageView imageView, FeedTokenGlideModel glideModel, String text) {
        String title;
        if (text != null) {
            title = KnifeParser.fromHtml(text).toString();
        } else {
            title = "Feed";
        }
        startActivity(SingleImageFullActivity.getIntent(getActivity(), title, glideModel));
    }

    @Override
    public void onFeedImageClick(int position, View itemView, ImageView imageView, Feed feed) {
        openImage(imageView, feed.getTokenGlideModel(), feed.getText());
    }

    /**
     * Following and unfollowing the question map to upvoteFeed and downvoteFeed, which read the
     * question from the adapter rather than taking the passed feed.
     */
    @Override
    public void onFeedFollow(int position, View view, Feed feed) {
        upvoteFeed();
    }

    @Override
    public void onNewCreate() {
        //not required here
    }

    @Override
    public void onFeedUnFollow(int position, View view, Feed feed) {
        downvoteFeed();
    }

    /**
     * The question always gets the full option set.
     */
    @Override
    public void onFeedOptionsClick(final int position, View view, final Feed feed) {
        FeedOptionsBottomSheet.openSheet(getChildFragmentManager(), FeedOptionsBottomSheet.OPTIONS_ALL, new FeedOptionsBottomSheet
                .FeedOptionsClickListener() {
            @Override
            public void onFeedOptionClick(int option) {
                onOptionsClick(option, feed);
            }
        });
    }

    @Override
    public void onFeedReadLessClicked(int position, Feed feed) {
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onItemClick(int position, View view, Feed feed, ArrayMap<String, View> sharedViewsMap) {

    }

    @Override
    public void onNoFeeds() {
        //not required here
    }

    /* UI Click events */
    @OnClick(R.id.text_text_format)
    void onTextFormatClick(View view) {
        editorUtil.onTextFormatClick(replyFormatStrip);
    }

    /**
     * Attachment actions return early while detached and close the keyboard before handing off to
     * editorUtil.
     */
    @OnClick(R.id.text_attach_camera)
    void attachCamera(View view) {
        if (!isAdded()) return;
        CommonMethods.closeKeyboard(getActivity(), editTextReply);
        editorUtil.attachCamera(view);
    }

    @OnClick(R.id.text_attach_gallery)
    void attachGallery(View view) {
        if (!isAdded()) return;
        CommonMethods.closeKeyboard(getActivity(), editTextReply);
        // Any earlier media load is disposed first, so at most one gallery load is held at a time.
        if (fetchMediaObserver != null) {
            fetchMediaObserver.dispose();
            fetchMediaObserver = null;
        }
        fetchMediaObserver = editorUtil.attachGallery(view, recyclerViewGalleryFrame, recyclerViewGallery, this);
    }

    @OnClick(R.id.text_open_gallery)
    void onOpenGalleryClick(View view) {
        if (!isAdded()) return;
        CommonMethods.closeKeyboard(getActivity(), editTextReply);
        editorUtil.onOpenGalleryClick(view);
    }

    @OnClick(R.id.text_attach_document)
    void attachDocument(View view) {
        if (!isAdded()) return;
        CommonMethods.closeKeyboard(getActivity(), editTextReply);
        editorUtil.attachDocument(view);
    }

    @OnClick(R.id.text_bold_text)
    void onFormatBold(View view) {
        editorUtil.onFormatBold(editTextReply);
    }

    @OnClick(R.id.text_italic_text)
    void onFormatItalics(View view) {
        editorUtil.onFormatItalics(editTextReply);
    }

    @OnClick(R.id.text_underline_text)
    void onFormatUnderline(View view) {
        editorUtil.onFormatUnderline(editTextReply);
    }

    @OnClick(R.id.text_bullet)
    void onFormatBulltets(View view) {
        editorUtil.onFormatBulltets(editTextReply);
    }

    @OnClick(R.id.text_info)
    void onFormatLink(View view) {
        editorUtil.onFormatLink(editTextReply);
    }

    @OnClick(R.id.text_quote_text)
    void onFormatQuote(View view) {
        editorUtil.onFormatQuote(editTextReply);
    }

    @OnClick(R.id.text_close_strip)
    void onFormatClose(View view) {
        editorUtil.onFormatClose(replyFormatStrip);
    }

    /**
     * Pull-to-refresh rebuilds the whole list from offset 0.
     */
    @Override
    public void onRefresh() {
        fetchAnswers(0);
    }

    /**
     * Delegates to the activity's back handling, then hides the keyboard.
     */
    @OnClick(R.id.feed_detail_back)
    void onBackIconClick() {
        if (!isAdded()) return;
        getActivity().onBackPressed();
        hideKeyboard();
    }

    /**
     * Puts the result built by buildIntentForResult on the activity with RESULT_OK; does nothing
     * while detached.
     */
    public void onBackPressed() {
        if (!isAdded()) return;
        Intent result = buildIntentForResult();
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    /**
     * Hides the soft keyboard for whichever view has focus, and returns quietly when there is no
     * activity, no focused view or no window token.
     */
    @Override
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        Activity a = getActivity();
        if (a == null) return;
        if (a.getCurrentFocus() == null) {
            return;
        } else {
            final View focus = a.getCurrentFocus();
            if (focus.getWindowToken() == null) return;
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Opens the tag's detail screen with the active ids.
     */
    @Override
    public void onTagClick(int position, Tag tag) {
        startActivity(FeedTagDetailActivity.startTagActivity(getActivity(), mActiveProfileId, mActiveGroupId, tag));
    }

    @Override
    public void onTagRemoveClick(int position, String tagId) {

    }


    /* Return data and get new data */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code. An answer edit reloads the list on OK. A new answer
        // raises the question's comment count on OK and reloads either way. A question edit that
        // returns OK with data replaces the feed field and updates its row. Code 6564 with OK and
        // data hands the document chooser result to editorUtil. Everything else, including 6564
        // without OK, goes to ImagePicker, and goes to super only when ImagePicker does not take
        // it.
        if (requestCode == REQUEST_CODE_EDITOR) {
            if (resultCode == Activity.RESULT_OK) {
                fetchAnswers(0);
            }
        } else if (requestCode == REQUEST_CODE_ADD_ANSWER) {
            if (resultCode == Activity.RESULT_OK) {
                Feed feed = getFeed();
                if (feed != null)
                    feed.incrementNoOfComments(1);
            }
            fetchAnswers(0);
        } else if (requestCode == REQUEST_CODE_FEED_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            feed = data.getParcelableExtra(ARG_FEED);
            setFeed(feed);
        } else if (requestCode == 6564 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            documentSubscriber = editorUtil.handleDocumentChooserResult(data);
        } else if (!ImagePicker.onActivityResult(getActivity(), requestCode, resultCode, data, FeedDetailFragment.this))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /* Image Picker events */

    @Override
    public void onImagePickerError(String message) {
        if (!isAdded()) return;
    }

    /**
     * Passes the picked file path to editorUtil along with the reply image view and the submit
     * button.
     */
    @Override
    public void onImagePickerSuccess(final String filePath) {
        editorUtil.onImagePickerSuccess(imageViewReply, filePath, null, replySubmit);
    }

    /**
     * Starts the crop from this fragment, so its result comes back through onActivityResult.
     */
    @Override
    public void openCropImageActivity(Crop crop) {
        if (!isAdded()) return;
        crop.start(getActivity(), this);
    }

    /**
     * Passes the chosen gallery file to editorUtil with the gallery frame and this fragment as
     * picker listener.
     */
    @Override
    public void onGalleryImageClick(int position, String filePath) {
        editorUtil.onGalleryImageClick(filePath, recyclerViewGalleryFrame, this);
    }

    /**
     * Stores the mask url that editorUtil returns for the finished upload; processDataAndPost
     * sends it with the next reply.
     */
    public void onEventMainThread(final UploadEvent e) {
        imageMaskUrl = editorUtil.onImageUploadCompleted(e, imageViewReply, null, replySubmit);
    }

    /**
     * Applies a bookmark result. On success the adapter's bookmark map is updated, and if the row
     * at the event's position still holds the same answer, that row gets a payload refresh with
     * the new state; on failure that row is fully rebound. A position of -100 skips the row step,
     * and the id check avoids touching a row that has since moved.
     */
    public void onEventMainThread(FeedBookmarkEvent event) {
        if (!isAdded()) return;
        int position = event.getPositionInList();
        if (event.isSuccess()) {
            mAdapter.updateSelfBookmarks(event.getAnswer().getId(), event.isBookmarked());
            if (event.getPositionInList() != -100) {
                Object o = mAdapter.getItemAt(position);
                if (o instanceof FeedAnswer) {
                    if (((FeedAnswer) o).getId().equals(event.getAnswer().getId()))
                        mAdapter.notifyItemChanged(event.getPositionInList(), event.isBookmarked());
                }
            }
        } else {
            if (event.getPositionInList() != -100) {
                Object o = mAdapter.getItemAt(position);
                if (o instanceof FeedAnswer) {
                    if (((FeedAnswer) o).getId().equals(event.getAnswer().getId()))
                        mAdapter.notifyItemChanged(event.getPositionInList());
                }
            }
        }
    }

    /**
     * Applies a follow result. On success the follow map is updated, and when the row at the
     * event's position still holds the same question, its follow count moves by one and is sent as
     * a payload. On failure the row is rebound under the same checks, and a position of -100 skips
     * the row step.
     */
    public void onEventMainThread(FeedVoteEvent event) {
        if (!isAdded()) return;
        int position = event.getPositionInList();
        if (event.isSuccess()) {
            mAdapter.updateSelfFollows(event.getFeed().getId(), event.isUpVoted());
            if (event.getPositionInList() != -100) {
                Object o = mAdapter.getItemAt(position);
                if (o instanceof Feed) {
                    Feed feed = (Feed) o;
                    if (feed.getId().equals(event.getFeed().getId())) {
                        if (event.isUpVoted())
                            feed.increaseFollows();
                        else
                            feed.decreaseFollows();
                        mAdapter.notifyItemChanged(event.getPositionInList(), feed.getFollows());
                    }
                }
            }
        } else {
            if (event.getPositionInList() != -100) {
                Object o = mAdapter.getItemAt(position);
                if (o instanceof Feed) {
                    Feed feed = (Feed) o;
                    if (feed.getId().equals(event.getFeed().getId()))
                        mAdapter.notifyItemChanged(event.getPositionInList());
                }
            }
        }
    }

    /* Options Bottom Sheet click event */
    private void onOptionsClick(int option, Feed feed) {
        // Option 222 deletes the question. Option 111 opens FeedAddUpdateActivity in edit mode
        // with the question, and the edited question comes back under REQUEST_CODE_FEED_EDIT.
        // Other values do nothing.
        switch (option) {
            case 222:
                deleteFeed(feed);
                break;
            case 111:
                Intent intentEdit = new Intent(getActivity(), FeedAddUpdateActivity.class);
                intentEdit.putExtra(FeedListActivity.KEY_PROFILE, mActiveProfileId);
                intentEdit.putExtra(FeedListActivity.KEY_GROUP, mActiveGroupId);
                intentEdit.putExtra("key_self", selfData);
                intentEdit.putExtra("key_profile_parcel", (Parcelable) profiles.get(feed.getProfileId()));
                intentEdit.putExtra(ARG_FEED, feed);
                intentEdit.putExtra("key_is_in_edit_mode", true);
                startActivityForResult(intentEdit, REQUEST_CODE_FEED_EDIT);
                break;
        }
    }

    /**
     * Same options for an answer: 222 deletes it under the feed field's question, and 111 opens
     * the editor with the question and with the answer under ARG_ANSWERS, the result being handled
     * as REQUEST_CODE_EDITOR.
     */
    private void onOptionsClick(int option, final FeedAnswer feedAnswer, int position) {
        switch (option) {
            case 222:
                deleteAnswer(feed, feedAnswer, position);
                break;
            case 111:
                Intent intentEdit = new Intent(getActivity(), FeedAddUpdateActivity.class);
                intentEdit.putExtra(FeedListActivity.KEY_PROFILE, mActiveProfileId);
                intentEdit.putExtra(FeedListActivity.KEY_GROUP, mActiveGroupId);
                intentEdit.putExtra("key_self", mAdapter.getSelfData());
                intentEdit.putExtra(ARG_FEED, feed);
                intentEdit.putExtra("key_profile_parcel", (Parcelable) profiles.get(feed.getProfileId()));
                intentEdit.putExtra(ARG_ANSWERS, feedAnswer);
                intentEdit.putExtra("key_is_in_edit_mode", true);
                startActivityForResult(intentEdit, REQUEST_CODE_EDITOR);
                break;
        }
    }

    /**
     * Only 222, delete, is handled for replies.
     */
    private void onOptionsClickInReply(int option, final FeedAnswer feedAnswer, int position) {
        switch (option) {
            case 222:
                deleteReply(feed, feedAnswer, position);
                break;
        }
    }

    @Override
    public void onLinkClick(int position, String link) {
        if (!isAdded()) return;
        CommonMethods.openWebPage(getActivity(), link);
    }

    /*Server calls*/

    private void fetchAnswers(final int start) {
        // Requests up to 20 answers from offset start for the adapter's question. An offset of 0
        // means a full reload with header rows; any other offset appends.
        if (!isAdded()) return;
        final boolean fromAll = start == 0;
        final Feed feed = getFeed();
        if (feed == null)
            return;
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_FETCH_ANSWERS);

        fetchAnswersCall = Lorbeno.getFeedServer().fetchAnswersForFeed(baseApi, sessionToken,
                mActiveProfileId, mActiveGroupId, feed.getId(), start, 20, Helper.getTimeZoneOffset(), Locale.getDefault()
                        .getLanguage());

        ServerInterface.doServerCall(getActivity(), fetchAnswersCall, new ServerCallListener() {
            @Override
            public void onSuccess(final Response response) {
                if (!isAdded()) return;
                AnswerBase answerBase = (AnswerBase) response.body();
                // A missing body or data is reported and loading stops, leaving the list as it
                // was.
                if (answerBase == null) {
                    Lorbeno.showToast(getActivity(), getString(R.string.feed_comment_failed_loading));
                    stopLoading();
                    return;
                }
                AnswerData data = answerBase.getData();
                if (data == null) {
                    Lorbeno.showToast(getActivity(), getString(R.string.feed_comment_failed_loading));
                    stopLoading();
                    return;
                }
                // An empty first page zeroes the question's count, so updateDataToList shows the
                // empty-state row.
                if (fromAll && (data.getComments() == null || data.getComments().size() == 0)) {
                    feed.setNoOfComments(0);
                }
                updateDataToList(data.getComments(), data.getProfiles(),
                        data.getSelfUpvotes(), null, selfData, data.is_admin(), fromAll);
                // After a full rebuild, row 1 is the question, coming right after the topics row;
                // refreshing it redraws the question with the new data.
                mAdapter.notifyItemChanged(1);
                stopLoading();
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {

            }

            @Override
            public void onTokenRefreshed() {
                // A refreshed token reruns the same request with the same offset.
                fetchAnswers(start);
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                Lorbeno.showToast(getActivity(), exception.getMessage());
                // The loading indicators are cleared on every failure.
                stopLoading();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                Lorbeno.showToast(getActivity(), getString(R.string.feed_comment_failed_loading));
                stopLoading();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                Lorbeno.showToast(getActivity(), getString(R.string.no_internet_found_longer));
                stopLoading();
            }

        });
    }

    /**
     * Deletes the question behind a progress dialog built with the call. Success finishes the
     * activity with the deletion result, a refreshed token retries, and each failure shows its
     * message in an error dialog.
     */
    private void deleteFeed(final Feed feed) {
        if (!isAdded()) return;
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_DELETE_QUESTION);
        deleteQuestionCall = Lorbeno.getFeedServer().deleteFeedQuestion(baseApi, sessionToken, mActiveProfileId,
                mActiveGroupId, feed.getId());

        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(getActivity(), getString(R.string.loading),
                getString(R.string.loading_delete_feed_question), deleteQuestionCall);
        final MaterialDialog errorDialog = Lorbeno.buildErrorDialog(getActivity(), "", null);

        dialog.show();
        ServerInterface.doServerCall(getActivity(), deleteQuestionCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                dialog.dismiss();
                finishActivityWithDeleteFeed();
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {
                // This reply only dismisses the progress dialog; no result is set.
                dialog.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) return;
                dialog.dismiss();
                deleteFeed(feed);
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(exception.getMessage());
                errorDialog.show();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(getString(R.string.generic_failed_message));
                errorDialog.show();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(getString(R.string.no_internet_found_longer));
                errorDialog.show();
            }
        });
    }

    /**
     * Returns the usual result with ACTION_FEED_DELETED set to true and finishes the activity;
     * with no question in the adapter, the intent holds only that flag.
     */
    private void finishActivityWithDeleteFeed() {
        Intent intent = buildIntentForResult();
        intent.putExtra(ACTION_FEED_DELETED, true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Follows the question once. It returns early if the follow map already holds the question's
     * id, and otherwise marks it followed before sending. Success sets upVoted, raises the follow
     * count and refreshes the question row with the count as payload; each failure rebinds the row
     * and clears the mark.
     */
    private synchronized void upvoteFeed() {
        if (!isAdded()) return;
        final Feed feed = getFeed();
        if (feed == null)
            return;
        if (mAdapter.getSelfFollows().containsKey(feed.getId())) return;
        mAdapter.updateSelfFollows(feed.getId(), true);
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_FOLLOW_QUESTION);
        upvoteQuestionCall = Lorbeno.getFeedServer().upVoteQuestion(baseApi, sessionToken, mActiveProfileId, mActiveGroupId,
                feed.getId());
        ServerInterface.doServerCall(getActivity(), upvoteQuestionCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                upVoted = true;
                feed.increaseFollows();
                mAdapter.updateSelfFollows(feed.getId(), upVoted);
                mAdapter.notifyItemChanged(getFeedPosition(), feed.getFollows());
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {

            }

            @Override
            public void onTokenRefreshed() {
                // Clears the mark placed before the first attempt, then runs the whole follow
                // again.
                mAdapter.updateSelfFollows(feed.getId(), false);
                upvoteFeed();
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(getFeedPosition());
                mAdapter.updateSelfFollows(feed.getId(), false);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(getFeedPosition());
                mAdapter.updateSelfFollows(feed.getId(), false);
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(getFeedPosition());
                mAdapter.updateSelfFollows(feed.getId(), false);
            }

        });
    }

    /**
     * Row of the question in the adapter, or -1 when the adapter has none.
     */
    private int getFeedPosition() {
        return mAdapter.getFirstFeedPosition();
    }

    /**
     * Mirror of upvoteFeed. It runs only when the follow map holds the question's id and marks it
     * unfollowed first; on success it clears upVoted and lowers the count, and failures restore
     * the followed mark and rebind the row.
     */
    private synchronized void downvoteFeed() {
        if (!isAdded()) return;
        final Feed feed = getFeed();
        if (feed == null)
            return;
        if (!mAdapter.getSelfFollows().containsKey(feed.getId())) return;
        mAdapter.updateSelfFollows(feed.getId(), false);
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_UNFOLLOW_QUESTION);
        downvoteQuestionCall = Lorbeno.getFeedServer().downVoteQuestion(baseApi, sessionToken, mActiveProfileId, mActiveGroupId,
                feed.getId());

        ServerInterface.doServerCall(getActivity(), downvoteQuestionCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                upVoted = false;
                feed.decreaseFollows();
                mAdapter.updateSelfFollows(feed.getId(), upVoted);
                mAdapter.notifyItemChanged(getFeedPosition(), feed.getFollows());
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {

            }

            @Override
            public void onTokenRefreshed() {
                mAdapter.updateSelfFollows(feed.getId(), true);
                downvoteFeed();
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(getFeedPosition());
                mAdapter.updateSelfFollows(feed.getId(), true);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(getFeedPosition());
                mAdapter.updateSelfFollows(feed.getId(), true);
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(getFeedPosition());
                mAdapter.updateSelfFollows(feed.getId(), true);
            }

        });
    }

    /**
     * Deletes an answer behind a progress dialog, then removes its row locally and reloads from
     * offset 0.
     */
    private void deleteAnswer(final Feed feed, final FeedAnswer feedAnswer, final int position) {
        if (!isAdded()) return;
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_DELETE_ANSWER);
        deleteAnswerCall = Lorbeno.getFeedServer().deleteFeedAnswer(baseApi, sessionToken, mActiveProfileId, mActiveGroupId,
                feed.getId(), feedAnswer.getId());

        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(getActivity(), getString(R.string.loading),
                getString(R.string.loading_delete_feed_answer), deleteAnswerCall);
        final MaterialDialog errorDialog = Lorbeno.buildErrorDialog(getActivity(), "", null);

        dialog.show();
        ServerInterface.doServerCall(getActivity(), deleteAnswerCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                dialog.dismiss();
                // Removes the row, lowers the question's count, and refreshes the question row and
                // the row after it. When the count reaches zero an empty-state row is appended
                // before the full reload; for example, a count of 1 drops to 0 and gets the empty
                // row.
                mAdapter.deleteElement(position);
                mAdapter.notifyItemRemoved(position);
                feed.incrementNoOfComments(-1);
                mAdapter.notifyItemChanged(getFeedPosition());
                mAdapter.notifyItemChanged(getFeedPosition() + 1);
                if (feed.getNoOfComments() == 0) {
                    ArrayList<Object> list = new ArrayList<Object>(1);
                    list.add(FeedType.createTypeEmpty());
                    mAdapter.appendData(list, null, null, null
                            , null, null, false, mAdapter.isAdmin());
                }
                fetchAnswers(0);
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {
                dialog.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) return;
                dialog.dismiss();
                deleteAnswer(feed, feedAnswer, position);
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(exception.getMessage());
                errorDialog.show();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(getString(R.string.generic_failed_message));
                errorDialog.show();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(getString(R.string.no_internet_found_longer));
                errorDialog.show();
            }

        });
    }

    /**
     * Sends the upvote without changing anything first. Only success raises the answer's count,
     * records the vote in the adapter and refreshes that row with the new count as payload; a
     * failure just rebinds the row.
     */
    private synchronized void upVoteAnswer(final FeedAnswer feedAnswer, final int position) {
        if (!isAdded()) return;
        final Feed feed = getFeed();
        if (feed == null)
            return;
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_UPVOTE_ANSWER);
        upvoteAnswerCall = Lorbeno.getFeedServer().upVoteFeedAnswer(baseApi, sessionToken, mActiveProfileId, mActiveGroupId,
                feed.getId(), feedAnswer.getId());
        ServerInterface.doServerCall(getActivity(), upvoteAnswerCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                feedAnswer.increaseUpVotes();
                mAdapter.updateSelfAnswerUpVotes(feedAnswer.getId(), true);
                mAdapter.notifyItemChanged(position, feedAnswer.getUpVote());
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {

            }

            @Override
            public void onTokenRefreshed() {
                upVoteAnswer(feedAnswer, position);
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(position);
            }

        });
    }

    /**
     * Same as upVoteAnswer, but it lowers the count and records the vote as false.
     */
    private void downVoteAnswer(final FeedAnswer feedAnswer, final int position) {
        if (!isAdded()) return;
        final Feed feed = getFeed();
        if (feed == null)
            return;
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_DOWNVOTE_ANSWER);
        downvoteAnswerCall = Lorbeno.getFeedServer().downVoteFeedAnswer(baseApi, sessionToken, mActiveProfileId,
                mActiveGroupId, feed.getId(), feedAnswer.getId());
        ServerInterface.doServerCall(getActivity(), downvoteAnswerCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                feedAnswer.decreaseUpVotes();
                mAdapter.updateSelfAnswerUpVotes(feedAnswer.getId(), false);
                mAdapter.notifyItemChanged(position, feedAnswer.getUpVote());
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {

            }

            @Override
            public void onTokenRefreshed() {
                downVoteAnswer(feedAnswer, position);
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                mAdapter.notifyItemChanged(position);
            }

        });
    }

    /**
     * Fetches up to 5 replies for an answer from offset start and inserts them at position,
     * adjusting the link flags on the clicked reply and on the new rows. The question id comes
     * from the feed field.
     */
    private void fetchReplies(final FeedAnswer answer, final int position, final int start) {
        if (!isAdded()) return;
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_FETCH_COMMENTS);
        Call<CommentBase> fetchCommentsCall = Lorbeno.getFeedServer().fetchCommentsForAnswer(baseApi, sessionToken,
                mActiveProfileId, mActiveGroupId, feed.getId(), answer.getId(), start, 5, Helper.getTimeZoneOffset(),
                Locale.getDefault().getLanguage());

        ServerInterface.doServerCall(getActivity(), fetchCommentsCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                final CommentBase comment = (CommentBase) response.body();
                if (comment == null) return;
                final CommentData data = comment.getData();
                if (data == null) return;
                final Object object = mAdapter.getList().get(position);
                // When the clicked row is a reply, it loses its show-more link before the empty
                // check, so the link goes away even when nothing more comes back.
                if (FeedAnswer.isThisReply(object)) {
                    ((FeedAnswer) object).setShowMoreReplies(false);
                    mAdapter.notifyItemChanged(position);
                }
                final int size;
                ArrayList<FeedAnswer> answerArrayList = data.getDiscussions();
                if (answerArrayList == null || (size = answerArrayList.size()) <= 0) {
                    Lorbeno.showErrorSnackBar(getActivity(), "There are no more replies");
                    return;
                }
                // The clicked reply loses its add-reply link only when new replies arrived; the
                // last new row gets that link instead.
                if (FeedAnswer.isThisReply(object)) {
                    ((FeedAnswer) object).setShowAddReply(false);
                    mAdapter.notifyItemChanged(position);
                }
                // The hide link goes only on the first reply of the first page.
                if (answer.getCommentsLoaded() == 0)
                    answerArrayList.get(0).setShowHideReplies(true);
                // The loaded count grows by the page size; for example, 5 loaded plus a page of 3
                // gives 8, which becomes the next offset and the number of rows onHideRepliesClick
                // removes.
                answer.incrementCommentsLoaded(size);
                for (int j = 0; j < size; j++) {
                    if (j == size - 1) {
                        answerArrayList.get(j).setShowAddReply(true);
                        // The show-more link is dropped when start plus j equals the answer's
                        // total minus one. For example, a total of 5 with a first page of 5 ends
                        // at 0 + 4 = 4, so no link appears.
                        if (answer.getNoOfComments() - 1 != start + j)
                            answerArrayList.get(j).setShowMoreReplies(true);
                    }
                    // Every fetched row is marked as a reply.
                    answerArrayList.get(j).setReply(true);
                }
                ArrayList<Object> list = new ArrayList<>();
                list.addAll(answerArrayList);
                mAdapter.insertData(list, data.getProfiles(), data.getSelfUpvotes(), position);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {

            }

            @Override
            public void onTokenRefreshed() {
                fetchReplies(answer, position, start);
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                Lorbeno.showErrorSnackBar(getActivity(), exception.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.feed_comment_failed_loading));
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.no_internet_found_longer));
            }

        });
    }

    /**
     * Deletes one reply, identified by its answer id and its own id, behind a progress dialog.
     * Success updates the list through deleteReplyElement, a refreshed token retries, and failures
     * show an error dialog.
     */
    private void deleteReply(final Feed feed, final FeedAnswer comment, final int position) {
        if (!isAdded()) return;
        String sessionToken = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        String baseApi = getString(R.string.FEED_DELETE_REPLY);
        Call<ResponseBody> call = Lorbeno.getFeedServer().deleteFeedReply(baseApi, sessionToken, mActiveProfileId, mActiveGroupId,
                feed.getId(), comment.getAnswerId(), comment.getId());

        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(getActivity(), getString(R.string.loading),
                getString(R.string.loading_delete_feed_reply), call);
        final MaterialDialog errorDialog = Lorbeno.buildErrorDialog(getActivity(), "", null);

        dialog.show();
        ServerInterface.doServerCall(getActivity(), call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                if (!isAdded()) return;
                dialog.dismiss();
                // The reply row goes away locally, and the answer's counts follow.
                mAdapter.deleteReplyElement(position);
                mAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onSpecialSuccess(String rawJSON) {
                dialog.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                if (!isAdded()) return;
                dialog.dismiss();
                deleteReply(feed, comment, position);
            }

            @Override
            public void onGenericFailure(GenericException exception) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(exception.getMessage());
                errorDialog.show();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(getString(R.string.generic_failed_message));
                errorDialog.show();
            }

            @Override
            public void onNoNetworkFound() {
                if (!isAdded()) return;
                dialog.dismiss();
                errorDialog.setContent(getString(R.string.no_internet_found_longer));
                errorDialog.show();
            }

        });
    }

    /**
     * Builds the result for the caller: the adapter's question, the position it had in the
     * caller's list, and whether the follow map holds its id. With no question the intent is
     * empty.
     */
    private Intent buildIntentForResult() {
        Intent intent = new Intent();
        Feed feed = getFeed();
        if (feed == null)
            return intent;
        intent.putExtra(ARG_FEED, feed);
        intent.putExtra(ARG_POSITION_ADAPTER, feedPositionInAdapter);
        intent.putExtra(ARG_SELF_UPVOTES, mAdapter.getSelfFollows().containsKey(feed.getId()));
        return intent;
    }
}
