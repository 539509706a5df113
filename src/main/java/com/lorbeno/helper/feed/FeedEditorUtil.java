/*
 * Drives a feed post editor: it shows and hides the gallery grid and the formatting strip, applies
 * rich-text styles, launches the camera, gallery, crop and document pickers, tracks one background
 * image upload, and sends the composed post to the feed server. Most methods reach the host
 * Activity through a weak reference and return early once it has been cleared. imageUploadState
 * moves to in progress when onImagePickerSuccess queues an upload job, and onImageUploadCompleted
 * moves it to complete or back to not started; while it is in progress, new picks are refused and
 * onStop cancels jobs tagged "feedUpload". processForPosting builds the image list and a
 * FeedPostRequest according to mode, then postOnServer or postReplyOnServer show a progress
 * dialog, run the call and report back through FeedPostListener.
 */
package com.lorbeno.helper.feed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.feed.GalleryAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.UploadEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.helper.CommonMethods;
import com.lorbeno.helper.MediaHelper;
import com.lorbeno.helper.RecyclerViewMargin;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.jobs.FeedImageUploadJob;
import com.lorbeno.model.feed.Feed;
import com.lorbeno.model.feed.FeedAnswer;
import com.lorbeno.model.feed.FeedEditorResponse;
import com.lorbeno.model.feed.FeedImageLink;
import com.lorbeno.model.feed.Reply.FeedReply;
import com.lorbeno.model.feed.Tag;
import com.lorbeno.model.generics.Document;
import com.lorbeno.model.requests.FeedPostRequest;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.ImagePicker;
import com.lorbeno.views.LoaderImageView;
import com.path.android.jobqueue.TagConstraint;
import com.soundcloud.android.crop.Crop;

import io.github.mthli.knife.KnifeText;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import retrofit2.Call;
import retrofit2.Response;

public class FeedEditorUtil {
    /**
     * Request code used when attachDocument starts the document chooser, so the host can match the
     * result in its activity-result handling.
     */
    public static final int REQUEST_CODE_DOCUMENTS = 6564;
    private static final String TAG = "FeedEditorUtil";
    /**
     * Values held by imageUploadState; the code here only compares them for equality, never by
     * order.
     */
    public static final int UPLOAD_NOT_STARTED = 100;
    public static final int UPLOAD_IN_PROGRESS = 101;
    public static final int UPLOAD_COMPLETE = 102;

    /**
     * Package-private so the Icepick injector in the same package can save and restore it through
     * a Bundle; it starts at UPLOAD_NOT_STARTED.
     */
    int imageUploadState = UPLOAD_NOT_STARTED;

    /**
     * Weak so this helper does not keep a finished Activity alive; each method that needs a
     * Context re-reads it and returns early once it has been cleared.
     */
    private final WeakReference<Activity> activityWeakReference;
    /**
     * Group and profile ids that go into every FeedPostRequest built here, into the image upload
     * job and into picked image file names.
     */
    private String mActiveGroupId;
    private String mActiveProfileId;

