/*
 * Lets a user create a new video topic or edit an existing one by entering a name, description,
 * video link and optional PDF link. Whether a topic arrived in the launch intent picks the mode:
 * it decides what the fields are prefilled with, the title and button text, and whether submit
 * goes to addNewTopic or editNewTopic. Submit validates the input, shows a progress dialog and
 * sends the request through ServerInterface with the user's tokens. Success returns RESULT_OK and
 * closes the screen, each failure dismisses the dialog and shows an error, and a refreshed token
 * repeats the same request.
 */
package com.lorbeno.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.model.video.VideoTopics;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.net.URL;

import retrofit2.Response;

@SuppressWarnings({"ConstantConditions", "CanBeFinal"})
public class VideoAddEditActivity extends BaseActivity {

    // Extra keys used by the two intent builders; onCreate reads back the topic, user details,
    // chapter id and plugin id under these same keys.
    public static final String KEY_TOPIC = "key_topic";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String GROUP_ID = "group_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String KEY_CHAPTER_ID = "key_chapter_id";
    public static final String KEY_USER_DETAIL = "key_user_details";

    // Non-null only in edit mode; its nested tpc object supplies the prefilled values and the
    // chapter and topic ids sent on edit.
    VideoTopics.DataEntity.TopicsEntity mTopic;
    // Carries the access token, group id and user id that both requests send; when it is null,
    // submit shows the default error instead of calling the server.
    VideoRegister mUserBundle;
    // Set only by the create intent; the edit flow takes its chapter id from the topic instead.
    String mChapterId;
    String mPluginId;

    // Builds an edit-mode intent. It carries no chapter id, so mChapterId stays null in this mode.
    public static Intent getEditIntent(Context context, VideoRegister userBundle,
                                       VideoTopics.DataEntity.TopicsEntity topic,
                                       String plugin_id) {
        Intent intent = new Intent(context, VideoAddEditActivity.class);
        intent.putExtra(KEY_TOPIC, topic);
        intent.putExtra(PLUGIN_ID, plugin_id);
        intent.putExtra(KEY_USER_DETAIL, userBundle);
        return intent;
    }

