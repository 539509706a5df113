/*
 * Hosts the editor screen for writing a question, an answer or a comment on an answer, or for
 * editing a question or an answer, using one of five modes. doSomethingBeforeInflatingLayout reads
 * the launch extras, or relies on restored state, and sets mode; getLayout and the branches in
 * onCreate depend on mode being set first. onCreate sets up the views for the chosen mode, the tag
 * list, the keyboard and the text watcher, and hands gallery, formatting, upload and posting work
 * to FeedEditorUtil. processDataAndPost's listener either returns the edited item as the activity
 * result or, when launched from a notification, opens the list or detail screen. EventBus upload
 * events arrive only between onStart and onStop, and onStop also disposes the media and document
 * subscriptions.
 */
package com.lorbeno.activity.feed;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.adapter.feed.GalleryAdapter;
import com.lorbeno.adapter.feed.TagsAdapter;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.helper.CommonMethods;
import com.lorbeno.helper.feed.FeedEditorUtil;
import com.lorbeno.helper.feed.FeedTokenGlideModel;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.feed.FeedImageLink;
import com.lorbeno.model.feed.FeedProfile;
import com.lorbeno.model.feed.Reply.FeedReply;
import com.lorbeno.model.feed.SelfData;
import com.lorbeno.model.feed.Tag;
import com.lorbeno.model.requests.FeedPostRequest;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.ImagePicker;
import com.lorbeno.views.LoaderImageView;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import io.github.mthli.knife.KnifeParser;
import io.github.mthli.knife.KnifeText;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class FeedAddUpdateActivity extends BaseActivity implements ImagePicker.ImagePickerListener,
        GalleryAdapter.GalleryImageClickListener, TagsAdapter.TagsClickListener
{

    /**
     * Result extra key under which an edited answer is returned; an edited question goes back
     * under "item_feed" instead.
     */
    public static final String NEW_DUMMY_DATA = "dummy_package";

    /**
     * Values for mode. doSomethingBeforeInflatingLayout picks one from the edit flag and from
     * which of feed and answer were supplied.
     */
    public static final int MODE_CREATE_QUESTION = 1;
    public static final int MODE_CREATE_ANSWER = 2;
    public static final int MODE_CREATE_COMMENT = 3;
    public static final int MODE_EDIT_QUESTION = 4;
    public static final int MODE_EDIT_ANSWER = 5;

    /**
     * Intent extra keys read in doSomethingBeforeInflatingLayout; KEY_IS_FROM_NOTIFICATION is also
     * put on the intents started when leaving after a notification launch.
     */
    public static final String KEY_IS_IN_EDIT_MODE = "key_is_in_edit_mode";
    public static final String KEY_PROFILE_PARCEL = "key_profile_parcel";
    public static final String KEY_SELF = "key_self";
    public static final String KEY_IS_FROM_NOTIFICATION = "key_is_from_notification";

    /**
     * Profile and group ids taken from the launch intent, passed to FeedEditorUtil and the image
     * model, and forwarded when navigating back after a notification launch.
     */
    String mActiveProfileId;
    String mActiveGroupId;

    /**
     * Parcelables from the launch intent. feed is the question being answered or edited, and
     * answer is the answer being edited or commented on; their presence decides the mode.
     */
    SelfData selfData;
    Feed feed;
    FeedProfile profile;
    FeedAnswer answer;

    /**
     * URL of the uploaded image, set from onEventMainThread's upload result, cleared by
     * removeImageClick and passed to processForPosting.
     */
    String questionUrl;
    /**
     * Starts as MODE_CREATE_QUESTION and is overwritten in doSomethingBeforeInflatingLayout before
     * any view work.
     */
    int mode = MODE_CREATE_QUESTION;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.editText_post_question) KnifeText editText;
    @BindView(R.id.recycler_view_editor_gallery) RecyclerView recyclerViewGallery;
    @BindView(R.id.recycler_view_editor_gallery_container) FrameLayout recyclerViewGalleryFrame;
    @BindView(R.id.imageView_post_question) LoaderImageView imageView;
    @BindView(R.id.postQuestionButton) TextView postButton;
    @BindView(R.id.editor_post_answer) TextView postAnswer;
    @BindView(R.id.toolbar_title_add_update_feed) TextView title;
    @BindView(R.id.tags_recycler_view) RecyclerView recyclerViewTags;
    @BindView(R.id.editor_add_tags_button) TextView buttonAddTags;
    @BindView(R.id.editor_add_tags_container) LinearLayout buttonAddTagsContainer;
    @BindView(R.id.add_new_tag_editor_container) LinearLayout buttonTagsEditorContainer;
    @BindView(R.id.editor_add_tags_close) ImageView tagsBoxClose;
    @BindView(R.id.editor_add_tags_box) EditText tagsEditText;
    @BindView(R.id.editor_add_tags_submit) Button tagsAddNewTag;
    @BindView(R.id.text_text_format_strip) LinearLayout textFormatStrip;
    @BindView(R.id.editor_text_format_bold) ImageButton buttonFormatBold;
    @BindView(R.id.text_options_strip) LinearLayout optionsContainer;
    /**
     * Read from the "item_position_in_adapter" extra in onCreate, -1 when absent, and returned
     * with an edited question.
     */
    int positionInAdapter;
    /**
     * Trimmed editor text captured after mode setup. With startingUrl it is the baseline passed to
     * processForPosting and isDataUnChangedInEditMode; it is empty in the create modes.
     */
    String startingText;
    /**
     * First image link of the question or answer being edited; null otherwise or after the image
     * is removed.
     */
    String startingUrl = null;
    boolean isFromNotification; //If user goes to createAnswer page from home (notification)
    /**
     * Intent action captured in onCreate; onResume compares it with the current intent's action.
     */
    String action;
    /**
     * Makes the "?" suffix in MODE_CREATE_QUESTION get appended only once; it is saved with the
     * state, so a restored screen does not add a second one.
     */
    boolean isQuestionMarkAdded = false;
    /**
     * Set when the gallery strip is opened; while true, the next back press only hides the
     * gallery.
     */
    boolean isGalleryOpen = false;
    private FeedEditorUtil editorUtil;

    private TagsAdapter tagsAdapter;

    /**
     * Subscriptions returned by FeedEditorUtil; both are disposed in onStop, and
     * fetchMediaObserver is also replaced on each gallery attach.
     */
    private Disposable fetchMediaObserver;
    private Disposable documentSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding has to follow super.onCreate, because the bound views must already be in the
        // inflated layout.
        ButterKnife.bind(this);


        overridePendingTransition(R.anim.pop_in, R.anim.pop_out);

        // Built after doSomethingBeforeInflatingLayout has filled the group and profile ids it
        // receives.
        editorUtil = new FeedEditorUtil(this, mActiveGroupId, mActiveProfileId);

        imageView.setDoShowLoader(true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);

        action = getIntent().getAction();

        editText.setHint(R.string.edittext_post_your_question);

        // The question modes show the tag controls and hide the answer post button; the answer
        // modes hide the tag editor and the question post button.
        if (mode == MODE_CREATE_QUESTION)
        {
            postAnswer.setVisibility(View.GONE);
            buttonAddTagsContainer.setVisibility(View.VISIBLE);
            initModeCreateQuestion();
            disableBold();
        } else if (mode == MODE_CREATE_ANSWER)
        {
            buttonTagsEditorContainer.setVisibility(View.GONE);
            postButton.setVisibility(View.GONE);

            initModeCreateAnswer();
        } else if (mode == MODE_CREATE_COMMENT)
        {
            // In comment mode the header shows the answer being commented on: its text and, if
            // present, its first image link.
            String url = null;
            if (answer.getImage() != null && answer.getImage().size() >= 1) {
                url = answer.getImage().get(0).getLink();
            }
            initModeCreateAnswerComment(R.string.post_comment, answer.getText(), url);
        } else if (mode == MODE_EDIT_QUESTION)
        {
            postAnswer.setVisibility(View.GONE);
            buttonAddTagsContainer.setVisibility(View.VISIBLE);
            initModeEditQuestionAnswer(R.string.edit_question, feed.getText(), feed.getImage());
            disableBold();
            // Applies the bold 18sp question style to the text just filled from HTML, because the
            // text watcher that normally does this is attached later.
            changeEditTextSize(editText.getText());
        } else    //MODE_EDIT_ANSWER
        {
            buttonTagsEditorContainer.setVisibility(View.GONE);
            if (recyclerViewTags != null) {
                recyclerViewTags.setVisibility(View.GONE);
            }

            postButton.setVisibility(View.GONE);

            initModeEditQuestionAnswer(R.string.edit_answer, answer.getText(), answer.getImage());
        }

        positionInAdapter = getIntent().getIntExtra("item_position_in_adapter", -1);

        // Captured after the mode setup filled the editor, so in the edit modes the baseline is
        // the original text.
        startingText = editText.getText().toString().trim();

        imageView.startLoading(0);
        imageView.setImageClickEvents(new LoaderImageView.LoaderImageClickEvents() {
            @Override
            public void onImageClick(LoaderImageView loaderImageView, MotionEvent ev) {


            }

            @Override
            public void onRemoveClick() {
                // Removing the attached image clears both image URLs and rechecks the post button.
                removeImageClick();
            }
        });

        cancelNotifications();

        // Focus and the keyboard are deferred by 300 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();

                openKeyboard(editText);
            }
        }, 300);

        // Attached only after the editor has been filled in the edit modes, so the initial text
        // fill does not run the "?" append or button logic.
        addTextChangeListener();

        // Posting starts disabled; typing, a visible image, formatting actions, tag changes and
        // completed uploads enable it.
        editorUtil.disablePostButton(postButton, postAnswer);

        editorUtil.initGalleryView(recyclerViewGalleryFrame, recyclerViewGallery);
        initTagsListView();

        // Both text fields get the same focus handling with the gallery frame.
        editorUtil.initEditTextFocus(editText, recyclerViewGalleryFrame);
        editorUtil.initEditTextFocus(tagsEditText, recyclerViewGalleryFrame);

        buttonAddTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagsEditorAndHideRest();
            }
        });

        tagsBoxClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTagsEditorAndShowOptions();
            }
        });
    }

    /**
     * Swaps the options strip for the tag editor and closes the format strip; the keyboard is
     * opened explicitly only if the gallery frame was visible.
     */
    private void showTagsEditorAndHideRest ()
    {
        buttonTagsEditorContainer.setVisibility(View.VISIBLE);
        optionsContainer.setVisibility(View.GONE);
        editorUtil.hideFormatStrip(textFormatStrip);

        boolean isGalleryVisible = recyclerViewGalleryFrame.getVisibility() == View.VISIBLE;

        tagsEditText.requestFocus();

        if (isGalleryVisible) {
            openKeyboard(tagsEditText);
        }
    }

    /**
     * Reverses showTagsEditorAndHideRest and returns focus to the main editor.
     */
    private void hideTagsEditorAndShowOptions ()
    {
        buttonTagsEditorContainer.setVisibility(View.GONE);
        optionsContainer.setVisibility(View.VISIBLE);
        editorUtil.hideFormatStrip(textFormatStrip);

        editText.requestFocus();
    }

    private void initTagsListView() {

        // When there is no tags recycler, tagsAdapter stays null, and processDataAndPost then
        // posts null tags.
        if (recyclerViewTags == null) {
            return;
        }

        recyclerViewTags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewTags.setHasFixedSize(true);

        // The adapter starts empty and gets each tag string of feed. For example, editing a
        // question tagged "a" and "b" shows both chips.
        tagsAdapter = new TagsAdapter(null, this, true);
        recyclerViewTags.setAdapter(tagsAdapter);

        if (feed != null && feed.getTags() != null) {
            for (Tag tag : feed.getTags()) {
                tagsAdapter.addTag(tag.getTag());
            }
        }
    }

    /**
     * Used in the question modes, where bold is hidden because changeEditTextSize already bolds
     * the whole text; onFormatBold also ignores those modes.
     */
    private void disableBold() {
        buttonFormatBold.setVisibility(View.GONE);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Registering here and unregistering in onStop limits onEventMainThread to the started
        // state.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        editorUtil.onStop();

        EventBus.getDefault().unregister(this);

        // documentSubscriber is disposed only if it is still live; fetchMediaObserver is disposed
        // whenever it is set.
        if (documentSubscriber != null && !documentSubscriber.isDisposed()) {
            documentSubscriber.dispose();
            documentSubscriber = null;
        }

        if (fetchMediaObserver != null)
        {
            fetchMediaObserver.dispose();
            fetchMediaObserver = null;
        }
    }

    private void addTextChangeListener()
    {
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Posting stays possible with empty text as long as an image is shown; it is
                // disabled only when there is neither text nor a visible image.
                if (s.length() == 0 && imageView.getVisibility() != View.VISIBLE)
                {

                    editorUtil.disablePostButton(postButton, postAnswer);
                } else
                {
                    editorUtil.enablePostButton(postButton, postAnswer);

                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The styling and "?" logic apply only to the two question modes.
                if (mode != MODE_CREATE_QUESTION && mode != MODE_EDIT_QUESTION) {
                    return;
                }

                changeEditTextSize(s);

                if (isQuestionMarkAdded) {
                    return;
                }

                // The first time the text becomes non-empty, "?" is appended in a posted runnable
                // rather than inside the watcher. The flag is set first, so the setText-triggered
                // callback stops at the check above. For example, typing "W" gives "W?" with the
                // cursor at 1, so further typing goes before the "?".
                if (mode == MODE_CREATE_QUESTION) {
                    if (s.length() > 0) {
                        isQuestionMarkAdded = true;
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                int sel = editText.length();
                                editText.setText(String.format("%s?", editText.getText()));
                                editText.setSelection(sel);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Cancels the notification whose id is the hashCode of the answer's id, or of the feed's id
     * when there is no answer, and drops its expanded style. When no styles remain, the
     * notification with the fixed id 1065084418 is also cancelled.
     */
    private void cancelNotifications()
    {
        if (answer != null)
        {
            NotificationManagerCompat.from(getApplicationContext()).cancel(answer.getId().hashCode());
            Lorbeno.setExpandedNotificationStyle(answer.getId(), null);
            Lorbeno.removeExpandedNotificationStyle(answer.getId());
            if (Lorbeno.getExpandedNotificationStyles().size() == 0)
            {
                NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
            }
        } else if (feed != null)
        {
            NotificationManagerCompat.from(getApplicationContext()).cancel(feed.getId().hashCode());
            Lorbeno.setExpandedNotificationStyle(feed.getId(), null);
            Lorbeno.removeExpandedNotificationStyle(feed.getId());
            if (Lorbeno.getExpandedNotificationStyles().size() == 0)
            {
                NotificationManagerCompat.from(getApplicationContext()).cancel(1065084418);
            }
        }
    }

    /**
     * Clearing both questionUrl and startingUrl tells posting that no image is attached; the post
     * button then depends on text alone.
     */
    private void removeImageClick()
    {
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        questionUrl = null;
        startingUrl = null;

        if (editText.getText().length() == 0)
        {
            editorUtil.disablePostButton(postButton, postAnswer);
        } else
        {
            editorUtil.enablePostButton(postButton, postAnswer);
        }
    }

    /**
     * Fills the editor from the HTML text and shows only the first image link. startingUrl is set
     * whenever that link object is non-null, even if its URL is null or empty, in which case the
     * image view is hidden.
     */
    private void initModeEditQuestionAnswer(int titleId, String text, List<FeedImageLink> imageLinks)
    {
        title.setText(titleId);

        if (text != null)
            editText.fromHtml(text);

        if (imageLinks != null && imageLinks.size() > 0) {


            FeedImageLink imageLink = imageLinks.get(0);

            if(imageLink != null)
            {
                startingUrl = imageLink.getLink();
            }

            if (imageLink == null || imageLink.getLink() == null || imageLink.getLink().isEmpty())
            {

                imageView.stopLoading();
                imageView.setVisibility(View.GONE);
            } else
            {
                // Existing images get a remove control, which leads to removeImageClick.
                imageView.setShowRemove(true);
                downloadImageWithoutToken(imageView, imageLink.getLink());
            }

        } else
        {
            imageView.stopLoading();
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * feed is non-null here, because MODE_CREATE_ANSWER is chosen only when feed is present and
     * answer is absent.
     */
    private void initModeCreateAnswer()
    {
        String url = null;
        if (feed.getImage() != null && feed.getImage().size() >= 1) {
            url = feed.getImage().get(0).getLink();
        }
        initModeCreateAnswerComment(R.string.post_answer, feed.getText(), url);
    }

    /**
     * Fills the read-only header with the parent text (hidden when null) and its image (hidden
     * when no URL), looked up by id rather than bound. The editor's own image view stays hidden
     * until the user attaches an image.
     */
    private void initModeCreateAnswerComment(int titleId, String questionText, String questionImageUrl)
    {
        title.setText(titleId);

        TextView textViewQuestion = (TextView) findViewById(R.id.textView_question_add_update);

        if(questionText == null) {
            textViewQuestion.setVisibility(View.GONE);
        } else {
            textViewQuestion.setText(KnifeParser.fromHtml(questionText));
        }

        LoaderImageView imageViewQuestionAO = (LoaderImageView) findViewById(R.id.imageView_question_create_answer);

        if (questionImageUrl != null)
        {
            downloadImageWithoutToken(imageViewQuestionAO, questionImageUrl);
        } else
        {
            imageViewQuestionAO.stopLoading();
            imageViewQuestionAO.setVisibility(View.GONE);
        }

        imageView.stopLoading();
        imageView.setVisibility(View.GONE);
    }

    private void initModeCreateQuestion()
    {
        title.setText(R.string.post_question);
        imageView.stopLoading();
        imageView.setVisibility(View.GONE);
    }

    /**
     * Shows the view with its loader and loads the URL through Glide, using a model built from the
     * feed media token resource, the current access token and the active ids. Both listener paths
     * stop the loader; returning false lets Glide still apply its default handling.
     */
    private void downloadImageWithoutToken(final LoaderImageView imageView, String url)
    {

        imageView.setVisibility(View.VISIBLE);
        imageView.startLoading(0);

        String feedMediaToken = getString(R.string.FEED_MEDIA_TOKEN);
        String token = TokenSecurityUtility.getAccessToken(getApplicationContext());

        FeedTokenGlideModel glideModel = new FeedTokenGlideModel(feedMediaToken, token, mActiveProfileId, mActiveGroupId, url);

        GlideApp.with(this)
                .load(glideModel)
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        imageView.stopLoading();
                        imageView.error();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        imageView.stopLoading();
                        return false;
                    }
                })
                .centerInside()
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * Runs on the editor's queue. Empty text gets normal 14sp, and any other length gets bold
     * 18sp. The length is read when the runnable runs, so a live Editable reflects any later
     * edits.
     */
    private synchronized void changeEditTextSize(final CharSequence s) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                if (s.length() == 0) {
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL));
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (s.length() >= 1) {
                    editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }
        });
    }

    /**
     * Deferred to the scroll view's queue. It returns silently without an input manager; otherwise
     * it forces the keyboard for the given field, focuses it and scrolls to the bottom.
     */
    private void openKeyboard(final EditText view)
    {
        final NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView_add_feed);
        scrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (inputMethodManager == null)
                {
                    return;
                }

                inputMethodManager.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);

                view.requestFocus();
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public int getLayout()
    {
        // Requires mode to be set already; the answer and comment modes use the reply layout, and
        // all other modes use the question layout.
        if (mode == MODE_CREATE_ANSWER || mode == MODE_CREATE_COMMENT)
        {
            return R.layout.feed_add_answer_reply;
        } else
        {
            return R.layout.activity_feed_add_question;
        }
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState)
    {
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorWhite)));

        boolean isInEditMode = false;

        // With a saved state the extras are not read; the values come from the saved state.
        if (savedInstanceState == null)
        {
            mActiveProfileId = getIntent().getStringExtra(FeedListActivity.KEY_PROFILE);
            mActiveGroupId = getIntent().getStringExtra(FeedListActivity.KEY_GROUP);

            selfData = getIntent().getParcelableExtra(KEY_SELF);
            feed = getIntent().getParcelableExtra("item_feed");

            answer = getIntent().getParcelableExtra("item_answers");

            isInEditMode = getIntent().getBooleanExtra(KEY_IS_IN_EDIT_MODE, false);

            isFromNotification = getIntent().getBooleanExtra(KEY_IS_FROM_NOTIFICATION, false);

            profile = getIntent().getParcelableExtra(KEY_PROFILE_PARCEL);
        } else
        {
            // Icepick has restored the fields and the mode; the edit flag is read from that mode.
            isInEditMode = mode == MODE_EDIT_QUESTION || mode == MODE_EDIT_ANSWER;
        }

        // For example: edit flag and answer present gives MODE_EDIT_ANSWER; no edit flag, no
        // answer and a feed present gives MODE_CREATE_ANSWER; no extras at all gives
        // MODE_CREATE_QUESTION.
        mode = isInEditMode ? (answer == null ? MODE_EDIT_QUESTION : MODE_EDIT_ANSWER) : (answer == null ? (feed == null ? MODE_CREATE_QUESTION : MODE_CREATE_ANSWER) : MODE_CREATE_COMMENT);
    }

    public void hideKeyboard(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the intent lets onResume see the new intent's action.
        setIntent(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // If a new intent arrives with a non-null action that differs from the one captured in
        // onCreate, the screen relaunches itself with that intent and finishes, so the new intent
        // goes through a full onCreate.
        String newAction = getIntent().getAction();
        if (newAction != null)
        {
            if (!newAction.equals(action))
            {
                startActivity(getIntent());
                CommonMethods.closeKeyboard(this, editText);
                finish();
            }
        }

    }

    @OnClick(R.id.postQuestionButton)
    void postQuestionClick()
    {
        // Only the question modes post through this button.
        if (mode != MODE_CREATE_QUESTION && mode != MODE_EDIT_QUESTION)
        {
            return;
        }

        CommonMethods.closeKeyboard(this, editText);

        processDataAndPost();
    }

    @OnClick(R.id.editor_post_answer)
    void postAnswerClick()
    {
        // The answer modes, and a reply from a notification, post through this button.
        if (mode != MODE_CREATE_ANSWER && mode != MODE_EDIT_ANSWER && mode != MODE_CREATE_COMMENT)
        {
            return;
        }

        CommonMethods.closeKeyboard(this, editText);

        processDataAndPost();
    }

    private void processDataAndPost() {
        // A missing tags adapter yields null tags.
        List<String> tags = tagsAdapter == null ? null : tagsAdapter.getTagStrings();

        // The first onPublished callback handles the edit and create results. A notification
        // launch navigates away; otherwise the edit modes copy the posted text and image back into
        // answer or feed before returning them, and the create modes return an empty intent with
        // RESULT_OK.
        editorUtil.processForPosting(editText, imageView, mode, feed, answer, questionUrl, startingUrl, startingText, tags, postButton, postAnswer, new FeedEditorUtil.FeedPostListener() {
            @Override
            public void onPublished(FeedPostRequest postRequest, int mode, List<Tag> tags) {
                if (isFromNotification) {
                    moveToProperActivityOnNotificationBack();
                } else {
                    Intent intent = new Intent();

                    if (mode == MODE_EDIT_ANSWER)
                    {
                        answer.setText(postRequest.getText());
                        answer.setImage(postRequest.getImage());
                        // The stored Glide model is cleared once the text and image are replaced
                        // from the post request.
                        answer.setTokenGlideModel(null);

                        intent.putExtra(NEW_DUMMY_DATA, answer);
                    }
                    else if (mode == MODE_EDIT_QUESTION)
                    {
                        feed.setText(postRequest.getText());
                        feed.setImage(postRequest.getImage());
                        feed.setTokenGlideModel(null);
                        feed.setTags(tags);

                        intent.putExtra("item_feed", feed);
                        // The edited question goes back together with the adapter position
                        // received at launch.
                        intent.putExtra("item_position_in_adapter", positionInAdapter);
                    }

                    setResult(RESULT_OK, intent);

                    finish();

                    CommonMethods.closeKeyboard(FeedAddUpdateActivity.this, editText);
                }
            }

            @Override
            public void onPublished(FeedPostRequest postRequest, int mode, FeedReply feedReply) {
                // A reply-type publish always goes through notification navigation, which acts
                // only in MODE_CREATE_ANSWER and MODE_CREATE_COMMENT.
                moveToProperActivityOnNotificationBack();
            }

            @Override
            public void onFailed(String customMsg, boolean doFinishActivity) {
                Lorbeno.buildErrorDialog(FeedAddUpdateActivity.this, customMsg, null).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                CommonMethods.closeKeyboard(this, editText);
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open gallery; after a notification launch it opens the list or
        // detail screen instead of simply returning.
        if (isGalleryOpen) {
            recyclerViewGalleryFrame.setVisibility(View.GONE);
            isGalleryOpen = false;
        }
        else if (isFromNotification)
        {
            moveToProperActivityOnNotificationBack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.editor_text_format)
    void onTextFormatClick(View view) {
        editorUtil.onTextFormatClick(textFormatStrip);
    }

    @OnClick(R.id.editor_attach_camera)
    void attachCamera(View view) {
        CommonMethods.closeKeyboard(this, editText);
        editorUtil.attachCamera(view);
    }

    @OnClick(R.id.editor_attach_image)
    void attachGallery(View view) {
        isGalleryOpen = true;
        CommonMethods.closeKeyboard(this, editText);

        // Any earlier gallery subscription is disposed before a new one is stored, so only one
        // stays live.
        if (fetchMediaObserver != null)
        {
            fetchMediaObserver.dispose();
            fetchMediaObserver = null;
        }

        fetchMediaObserver = editorUtil.attachGallery(view, recyclerViewGalleryFrame, recyclerViewGallery, this);
    }

    @OnClick(R.id.editor_open_gallery_lorbeno)
    void onOpenGalleryClick(View view) {
        CommonMethods.closeKeyboard(this, editText);
        editorUtil.onOpenGalleryClick(view);
    }

    @OnClick(R.id.editor_add_document)
    void attachDocument(View view) {
        editorUtil.attachDocument(view);
    }

    @OnClick({R.id.editor_text_format_bold})
    void onFormatBold(View view) {
        // Ignored in the question modes, where the bold button is hidden.
        if (mode == MODE_CREATE_QUESTION || mode == MODE_EDIT_QUESTION) {
            return;
        }
        editorUtil.onFormatBold(editText);
    }

    @OnClick({R.id.editor_text_format_italic})
    void onFormatItalics(View view) {
        editorUtil.onFormatItalics(editText);
        // Each formatting action counts as a change, so posting is enabled after it.
        editorUtil.enablePostButton(postButton, postAnswer);
    }

    @OnClick({R.id.editor_text_format_underline})
    void onFormatUnderline(View view) {
        editorUtil.onFormatUnderline(editText);
        editorUtil.enablePostButton(postButton, postAnswer);
    }

    @OnClick({R.id.editor_text_format_bullets})
    void onFormatBulltets(View view) {
        editorUtil.onFormatBulltets(editText);
        editorUtil.enablePostButton(postButton, postAnswer);
    }

    @OnClick({R.id.editor_text_format_link})
    void onFormatLink(View view) {
        editorUtil.onFormatLink(editText);
        editorUtil.enablePostButton(postButton, postAnswer);
    }

    @OnClick({R.id.editor_text_format_quote})
    void onFormatQuote(View view) {
        editorUtil.onFormatQuote(editText);
        editorUtil.enablePostButton(postButton, postAnswer);
    }

    @OnClick(R.id.editor_text_format_close)
    void onFormatClose(View view) {
        editorUtil.onFormatClose(textFormatStrip);
    }

    @OnClick(R.id.editor_add_tags_submit)
    void onAddNewTag(View view) {
        // Tags are trimmed and lowercased before being added; addTag returns the new position, or
        // -1, in which case there is nothing to scroll to.
        String text = tagsEditText.getText().toString().trim().toLowerCase();
        int position = tagsAdapter.addTag(text);

        tagsEditText.setText("");

        if (position != -1 && recyclerViewTags != null) {
            recyclerViewTags.scrollToPosition(position);
        }

        if (editorUtil.isDataUnChangedInEditMode(mode, questionUrl, startingUrl, startingText, editText.getText().toString())) {
            editorUtil.enablePostButton(postButton, postAnswer);
        }
    }

    /**
     * Only MODE_CREATE_ANSWER and MODE_CREATE_COMMENT navigate; in any other mode nothing happens.
     * Answering returns to FeedListActivity. Commenting opens FeedDetailActivity with the feed,
     * self data and a one-entry profile map keyed by the active profile id.
     */
    private void moveToProperActivityOnNotificationBack()
    {
        if (mode == MODE_CREATE_ANSWER) {
            Intent i = new Intent(FeedAddUpdateActivity.this, FeedListActivity.class);
            i.putExtra(FeedListActivity.KEY_PROFILE, mActiveProfileId);
            i.putExtra(FeedListActivity.KEY_GROUP, mActiveGroupId);
            i.putExtra(FeedAddUpdateActivity.KEY_IS_FROM_NOTIFICATION, true);
            startActivity(i);
            finish();
            CommonMethods.closeKeyboard(this, editText);
        } else if (mode == MODE_CREATE_COMMENT) {
            HashMap<String, FeedProfile> profiles = new HashMap<>();
            profiles.put(mActiveProfileId, profile);

            Intent i = new Intent(FeedAddUpdateActivity.this, FeedDetailActivity.class);
            i.putExtra("item_feed", feed);
            i.putExtra("feed_self", selfData);
            i.putExtra("item_profiles", profiles);
            i.putExtra("feed_self_upvotes", false);
            i.putExtra("feed_self_bookmarks", false);
            i.putExtra(FeedListActivity.KEY_PROFILE, mActiveProfileId);
            i.putExtra(FeedListActivity.KEY_GROUP, mActiveGroupId);
            i.putExtra(FeedAddUpdateActivity.KEY_IS_FROM_NOTIFICATION, true);
            startActivity(i);

            finish();

            CommonMethods.closeKeyboard(this, editText);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        CommonMethods.closeKeyboard(this, editText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result with request code 6564 and RESULT_OK goes to the document handler, and its
        // subscription is disposed in onStop. Any other result is offered to ImagePicker first,
        // and reaches the superclass only if ImagePicker did not handle it.
        if (requestCode == 6564 && resultCode == RESULT_OK)
        {
            if (data == null)
            {
                return;
            }

            documentSubscriber = editorUtil.handleDocumentChooserResult(data);

        } else if (!ImagePicker.onActivityResult(this, requestCode, resultCode, data, this))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onImagePickerSuccess(final String filePath)
    {
        editorUtil.onImagePickerSuccess(imageView, filePath, postButton, postAnswer);
    }

    @Override
    public void openCropImageActivity(Crop crop) {
        // Cropping is started from this activity, so its result comes back through
        // onActivityResult to ImagePicker.
        crop.start(this);
    }

    @Override
    public void onImagePickerError(String message) {

    }

    @Override
    public void onGalleryImageClick(int position, String filePath)
    {
        editorUtil.onGalleryImageClick(filePath, recyclerViewGalleryFrame, null);
    }

    private void hideTagsList()
    {
        if (recyclerViewTags != null) {
            recyclerViewTags.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTagClick(int position, Tag tag) {

    }

    @Override
    public void onTagRemoveClick(int position, String tag)
    {
        // Removes the chip at the clicked position, then rechecks the post button in the same way
        // as adding a tag does.
        tagsAdapter.removeTag(position);

        if (editorUtil.isDataUnChangedInEditMode(mode, questionUrl, startingUrl, startingText, editText.getText().toString())) {
            editorUtil.enablePostButton(postButton, postAnswer);
        }
    }

    /**
     * greenrobot EventBus delivers this on the main thread. The URL returned for the upload
     * becomes questionUrl for the next post.
     */
    public void onEventMainThread(final UploadEvent event) {
        questionUrl = editorUtil.onImageUploadCompleted(event, imageView, postButton, postAnswer);
    }
}