    public FeedEditorUtil(Activity activity, String active_group, String active_profile) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.mActiveGroupId = active_group;
        this.mActiveProfileId = active_profile;
    }

    public int getImageUploadState() {
        return imageUploadState;
    }

    /**
     * Closes the gallery grid as soon as the editor gains focus, so the grid is out of the way
     * whenever the user goes back to typing.
     */
    public void initEditTextFocus(EditText editText, final FrameLayout recyclerViewGalleryFrame) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && recyclerViewGalleryFrame.getVisibility() == View.VISIBLE) {
                    hideGalleryView(recyclerViewGalleryFrame);
                }
            }
        });
    }

    /**
     * Sizes the gallery frame to 30% of the screen height and picks a column count from the screen
     * width divided by the thumbnail size, never fewer than 3. For example, a 1080 px wide screen
     * with 300 px thumbnails gives 1080 / 300 = 3 columns, and a 720 px screen gives 2, which is
     * raised to 3. The frame starts hidden; attachGallery shows it once the images have loaded.
     */
    public void initGalleryView(FrameLayout recyclerViewGalleryFrame, RecyclerView recyclerViewGallery) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        hideGalleryView(recyclerViewGalleryFrame);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightInPx = displayMetrics.heightPixels;
        int widthInPx = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = recyclerViewGalleryFrame.getLayoutParams();
        // The int cast truncates, so a 1920 px tall screen gives a 576 px frame.
        layoutParams.height = (int) (heightInPx * 0.3);
        recyclerViewGalleryFrame.setLayoutParams(layoutParams);
        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.gallery_image_size_editor);
        int marginSize = activity.getResources().getDimensionPixelSize(R.dimen.keyline_8x);
        int numColumns = widthInPx / imageSize;
        recyclerViewGallery.setLayoutManager(new GridLayoutManager(activity, Math.max(3, numColumns)));
        recyclerViewGallery.addItemDecoration(new RecyclerViewMargin(marginSize, 2));
        recyclerViewGallery.setHasFixedSize(true);
        // The overscroll bounce is set up only on API 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            OverScrollDecoratorHelper.setUpOverScroll(recyclerViewGallery, 0);
        }
    }

    /**
     * Toggles the strip based on its current visibility; INVISIBLE counts as closed, so the strip
     * gets shown.
     */
    public void onTextFormatClick(View formatStrip) {
        boolean isOpen = formatStrip.getVisibility() == View.VISIBLE;
        if (isOpen) {
            hideFormatStrip(formatStrip);
        } else {
            showFormatStrip(formatStrip);
        }
    }

    /**
     * Goes through openPhotoIntent, which itself refuses with a toast while an upload is in
     * progress.
     */
    public void attachCamera(View view) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;

        }
        openPhotoIntent(566);
    }

    /**
     * Passes 30 to MediaHelper.getAllShownImagesPath on the io scheduler, waits 200 ms, then fills
     * the grid and reveals its frame on the main thread. Any error falls back to the same picker
     * that onOpenGalleryClick opens, so the user can still choose an image. Returns null when the
     * Activity is gone; otherwise the caller owns the Disposable, and disposing it drops a
     * delivery that is still pending.
     */
    public Disposable attachGallery(View view, final FrameLayout recyclerViewGalleryFrame, final RecyclerView recyclerViewGallery, final GalleryAdapter.GalleryImageClickListener listener) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return null;

        }
        return Observable.just(30)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, List<String>>() {
                    @Override
                    public List<String> apply(Integer num) throws Exception {
                        return MediaHelper.getAllShownImagesPath(activity, num);
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                               @Override
                               public void accept(List<String> imagePathList) throws Exception {
                                   setGalleryAdapter(imagePathList, recyclerViewGalleryFrame, recyclerViewGallery, listener);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(final Throwable throwable) throws Exception {
                                   Log.d(TAG, "attachGallery: error:" + throwable.getLocalizedMessage());
                                   openPhotoIntent(546);
                               }
                           }
                );
    }

    /**
     * Uses the same picker path as the error fallback in attachGallery.
     */
    public void onOpenGalleryClick(View view) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;

        }
        openPhotoIntent(546);
    }

    /**
     * Returns early when the Activity is gone; the chooser's result comes back to the Activity
     * under REQUEST_CODE_DOCUMENTS, and handleDocumentChooserResult turns that Intent into a
     * Document.
     */
    public void attachDocument(View view) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        Intent chooserIntent = MediaHelper.getDocumentChooserIntent();
        activity.startActivityForResult(chooserIntent, REQUEST_CODE_DOCUMENTS);
    }

    /**
     * Toggles bold on the current selection: when KnifeText reports the style as present,
     * bold(false) removes it, and otherwise bold(true) applies it.
     */
    public void onFormatBold(KnifeText editText) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        editText.bold(!editText.contains(1));
    }

    /**
     * Same presence-based toggle as onFormatBold, for italics.
     */
    public void onFormatItalics(KnifeText editText) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        editText.italic(!editText.contains(2));
    }

    /**
     * Same presence-based toggle as onFormatBold, for underline.
     */
    public void onFormatUnderline(KnifeText editText) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        editText.underline(!editText.contains(3));
    }

    /**
     * Same presence-based toggle as onFormatBold, for bullets.
     */
    public void onFormatBulltets(KnifeText editText) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        editText.bullet(!editText.contains(5));
    }

    /**
     * Needs a real selection before asking for a URL; the text entered is trimmed and must match
     * Patterns.WEB_URL before editText.link applies it.
     */
    public void onFormatLink(final KnifeText editText) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }

        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        int min = Math.min(selectionStart, selectionEnd);

        // True for a bare caret, for a reversed selection or for no selection (-1, -1). For
        // example, a selection from 4 to 9 gives min 4, which is below 9, so the dialog opens; 7
        // to 7 gives 7 >= 7, so the toast is shown instead.
        if (min >= selectionEnd) {
            Toast.makeText(activity, "Select some text to add link", Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setTitle("Add a link");

        final EditText input = new EditText(activity);
        alert.setView(input);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String linkLocation = input.getText().toString().trim();
                // A rejected link leaves the text unchanged and only shows the toast.
                boolean isNotValid = !Patterns.WEB_URL.matcher(linkLocation).matches();
                if (isNotValid) {
                    Toast.makeText(activity, "Not a valid link", Toast.LENGTH_LONG).show();
                    return;
                }
                editText.link(linkLocation);
            }
        });
        alert.show();
    }

    public void onFormatQuote(KnifeText editText) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        editText.quote(!editText.contains(6));
    }

    public void onFormatClose(View formatStrip) {
        hideFormatStrip(formatStrip);
    }

    public void hideFormatStrip(View formatStrip) {
        formatStrip.setVisibility(View.GONE);
    }

    private void showFormatStrip(View formatStrip) {
        formatStrip.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the single allowed upload, and a call made while one is in progress is ignored. It
     * shows the spinner in the preview, disables both post buttons so that nothing is posted
     * mid-upload, and queues FeedImageUploadJob off the main thread. onImageUploadCompleted
     * accepts only events of type 4, the same value this method passes to the job.
     */
    public void onImagePickerSuccess(LoaderImageView feedImageView, String filePath, TextView mPostFeed, TextView postAnswerButton) {
        if (imageUploadState == UPLOAD_IN_PROGRESS) {
            return;
        }
        imageUploadState = UPLOAD_IN_PROGRESS;
        feedImageView.setDoShowLoader(true);
        feedImageView.startLoading(0);
        feedImageView.setVisibility(View.VISIBLE);
        disablePostButton(mPostFeed, postAnswerButton);
        Lorbeno.getInstance().getJobManager().addJobInBackground(new FeedImageUploadJob(4, mActiveProfileId, mActiveGroupId, filePath));
    }

    /**
     * Hides the grid and sends the chosen file to the crop screen, refusing with a toast while an
     * upload is running. Errors building the Uri or starting the crop are caught and shown as a
     * toast instead of propagating.
     */
    public void onGalleryImageClick(String filePath, FrameLayout recyclerViewGalleryFrame, Fragment fragment) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        if (imageUploadState == UPLOAD_IN_PROGRESS) {
            Toast.makeText(activity, "Image Upload already in progress", Toast.LENGTH_LONG).show();
            return;
        }
        hideGalleryView(recyclerViewGalleryFrame);
        try {
            Uri imageUri = Uri.fromFile(new File(filePath));
            beginCrop(imageUri, fragment);
        } catch (Exception e) {
            Log.d(TAG, "onTagRemoveClick: " + e.getLocalizedMessage());
            Toast.makeText(activity, "Failed to open image for cropping", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null for events of any other type. On failure it shows the event's message, hides
     * the preview, re-enables posting and resets the state so another image can be picked. On
     * success it marks the state complete, loads the local copy into the preview and returns the
     * event's maskUrl extra as the uploaded image link.
     */
    public String onImageUploadCompleted(UploadEvent event, LoaderImageView feedImageView, final TextView mPostFeed, TextView postAnswerButton) {
        if (event.getType() != 4) {
            return null;
        }
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return null;

        }
        if (!event.isSuccess()) {
            String message = event.getData();
            Lorbeno.showErrorDialog(activity, activity.getString(R.string.error_dialog_default_title), message, activity.getString(R.string.ok), null, null);
            feedImageView.stopLoading();
            feedImageView.setVisibility(View.GONE);
            enablePostButton(mPostFeed, postAnswerButton);
            imageUploadState = UPLOAD_NOT_STARTED;
            return null;
        } else {
            imageUploadState = UPLOAD_COMPLETE;
            // Success events must carry an extras Bundle holding both localUrl and maskUrl.
            Bundle extra = event.getExtras();
            final String local_file_url = extra.getString("localUrl");
            String uploaded_url = extra.getString("maskUrl");
            // The post buttons are not re-enabled here; that happens in the Glide callback inside
            // setLocalImageView once the bitmap arrives.
            setLocalImageView(feedImageView, local_file_url, mPostFeed, postAnswerButton);
            return uploaded_url;
        }
    }

    private void hideGalleryView(FrameLayout recyclerViewGalleryFrame) {
        recyclerViewGalleryFrame.setVisibility(View.GONE);
    }

    /**
     * Replaces any previous adapter with a new one for these paths and then reveals the frame.
     */
    private void setGalleryAdapter(List<String> recent_images, FrameLayout recyclerViewGalleryFrame, RecyclerView recyclerViewGallery, GalleryAdapter.GalleryImageClickListener listener) {
        GalleryAdapter adapter = new GalleryAdapter(recent_images, listener);
        recyclerViewGallery.setAdapter(adapter);
        recyclerViewGalleryFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels every job tagged "feedUpload" while an upload is in progress; in any other state it
     * does nothing.
     */
    public void onStop() {
        if (imageUploadState == UPLOAD_IN_PROGRESS) {
            Lorbeno.getInstance().getJobManager().cancelJobs(TagConstraint.ALL, "feedUpload");
        }
    }

    /**
     * Builds a picker intent whose output name is profile id + group id + System.nanoTime() +
     * "-feed.jpg", for example "p1g1123456789-feed.jpg", so names differ from one pick to the
     * next. It is refused with a toast while an upload is running. A null intent from ImagePicker
     * starts nothing, and the result returns to the Activity under request code 234.
     */
    private void openPhotoIntent(int requestCode) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        if (imageUploadState == UPLOAD_IN_PROGRESS) {
            Toast.makeText(activity, "Image Upload already in progress", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = ImagePicker.getImagePickerIntent(activity, mActiveProfileId + mActiveGroupId + System.nanoTime() + "-feed.jpg", requestCode);
        if (intent != null) {
            activity.startActivityForResult(intent, 234);
        }
    }

    /**
     * Resolves the chooser's Intent into a Document through MediaHelper on the io scheduler and
     * delivers it on the main thread; the success consumer logs the Document, and any error is
     * shown as a toast with its message. Returns null when the Activity is gone; otherwise it
     * returns the subscription for the caller to dispose.
     */
    public Disposable handleDocumentChooserResult(Intent data) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return null;
        }

        Consumer<Document> successConsumer = new Consumer<Document>() {
            @Override
            public void accept(Document document) throws Exception {

                Log.d(TAG, "accept: " + document);
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(activity, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        };
        return Observable.just(data)
                .subscribeOn(Schedulers.io())
                .map(new Function<Intent, Document>() {
                    @Override
                    public Document apply(Intent intent) throws Exception {
                        return MediaHelper.getDocumentFromChooser(activity, intent, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successConsumer, errorConsumer);

    }


    private void setLocalImageView(final LoaderImageView view, String local_file_url, final TextView mPostFeed, final TextView postAnswerButton) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        GlideApp.with(activity)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load("file://" + local_file_url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scrolls to the bottom so the new preview comes into view; findViewById
                        // returns null when the host layout has no such view, and the scroll is
                        // then skipped.
                        NestedScrollView scrollView = (NestedScrollView) activity.findViewById(R.id.nestedScrollView_add_feed);
                        if (scrollView != null) {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                        // Posting is re-enabled before the bitmap is checked, so a null resource
                        // still unlocks the buttons while hiding the preview.
                        enablePostButton(mPostFeed, postAnswerButton);
                        if (resource != null) {
                            view.stopLoading();
                            view.setVisibility(View.VISIBLE);
                            view.setImageBitmap(resource);
                            view.setShowRemove(true);
                        } else {
                            view.stopLoading();
                            view.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Crop output always goes to the single file "cropped" in the app cache directory, replacing
     * any earlier crop. When a Fragment is given, the crop result is delivered to that Fragment;
     * otherwise it goes to the Activity.
     */
    private void beginCrop(Uri source, Fragment fragment) {
        Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
        if (fragment == null) {
            Crop.of(source, destination).start(activity);
        } else {
            Crop.of(source, destination).start(activity, fragment);
        }
    }

    /**
     * Validates, builds and sends a post, with mode picking the server call: 1 postQuestion with
     * tags, 2 postAnswer, 3 postComment through postReplyOnServer, 4 editQuestion with tags, 5
     * editAnswer. Modes 2 to 5 need a non-null feed, and modes 3 and 5 also need a non-null
     * feedAnswer. The buttons are disabled first and re-enabled on early exits and failures, and
     * any other mode sends nothing.
     */
    public void processForPosting(final KnifeText editor, final LoaderImageView feedImageView, int mode, final Feed feed, final FeedAnswer feedAnswer, String feedImageUrl1, String startingImage1, String startingText1, final List<String> feedTagList1, final TextView mPostFeed, TextView postAnswerButton, final FeedPostListener listener) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        disablePostButton(mPostFeed, postAnswerButton);
        // toHtml keeps the formatting, and trim makes whitespace-only text count as empty.
        String _feedData1 = editor.toHtml().trim();
        if (_feedData1.isEmpty() && feedImageView.getVisibility() != View.VISIBLE) {
            CommonMethods.closeKeyboard(activity, editor);
            enablePostButton(mPostFeed, postAnswerButton);
            // This is the only failure reported with finish set to false.
            listener.onFailed("No data is filled", false);
            return;
        }
        // Image list by case: with no starting image, a new upload gives [upload], and no upload
        // gives an empty list in modes 4 and 5 or null in the other modes. With a starting image,
        // a new upload replaces it, and no upload keeps the starting image with its query string
        // stripped, so "img/a.jpg?sig=x" is sent as "img/a.jpg".
        List<FeedImageLink> feedImageLinkArrayList;
        if (startingImage1 == null) {
            if (feedImageUrl1 != null) {
                FeedImageLink imageLink = new FeedImageLink();
                imageLink.setT(1);
                imageLink.setLink(feedImageUrl1);
                feedImageLinkArrayList = new ArrayList<>();
                feedImageLinkArrayList.add(imageLink);
            } else if (mode == 4 || mode == 5) {
                feedImageLinkArrayList = new ArrayList<>();
            } else {
                feedImageLinkArrayList = null;
            }
        } else {
            if (feedImageUrl1 == null) {
                FeedImageLink imageLink = new FeedImageLink();
                imageLink.setT(1);
                // A limit of 2 keeps everything before the first '?'; a URL with no '?' is kept
                // whole.
                String masked_url = startingImage1.split("\\?", 2)[0];
                imageLink.setLink(masked_url);
                feedImageLinkArrayList = new ArrayList<>();
                feedImageLinkArrayList.add(imageLink);
            } else {
                FeedImageLink imageLink = new FeedImageLink();
                imageLink.setT(1);
                imageLink.setLink(feedImageUrl1);
                feedImageLinkArrayList = new ArrayList<>();
                feedImageLinkArrayList.add(imageLink);
            }
        }
        // The token is read once here for modes 1, 2, 4 and 5; mode 3 reads its own token inside
        // postReplyOnServer.
        final String accessToken = TokenSecurityUtility.getAccessToken(activity.getApplicationContext());
        final FeedPostRequest request;
        Call<FeedEditorResponse> request_call = null;
        String loading_message = null;

        if (mode == 1) {
            request = new FeedPostRequest(mActiveGroupId, mActiveProfileId, _feedData1, feedImageLinkArrayList);
            request.setTags(feedTagList1);
            String url = activity.getString(R.string.FEED_POST_QUESTION);
            request_call = Lorbeno.getFeedServer().postQuestion(url, accessToken, request);
            loading_message = activity.getString(R.string.loading_adding_feed_question);

        } else if (mode == 2) {
            request = new FeedPostRequest(mActiveGroupId, mActiveProfileId, _feedData1, feedImageLinkArrayList, feed.getId());
            String url = activity.getString(R.string.FEED_POST_ANSWER);
            request_call = Lorbeno.getFeedServer().postAnswer(url, accessToken, request);
            loading_message = activity.getString(R.string.loading_adding_feed_answer);

        } else if (mode == 3) {
            request = new FeedPostRequest(mActiveGroupId, mActiveProfileId, _feedData1, feedImageLinkArrayList, feed.getId(), feedAnswer.getId());
            String url = activity.getString(R.string.FEED_POST_COMMENT);
            loading_message = activity.getString(R.string.loading_adding_feed_comment);
            // Mode 3 sends right away through postReplyOnServer, whose response body is a
            // FeedReply rather than a FeedEditorResponse, and it leaves request_call null.
            postReplyOnServer(url, accessToken, request, loading_message, mPostFeed, postAnswerButton, mode, listener);
        } else if (mode == 4) {
            request = new FeedPostRequest(mActiveGroupId, mActiveProfileId, _feedData1, feedImageLinkArrayList, feed.getId());
            request.setTags(feedTagList1);
            String url = activity.getString(R.string.FEED_EDIT_QUESTION);
            request_call = Lorbeno.getFeedServer().editQuestion(url, accessToken, request);
            loading_message = activity.getString(R.string.loading_editing_feed_question);

        } else if (mode == 5) {
            request = new FeedPostRequest(mActiveGroupId, mActiveProfileId, _feedData1, feedImageLinkArrayList, feed.getId(), feedAnswer.getId());
            String url = activity.getString(R.string.FEED_EDIT_ANSWER);
            request_call = Lorbeno.getFeedServer().editAnswer(url, accessToken, request);
            loading_message = activity.getString(R.string.loading_editing_feed_question);
        } else {
            request = null;
        }
        // request_call is set only in modes 1, 2, 4 and 5.
        if (request_call != null) {
            postOnServer(request, request_call, loading_message, editor, feedImageView, mode, feed, feedAnswer, feedImageUrl1, startingImage1, startingText1, feedTagList1, mPostFeed, postAnswerButton, listener);
        } else {
            enablePostButton(mPostFeed, postAnswerButton);
        }
    }

    /**
     * Posts a comment and reports the FeedReply through onPublished(request, mode, reply), or
     * onFailed("Body is empty", true) when the body is null. The access token is read again on
     * every call, so the retry in onTokenRefreshed uses the refreshed token even though it passes
     * along the original accessToken argument. Every outcome dismisses the progress dialog.
     */
    private void postReplyOnServer(final String url, final String accessToken, final FeedPostRequest request, final String loading_message, final TextView mPostFeed, final TextView postAnswerButton, final int mode, final FeedPostListener listener) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        String access_token = TokenSecurityUtility.getAccessToken(activity.getApplicationContext());
        final Call<FeedReply> request_comment = Lorbeno.getFeedServer().postComment(url, access_token, request);
        String loading_title = activity.getString(R.string.loading);
        final MaterialDialog dialog_post_feed = Lorbeno.buildProgressDialogWithFinishActivity(activity, loading_title, loading_message, request_comment);
        dialog_post_feed.show();
        ServerInterface.doServerCall(activity, request_comment, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                FeedReply feedReply = (FeedReply) response.body();
                dialog_post_feed.dismiss();
                if (feedReply == null) {
                    listener.onFailed("Body is empty", true);
                    return;
                }
                listener.onPublished(request, mode, feedReply);
            }

            @Override
            public void onSpecialSuccess(String bodyString) {
                // Only dismisses the dialog; no listener method runs and the buttons keep their
                // current state.
                dialog_post_feed.dismiss();
            }

            @Override
            public void onTokenRefreshed() {
                final Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                // A fresh call is built on retry, because a Retrofit Call can be executed only
                // once.
                postReplyOnServer(url, accessToken, request, loading_message, mPostFeed, postAnswerButton, mode, listener);
            }

            // Each failure path dismisses the dialog, unlocks posting and reports onFailed with
            // finish set to true. Generic failures pass their own message, custom failures a
            // generic string, and a missing network the no-internet string.
            @Override
            public void onGenericFailure(GenericException e) {
                final Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                enablePostButton(mPostFeed, postAnswerButton);
                listener.onFailed(e.getLocalizedMessage(), true);

            }

            @Override
            public void onFailedCustom(GeneralException e) {
                final Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                enablePostButton(mPostFeed, postAnswerButton);

                listener.onFailed(activity.getString(R.string.generic_failed_message), true);
            }

            @Override
            public void onNoNetworkFound() {
                final Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                enablePostButton(mPostFeed, postAnswerButton);

                listener.onFailed(activity.getString(R.string.no_internet_found_longer), true);
            }
        });

    }

    /**
     * True only in edit modes 4 and 5 when the text equals startingText1 and no new image was
     * uploaded (feedImageUrl1 is null). _feedData1 must be non-null.
     */
    public boolean isDataUnChangedInEditMode(int mode, String feedImageUrl1, String startingImage1, String startingText1, String _feedData1) {
        return (mode == 5 || mode == 4)
                && _feedData1.equals(startingText1) && feedImageUrl1 == null;
    }

    /**
     * Runs a prepared call for modes 1, 2, 4 and 5 and reports the response's tags through
     * onPublished(request, mode, tags). It takes every input of processForPosting so that
     * onTokenRefreshed can rebuild the request, with a newly read token and a new Call, since a
     * Retrofit Call cannot be executed twice.
     */
    private void postOnServer(final FeedPostRequest request, final Call request_call, final String loading_message, final KnifeText editor, final LoaderImageView feedImageView, final int mode, final Feed feed, final FeedAnswer feedAnswer, final String feedImageUrl1, final String startingImage1, final String startingText1, final List<String> feedTagList1, final TextView mPostFeed, final TextView postAnswerButton, final FeedPostListener listener) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        String loading_title = activity.getString(R.string.loading);
        final MaterialDialog dialog_post_feed = Lorbeno.buildProgressDialogWithFinishActivity(activity, loading_title, loading_message, request_call);
        dialog_post_feed.show();
        ServerInterface.doServerCall(activity, request_call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                final Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                FeedEditorResponse feedEditorResponse = (FeedEditorResponse) response.body();
                dialog_post_feed.dismiss();
                if (feedEditorResponse == null) {
                    listener.onFailed("Body is empty", true);
                    return;
                }
                FeedEditorResponse.FeedEditorData data = feedEditorResponse.getData();
                // With null data the dialog is closed, but neither listener method runs.
                if (data != null) {
                    listener.onPublished(request, mode, data.getTags());
                }
            }

            @Override
            public void onSpecialSuccess(String bodyString) {
                dialog_post_feed.dismiss();

            }

            @Override
            public void onTokenRefreshed() {
                final Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                // Starts over from scratch: processForPosting disables the buttons again,
                // re-validates the editor and builds the request and call anew.
                processForPosting(editor, feedImageView, mode, feed, feedAnswer, feedImageUrl1, startingImage1, startingText1, feedTagList1, mPostFeed, postAnswerButton, listener);
            }


            // Failures report onFailed with finish set to true after dismissing the dialog and
            // unlocking posting, just as in postReplyOnServer.
            @Override
            public void onGenericFailure(GenericException e) {
                final Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                enablePostButton(mPostFeed, postAnswerButton);

                listener.onFailed(e.getLocalizedMessage(), true);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                enablePostButton(mPostFeed, postAnswerButton);

                listener.onFailed(activity.getString(R.string.generic_failed_message), true);
            }

            @Override
            public void onNoNetworkFound() {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                dialog_post_feed.dismiss();
                enablePostButton(mPostFeed, postAnswerButton);

                listener.onFailed(activity.getString(R.string.no_internet_found_longer), true);
            }
        });
    }


    /**
     * Either button may be null and is then skipped; postAnswerButton also gets its feedBlue text
     * color back. Does nothing once the Activity is gone.
     */
    public void enablePostButton(TextView mPostFeed, TextView postAnswerButton) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        if (mPostFeed != null) {
            mPostFeed.setEnabled(true);
        }
        if (postAnswerButton != null) {
            postAnswerButton.setTextColor(ContextCompat.getColor(activity, R.color.feedBlue));
            postAnswerButton.setEnabled(true);
        }
    }

    /**
     * Mirror of enablePostButton: it greys postAnswerButton with near_white and skips null
     * buttons.
     */
    public void disablePostButton(TextView mPostFeed, TextView postAnswerButton) {
        final Activity activity = this.activityWeakReference.get();
        if (activity == null) {
            return;
        }
        if (postAnswerButton != null) {
            postAnswerButton.setEnabled(false);
            postAnswerButton.setTextColor(ContextCompat.getColor(activity, R.color.near_white));
        }
        if (mPostFeed != null) {
            mPostFeed.setEnabled(false);
        }
    }


    /**
     * The FeedReply overload follows a successful comment in mode 3, and the Tag list overload
     * follows modes 1, 2, 4 and 5 with tags taken from the response data.
     */
    public interface FeedPostListener {
        void onPublished(FeedPostRequest request, int requestType, FeedReply reply);

        void onPublished(FeedPostRequest request, int requestType, List<Tag> tags);

        void onFailed(String message, boolean finish);
    }
}