    // Builds a create-mode intent. No topic extra is put, so mTopic stays null and the form opens
    // blank.
    public static Intent getCreateIntent(Context context,
                                         VideoRegister userBundle,
                                         String chapterId,
                                         String plugin_id) {
        Intent intent = new Intent(context, VideoAddEditActivity.class);
        intent.putExtra(KEY_USER_DETAIL, userBundle);
        intent.putExtra(PLUGIN_ID, plugin_id);
        intent.putExtra(KEY_CHAPTER_ID, chapterId);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextInputEditText editPdf = (TextInputEditText) findViewById(R.id.edit_text_video_topic_pdf);
        TextInputEditText editVideo = (TextInputEditText) findViewById(R.id.edit_text_video_topic_video);
        TextInputEditText editDesc = (TextInputEditText) findViewById(R.id.edit_text_video_topic_desc);
        TextInputEditText editName = (TextInputEditText) findViewById(R.id.edit_text_video_topic_name);
        Button buttonSubmit = (Button) findViewById(R.id.button_submit_video);

        // Intent extras are read only on a first launch; when a saved state exists, the fields are
        // left to be restored from it rather than reset from the intent.
        if (savedInstanceState == null) {
            mTopic = getIntent().getParcelableExtra(KEY_TOPIC);
            mUserBundle = getIntent().getParcelableExtra(KEY_USER_DETAIL);
            mChapterId = getIntent().getStringExtra(KEY_CHAPTER_ID);
            mPluginId = getIntent().getStringExtra(PLUGIN_ID);
        }


        // Edit mode prefills all four inputs from the topic. getTpc() is dereferenced without a
        // null check, so a topic passed for editing must carry it.
        if (mTopic != null) {
            editName.setText(mTopic.getTpc().getName());
            editDesc.setText(mTopic.getTpc().getDesc());
            editVideo.setText(mTopic.getTpc().getVideoUrl());
            editPdf.setText(mTopic.getTpc().getPdfUrl());
            getSupportActionBar().setTitle(R.string.edit_topic_title);
        } else {
            getSupportActionBar().setTitle(R.string.add_topic_title);
        }

        buttonSubmit.setText(mTopic == null ? "Create" : "Edit");

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before both validation and sending, so "  Intro  " is stored
                // as "Intro" and a name of only spaces counts as empty.
                final String name = editName.getText().toString().trim();
                final String desc = editDesc.getText().toString().trim();
                final String video = editVideo.getText().toString().trim();
                final String pdf = editPdf.getText().toString().trim();

                if (name.isEmpty()) {
                    editName.setError(getString(R.string.enter_valid_video_name));
                    editName.requestFocus();
                    return;
                }

                // The video link is required. Checks run in the order name, video, PDF; only the
                // first failing field gets an error and focus, and nothing is sent.
                if (!isValidVideoUrl(video)) {
                    editVideo.setError(getString(R.string.enter_valid_video_link));
                    editVideo.requestFocus();
                    return;
                }

                // An empty PDF field is allowed and is sent as an empty string; a non-empty one
                // must pass isValidPdfUrl.
                if (!pdf.isEmpty() && (!isValidPdfUrl(pdf))) {
                    editPdf.setError(getString(R.string.enter_valid_video_pdf));
                    editPdf.requestFocus();
                    return;
                }

                String progressText = mTopic == null ? "Adding topic" : "Editing topic";

                // The dialog is passed to the request methods, which dismiss it on every failure
                // path; on success the activity finishes instead.
                final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(VideoAddEditActivity.this, "Please Wait", progressText);
                dialog.show();

                if (mTopic == null) {
                    addNewTopic(dialog, name, video, pdf, desc);
                } else {
                    // Edit sends the topic's own chapter and topic ids, not mChapterId.
                    editNewTopic(dialog, mTopic.getTpc().getChapId(),mTopic.getTpc().getId(), name, video, pdf, desc);
                }

            }
        });

    }

    private boolean isValidPdfUrl(String pdf) {
        try {
            URL url = new URL(pdf);
            // toURI is stricter than the URL constructor and throws on text such as an unescaped
            // space; the catch turns that into false.
            url.toURI();
            int dotIndex = url.toString().lastIndexOf(".");
            String extension = url.toString().substring(dotIndex + 1);
            return extension.equals("pdf");
        } catch (Exception ignored) {
        }
        return false;
    }

    private boolean isValidVideoUrl(String video) {
        try {
            URL url = new URL(video);
            url.toURI();
            boolean youtube = (url.getHost().contains("youtube")) | (url.getHost().contains("youtu.be"));
            boolean youtu = url.getHost().contains("vimeo");
            return youtu | youtube;
        } catch (Exception ignored) {
        }
        return false;


    }

    // Layout id handed to BaseActivity; the findViewById calls in onCreate expect the four input
    // ids and the submit button id in it.
    @Override
    public int getLayout() {
        return R.layout.dialog_add_edit_video_topic;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the action bar's up arrow like the back button, so it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Sends a create request for the current chapter and plugin. The listener keeps the dialog and
    // all inputs, so onTokenRefreshed can call this method again with the same values, and each
    // call reads the access token afresh.
    private void addNewTopic(final MaterialDialog dialog, final String name, final String video, final String pdf, final String desc) {

        if (mUserBundle == null) {
            Lorbeno.showDefaultErrorDialog(this);
            dialog.dismiss();
            return;
        }
        VideoRegister.DataEntity data = mUserBundle.getData();
        String tokenSec = TokenSecurityUtility.getAccessToken(getApplicationContext());

        ServerCallListener listener = new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // RESULT_OK tells the caller a topic was added. The dialog is not dismissed here;
                // finish() closes the whole screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSpecialSuccess(String responseContent) {

            }

            @Override
            public void onTokenRefreshed() {
                // Retries the whole request after a token refresh; the retry builds a new listener
                // and reads the current token.
                addNewTopic(dialog, name, video, pdf, desc);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                dialog.dismiss();
                Lorbeno.showErrorDialog(VideoAddEditActivity.this,
                        getString(R.string.generic_failed_message_header),
                        e.getMessage(),
                        getString(R.string.generic_failed_dialog_button_default_text),
                        null,
                        null);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                // Error code 6300 is the only case where the server's own message is shown; every
                // other custom failure gets the default error dialog.
                if (e.getError().getCode() == 6300) {
                    Lorbeno.showErrorDialog(VideoAddEditActivity.this,
                            getString(R.string.generic_failed_message_header),
                            e.getError().getMessage(),
                            getString(R.string.generic_failed_dialog_button_default_text),
                            null,
                            null);
                } else {
                    Lorbeno.showDefaultErrorDialog(VideoAddEditActivity.this);
                }
                dialog.dismiss();
            }

            @Override
            public void onNoNetworkFound() {
                dialog.dismiss();
                Lorbeno.showErrorDialog(VideoAddEditActivity.this,
                        getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer),
                        getString(R.string.generic_failed_dialog_button_default_text),
                        null,
                        null);
            }
        };


        // The security token goes first, then the user's access token, group id, user id, chapter
        // id, the four form values and the plugin id. This order must match the parameters of
        // addVideoTopic.
        ServerInterface.doServerCall(this, Lorbeno.getVideoServer()
                .addVideoTopic(tokenSec, data.getAccessToken(),
                        data.getGid(), data.getId(), mChapterId, name, video, pdf, desc, mPluginId), listener);
    }

    // Same flow as addNewTopic, but for an existing topic identified by chapter_id and topic_id,
    // which are taken from mTopic.
    private void editNewTopic(final MaterialDialog dialog, final String chapter_id,
                              final String topic_id,
                              final String name, final String video,
                              final String pdf, final String desc) {

        if (mUserBundle == null) {
            Lorbeno.showDefaultErrorDialog(this);
            dialog.dismiss();
            return;
        }
        VideoRegister.DataEntity data = mUserBundle.getData();
        String tokenSec = TokenSecurityUtility.getAccessToken(getApplicationContext());

        ServerCallListener listener = new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSpecialSuccess(String responseContent) {

            }

            @Override
            public void onTokenRefreshed() {
                editNewTopic(dialog, chapter_id,topic_id, name, video, pdf, desc);
            }

            @Override
            public void onGenericFailure(GenericException e) {
                dialog.dismiss();
                Lorbeno.showErrorDialog(VideoAddEditActivity.this,
                        getString(R.string.generic_failed_message_header),
                        e.getMessage(),
                        getString(R.string.generic_failed_dialog_button_default_text),
                        null,
                        null);
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                // Unlike the create flow, every custom failure here shows the default error,
                // whatever its code.
                Lorbeno.showDefaultErrorDialog(VideoAddEditActivity.this);
                dialog.dismiss();
            }

            @Override
            public void onNoNetworkFound() {
                dialog.dismiss();
                Lorbeno.showErrorDialog(VideoAddEditActivity.this,
                        getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer),
                        getString(R.string.generic_failed_dialog_button_default_text),
                        null,
                        null);
            }
        };


        // The argument order must match editVideoTopic: tokens and user ids first, then the
        // chapter and topic ids, the form values and the plugin id.
        ServerInterface.doServerCall(this, Lorbeno.getVideoServer()
                .editVideoTopic(tokenSec, data.getAccessToken(),
                        data.getGid(), data.getId(),chapter_id, topic_id, name, video, pdf, desc, mPluginId), listener);


    }

}
