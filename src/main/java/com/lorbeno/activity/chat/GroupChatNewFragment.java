/*
 * Shows one group's chat in a reversed RecyclerView, lets the user compose and send text, voice,
 * image and document messages, and applies status changes that arrive as EventBus events. Messages
 * come in through GroupMessageLoadAndSeenHandler fetches and socket handlers, whose results reach
 * the onEventMainThread overloads. Those overloads pass them through renderAdditionalMessages or
 * buildNewMessageChat into ChatNewAdapter. Outgoing messages are built as GroupChat objects,
 * handed to GroupMessageHandler.sendGroupMessage and added to the adapter at once, so they appear
 * before the server answers. Shared state is the profile and group read from the arguments,
 * mCurrentMemberType (which gates posting, selection and the admin menu) and the adapter's
 * selected-message map (which drives the options menu). Views must be bound in onViewCreated
 * before anything else, the bus is live between onStart and onStop, and admin actions are OkHttp
 * PUT calls that fetch a new token and retry on status 498.
 */
package com.lorbeno.activity.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContentResolverCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fastaccess.permission.base.PermissionFragmentHelper;
import com.fastaccess.permission.base.PermissionHelper;
import com.google.android.exoplayer2.util.Util;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.ImageSwipeActivity;
import com.lorbeno.activity.ScrollMultipleImagePreviewActivityNew;
import com.lorbeno.activity.SeenListActivity;
import com.lorbeno.adapter.chat.ChatAttachmentAdapter;
import com.lorbeno.adapter.chat.ChatNewAdapter;
import com.lorbeno.analytics.GoogleAnalytics;
import com.lorbeno.contract.GroupMemberContract;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.contract.MediaDownloadContract;
import com.lorbeno.contract.MediaUploadContract;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.eventbus.GroupMessageContentUpdatedEvent;
import com.lorbeno.eventbus.GroupMessageMediaUpdated;
import com.lorbeno.eventbus.GroupPermissionChangeEvent;
import com.lorbeno.eventbus.GroupTypeChangeEvent;
import com.lorbeno.eventbus.MediaDownloadProgressEvent;
import com.lorbeno.eventbus.MediaStatusUpdateEvent;
import com.lorbeno.eventbus.MessageMediaUploadedEvent;
import com.lorbeno.eventbus.MessageSentStatusEvent;
import com.lorbeno.eventbus.MessageViewCountUpdatedEvent;
import com.lorbeno.eventbus.NewGroupMessageEvent;
import com.lorbeno.eventbus.PermissionEvent;
import com.lorbeno.eventbus.ReceiveAdditionaDownwardsFetchedMessages;
import com.lorbeno.eventbus.ReceiveAdditionalMessagesForTop;
import com.lorbeno.eventbus.ReceiveLocallyFetchedMessagesEvent;
import com.lorbeno.eventbus.ShowNotificationToUser;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.fragments.ChatAttachmentSheet;
import com.lorbeno.helper.DbHelperFunctions;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.MimeHelper;
import com.lorbeno.interfaces.ChatListener;
import com.lorbeno.interfaces.MediaObserver;
import com.lorbeno.jobs.CompressImageFileJob;
import com.lorbeno.jobs.DownloadSingleDocument;
import com.lorbeno.jobs.DownloadSingleFileJob;
import com.lorbeno.jobs.UploadAndSendSingleDocumentJob;
import com.lorbeno.jobs.UploadAndSendSingleImageOrAudioJob;
import com.lorbeno.model.Audio;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.GroupChatFileDetail;
import com.lorbeno.model.Photo;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.share.ShareReceivedData;
import com.lorbeno.sockethandlers.GroupMessageHandler;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.DownloadCallHolder;
import com.lorbeno.utility.EndlessRecyclerViewScrollListener;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.GroupChatUtility.GroupChatActivityUtility;
import com.lorbeno.utility.GroupChatUtility.GroupMessageLoadAndSeenHandler;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.NetworkStateReceiver;
import com.lorbeno.utility.SHA512Helper;
import com.lorbeno.utility.UploadCallHolder;
import com.lorbeno.views.RecordCircleBeatsView;
import com.path.android.jobqueue.TagConstraint;
import com.shamweel.multipleimageselect.MultipleImageSelectActivity;
import com.shamweel.multipleimageselect.model.ImageData;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for adapter clicks, MediaPlayer prepare/complete/error
 * callbacks, audio focus changes, the attachment sheet, connectivity changes and activity results
 * forwarded by GroupChatActivityNew. Callbacks from all of these arrive on this one object and
 * share its fields, so a field set by one path (for example currentChatId or audioFilename)
 * changes how the others behave.
 */
public class GroupChatNewFragment extends BaseFragment implements ChatListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener,
    ChatAttachmentAdapter.ChatAttachmentListener, NetworkStateReceiver.NetworkStateReceiverListener, GroupChatActivityNew.OnActivityResultToFragmentListener {

  /**
   * Bundle keys written by newInstance and read back in onCreate. A caller that builds the
   * arguments by hand must use the same keys, otherwise profile, group and share data come back
   * null and most methods return early on their null checks.
   */
  public static final String PROFILE = "profile";
  public static final String GROUP = "GROUP_DETAIL";
  public static final String SHOW_CREATED_POPUP = "show_created_popup";
  public static final String EMIT_JOIN_GROUP = "emit_join_group";
  public static final String SHARE_DATA_EXTRA = "share_data_extra";
  /**
   * Cleared just before the first delete request in tryToDeleteSelectedMessages and set when the
   * progress dialog is cancelled or the fragment pauses. The success callback checks it before
   * issuing the next request, so setting it stops the sequential delete chain after the request in
   * flight.
   */
  public boolean mIsDeleteMessageCallCancelled = false;
  /**
   * Number of new messages that arrived while the list was scrolled away from the newest end.
   * moveChatToProperPosition increments it and writes it into newMessageAlert. Tapping the alert,
   * or scrolling until position 0 is the first visible item, resets it to zero.
   */
  int messageCount = 0;
  /**
   * Request code for the document chooser; handleOnActivityResult matches it to route the result
   * to handleDocumentChooserResult.
   */
  private static final int REQUEST_CODE_OPEN_DIRECTORY = 6564;
  private static final String[] DOCS_MIME_TYPES = new String[] {
      "application/msword",
      "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
      "application/vnd.ms-powerpoint",
      "application/vnd.openxmlformats-officedocument.presentationml.presentation",
      "application/vnd.ms-excel",
      "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
      "text/plain",
      "application/pdf"
  };
  /**
   * Request code sent with the camera intent in startCamera and compared in handleOnActivityResult
   * to pick handleCameraResult.
   */
  public static int REQUEST_CAMERA;
  public static final int REQUEST_CODE_SETTINGS = 98;
  /**
   * Request code compared in handleOnActivityResult to route a result carrying a single image path
   * to handleSelectedSingleImage.
   */
  public static int REQUEST_IMAGE_FILE = -1;
  /**
   * Request code for the multi-image preview screen started by handleGalleryToPreviewResult. Its
   * result carries an "imagePaths" list that handleSelectedMultipleImages sends one by one.
   */
  public static int REQUEST_IMAGE_FILES = 111;
  /**
   * Static, so every instance of this fragment shares it. It stops a second attachment sheet from
   * being opened while one is showing. onAttachmentClick and onChatAttachmentDismiss reset it.
   */
  static boolean isChatAttachmentSheetOpen = false;
  /**
   * Starts the database and network message fetches and the seen updates. Results are not
   * returned; they come back as the Receive*Messages events handled below.
   */
  private final GroupMessageLoadAndSeenHandler mGroupMessageLoadAndSeenHandler = new GroupMessageLoadAndSeenHandler();
  @BindView(R.id.chat_error_text)
  TextView alertTextView;
  @BindView(R.id.activity_group_chat_box)
  LinearLayout mChatBoxLayout;
  @BindView(R.id.chat_editText)
  EditText mChatMessageEditText;
  @BindView(R.id.groupChatRecyclerView)
  RecyclerView mGroupChatRecyclerView;
  @BindView(R.id.attach_button)
  ImageButton mAttachButton;
  @BindView(R.id.send_chat)
  ImageButton mSendChatButton;
  @BindView(R.id.record_voice)
  ImageButton mRecordVoiceImageButton;
  @BindView(R.id.record_circle_beats)
  RecordCircleBeatsView mRecordCircleBeats;
  @BindView(R.id.recordingDisplay)
  TextView mRecordingDisplayTextView;
  @BindView(R.id.dontsend)
  ImageView mDontSendAudioButton;
  @BindView(R.id.recordingTimer)
  TextView mRecordingTimerTextView;
  @BindView(R.id.stopRecording)
  ImageView mStopSendRecordingButton;
  @BindView(R.id.loading_view)
  LinearLayout mMessageLoadingView;
  /**
   * The account id comes from SharedPref in initVariables. The profile name and picture URL are
   * stamped on every outgoing message, so they must be filled before any send path runs.
   */
  String mActiveAccountId;
  String mActiveProfileName;
  String mActiveProfilePicUrl;
  /**
   * Member role in this group, read from SharedPref in initVariables and again in
   * setVisibilityTextChatControls. It decides whether the chat box shows, which selection menu is
   * inflated, which messages can be selected, and it is passed to the adapter with every added
   * message.
   */
  int mCurrentMemberType;
  boolean mIsMute;
  ShareReceivedData mShareDataExtra;
  boolean mShowCreatedPopup;
  Group group;
  Profile profile;
  @BindView(R.id.newMessageAlert)
  AppCompatTextView newMessageAlert;
  /**
   * Holds the sorted message list, the id-keyed map used for de-duplication and the
   * selected-message map. Because the layout manager is reversed, adapter position 0 is drawn at
   * the bottom of the screen.
   */
  private ChatNewAdapter mChatAdapter;
  private EventBus mEventBus = EventBus.getDefault();
  /**
   * Id of the message whose audio is loaded in the player, or null when nothing is loaded.
   * onAudioPlayClick compares against it to resume or build a new player, and every play-state
   * update uses it to find the row to refresh.
   */
  private String currentChatId = null;
  private Thread audioThread;
  /**
   * MediaObserver run on audioThread; it reports playback progress back through
   * onAudioMediaProgressChange. Pause, seek-touch and completion stop it, and startAudioPlayer
   * always creates a fresh one.
   */
  private MediaObserver observer = null;
  /**
   * Non-null only between a successful startRecording and the next stopRecording, which always
   * clears it.
   */
  private MediaRecorder mRecorder = null;
  /**
   * Absolute path of the camera output file, written by getOutputMediaFile when the camera starts
   * and read by handleCameraResult when the capture returns.
   */
  private String mCurrentPhotoFileName;
  /**
   * Set from startRecording's result and cleared by switchViewsBackToChat. A non-null
   * audioFilename makes the send button send a voice message instead of text.
   */
  private String audioFilepath;
  /**
   * Hint saved when recording starts, because recording blanks the hint; switchViewsBackToChat
   * puts it back.
   */
  private CharSequence chatEditHint;
  private CountDownTimer recordingCountDowntimer;
  private String audioFilename;
  /**
   * Created eagerly so the release in onDestroy and the isPlaying checks never meet a null player.
   * onAudioPlayClick replaces it for each new audio message.
   */
  private MediaPlayer player = new MediaPlayer();
  /**
   * Built in onAudioPlayClick for each new audio message; requestFocus passes focusRequest to the
   * AudioManager on API 26 and later.
   */
  private AudioFocusRequest focusRequest;
  private AudioAttributes playerAttr;
  private AudioManager audioManager;
  /**
   * Captured in onAttach. The group-type and delete callbacks use it to write SharedPref from
   * background threads where getActivity may already be null.
   */
  private Context context;
  /**
   * A new receiver is created and registered in onResume and unregistered and dropped in onPause,
   * so exactly one is registered while the fragment is resumed.
   */
  private NetworkStateReceiver networkStateReceiver;
  private LinearLayoutManager layoutManager;
  /**
   * FileProvider content Uri handed to the camera as EXTRA_OUTPUT; the matching file path is kept
   * in mCurrentPhotoFileName.
   */
  private Uri fileUri;

  /**
   * Public no-argument constructor, which Android uses when it recreates the fragment; the state
   * then comes from the saved arguments Bundle.
   */
  public GroupChatNewFragment() {
  }

  /**
   * Packs the inputs into the argument Bundle so they survive recreation; onCreate reads them
   * back. shareDataExtra may be null, in which case fillSharedDataReceived does nothing.
   */
  public static GroupChatNewFragment newInstance(Profile profile, Group group, boolean showCreatedPopup,
      ShareReceivedData shareDataExtra) {

    Bundle args = new Bundle();
    args.putParcelable(PROFILE, profile);
    args.putParcelable(GROUP, group);
    args.putBoolean(SHOW_CREATED_POPUP, showCreatedPopup);
    args.putParcelable(SHARE_DATA_EXTRA, shareDataExtra);

    GroupChatNewFragment fragment = new GroupChatNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Requests the permissions through PermissionFragmentHelper with this fragment as host, and only
   * when the host is an AppCompatActivity. Callers return right after calling it, so the blocked
   * action is not retried; the user has to tap again once the permission is granted.
   */
  private void showPermissionDialog(Activity appCompatActivity, String[] mRequiredPermission, String[] mRequiredPermissionText) {
    if (appCompatActivity == null) {
      return;
    }
    if (appCompatActivity instanceof AppCompatActivity) {
      PermissionFragmentHelper.getInstance(this, null).request(mRequiredPermission);
    }
  }

  /**
   * Reads the arguments written by newInstance. It expects a non-null arguments Bundle, which
   * holds when the fragment was created through newInstance.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // read bundle
    Bundle bundle = getArguments();
    profile = bundle.getParcelable(PROFILE);
    group = bundle.getParcelable(GROUP);
    mShowCreatedPopup = bundle.getBoolean(SHOW_CREATED_POPUP, false);
    mShareDataExtra = bundle.getParcelable(SHARE_DATA_EXTRA);
  }

  /**
   * Only inflates the layout; views are bound and set up in onViewCreated.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_group_chat, container, false);
    CustomLog.getInstance().v("SpecialLog", System.currentTimeMillis() + " GroupChatNewFragment onCreateView");
    return fragmentView;
  }

  /**
   * ButterKnife binding comes first because every later step touches bound views. initVariables
   * must run before initRecyclerView, since the adapter is built with mCurrentMemberType.
   * fillSharedDataReceived runs last because it may write into the edit box or send a message.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ButterKnife.bind(this, view);

    // Registers for activity results only when hosted by GroupChatActivityNew; camera, gallery and
    // document results then reach this fragment through onActivityResultToFragment.
    if (requireActivity() instanceof GroupChatActivityNew) {
      ((GroupChatActivityNew) requireActivity()).setListener(this);
    }

    initVariables();
    setBackgroundForChat(view);
    initRecyclerView();

    // Builds the input hint from the first word of the profile name with its first letter
    // upper-cased, so "ab cd" gives "Hi Ab, " followed by the hint string. An empty name makes
    // charAt(0) throw; the exception is caught and the hint becomes "Hi , " plus the string.
    if (profile != null) {
      String hintText = profile.getProfileName() != null ? profile.getProfileName() : "User";
      String[] hint = hintText.split(" ", 2);
      hintText = hint.length > 0 ? hint[0] : hintText;
      StringBuilder hintTextBuilder = new StringBuilder(hintText);
      try {
        hintTextBuilder.setCharAt(0, Character.toUpperCase(hintTextBuilder.charAt(0)));
      } catch (Exception ex) {
        Log.d(TAG, "onViewCreated: " + ex.getLocalizedMessage());
      }
      hintText = "Hi " + hintTextBuilder.toString() + ", " + getString(R.string.chat_box_hint_text);
      mChatMessageEditText.setHint(hintText);
    }
    ViewCompat.setElevation(mChatBoxLayout, 4f);

    //initializing audio manager
    audioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    setTextChangeListener();

    // Hides the keyboard before opening the sheet. The static flag keeps a second tap from
    // stacking another sheet until a pick or a dismiss resets it.
    mAttachButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeKeyboard();
        if (!isChatAttachmentSheetOpen) {
          ChatAttachmentSheet.openSheet(getActivity().getSupportFragmentManager(), GroupChatNewFragment.this, "attachFragment");
          isChatAttachmentSheetOpen = true;
        }
      }
    });

    ViewCompat.setElevation(newMessageAlert, 12f);

    // Tapping the new-message banner clears the unread counter and jumps to position 0, where the
    // newest message sits in the reversed list.
    newMessageAlert.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        newMessageAlert.setVisibility(View.GONE);
        newMessageAlert.setText("");
        messageCount = 0;
        goToLastMessageInRecyclerView();
      }
    });

    fillSharedDataReceived();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * Processes the new share data immediately, so it relies on the views already being bound.
   */
  public void setShareDataExtra(ShareReceivedData shareReceivedData) {
    this.mShareDataExtra = shareReceivedData;
    fillSharedDataReceived();
  }

  /**
   * Does nothing without share data. It refuses all share types with a red alert when the member
   * may not post. Text is only placed in the edit box for the user to send. Images are sent right
   * away. Documents go through the same checks and confirmation as a chooser result. Unknown type
   * values are ignored.
   */
  private void fillSharedDataReceived() {
    if (mShareDataExtra == null) {
      return;
    }

    if (!isAllowedToPost()) {
      showAlert("You are not allowed to post in this group", R.color.md_red_400, 10000);
      return;
    }

    // 1: text, 2: image, 3: document
    switch (mShareDataExtra.getType()) {
      case 1:
        mChatMessageEditText.setText(mShareDataExtra.getData());
        break;

      case 2:
        sendSharedImage(mShareDataExtra);
        break;

      case 3:
        // Wraps the shared Uri in an Intent so handleDocumentChooserResult can read it with
        // getData exactly as it reads a chooser result.
        Intent intent = new Intent();
        intent.setData(Uri.parse(mShareDataExtra.getData()));
        handleDocumentChooserResult(intent);
        break;

      default:
        break;
    }
  }

  /**
   * Validates the shared image in a fixed order: a readable name, then a jpg/jpeg/png extension,
   * then a positive size. It then copies the image into the image-sent storage directory and sends
   * the copy through handleSelectedSingleImage. Returns without action when the fragment is not
   * attached.
   */
  private void sendSharedImage(ShareReceivedData shareDataExtra) {
    if (!isAdded()) {
      return;
    }
    Uri imageUri = Uri.parse(shareDataExtra.getData());
    Pair<String, Long> fileDetails = this.dumpImageMetaData(imageUri);

    // handle errors
    if (fileDetails.first == null) {
      showAlert(R.string.error_file_read, R.color.md_red_400, 5000);
      return;
    }

    // checkValidImageFormat returns true for a rejected extension. A "gif" name fails here, while
    // "PNG" passes because the comparison is lower-cased.
    if (checkValidImageFormat(getFileExtension(fileDetails))) {
      showAlert(R.string.image_format_error, R.color.md_red_400, 5000);
      return;
    }

    // A size of -1, meaning the provider reported no size, is rejected here as well as an empty
    // file.
    if (fileDetails.second <= 0) {
      showAlert(R.string.compressed_size_error, R.color.md_red_400, 5000);
      return;
    }

    try {
      // The copy runs on the calling main thread. Any exception from it is printed and the share
      // is dropped without an alert.
      File shareReceivedFile = this.createLocalCopy(imageUri, fileDetails, false);
      Intent intent = new Intent();
      // Uses the same extra key handleSelectedSingleImage reads, so the copied file follows the
      // normal single-image send path.
      intent.putExtra("com.lorbeno.IMAGE_FULL_SCREEN_SHOW", shareReceivedFile.getPath());
      handleSelectedSingleImage(intent);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Queries the Uri for the MediaStore DATA column through the activity's managed query and
   * returns the value in the first row.
   */
  public String getPath(Uri uri, Activity activity) {
    final Cursor cursor = activity.managedQuery(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
    cursor.moveToFirst();
    return cursor.getString(column_index);
  }

  /**
   * Shows the send button only when the trimmed text is non-empty, and the record button
   * otherwise. Input made only of spaces keeps the record button visible, matching the empty check
   * in onSendButtonClick.
   */
  private void setTextChangeListener() {
    mChatMessageEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (mChatMessageEditText.getText().toString().trim().length() > 0) {
          mRecordVoiceImageButton.setVisibility(View.GONE);
          mSendChatButton.setVisibility(View.VISIBLE);
        } else {
          mRecordVoiceImageButton.setVisibility(View.VISIBLE);
          mSendChatButton.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Picks the landscape or portrait chat background from the orientation at the time the view is
   * created.
   */
  private void setBackgroundForChat(View fragmentView) {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      fragmentView.setBackgroundResource(R.drawable.chat_bck_landscape);
    } else {
      fragmentView.setBackgroundResource(R.drawable.chat_bck);

    }
  }


  /**
   * Sets up the reversed vertical list, so position 0 is at the bottom and new messages are added
   * there. The item animator reuses the same ViewHolder on updates, so the partial payload updates
   * sent throughout this class rebind the existing row instead of cross-fading a copy.
   */
  private void initRecyclerView() {
    mChatAdapter = new ChatNewAdapter(getActivity(), profile, mCurrentMemberType,this);
    mChatAdapter.setHasStableIds(true);

    layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true);
    RecyclerView.ItemAnimator animator = new DefaultItemAnimator() {
      @Override
      public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        return true;
      }
    };
    mGroupChatRecyclerView.setItemAnimator(animator);
    layoutManager.setSmoothScrollbarEnabled(true);
    mGroupChatRecyclerView.setLayoutManager(layoutManager);

    // The endless-scroll listener calls onLoadMore as the user nears the far end of the list; that
    // end holds the older messages in this reversed layout.
    EndlessRecyclerViewScrollListener chatScrollListener = new EndlessRecyclerViewScrollListener(layoutManager, 10) {
      @Override
      public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        loadMoreMessages(totalItemsCount);
      }

      // Controls the new-message banner while scrolling. It appears once the first visible
      // position passes 50. It hides for positions 1 to 9 only if no unread count is pending. At
      // position 0 it hides and the counter resets. For example, at position 60 the banner shows,
      // and between 10 and 50 its state is left alone.
      @Override
      public void onScrollChange(RecyclerView view, int newState) {
        int firstCompleteVisibleItemPosition = GroupChatNewFragment.this.layoutManager.findFirstVisibleItemPosition();
        if (newMessageAlert.getVisibility() != View.VISIBLE && firstCompleteVisibleItemPosition > 50) {
          newMessageAlert.setVisibility(View.VISIBLE);
        } else if (GroupChatNewFragment.this.layoutManager.findFirstVisibleItemPosition()<10 && GroupChatNewFragment.this.layoutManager.findFirstVisibleItemPosition()> 0 && messageCount <= 0) {
          newMessageAlert.setVisibility(View.GONE);
        } else if (GroupChatNewFragment.this.layoutManager.findFirstVisibleItemPosition()==0) {
          newMessageAlert.setVisibility(View.GONE);
          newMessageAlert.setText("");
          messageCount = 0;
        }

        // When the last adapter item is visible, meaning the user reached the oldest loaded
        // message, an alert shows if there is no network, since older messages cannot be fetched.
        if(GroupChatNewFragment.this.layoutManager.findLastVisibleItemPosition() == mChatAdapter.getItemCount() -1){

          if(getActivity() != null){
            ConnectivityManager connectivityManager =
               (ConnectivityManager) getActivity().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (!Lorbeno.isNetworkAvailable(
                connectivityManager)) {
              showAlert("No Internet available. Check your wifi or mobile data",
                  R.color.md_red_400, 5000);
            }
          }
        }
      }
    };

    // The overscroll decoration is applied only on API 14 and later.
    if (Build.VERSION.SDK_INT >= 14) {
      OverScrollDecoratorHelper.setUpOverScroll(mGroupChatRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    mGroupChatRecyclerView.addOnScrollListener(chatScrollListener);
    mGroupChatRecyclerView.setAdapter(mChatAdapter);

    // Starts at position 0 so the newest message is in view.
    mGroupChatRecyclerView.scrollToPosition(0);

    if (group == null) {
      return;
    }

    // For a group that was just created there is no history to download. The loading view is
    // hidden and the fetch flag is set to complete, which makes onResume skip
    // fetchMessagesFirstTime, since that call runs only while the flag still equals the not-yet
    // value.
    if (mShowCreatedPopup) {
      mMessageLoadingView.setVisibility(View.GONE);
      SharedPref.setFetchUpdate(getActivity(), group.getId(),
          GroupMessageLoadAndSeenHandler.PREVIOUS_MESSAGE_NETWORK_FETCH_COMPLETE);
    }

  }

  /**
   * Anchors the next page on the adapter's sorted entry at totalItemsCount - 1, so it expects the
   * adapter count to match the sorted list size. The handler fetches asynchronously and answers
   * with ReceiveAdditionalMessagesForTop. Nothing happens when the list is empty or when the group
   * or profile is missing.
   */
  private void loadMoreMessages(int totalItemsCount) {
    if (group != null && profile != null) {
      if (totalItemsCount > 0) {
        GroupChat localLastChat = mChatAdapter.getSortedChat().get(totalItemsCount - 1);
        mGroupMessageLoadAndSeenHandler.fetchAdditionalMessagesOnScrollHybridAsync(group.getId(), profile.getId(), totalItemsCount, localLastChat);
        if (!isAdded()) {
          return;
        }

        // The fetch flag is read once, before the post. In the posted runnable, flag values 0 and
        // 1 show the loading view and any other value hides it; the post defers this to after the
        // current scroll callback.
        int fetchUpdate = SharedPref.getFetchUpdate(getActivity(), group.getId());
        mGroupChatRecyclerView.post(new Runnable() {
          @Override
          public void run() {
            if (fetchUpdate != 0 && fetchUpdate != 1) {
              mMessageLoadingView.setVisibility(View.GONE);
            } else {
              mMessageLoadingView.setVisibility(View.VISIBLE);
            }
          }
        });
      }
    }
  }

  /**
   * Registering here means the onEventMainThread handlers below run only between onStart and
   * onStop.
   */
  @Override
  public void onStart() {
    super.onStart();
    mEventBus.register(this);
    CustomLog.getInstance().v("SpecialLog", System.currentTimeMillis() + " GroupChatNewFragment onStart");
  }

  /**
   * Re-registers a fresh connectivity receiver and refreshes the menu and member role, which may
   * have changed while the fragment was away. It then loads messages: from the database when the
   * adapter is empty, otherwise only those newer than the time of the adapter's last sorted entry.
   * Finally it marks the group seen and resets the stored last notification time to 0.
   */
  @Override
  public void onResume() {
    super.onResume();

    this.networkStateReceiver = new NetworkStateReceiver();
    this.networkStateReceiver.addListener(this);
    getActivity().registerReceiver(this.networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    CustomLog.getInstance().v("SpecialLog", System.currentTimeMillis() + " GroupChatNewFragment onResume");

    resetOptionsMenu();
    initVariables();
    if (group != null && isAdded() && profile != null) {

      int localChatSize = mChatAdapter.getSortedChat().size();
      if (localChatSize == 0) {
        mGroupMessageLoadAndSeenHandler.fetchMessagesFromDB(group.getId());
      } else {
        double messageTime = mChatAdapter.getSortedChat().get(localChatSize - 1).getMessageTime();
        mGroupMessageLoadAndSeenHandler.fetchDownwardsAdditionalMessagesFromDB(group.getId(), messageTime);
      }
      // The network history fetch runs only while the stored flag still says the previous-message
      // fetch has not happened, and only when a network is available; otherwise the cached
      // database messages are all that is shown.
      if (SharedPref.getFetchUpdate(getActivity(), group.getId()) ==
          GroupMessageLoadAndSeenHandler.PREVIOUS_MESSAGE_NETWORK_FETCH_NOT_YET.intValue()) {
        mMessageLoadingView.setVisibility(View.GONE);
        ConnectivityManager connectivityManager =
            (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (Lorbeno.isNetworkAvailable(
            connectivityManager)) {
          mGroupMessageLoadAndSeenHandler.fetchMessagesFirstTime(group.getId(), profile.getId());
        }

      } else {
        mMessageLoadingView.setVisibility(View.GONE);
      }
      mGroupMessageLoadAndSeenHandler.updateAndSendSeenForGroup(profile.getId(), group.getId());
      SharedPref.setLastNotificationTime(getActivity(), 0L);
    }

  }
  /**
   * Called from onViewCreated and again from onResume, so mute state and member role track
   * SharedPref each time the screen returns. Without a profile the name falls back to "You" and
   * the picture to null, and the role is not read.
   */
  private void initVariables() {

    if (!isAdded()) {
      return;
    }
    mActiveAccountId = SharedPref.getAccountId(getActivity());
    if (profile != null) {
      mActiveProfileName = profile.getProfileName();
      mActiveProfilePicUrl = profile.getPic();

    } else {
      Log.e(TAG, "ProfileName Bug :: Failed to fetch the mProfile, from Shared Preferences");
      mActiveProfileName = "You";
      mActiveProfilePicUrl = null;
    }

    if (group != null && profile != null) {
      mIsMute = Lorbeno.isGroupMute(getActivity(), profile.getId(), group.getId());
      mCurrentMemberType = SharedPref.getGroupMemberType(getActivity(), profile.getId(), group.getId());
      setVisibilityTextChatControls();
    }
  }

  /**
   * Clears the active group id, unregisters the connectivity receiver and stops an ongoing delete
   * chain. On API 23 and lower, audio pauses here; above that it pauses in onStop, so playback
   * continues while the activity is paused but still visible, for example in multi-window.
   */
  @Override
  public void onPause() {
    super.onPause();

    setActiveGid(null);
    if (this.networkStateReceiver != null && getActivity() != null) {
      this.networkStateReceiver.removeListener(this);
      getActivity().unregisterReceiver(this.networkStateReceiver);
      this.networkStateReceiver = null;
    }
    mIsDeleteMessageCallCancelled = true;
    CustomLog.getInstance().v("SpecialLog", System.currentTimeMillis() + " GroupChatNewFragment onPause");
    if(Util.SDK_INT<=23) {
      try {
        // A player already released by onCompletion throws IllegalStateException from isPlaying,
        // which is why the pause is wrapped.
        pauseAudioPlayer();
      }catch (IllegalStateException e){
        Log.d(TAG, "onPause: "+e.getLocalizedMessage());
      }
    }
  }

  /**
   * Unregistering the bus here pairs with the register in onStart; events posted after this point
   * no longer reach the handlers.
   */
  @Override
  public void onStop() {
    super.onStop();

    setActiveGid(null);
    mEventBus.unregister(this);
    CustomLog.getInstance().v("SpecialLog", System.currentTimeMillis() + " GroupChatNewFragment onStop");
    if(Util.SDK_INT>23) {
      try {
        pauseAudioPlayer();
      }catch (IllegalStateException e){
        Log.d(TAG, "onPause: "+e.getLocalizedMessage());
      }
    }
  }

  /**
   * Releases the player and stops any recording in progress. stopRecording catches every
   * exception, so the call is harmless when no recording was started.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    player.release();
    if (recordingCountDowntimer != null) {
      recordingCountDowntimer.cancel();
      recordingCountDowntimer = null;
    }
    stopRecording();
  }

  /**
   * Invalidating the options menu makes the framework call onPrepareOptionsMenu again. This is how
   * the selection count and the one-way/two-way actions are refreshed after a change.
   */
  public void resetOptionsMenu() {
    if (!isAdded()) {
      return;
    }
    getActivity().invalidateOptionsMenu();
  }

  /**
   * Inflates the selection menu while messages are selected and the copy item is not yet present;
   * otherwise it inflates the normal group menu if clear-chat is not yet present. The presence
   * checks keep a second inflate into the same menu from adding duplicate items. In selection mode
   * the title shows the count, for example "Team(3)" for three selected messages.
   */
  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    if (group == null) {
      return;
    }
    MenuItem copyItemNew = menu.findItem(R.id.message_copy);
    MenuItem clearChat = menu.findItem(R.id.clear_chat);
    MenuItem shareItemNew = menu.findItem(R.id.message_share);

    if (mChatAdapter.getSelectedMessages().size() > 0 && copyItemNew == null) {

      // Admins get a menu that includes copy and share; other members get share only, and only
      // share is re-checked for them.
      if (mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()) {
        getActivity().getMenuInflater().inflate(R.menu.menu_messages_selected_admin, menu);
        MenuItem copyItem = menu.findItem(R.id.message_copy);
        MenuItem shareItem = menu.findItem(R.id.message_share);
        iterateAndHideCopyMenu(copyItem);
        iterateAndHideShareMenu(shareItem);
      } else {
        getActivity().getMenuInflater().inflate(R.menu.menu_messages_selected, menu);
        MenuItem shareItem = menu.findItem(R.id.message_share);
        iterateAndHideShareMenu(shareItem);
      }
      getActivity().setTitle(group.getName() + "(" + mChatAdapter.getSelectedMessages().size() + ")");
    } else if (clearChat == null) {
      getActivity().getMenuInflater().inflate(R.menu.menu_group_chat, menu);
      if (mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()) {
        handleOneWayTwoWay(menu);
      }

      getActivity().setTitle(group.getName());
      super.onPrepareOptionsMenu(menu);
    }
  }

  /**
   * Shows only the action that switches to the other type: a one-way group offers "make 2-way" and
   * any other type offers "make 1-way".
   */
  private void handleOneWayTwoWay(Menu menu) {
    if (group == null) {
      menu.findItem(R.id.make_1_way).setVisible(false);
      menu.findItem(R.id.make_2_way).setVisible(false);
    } else {
      if (group.getGroupType() == Group.GROUP_TYPE.ONE_WAY) {
        menu.findItem(R.id.make_1_way).setVisible(false);
        menu.findItem(R.id.make_2_way).setVisible(true);
      } else {
        menu.findItem(R.id.make_1_way).setVisible(true);
        menu.findItem(R.id.make_2_way).setVisible(false);
      }
    }
  }

  /**
   * Hides copy as soon as one selected message is not plain text or carries a file, then stops
   * scanning. It never makes the item visible again; a fresh inflate does that.
   */
  private void iterateAndHideCopyMenu(MenuItem copyItemNew) {
    Set set = mChatAdapter.getSelectedMessages().entrySet();
    Iterator iterator = set.iterator();
    while (iterator.hasNext()) {
      Map.Entry mentry = (Map.Entry) iterator.next();
      if (((GroupChat) mentry.getValue()).getMessageContentType() != GroupChat.CONTENT_TYPE_TEXT ||
          ((GroupChat) mentry.getValue()).doesMessageContainAFile()) {
        copyItemNew.setVisible(false);
        break;
      }
    }
  }

  /**
   * Share stays visible only for exactly one selected message that is text, carries a file, or is
   * an image. For example, one audio message hides it, one text message shows it, and two messages
   * of any kind hide it.
   */
  private void iterateAndHideShareMenu(MenuItem shareItemNew) {
    if (shareItemNew == null) {
      return;
    }
    Set set = mChatAdapter.getSelectedMessages().entrySet();
    if (set.size() != 1) {
      shareItemNew.setVisible(false);
    } else {
      if (set.size() == 1) {
        Iterator iterator = set.iterator();
        if (iterator.hasNext()) {
          Map.Entry mentry = (Map.Entry) iterator.next();
          if (((GroupChat) mentry.getValue()).getMessageContentType() != GroupChat.CONTENT_TYPE_TEXT &&
              !((GroupChat) mentry.getValue()).doesMessageContainAFile() &&
              ((GroupChat) mentry.getValue()).getMessageContentType() != GroupChat.CONTENT_TYPE_IMAGE) {
            shareItemNew.setVisible(false);
          } else {
            shareItemNew.setVisible(true);
          }
        }
      }
    }
  }

  /**
   * Every menu action hides the soft keyboard first. Copy then clears the selection and rebinds
   * the whole list, which also resets the menu to the normal group menu.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Hide hardware keyboard when an option is selected after pressing menu button.
    closeKeyboard();

    switch (item.getItemId()) {
      case R.id.clear_chat:
        clearAllChat();
        return true;
      case R.id.make_1_way:
        convertGroupToOneWay();
        return true;
      case R.id.make_2_way:
        convertGroupToTwoWay();
        return true;
      case R.id.message_copy:
        copySelectedMessagesToClipboard();
        if (!isAdded()) {
          return false;
        }
        showAlert(R.string.copied_clipboard);
        mChatAdapter.getSelectedMessages().clear();
        refreshCompleteData();
        return true;
      case R.id.message_delete:
        showDeleteMessagePopUp();
        return true;
      case R.id.message_share:
        proceedToShare();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Asks for confirmation, then empties the adapter and, when hosted by GroupChatActivityNew, asks
   * the activity to clear this group's stored chat and media data.
   */
  private void clearAllChat() {
    if (!isAdded()) {
      return;
    }
    if (group == null) {
      return;
    }
    new MaterialDialog.Builder(getActivity())
        .title(getString(R.string.confirm))
        .content("Are you sure you want to clear all chat for this group?")
        .positiveText(getString(R.string.leave_group_agree_text))
        .negativeText(getString(R.string.leave_group_disagree_text))
        .onPositive((dialog, which) -> {
          mChatAdapter.clearAdapter();
          Activity gcans = getActivity();
          if (gcans instanceof GroupChatActivityNew) {
            ((GroupChatActivityNew) gcans).leaveGroupDataClear(group.getId());
            ((GroupChatActivityNew) gcans).mediaDataClear(group.getId());
          }
          dialog.dismiss();
        })
        .show();
  }

  /**
   * Confirmation only; deletion starts in tryToDeleteSelectedMessages when the positive button is
   * pressed.
   */
  private void showDeleteMessagePopUp() {
    new MaterialDialog.Builder(getActivity())
        .title(getString(R.string.delete_message_title))
        .content(getString(R.string.delete_message_admin_confirmation))
        .positiveText(getString(R.string.grant_admin_agree_text))
        .negativeText(getString(R.string.grant_admin_disagree_text))
        .onPositive((dialog, which) -> tryToDeleteSelectedMessages())
        .onNegative((dialog, which) -> {
        })
        .show();
  }

  /**
   * Full rebind plus menu refresh, used after the selection map has been cleared so every row
   * drops its selected look.
   */
  private void refreshCompleteData() {
    mChatAdapter.notifyDataSetChanged();
    resetOptionsMenu();
  }

  /**
   * Writes the active group id to SharedPref, and only while attached; pause and stop write null.
   */
  private void setActiveGid(String gid) {
    if (!isAdded()) {
      return;
    }
    SharedPref.setActiveGid(getActivity(), gid);
  }

  /**
   * Every audio permission is checked and one missing permission is enough to request them and
   * return. The timer counts ticks rather than reading elapsed time, so after 75 ticks it shows
   * "01:15". Its Long.MAX_VALUE length means it never reaches onFinish on its own.
   */
  @OnClick(R.id.record_voice)
  void onRecordVoiceClick(View view) {
    boolean recordingPermissionAbsent = false;
    for (String permission : PermissionEvent.AUDIO_PERMISSION) {
      if (!PermissionHelper.isPermissionGranted(getActivity(), permission)) {
        recordingPermissionAbsent = true;
      }
    }
    if (recordingPermissionAbsent) {
      showPermissionDialog(getActivity(), PermissionEvent.AUDIO_PERMISSION, PermissionEvent.AUDIO_PERMISSION_TEXT);
      return;
    }

    recordingCountDowntimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
      int cnt = 0;
      @Override
      public void onTick(long millisUntilFinished) {
        cnt++;
        int min = cnt/ 60;
        long secs = cnt % 60;
        mRecordingTimerTextView.setText(String.format(Locale.getDefault(),"%02d:%02d", min, secs));
      }
      @Override public void onFinish() { }
    };
    // If startRecording throws, the created timer is never started and the recording views are
    // never shown; only the failure alert appears.
    try {
      String[] fileDetails = startRecording();
      audioFilepath = fileDetails[0];
      audioFilename = fileDetails[1];
      chatEditHint = mChatMessageEditText.getHint();
      mChatMessageEditText.setHint("");
      mRecordCircleBeats.setVisibility(View.VISIBLE);
      mRecordingDisplayTextView.setVisibility(View.VISIBLE);
      mRecordingTimerTextView.setVisibility(View.VISIBLE);
      mStopSendRecordingButton.setVisibility(View.VISIBLE);
      mChatMessageEditText.setVisibility(View.INVISIBLE);
      mAttachButton.setVisibility(View.GONE);
      mRecordVoiceImageButton.setVisibility(View.GONE);
      mRecordCircleBeats.animateView();
      recordingCountDowntimer.start();
    } catch (Exception ex) {
      Log.e(TAG, "error", ex);
      showAlert("Failed to save audio!", R.color.md_red_400, 5000);
    }
  }

  /**
   * Stops the timer and the recorder and shows the saved file name. It switches to the review
   * state where the send button sends the voice note, because audioFilename is still set, and the
   * discard button drops it.
   */
  @OnClick(R.id.stopRecording)
  void stopRecordingClick() {
    if (recordingCountDowntimer != null) {
      recordingCountDowntimer.cancel();
      recordingCountDowntimer = null;
    }
    stopRecording();
    if(audioFilename!=null) {
      mRecordingDisplayTextView.setText(audioFilename);
    }
    mRecordCircleBeats.cancelAnimation();
    mRecordingDisplayTextView.setVisibility(View.VISIBLE);
    mRecordingTimerTextView.setVisibility(View.VISIBLE);
    mStopSendRecordingButton.setVisibility(View.GONE);
    mChatMessageEditText.setVisibility(View.GONE);
    mAttachButton.setVisibility(View.GONE);
    mRecordVoiceImageButton.setVisibility(View.GONE);
    mSendChatButton.setVisibility(View.VISIBLE);
    mDontSendAudioButton.setVisibility(View.VISIBLE);
  }

  /**
   * Discards the recording by resetting the UI and clearing the stored path and name; the file
   * already written is not deleted here.
   */
  @OnClick(R.id.dontsend)
  void dontSendRecordingClick() {
    switchViewsBackToChat();
  }

  /**
   * Records 3GP audio with the AMR-NB encoder into the app's audio storage directory.
   */
  public String[] startRecording() {
    mRecorder = new MediaRecorder();
    mRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
    mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
    mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    // The name follows the pattern Audio_yyyyMMdd_HHmmss_.3gp, so two recordings started in the
    // same second share a path. If prepare or start fails, the recorder is released and an
    // exception is thrown.
    String prefix = "Audio_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new java.util.Date()) + "_";
    String absolutePath = Lorbeno.getAudioStorageDirectory().getAbsolutePath() + "/" + prefix + ".3gp";
    mRecorder.setOutputFile(absolutePath);
    try {
      mRecorder.prepare();
      mRecorder.start();
    } catch (IOException | RuntimeException e) {
      Log.e(TAG, "io problems while preparing [" + absolutePath+ "]: " + e.getMessage(), e);
      mRecorder.release();
      mRecorder = null;
      throw new IllegalStateException("Failed to start recording", e);
    }
    // Returns the full path first and the bare file name second; onRecordVoiceClick assigns them
    // to audioFilepath and audioFilename in that order.
    return new String[]{absolutePath, prefix + ".3gp"};
  }

  /**
   * The recorder field is cleared in finally, so the next startRecording always builds a new
   * MediaRecorder even when stop or release threw.
   */
  public void stopRecording() {
    try {
      mRecorder.stop();
      mRecorder.release();
    } catch (Exception ex) {
      Log.d(TAG, "stopRecording: " + ex.getMessage());
    } finally {
      mRecorder = null;
    }
  }

  /**
   * Clearing audioFilepath and audioFilename here makes the next send a text send. Views return to
   * the idle chat state with the hint restored and focus back in the edit box.
   */
  private void switchViewsBackToChat() {
    audioFilepath = null;
    audioFilename = null;
    mChatMessageEditText.setHint(chatEditHint);
    mRecordingDisplayTextView.setText(R.string.recording);
    mRecordingTimerTextView.setText(R.string.zero_time);
    mRecordCircleBeats.setVisibility(View.GONE);
    mRecordingDisplayTextView.setVisibility(View.GONE);
    mRecordingTimerTextView.setVisibility(View.GONE);
    mStopSendRecordingButton.setVisibility(View.GONE);
    mChatMessageEditText.setVisibility(View.VISIBLE);
    mAttachButton.setVisibility(View.VISIBLE);
    mRecordVoiceImageButton.setVisibility(View.VISIBLE);
    mSendChatButton.setVisibility(View.GONE);
    mDontSendAudioButton.setVisibility(View.GONE);
    mChatMessageEditText.requestFocus();
  }

  /**
   * Re-reads the member role from SharedPref each time. The box shows only for members who are
   * neither deleted nor banned and who are admins or in a two-way group. For example, a plain
   * member of a one-way group gets the box hidden and the keyboard closed. The group type here
   * comes from the in-memory Group, which GroupTypeChangeEvent and changeGroupTypeOnServer keep
   * updated.
   */
  public void setVisibilityTextChatControls() {
    if (profile == null || group == null) {
      return;
    }
    // Closing keyboard if admin downgrades other member, reopening the group
    if (!isAdded()) {
      return;
    }
    setCurrentMemberType(
        SharedPref.getGroupMemberType(getActivity(), profile.getId(), group.getId()));
    if (getCurrentMemberType() != Lorbeno.GROUP_MEMBER_TYPE.DELETED.intValue() &&
        getCurrentMemberType() != Lorbeno.GROUP_MEMBER_TYPE.BANNED.intValue() &&
        (getCurrentMemberType() == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue() ||
            group.getGroupType() == Group.GROUP_TYPE.TWO_WAY)) {
      mChatBoxLayout.setVisibility(View.VISIBLE);
    } else {
      mChatBoxLayout.setVisibility(View.GONE);
      hideKeyboard();
    }
  }

  /**
   * When posting is no longer allowed, the activity is finished and restarted with its own intent
   * so the screen rebuilds under the current permissions. A pending voice note takes precedence
   * over typed text.
   */
  @OnClick(R.id.send_chat)
  void onSendButtonClick() {
    newMessageAlert.setVisibility(View.GONE);
    if (!isAllowedToPost() || group == null || profile == null) {
      Intent intent = getActivity().getIntent();
      getActivity().finish();
      startActivity(intent);
      return;
    }

    if (audioFilename != null) {
      createAndSendAudioMessage();
    } else {
      if (mChatMessageEditText.getText().toString().trim().length() == 0) {
        return;
      }
      createAndSendTextMessage();
    }
  }

  /**
   * Builds a sent text message from the trimmed input and sends it through GroupMessageHandler. It
   * adds the message to the adapter at once, then clears the input and scrolls to the newest
   * position.
   */
  private void createAndSendTextMessage() {
    // create GroupChat object
    Photo photo = new Photo(null);
    Audio audio = new Audio(null);
    GroupChat singleMessage = new GroupChat(R.drawable.ic_cr_group_new, GroupChat.CONTENT_TYPE_TEXT,
        GroupChat.DIRECTION_TYPE_SENT,
        mChatMessageEditText.getText().toString().trim(), photo, audio, 0.0d, 0,
        0, 0, false, null);
    // get system time
    double messageTime = System.currentTimeMillis();
    String mid = generateMid(messageTime);
    singleMessage.setGroupId(group.getId());
    singleMessage.setProfileId(profile.getId());
    singleMessage.setProfileName(mActiveProfileName);
    singleMessage.setRoleType(profile.getRoleType());
    singleMessage.setId(mid);
    singleMessage.setMessageTime(messageTime);
    singleMessage.setSenderProfilePictureUrl(mActiveProfilePicUrl);
    if (singleMessage.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE ||
        singleMessage.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO || singleMessage.doesMessageContainAFile()) {
      singleMessage
          .setDownloadProgress(
              DbHelperFunctions.fetchMediaProgress(singleMessage));
    }
    GroupMessageHandler.sendGroupMessage(singleMessage, true, true);

    mChatAdapter.addNewMessage(singleMessage, mCurrentMemberType);
    mChatMessageEditText.setText("");
    goToLastMessageInRecyclerView();

  }

  /**
   * Needs both the recorded path and name plus group and profile, otherwise it does nothing. The
   * local path is set on the message so the upload has a source file. switchViewsBackToChat runs
   * last, after the path has been copied into the message.
   */
  private void createAndSendAudioMessage() {
    if (audioFilename == null || audioFilepath == null || group == null || profile == null) {
      return;
    }
    Photo photo = new Photo(null);
    Audio audio = new Audio(audioFilename);
    GroupChat singleMessage = new GroupChat(R.drawable.avatar_profile,
        GroupChat.CONTENT_TYPE_AUDIO, GroupChat.DIRECTION_TYPE_SENT, null,
        photo, audio, 0.0d, 0, 0, 0, false, null);
    // get system time
    double messageTime = System.currentTimeMillis();
    String mid = generateMid(messageTime);
    singleMessage.setLocalMediaPath(audioFilepath);
    singleMessage.setGroupId(group.getId());
    singleMessage.setProfileId(profile.getId());
    singleMessage.setProfileName(mActiveProfileName);
    singleMessage.setRoleType(profile.getRoleType());
    singleMessage.setId(mid);
    singleMessage.setMessageTime(messageTime);
    singleMessage.setSenderProfilePictureUrl(mActiveProfilePicUrl);
    GroupMessageHandler.sendGroupMessage(singleMessage, true, true);
    mChatAdapter.addNewMessage(singleMessage, mCurrentMemberType);
    goToLastMessageInRecyclerView();
    switchViewsBackToChat();
  }

  /**
   * Hashes profile id, group id, time and a random whole number from 0 to 9999, each appended in
   * Java's string form. A time of 1700000000123.0 appends as "1.700000000123E12" and a random
   * 4821.0 as "4821.0". Without profile or group, the two numbers are added and the sum is
   * returned unhashed, for example "1.700000004944E12".
   */
  private String generateMid(double messageTime) {
    return (profile != null && group != null) ? Helper.computeHash(profile.getId() + group.getId() + messageTime + Math.floor(Math.random() * 10000)) : String.valueOf(messageTime + Math.floor(Math.random() * 10000));
  }

  /*Private Util methods*/
  private boolean isAllowedToPost() {
    return isAdded() &&
        (profile != null && group != null &&
            SharedPref.getGroupMemberType(getActivity(), profile.getId(), group.getId()) != Lorbeno.GROUP_MEMBER_TYPE.DELETED.intValue() &&
            SharedPref.getGroupMemberType(getActivity(), profile.getId(), group.getId()) != Lorbeno.GROUP_MEMBER_TYPE.BANNED.intValue() &&
            (SharedPref.getGroupType(getActivity(), profile.getId(), group.getId()) == Group.GROUP_TYPE.TWO_WAY ||
                SharedPref.getGroupMemberType(getActivity(), profile.getId(), group.getId()) == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()));
  }

  protected int getCurrentMemberType() {
    return mCurrentMemberType;
  }

  protected void setCurrentMemberType(int mCurrentMemberType) {
    this.mCurrentMemberType = mCurrentMemberType;
  }

  /**
   * Returns true only when back was used to clear an active selection, so the caller can skip its
   * own back handling; otherwise it returns false.
   */
  public boolean onBackPressed() {
    if (!isAdded()) {
      return false;
    }
    if (mChatAdapter != null && mChatAdapter.getSelectedMessages().size() > 0) {
      mChatAdapter.getSelectedMessages().clear();
      resetOptionsMenu();
      mChatAdapter.notifyDataSetChanged();
      return true;
    }
    return false;
  }

  /* Methods to handle Events, received from server or immediate ones triggered*/

  public void onEventMainThread(final GroupTypeChangeEvent event) {
    if (group == null) {
      return;
    }
    if (event.getGid().equals(group.getId())) {
      resetOptionsMenu();
      boolean groupType = event.getType();
      group.setGroupType(groupType);
      setVisibilityTextChatControls();
    }
  }

  /**
   * Acts only for this group and profile. The bottom type shows an alert bar; the dialog type
   * shows a dialog whose OK button finishes the activity.
   */
  public void onEventMainThread(final ShowNotificationToUser event) {
    if (group != null && profile != null && isAdded() && event.getGroupId().equals(group.getId()) && event.getProfileId().equals(profile.getId())) {
      if (event.getNotificationType().contentEquals(ShowNotificationToUser.bottomToast)) {
        showAlert(event.getMessage());
      } else if (event.getNotificationType().contentEquals(ShowNotificationToUser.materialDialog)) {

        new MaterialDialog.Builder(getActivity())
            .title(event.getTitle())
            .content(event.getMessage())
            .cancelable(event.getIsCancelable())
            .positiveText("Ok")
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                getActivity().finish();
              }
            })
            .show();
      }
    }
  }

  /**
   * Older messages loaded for the top of the list; both group and profile must match. Duplicates
   * are dropped by renderAdditionalMessages.
   */
  public void onEventMainThread(final ReceiveAdditionalMessagesForTop event) {
    Log.d(TAG, "onEventMainThread:ReceiveAdditionalMessagesForTop ");
    if (group == null || profile == null) {
      return;
    }
    if (event.getGroupId().equals(group.getId()) &&
        event.getProfileId().equals(profile.getId())) {
      mMessageLoadingView.setVisibility(View.GONE);
      renderAdditionalMessages(event.getGroupChats());
    }
  }

  /**
   * Newer messages loaded after resume; only the group id is matched here.
   */
  public void onEventMainThread(final ReceiveAdditionaDownwardsFetchedMessages event) {
    Log.d(TAG, "onEventMainThread: ReceiveAdditionaDownwardsFetchedMessages");
    if (group == null) {
      return;
    }
    if (group.getId().contentEquals(event.getGroupId())) {
      mMessageLoadingView.setVisibility(View.GONE);
      renderAdditionalMessages(event.getGroupChats());

    }
  }

  /**
   * The loading view hides even for another group's result. For this group, the sorted list is
   * emptied in place before the database snapshot is rendered.
   */
  public void onEventMainThread(final ReceiveLocallyFetchedMessagesEvent event) {
    Log.d(TAG, "onEventMainThread() called: ReceiveLocallyFetchedMessagesEvent");
    mMessageLoadingView.setVisibility(View.GONE);
    if (group == null) {
      return;
    }
    if (group.getId().contentEquals(event.getGroupId())) {
      GroupChat[] chats = event.getGroupChats();
      mChatAdapter.getSortedChat().clear();
      renderAdditionalMessages(chats);
    }
  }

/*Events when messages are updated*/

  /**
   * This method handles new messages that have been received from server and populates them to UI
   *
   * @param event : the received message with its sender details
   */
  public void onEventMainThread(final NewGroupMessageEvent event) {
    Log.d(TAG, "onEventMainThread() called: NewGroupMessageEvent");
    if (profile == null || group == null) {
      return;
    }
    if (!group.getId().contentEquals(event.getGroupId())) {
      return;
    }

    String strContent = event.getGroupMessageContent();
    String senderPic = event.getMessageSenderPicture();
    Integer role = event.getRoleType();
    Integer memberType = event.getMemberType();

    GroupChat newGroupChat = GroupChat.fromJson(strContent, role, memberType);
    if (newGroupChat == null) {
      Log.e(TAG, "Fatal Error! Failed to parse the group chat content!");
      return;
    }
    Log.d(TAG, "onEventMainThread: NewGroupMessageEvent" + newGroupChat.getMessageContentType());
    buildNewMessageChat(senderPic, role, newGroupChat);
    moveChatToProperPosition();
    mGroupMessageLoadAndSeenHandler.updateAndSendSeenForGroup(profile.getId(), group.getId());
  }

  /**
   * This method updates the view count of a message when a user sees a message
   *
   * @param event : message id and its new view count
   */
  public void onEventMainThread(final MessageViewCountUpdatedEvent event) {
    Log.d(TAG, "onEventMainThread: MessageViewCountUpdatedEvent " + event.getMid() + " has " + event.getViewCount() + " counts");
    if (mChatAdapter.getMessageKeys().containsKey(event.getMid()))
      updateViewCount(event.getMid(), event.getViewCount());
  }

  /**
   * A permission change for this profile in this group restarts the activity with its own intent
   * so every control is rebuilt for the new role.
   */
  public void onEventMainThread(GroupPermissionChangeEvent event) {
    if (profile != null && group != null && isAdded() && event.getGid().equals(group.getId()) && event.getPid().equals(profile.getId())) {
      Intent intent = getActivity().getIntent();
      getActivity().finish();
      startActivity(intent);
    }
  }

  /**
   * Forwards download progress for this group's messages; the adapter position is looked up from
   * the event's chat.
   */
  public void onEventMainThread(final MediaDownloadProgressEvent event) {
    if (profile == null || group == null || !isAdded()) {
      return;
    }
    if (!group.getId().contentEquals(event.getGid())) {
      return;
    }

    Log.d(TAG, "progressState = onEventMainThread: " + event.getDownloadProgress());
    updateDownloadProgress(event.getChat(), event.getDownloadProgress());
  }

  public void onEventMainThread(final MediaStatusUpdateEvent event) {
    if (profile == null || group == null || !isAdded()) {
      return;
    }
    if (!group.getId().contentEquals(event.getGid())) {
      return;
    }

    Log.d(TAG, "onEventMainThread: MediaStatusUpdateEvent status = " + event.getStatusUpdate());
    updateDownloadStatus(event.getChat(), event.getStatusUpdate());
  }

  /**
   * Also receives the event that cancelUpload posts, which moves a cancelled upload's row into the
   * retry state.
   */
  public void onEventMainThread(final MessageSentStatusEvent event) {
    if (group == null || !isAdded()) {
      return;
    }
    if(event.getGid().equals(group.getId())){
      updateSentStatus(event.getChat(), event.getSentStatus());
    }
  }

  public void onEventMainThread(final MessageMediaUploadedEvent event) {
    if (profile == null || group == null || !isAdded()) {
      return;
    }
    if (!group.getId().contentEquals(event.getGid())) {
      return;
    }
    updateUploadedStatus(event.getChat());
  }

  /**
   * Not filtered by group; only image, audio and file-carrying messages are replaced, and only
   * when the adapter already holds them.
   */
  public void onEventMainThread(final GroupMessageMediaUpdated event) {
    GroupChat groupChat = event.getGroupChat();
    if (groupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE ||
        groupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO || groupChat.doesMessageContainAFile()) {
      int position = mChatAdapter.getChatPosition(groupChat);
      Log.d(TAG, "onEventMainThread: GroupMessageMediaUpdated at " + position);
      if (position != -1) {
        mChatAdapter.updateGroupChatAt(position, groupChat);
      }
    }
  }


  /**
   * Replaces the body and content type of a message found by linear search on its id, and drops
   * any file detail so the row renders as the new content.
   */
  public void onEventMainThread(final GroupMessageContentUpdatedEvent event){
    Log.d(TAG, "onEventMainThread: GroupMessageContentUpdatedEvent");
    if (profile == null || group == null || !isAdded()) {
      return;
    }
    if (!group.getId().contentEquals(event.getGid())) {
      return;
    }
    int position = mChatAdapter.getChatPositionInefficient(event.getMid());
    if (position == -1) {
      return;
    }
    GroupChat mGroupChat = mChatAdapter.getSortedChat().get(position);

    mGroupChat.setTextMessage(event.getBody());
    mGroupChat.setMessageContentType(event.getType());
    mGroupChat.setGroupChatFileDetail(null);
    mGroupChat.setIsFilesObjectPresent(false);

    mChatAdapter.updateGroupChatAt(position, mGroupChat);

  }

  /**
   * Marks the event's chat object as uploaded and puts that object into the adapter at the matched
   * position.
   */
  public void updateUploadedStatus(GroupChat groupChat) {
    int position = mChatAdapter.getChatPosition(groupChat);
    if (position == -1) {
      return;
    }
    groupChat.setIsImageUploaded(1);
    mChatAdapter.updateGroupChatAt(position, groupChat);
  }

  /**
   * Linear search by id, then the stored object gets the new count and is rebound.
   */
  private void updateViewCount(String chat_id, int viewCount) {
    int position = mChatAdapter.getChatPositionInefficient(chat_id);
    if (position == -1) {
      return;
    }
    GroupChat mGroupChat = mChatAdapter.getSortedChat().get(position);
    mGroupChat.setTotalViewCount(viewCount);
    mChatAdapter.updateGroupChatAt(position, mGroupChat);
  }

  //Method to update message sent icon,
  public void updateSentStatus(GroupChat chat, int sentStatus) {
    int foundIndex = mChatAdapter.getChatPosition(chat);
    if (foundIndex == -1) {
      return;
    }
    mChatAdapter.getSortedChat().get(foundIndex).setSentStatus(sentStatus);
    mChatAdapter.notifyItemChanged(foundIndex);
  }

  /**
   * Ignores updates for messages whose passed object is already downloaded. Progress 40 stores 40
   * and refreshes the row, while 100 switches the status to downloaded through
   * updateDownloadStatus, which replaces the stored object.
   */
  private void updateDownloadProgress(GroupChat chat, int progress) {
    int chatPosition = mChatAdapter.getChatPosition(chat);
    if (chatPosition == -1) {
      return;
    }
    if (chat.getDownloadStatus() == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADED) {
      return;
    }
    mChatAdapter.getSortedChat().get(chatPosition).setDownloadProgress(progress);
    if (progress == 100) {
      updateDownloadStatus(chat, MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADED);
    } else {
      mChatAdapter.notifyItemChanged(chatPosition);
    }
  }

  /**
   * Sets the status on the passed object and puts that object into the adapter at the matched
   * position.
   */
  private void updateDownloadStatus(GroupChat chat, int status) {
    int chatPosition = mChatAdapter.getChatPosition(chat);
    if (chatPosition == -1) {

      return;
    }
    Log.d(TAG, "renderAdditionalMessages: changing:" + chat.getDownloadStatus() + " id= " + chat.getId());
    chat.setDownloadStatus(status);
    mChatAdapter.updateGroupChatAt(chatPosition, chat);
  }

  /**
   * If no item is fully visible or the first fully visible one is beyond position 1, the user is
   * reading older messages. The counter then grows and the banner reads "1 new message" or, for
   * example, "3 new messages"; otherwise the list jumps to the new message.
   */
  private void moveChatToProperPosition() {
    int getFirstGlobalItem = layoutManager.findFirstCompletelyVisibleItemPosition();
    if (getFirstGlobalItem == androidx.recyclerview.widget.RecyclerView.NO_POSITION || getFirstGlobalItem > 1) {
      messageCount = messageCount + 1;
      newMessageAlert.setVisibility(View.VISIBLE);
      if(messageCount > 1){
         newMessageAlert.setText(String.format("%s new messages", Integer.toString(messageCount)));
      }else{
        newMessageAlert.setText(String.format("%s new message", Integer.toString(messageCount)));
      }
    } else {
      goToLastMessageInRecyclerView();
    }
  }

  /**
   * Completes an incoming message for display. The direction comes from comparing the sender with
   * the current profile, the status is set to acknowledged, the like fields are reset, and the
   * stored media progress is loaded for media messages before the message is added.
   */
  private void buildNewMessageChat(String senderPicture, Integer roleType, GroupChat groupChat) {

    Photo photo = new Photo(null);
    groupChat.setSenderProfilePictureUrl(senderPicture);
    groupChat.setSenderProfileImage(R.drawable.avatar_profile);

    if (profile.getId().contentEquals(groupChat.getProfileId())) {
      groupChat.setMessageDirectionType(GroupChat.DIRECTION_TYPE_SENT);
    } else {
      groupChat.setMessageDirectionType(GroupChat.DIRECTION_TYPE_RECEIVED);
    }
    groupChat.setSentStatus(GroupChat.CHAT_SENT_STATUS.ACK_RECEIVED);
    groupChat.setIsLiked(0);
    groupChat.setRemoteMediaPath(photo.getFilename());
    groupChat.setRoleType(roleType);
    groupChat.setTotalLikes(0);
    groupChat.setMemberType(roleType);

    if (groupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE ||
        groupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO || groupChat.doesMessageContainAFile()) {
      groupChat
          .setDownloadProgress(
              DbHelperFunctions.fetchMediaProgress(groupChat));
    }
    mChatAdapter.addNewMessage(groupChat, mCurrentMemberType);

  }

  /**
   * Position 0 is the newest slot in the reversed layout.
   */
  private void goToLastMessageInRecyclerView() {
    mGroupChatRecyclerView.scrollToPosition(0);
  }

  /**
   * Skips ids the adapter already holds, so overlapping database and network batches do not
   * duplicate rows. Image and audio messages with no local file ask GroupMessageHandler to refresh
   * their remote URL, otherwise they count as downloaded. Documents without a local URL are
   * refreshed the same way. It reads profile.getId(), so the profile must be set.
   */
  public void renderAdditionalMessages(GroupChat[] groupChats) {
    for (GroupChat chat : groupChats) {
      if (!mChatAdapter.getMessageKeys().containsKey(chat.getId())) {
        if (!chat.getProfileId().contentEquals(profile.getId())) {
          chat.setMessageDirectionType(GroupChat.DIRECTION_TYPE_RECEIVED);
        } else {
          chat.setMessageDirectionType(GroupChat.DIRECTION_TYPE_SENT);
        }
        if (chat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE ||
            chat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO) {
          if (chat.getLocalMediaPath() == null) {
            GroupMessageHandler.checkConnectivityAndRefreshImageOrAudioRemoteUrl(chat, profile.getId());
          } else {
            chat.setDownloadStatus(MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADED);
          }
        }
        if (chat.doesMessageContainAFile() && chat.getGroupChatFileDetail().getURLLocal() == null) {
          GroupMessageHandler.checkConnectivityAndRefreshDocumentRemoteUrl(chat, profile.getId());
        }
        chat.setSenderProfileImage(R.drawable.avatar_profile);
        chat.setIsLiked(0);
        chat.setTotalLikes(0);

        if (chat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE ||
            chat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO || chat.doesMessageContainAFile()) {
          chat.setDownloadProgress(
              DbHelperFunctions.fetchMediaProgress(chat));
        }

        mChatAdapter.addNewMessage(chat, mCurrentMemberType);
      }
    }
  }

  /* Methods to process clicks and chat item selection*/

  @Override
  public void onItemClick(int position, View v, GroupChat chat) {
    if (isMessageNotSelectable(chat)) {
      return;
    }
    boolean isAlreadySelected = mChatAdapter.getSelectedMessages().containsKey(chat.getId());
    if (mChatAdapter.getSelectedMessages().size() > 0 && isAlreadySelected) {
      mChatAdapter.getSelectedMessages().remove(chat.getId());
      mChatAdapter.notifyItemChanged(position);
    } else if (mChatAdapter.getSelectedMessages().size() > 0) {
      if (mChatAdapter.getSelectedMessages().size() >= 10) {
        showAlert(R.string.only_ten_messages);
        return;
      }
      mChatAdapter.getSelectedMessages().put(chat.getId(), chat);
      mChatAdapter.notifyItemChanged(position, new int[]{399});
    }
    resetOptionsMenu();
  }

  /**
   * Long press starts or extends the selection. It stops at ten messages and ignores a message
   * that is already selected.
   */
  @Override
  public void onItemLongClick(int position, View v, GroupChat chat) {
    if (isMessageNotSelectable(chat)) {
      return;
    }
    if (mChatAdapter.getSelectedMessages().size() >= 10) {
      showAlert(R.string.only_ten_messages);
      return;
    }
    if (mChatAdapter.getSelectedMessages().containsKey(chat.getId())) {
      return;
    }
    mChatAdapter.getSelectedMessages().put(chat.getId(), chat);
    mChatAdapter.notifyItemChanged(position, new int[]{399});
    resetOptionsMenu();
  }

  /**
   * Opens the seen list for this message, passing profile, group and message ids as extras.
   */
  @Override
  public void onItemSeenClick(int position, View v, GroupChat chat) {
    if (!isAdded() || profile == null || group == null || chat == null) {
      return;
    }
    Intent seenIntent = new Intent(getActivity(), SeenListActivity.class);
    seenIntent.putExtra("seen_pid", profile.getId());
    seenIntent.putExtra("seen_gid", group.getId());
    seenIntent.putExtra("seen_mid", chat.getId());
    startActivity(seenIntent);
  }

  @Override
  public void onTextLinkButtonClick(int position, View v, GroupChat chat) {
    String urlToBeParsed = chat.getRemoteMediaPath();
    if (urlToBeParsed == null) {
      return;
    }
    if (!urlToBeParsed.startsWith("http://") && !urlToBeParsed.startsWith("https://")) {
      urlToBeParsed = "http://" + urlToBeParsed;
    }
    try {
      Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToBeParsed));
      startActivity(browserIntent);
    } catch (Exception ex) {
      showAlert("Failed to open link", R.color.md_red_400, 5000);
    }
  }

  /**
   * Both read-more and read-less only send a partial-update payload; the adapter does the
   * expansion itself.
   */
  @Override
  public void onTextReadMoreClick(int position, View v, GroupChat chat) {
    mChatAdapter.notifyItemChanged(position, new int[]{405});
  }

  @Override
  public void onTextReadLessClick(int position, View v, GroupChat chat) {
    mChatAdapter.notifyItemChanged(position, new int[]{406});
  }

  @Override
  public void onProfileNameClick(int position, View v, GroupChat chat) {
  }

  /**
   * A text message whose body equals the removed marker string is never selectable. Admins can
   * select anything except notification and admin content types. Other members can select only
   * plain text without a file, so a member tapping an image gets no selection.
   */
  private boolean isMessageNotSelectable(GroupChat chat) {
    int messageContentType = chat.getMessageContentType();

    if (messageContentType == GroupChat.CONTENT_TYPE_TEXT && chat.getTextMessage() != null &&
        chat.getTextMessage().equals("**Message Removed**")) {
      return true;
    }

    if (mCurrentMemberType == Lorbeno.GROUP_MEMBER_TYPE.ADMIN.intValue()) {
      if (messageContentType == GroupChat.CONTENT_TYPE_NOTIFICATION ||
          messageContentType == GroupChat.CONTENT_TYPE_ADMIN) {
        return true;
      } else {
        return false;
      }
    } else {
      return (messageContentType
          != GroupChat.CONTENT_TYPE_TEXT || chat.doesMessageContainAFile());
    }
  }

  private void closeKeyboard() {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (imm != null)
      imm.hideSoftInputFromWindow(mChatMessageEditText.getWindowToken(), 0);
  }

  /**
   * This method handles click on media images and passes control to specific method based on required action
   *
   * @param position :the view position
   * @param v        :view on which click has been done
   * @param chat     :message on which click has been done
   */
  @Override
  public void onImageClick(final int position, View v, final GroupChat chat) {
    if (!isAdded()) {
      return;
    }
    if (mChatAdapter.getSelectedMessages().size() > 0) {
      onItemClick(position, v, chat);
      return;
    }
    closeKeyboard();

    if ((chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_RECEIVED &&
        (chat.getDownloadStatus() == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_UPDATE_DUMMY || chat.getDownloadStatus() == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED))
        ||
        (chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_SENT &&
            (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND || chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.NOTSENT))) {
      onImageDownloadUploadClick(position, v, chat);
    } else if (chat.getDownloadStatus() > 0 && chat.getLocalMediaPath() == null) {
      onImageCancelClick(position, v, chat);
    } else if (chat.getLocalMediaPath() != null && group != null && getActivity() != null) {
      Pair listPathNameMap = mChatAdapter.getImagesAlreadyLoaded();
      Intent i = ImageSwipeActivity.getIntent(getActivity(), chat.getLocalMediaPath(), (ArrayList) listPathNameMap.second, group.getName(), (ArrayList) listPathNameMap.first);
      ActivityOptionsCompat options = ActivityOptionsCompat.
          makeSceneTransitionAnimation(getActivity(), v, "fullImage" + chat.getId());
      startActivity(i);
    }
  }

  /**
   * Checks run in order: file details present, attached, storage permission, then selection mode.
   * A received document that is queued, has its token or is downloading gets cancelled, and a
   * failed or dummy one is reset and downloaded again. For a sent document, any upload state other
   * than failed or uploaded counts as in progress and is cancelled, and a failed one is uploaded
   * again. Only after that is the file opened.
   */
  @Override
  public void onDocsClick(int position, View v, GroupChat chat) {
    GroupChatFileDetail docDetails = chat.getGroupChatFileDetail();
    if(docDetails == null) return;
    if(!isAdded()) return;
    String docPath = docDetails.getURLLocal();

    if (checkStoragePermission()) {
      return;
    }

    if (mChatAdapter.getSelectedMessages().size() > 0) {
      onItemClick(position, v, chat);
      return;
    }
    closeKeyboard();
    boolean isInitialOrInProgress = false;


    if (chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_RECEIVED) {
      int mediaState = DbHelperFunctions.fetchMediaState(chat);
      if(mediaState==MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_QUEUED || mediaState==MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_TOKEN_RECIEVED ||
              mediaState==MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_DOWNLOADING) {
        isInitialOrInProgress = true;
      }
      if (mediaState == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED ||
              mediaState == MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_UPDATE_DUMMY) {
        resetChatDownload(chat);
        onDocsDownloadUploadClick(position, v, chat);
        return;
      }
    } else {
      int mediaState = DbHelperFunctions.fetchUploadMediaState(chat);
      if(mediaState!=MediaUploadContract.MEDIA_UPLOAD_STATUS_FAILED && mediaState!=MediaUploadContract.MEDIA_UPLOAD_STATUS_UPLOADED) {
        isInitialOrInProgress = true;
      }
      if(mediaState==MediaUploadContract.MEDIA_UPLOAD_STATUS_FAILED) {
        onDocsDownloadUploadClick(position, v, chat);
        return;
      }
    }

    if (isInitialOrInProgress) {
      onDocsCancelClick(position,v,chat);
      return;
    }

    try {
      File myFile = new File(docPath);
      // A document whose local file has vanished is fetched again; received ones are reset first
      // so the download starts from a clean failed state.
      if(!myFile.exists()){
        if(chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_RECEIVED){
          resetChatDownload(chat);
        }
        onDocsDownloadUploadClick(position, v, chat);
        return;
      }
      String fileNamePresent = myFile.getName();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      Uri uriFromFile = FileProvider
          .getUriForFile(getActivity(),
              "com.lorbeno.provider",
              myFile);
      // The MIME type comes from the last dot-separated part of the name, so "report.final.pdf"
      // uses "pdf". The viewer starts only if some app resolves the intent.
      String[] docPathSplit = fileNamePresent.split("\\.");
      intent
          .setDataAndType(uriFromFile,
              MimeHelper.parseMime(docPathSplit[docPathSplit.length-1]).toString());
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
      }
      if(intent.resolveActivity(getActivity().getPackageManager())!=null)
        startActivity(intent);
    }catch (Exception e){
      CustomLog.getInstance().d(TAG, e.getLocalizedMessage());
      showAlert("Failed to open document");
      return;
    }


  }


  /**
   * Resets the chat to its initial state so that the document can be downloaded again.
   */
  private void resetChatDownload(GroupChat chat){

    SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
    GroupMessageContract.updateMessageLocalUri(db,chat.getId(),null);
    chat.getGroupChatFileDetail().setURLLocal("");

    MediaDownloadContract.updateOrInsert(
            db,
            chat.getId(),
            chat.getGroupChatFileDetail().getFileType(),
            MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED,
            0,
            chat.getGroupChatFileDetail().getFileSize(),
            chat.getGroupId());

    chat.setDownloadProgress(0);
    chat.setLocalMediaPath(null);
  }

  /**
   * Returns true when a permission was missing and has just been requested, so callers return on
   * true and continue on false.
   */
  private boolean checkStoragePermission() {
    boolean isStoragePermissionAbsent = false;
    for (String permission : PermissionEvent.STORAGE_PERMISSION) {
      if (!PermissionHelper.isPermissionGranted(getActivity(), permission)) {
        isStoragePermissionAbsent = true;
      }
    }

    if(isStoragePermissionAbsent){
      showPermissionDialog(getActivity(), PermissionEvent.STORAGE_PERMISSION, PermissionEvent.STORAGE_PERMISSION_TEXTS);
      return true;
    }
    return false;
  }

  @Override
  public void onImageLongClick(int position, View v, GroupChat chat) {
    onItemLongClick(position, v, chat);
  }

  @Override
  public void onDocsLongClick(int position, View v, GroupChat chat) { onItemLongClick(position,v,chat); }

  /**
   * This method queues the download and compression task for the image
   *
   * @param position :the view position
   * @param v        :view on which click has been done
   * @param chat     :message on which click has been done
   */
  @Override
  public void onImageDownloadUploadClick(final int position, View v, final GroupChat chat) {
    if (checkStoragePermission()) {
      return;
    }
    if (profile == null) {
      return;
    }
    if (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND) {
      GroupMessageContract
          .updateMessageSentStatus(MessageDbHelper.getInstance().getMyReadableDataBase(), chat.getId(),
              GroupChat.CHAT_SENT_STATUS.NOTSENT);
      updateSentStatus(chat, GroupChat.CHAT_SENT_STATUS.NOTSENT);
      Lorbeno.getInstance().getJobManager().addJobInBackground(new CompressImageFileJob(chat, chat.getLocalMediaPath(),
          chat.getLocalMediaPath().split("\\.")[chat.getLocalMediaPath().split("\\.").length - 1]));
    } else {
      Lorbeno.getInstance().getJobManager().addJobInBackground(new DownloadSingleFileJob(chat, profile.getId()));
    }
  }

  /**
   * This method queues the download and compression task for the audio
   *
   * @param position :the view position
   * @param v        :view on which click has been done
   * @param chat     :message on which click has been done
   */
  @Override
  public void onAudioDownloadUploadClick(int position, View v, GroupChat chat) {
    boolean recordingPermissionAbsent = false;
    for (String permission : PermissionEvent.AUDIO_PERMISSION) {
      if (!PermissionHelper.isPermissionGranted(getActivity(), permission)) {
        recordingPermissionAbsent = true;
      }
    }
    if (recordingPermissionAbsent) {
      showPermissionDialog(getActivity(), PermissionEvent.AUDIO_PERMISSION, PermissionEvent.AUDIO_PERMISSION_TEXT);
      return;
    }

    if (profile == null) {
      return;
    }
    if (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND) {
      GroupMessageContract
          .updateMessageSentStatus(MessageDbHelper.getInstance().getMyReadableDataBase(), chat.getId(),
              GroupChat.CHAT_SENT_STATUS.NOTSENT);
      updateSentStatus(chat, GroupChat.CHAT_SENT_STATUS.NOTSENT);
      Lorbeno.getInstance().getJobManager().addJobInBackground(new CompressImageFileJob(chat, chat.getLocalMediaPath(),
          chat.getLocalMediaPath().split("\\.")[chat.getLocalMediaPath().split("\\.").length - 1]));
    } else {
      Lorbeno.getInstance().getJobManager().addJobInBackground(new DownloadSingleFileJob(chat, profile.getId()));
    }
  }

  /**
   * A document marked unable-to-send is set back to not-sent and handed straight to
   * sendGroupMessage again; any other state queues a document download job.
   */
  @Override
  public void onDocsDownloadUploadClick(final int position, View v, final GroupChat chat) {

    if (profile == null) {
      return;
    }
    if (chat.getSentStatus() == GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND) {
      GroupMessageContract.updateMessageSentStatus(
          MessageDbHelper.getInstance().getMyReadableDataBase(),
          chat.getId(), GroupChat.CHAT_SENT_STATUS.NOTSENT);
      updateSentStatus(chat, GroupChat.CHAT_SENT_STATUS.NOTSENT);
      GroupMessageHandler.sendGroupMessage(chat, false, false);
    } else {
      Lorbeno.getInstance().getJobManager()
          .addJobInBackground(new DownloadSingleDocument(chat,profile.getId()));
    }
  }

  /**
   * This method handles the cancel operation when image is downloading/ uploading
   *
   * @param position :the view position
   * @param v        :view on which click has been done
   * @param chat     :message on which click has been done
   */
  @Override
  public void onImageCancelClick(final int position, View v, final GroupChat chat) {
    showDownloadOrUploadCancelDialog(position, chat);
  }

  /**
   * This method handles the cancel operation when audio is downloading/ uploading
   *
   * @param position :the view position
   * @param v        :view on which click has been done
   * @param chat     :message on which click has been done
   */
  @Override
  public void onAudioCancelClick(int position, View v, GroupChat chat) {
    showDownloadOrUploadCancelDialog(position, chat);
  }

  @Override
  public void onDocsCancelClick(int position, View v, GroupChat chat) {
    showDownloadOrUploadCancelDialog(position, chat);
  }

  /**
   * This method is the entry point of the audio media player, called on a click of the play button
   *
   * @param position : position of click
   * @param chat     :message on which click has been done
   */
  @Override
  public void onAudioPlayClick(int position, SeekBar seekBar, GroupChat chat) {
    if (chat.getLocalMediaPath() == null || !isAdded()) {
      Log.d(TAG, "onAudioPlayClick: Something null or session id same: " + player.getAudioSessionId() + "  Chat Id:" + chat.getId().hashCode());
      return;
    }
    // check if media is on same else create a new player and bind
    if (chat.getId().equals(currentChatId)) {
      startAudioPlayer();
    } else {

      try {
        if (player!=null) {
          pauseAudioPlayer();
          player.release();
          player = null;
        }
      } catch (IllegalStateException ex) {
        ex.printStackTrace();
      }
      GoogleAnalytics.trackAudioPlay(getActivity());
      player = new MediaPlayer();
      player.setOnPreparedListener(this);
      player.setScreenOnWhilePlaying(true);
      player.setOnCompletionListener(this);
      player.setOnErrorListener(this);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        playerAttr = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build();
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(playerAttr).setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(this)
            .build();
      }
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          player.setAudioAttributes(playerAttr);
        } else {
          player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        player.setDataSource(chat.getLocalMediaPath());
        player.prepareAsync();
      } catch (IOException e) {
        e.printStackTrace();
      }
      int currentPosition = mChatAdapter.getChatPositionInVisiblePart(currentChatId, layoutManager);
      if (currentPosition != -1) {
        mChatAdapter.notifyItemChanged(currentPosition, new int[]{403});
      }
      currentChatId = chat.getId();
    }
  }

  /**
   * This method is used to pause the audio that is currently playing
   *
   * @param position: position of the view
   * @param seekBar:  seek bar
   * @param chat:     chat object representing the audio
   */
  @Override
  public void onAudioPauseClick(int position, SeekBar seekBar, GroupChat chat) {
    if (!chat.getId().equals(currentChatId))
      return;
    pauseAudioPlayer();
  }

  /**
   * This method controls the seekbar in audio player, it gets triggered when user changes a value of seekbar
   *
   * @param position  :position of the item
   * @param chat      :chat object representing the media that is being played
   * @param seekBar   :seek bar view
   * @param progress  :progress value
   * @param fromUser: tells wether the progress change is triggered by user
   */
  @Override
  public void onAudioSeekBarChanged(int position, GroupChat chat, SeekBar seekBar, int progress, boolean fromUser) {
    if (!chat.getId().equals(currentChatId))
      return;
    if (!fromUser)
      return;
    int mediaPosition = (progress * player.getDuration()) / 100;
    player.seekTo(mediaPosition);
  }

  /**
   * Use this to describe action to be performed when use touches the seek bar
   *
   * @param position: position of the current item
   * @param chat:     chat object being played
   * @param seekBar:  seekbar in ui
   */
  @Override
  public void onAudioSeekBarStartTouch(int position, GroupChat chat, SeekBar seekBar) {
    if (!chat.getId().equals(currentChatId))
      return;
    if (player.isPlaying()) {
      player.pause();
    }
    if (observer != null) {
      observer.stop();
    }
  }

  /**
   * Use this to describe action to be performed when use leaves the seek bar after changing it
   *
   * @param position: position of the current item
   * @param chat:     chat object being played
   * @param seekBar:  seekbar in ui
   */
  @Override
  public void onAudioSeekBarEndTouch(int position, GroupChat chat, SeekBar seekBar) {
    if (!chat.getId().equals(currentChatId))
      return;
    int progress;
    try {
      int mediaPosition = player.getCurrentPosition();
      int mediaMax = player.getDuration();
      progress = (int) (((double) mediaPosition / (double) mediaMax) * 100);
    } catch (IllegalStateException ex) {
      Log.d(TAG, "onAudioSeekBarChanged: " + ex.getLocalizedMessage());
      return;
    }

    try {
      if (!player.isPlaying()) {
        startAudioPlayer();
      }
      mChatAdapter.notifyItemChanged(position, new int[]{404, progress, player.getCurrentPosition(), player.getDuration()});
    } catch (IllegalStateException ex) {
      Log.d(TAG, "onAudioSeekBarChanged: " + ex.getLocalizedMessage());
    }

  }

  /**
   * Called by MediaObserver with the latest progress; only a row currently on screen is refreshed.
   */
  @Override
  public void onAudioMediaProgressChange(int progress) {
    int currentPosition = mChatAdapter.getChatPositionInVisiblePart(currentChatId, layoutManager);

    if (currentPosition != -1) {
      mChatAdapter
          .notifyItemChanged(currentPosition, new int[]{404, progress, player.getCurrentPosition(), player.getDuration()});
    }

  }

  /**
   * On API 26 and later it uses the focus request built in onAudioPlayClick; older versions
   * request permanent music-stream focus. startAudioPlayer ignores the returned result.
   */
  public boolean requestFocus() {
    int result;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      result = audioManager.requestAudioFocus(focusRequest);
    } else {
      result = audioManager.requestAudioFocus(this,
          // Use the music stream.
          AudioManager.STREAM_MUSIC,
          // Request permanent focus.
          AudioManager.AUDIOFOCUS_GAIN);
    }

    return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
  }

  /**
   * This method is the callback required by {@link MediaPlayer.OnPreparedListener}, triggered when the media is prepared
   *
   * @param mp: respective media player
   */
  @Override
  public void onPrepared(MediaPlayer mp) {

    if (!isAdded()) {
      return;
    }
    startAudioPlayer();
  }

  /**
   * This method is the callback required by {@link MediaPlayer.OnCompletionListener}, triggered when it finishes playing the audio, used to remove observer and
   * other cleanups
   *
   * @param mp: respective media player
   */
  @Override
  public void onCompletion(MediaPlayer mp) {
    if (observer != null) {
      observer.stop();
    }
    player.release();
    int currentPosition = mChatAdapter.getChatPositionInVisiblePart(currentChatId, layoutManager);

    if (currentPosition != -1) {
      mChatAdapter.notifyItemChanged(currentPosition, new int[]{403});
    }
    currentChatId = null;
  }

  /**
   * Returning false makes MediaPlayer call onCompletion next, which performs the release and
   * clearing.
   */
  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    int currentPosition = mChatAdapter.getChatPositionInVisiblePart(currentChatId, layoutManager);
    if (currentPosition != -1) {
      mChatAdapter.notifyItemChanged(currentPosition, new int[]{403});
    }
    return false;
  }

  /**
   * Cancels at once, without a dialog, and only for image, audio or file-carrying text messages.
   * Received messages go to cancelDownload and sent ones to cancelUpload.
   */
  private void showDownloadOrUploadCancelDialog(final int position, final GroupChat chat) {
    if (chat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE ||
        chat.getMessageContentType() == GroupChat.CONTENT_TYPE_AUDIO ||
        (chat.getMessageContentType() == GroupChat.CONTENT_TYPE_TEXT && chat.doesMessageContainAFile())) {


      if(chat.getMessageDirectionType() == GroupChat.DIRECTION_TYPE_RECEIVED) {
        cancelDownload(chat , position);
      }else{
        cancelUpload(chat , position);
      }
    }
  }

  /**
   * With a live download call, it cancels the call and the matching document or file job.
   * Otherwise it writes a failed row with zero progress, so the row shows the retry state. Because
   * observeOn comes before subscribe, both this body and the completion refresh run on the main
   * thread.
   */
  private void cancelDownload(final GroupChat chat, final int position){
    Observable.just(chat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<GroupChat>() {
              @Override
              public void accept(GroupChat groupChat) throws Exception {

                DownloadCallHolder downloadCallHolder = DownloadCallHolder.getInstance();

                if(downloadCallHolder.getDownloadCallByTag(chat.getId())!=null ){
                  downloadCallHolder.getDownloadCallByTag(chat.getId()).cancel();
                  if(chat.getMessageContentType() == GroupChat.CONTENT_TYPE_TEXT && chat.doesMessageContainAFile()) {
                    Lorbeno.getInstance().getJobManager().cancelJobs(TagConstraint.ANY, DownloadSingleDocument.getJobId(chat));
                  }
                  else {
                    Lorbeno.getInstance().getJobManager().cancelJobs(TagConstraint.ANY, DownloadSingleFileJob.getJobId(chat));
                  }

                }else{
                  SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
                  MediaDownloadContract.updateOrInsert(db,chat.getId(), chat.getMessageContentType(), MediaDownloadContract.MEDIA_DOWNLOAD_STATUS_FAILED, 0, 0.0, chat.getGroupId());
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {

              }
            }, new Action() {
              @Override
              public void run() throws Exception {
                mChatAdapter.notifyItemChanged(position);
              }
            });
  }

  /**
   * Prefers the media-token call and falls back to the upload call. Errors are only logged. The
   * row at the given position is refreshed on completion.
   */
  private void cancelUpload( final GroupChat chat , final int position){
    Observable.just(chat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<GroupChat>() {
              @Override
              public void accept(GroupChat groupChat) throws Exception {

                UploadCallHolder uploadCallHolder = UploadCallHolder.getInstance();

                // An active token or upload call is cancelled together with its job, whose onCancel
                // marks the message -1. With no active call, the upload row and the message's sent
                // status are set to -1. The event then shows the retry state, and a later tap
                // re-queues the upload through the -1 check.
                Call call = uploadCallHolder.getChatMediaTokenByTag(chat.getId()) != null
                        ? uploadCallHolder.getChatMediaTokenByTag(chat.getId()) : uploadCallHolder.getAmazonUploadTokenByTag(chat.getId());
                if(call!=null ){
                  call.cancel();
                  if(chat.getMessageContentType() == GroupChat.CONTENT_TYPE_TEXT && chat.doesMessageContainAFile()) {
                    Lorbeno.getInstance().getJobManager().cancelJobs(TagConstraint.ANY, UploadAndSendSingleDocumentJob.getJobId(chat));
                  }
                  else {
                    Lorbeno.getInstance().getJobManager().cancelJobs(TagConstraint.ANY, UploadAndSendSingleImageOrAudioJob.getJobId(chat));
                  }

                }else{

                  SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
                  MediaUploadContract.updateOrInsert(db,chat.getId(), chat.getMessageContentType(), MediaUploadContract.MEDIA_UPLOAD_STATUS_FAILED, chat.getGroupId());

                  GroupMessageContract.updateMessageSentStatus(db,chat.getId(), GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND);

                  EventBus.getDefault().post(new MessageSentStatusEvent(chat, GroupChat.CHAT_SENT_STATUS.UNABLE_TO_SEND));

                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                Log.d(TAG, "accept: error: "+throwable);
              }
            }, new Action() {
              @Override
              public void run() throws Exception {
                mChatAdapter.notifyItemChanged(position);
              }
            });
  }

  /**
   * This method is called when focus of audio player is changed, pauses the player when focus is lost
   *
   * @param focusChange: the focus state of audio output
   */
  @Override
  public void onAudioFocusChange(int focusChange) {
    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
      //pause player
      try{
        pauseAudioPlayer();
      }catch (Exception ex){
        CustomLog.getInstance().d(TAG,ex.getMessage());
      }
    }

  }

  /**
   * This method sets up the observers and seekbars and initializes controls to set audio started state
   */
  private void startAudioPlayer() {
    player.start();
    requestFocus();
    audioThread = null;
    // create a thread to update Seekbar
    observer = new MediaObserver(getActivity(), player, this);
    audioThread = new Thread(observer);
    audioThread.start();
    // change bind view
    int currentPosition = mChatAdapter.getChatPositionInVisiblePart(currentChatId, layoutManager);

    if (currentPosition != -1) {
      mChatAdapter.notifyItemChanged(currentPosition, new int[]{401});
    }
  }

  /**
   * This method pauses the audio player and sets proper controls and removes observer
   */
  private void pauseAudioPlayer() {
    if (!player.isPlaying()) {
      return;
    }
    if (observer != null) {
      observer.stop();
    }
    player.pause();
    int currentPosition = mChatAdapter.getChatPositionInVisiblePart(currentChatId, layoutManager);

    if (currentPosition != -1) {
      mChatAdapter.notifyItemChanged(currentPosition, new int[]{402});
    }
  }


  /* START CAMERA AND GALLERY SELECTION*/
  @Override
  public void onAttachmentClick(int cPosition, View v) {
    Log.d(TAG, "onAttachmentClick: "+cPosition);
    isChatAttachmentSheetOpen = false;
    Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("attachFragment");
    if(prev!=null){
      getActivity().getSupportFragmentManager().beginTransaction().remove(prev).commit();
    }
      switch (cPosition){
        case 0:
          boolean isCameraPermissionAbsent = false;
          for (String permission : PermissionEvent.CAMERA_PERMISSION) {
            if (!PermissionHelper.isPermissionGranted(getActivity(), permission)) {
              isCameraPermissionAbsent = true;
            }
          }
          if (isCameraPermissionAbsent) {
            showPermissionDialog(getActivity(), PermissionEvent.CAMERA_PERMISSION, PermissionEvent.CAMERA_PERMISSION_TEXTS);
            return;
          }
            startCamera();
            break;

          case 1:
                if (checkStoragePermission()) {
                  return;
                }
            startGallery();
            break;
        case 2:
          if (checkStoragePermission()) {
            return;
           }
           startDocumentChooser();
           break;

      }
  }

  @Override
  public void onChatAttachmentDismiss() {
    isChatAttachmentSheetOpen = false;
  }

  /**
   * Creates the output file and its content Uri and starts the camera from the activity, so the
   * result returns through the activity's forwarding listener. Below Lollipop, write access is
   * granted to each package that can handle the capture intent.
   */
  private void startCamera() {
    if (!isAdded()) {
      return;
    }
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    fileUri = getOutputMediaFileUri();
    if (fileUri == null) {
      Toast.makeText(getActivity(), "Error opening Camera !!!", Toast.LENGTH_LONG).show();
    } else {
      intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      } else {
        List<ResolveInfo> resInfoList = getActivity().getPackageManager()
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
          String packageName = resolveInfo.activityInfo.packageName;
          getActivity().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
      }
      requireActivity().startActivityForResult(intent, REQUEST_CAMERA);
    }
  }

  /**
   * The picker allows up to ten images. Its result returns with request code 2000 and is sent to
   * the preview screen rather than posted directly.
   */
  private void startGallery() {
    Intent gallerySendIntent = new Intent(getActivity(), MultipleImageSelectActivity.class);
    gallerySendIntent.putExtra("limit", 10);
    gallerySendIntent.putExtra("intent_get_uri",false);
    requireActivity().startActivityForResult(gallerySendIntent, 2000);
  }

  /**
   * Opens a chooser restricted to openable documents of the listed MIME types.
   */
  private void startDocumentChooser(){
    Intent documentChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
    documentChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      documentChooserIntent.setType( DOCS_MIME_TYPES.length == 1 ? DOCS_MIME_TYPES[0] : "*/*");
      if (DOCS_MIME_TYPES.length > 0) {
        documentChooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, DOCS_MIME_TYPES);
      }
    } else {
      // Traditional way for < API 19
      StringBuilder mimeTypes = new StringBuilder();
      for (String docMimeType : DOCS_MIME_TYPES) {
        mimeTypes.append(docMimeType).append("|");
      }
      // Joins the types with "|" and drops the trailing separator, giving
      // "application/msword|...|application/pdf".
      documentChooserIntent.setType(mimeTypes.substring(0, mimeTypes.length() - 1));
    }

    Intent chooser = Intent.createChooser(documentChooserIntent, "Choose Document");
    requireActivity().startActivityForResult(chooser, REQUEST_CODE_OPEN_DIRECTORY);
  }

  /**
   * Entry point for results forwarded by GroupChatActivityNew.
   */
  @Override
  public void onActivityResultToFragment(int requestCode, int resultCode, Intent data) {
    handleOnActivityResult(requestCode, resultCode, data);
  }

  /**
   * Results are ignored without group or profile or when detached. The gallery flow takes two
   * steps: the picker result opens the preview screen, and the preview's result is what sends the
   * images.
   */
  private void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
    if (group == null || profile == null) {
      return;
    }
    if (!isAdded()) {
      return;
    }
    if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
      handleCameraResult();
    } else if (requestCode == 2000 && resultCode==Activity.RESULT_OK && data!=null){
      handleGalleryToPreviewResult(data);
    } else if (requestCode == REQUEST_IMAGE_FILE && resultCode==Activity.RESULT_OK && data!=null) {
      handleSelectedSingleImage(data);
    } else if (requestCode == REQUEST_IMAGE_FILES && resultCode==Activity.RESULT_OK && data!=null) {
      handleSelectedMultipleImages(data);
    } else if (requestCode == REQUEST_CODE_OPEN_DIRECTORY && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        handleDocumentChooserResult(data);
      }
    }
  }

  /**
   * Reads name and size from the Uri, then rejects a missing name, an unsupported extension or an
   * invalid size, each with its own alert, before asking the user to confirm sending.
   */
  private void handleDocumentChooserResult(Intent data) {
    if(data==null) return;
    Uri docUri = data.getData();
    if(docUri==null) return;
    Log.i(TAG, "Uri: " + docUri.toString());
    Pair<String,Long> docNameSizePair = this.dumpImageMetaData(docUri);
    // handle errors
    if (docNameSizePair.first == null) {
      showAlert(R.string.error_file_read, R.color.md_red_400, 5000);
      return;
    }
    String fileExtension = getFileExtension(docNameSizePair);
    //check valid extensions
    if (checkValidDocFormat(fileExtension)) return;
    // check valid file size
    if (checkValidDocSize(docNameSizePair)) return;
    // read inputs from selected document
    this.showDocSendConfirmationPopUp(docUri,docNameSizePair,fileExtension);
  }

  /**
   * Returns the lower-cased text after the last dot, so "Report.PDF" gives "pdf". A name without a
   * dot gives the whole name, and a null name falls into the catch and gives "undefined".
   */
  private String getFileExtension(Pair<String, Long> docNameSizePair) {
    try{
      String[] fileNamePartial = docNameSizePair.first.split("\\.");
      return fileNamePartial[fileNamePartial.length - 1].toLowerCase();
    }catch(Exception ex){
      return "undefined";
    }
  }

  /**
   * Checks and sends the images in list order, each with its own time and id. The first invalid
   * image stops the loop with an alert, but images before it have already been sent.
   */
  private void handleSelectedMultipleImages(Intent data) {
    // Get a list of picked images
    List<String> paths = data.getStringArrayListExtra("imagePaths");
    for (String path : paths) {
      if (!GroupChatActivityUtility.isValidUploadImageFileExtension(path)) {
        showAlert("Please upload a valid image file!", R.color.md_red_400, 5000);
        return;
      }
      if (new File(path).length() <= 0) {
        showAlert("Please upload a valid image file!", R.color.md_red_400, 5000);
        return;
      }
      // create GroupChat object
      Photo photo = new Photo(path);
      Audio audio = new Audio(null);
      GroupChat singleMessage = new GroupChat(R.drawable.ic_cr_group_new, GroupChat.CONTENT_TYPE_IMAGE, GroupChat.DIRECTION_TYPE_SENT, null,
          photo, audio, 0.0d, 0, 0, 0, false, null);
      double messageTime = System.currentTimeMillis();
      String mid = generateMid(messageTime);
      singleMessage.setGroupId(group.getId());
      singleMessage.setProfileId(profile.getId());
      singleMessage.setProfileName(mActiveProfileName);
      singleMessage.setRoleType(profile.getRoleType());
      singleMessage.setId(mid);
      singleMessage.setMessageTime(messageTime);
      singleMessage.setSenderProfilePictureUrl(mActiveProfilePicUrl);
      GroupMessageHandler.sendGroupMessage(singleMessage, true, true);
      mChatAdapter.addNewMessage(singleMessage, mCurrentMemberType);
      goToLastMessageInRecyclerView();
    }
  }

  /**
   * Reads the path from the extra key that sendSharedImage also sets, checks extension and size,
   * then sends one image message.
   */
  private void handleSelectedSingleImage(Intent imageReceivedIntent) {
    String path = imageReceivedIntent.getStringExtra("com.lorbeno.IMAGE_FULL_SCREEN_SHOW");
    if (!GroupChatActivityUtility.isValidUploadImageFileExtension(path)) {
      showAlert("Please upload a valid image file!", R.color.md_red_400, 5000);
      return;
    }
    if (new File(path).length() <= 0) {
      showAlert("Please upload a valid image file!", R.color.md_red_400, 5000);
      return;
    }
    // create GroupChat object
    Photo photo = new Photo(path);
    Audio audio = new Audio(null);
    GroupChat singleMessage = new GroupChat(R.drawable.ic_cr_group_new, GroupChat.CONTENT_TYPE_IMAGE, GroupChat.DIRECTION_TYPE_SENT, null, photo, audio,
        0.0d, 0, 0, 0, false, null);
    double messageTime = System.currentTimeMillis();
    String mid = generateMid(messageTime);
    singleMessage.setGroupId(group.getId());
    singleMessage.setProfileId(profile.getId());
    singleMessage.setProfileName(mActiveProfileName);
    singleMessage.setRoleType(profile.getRoleType());
    singleMessage.setId(mid);
    singleMessage.setMessageTime(messageTime);
    singleMessage.setSenderProfilePictureUrl(mActiveProfilePicUrl);
    GroupMessageHandler.sendGroupMessage(singleMessage, true, true);

    mChatAdapter.addNewMessage(singleMessage, mCurrentMemberType);
    goToLastMessageInRecyclerView();
  }

  /**
   * Collects the picked images' Uri strings and opens the preview screen with the group name; that
   * screen's result comes back with REQUEST_IMAGE_FILES.
   */
  private void handleGalleryToPreviewResult(Intent data){
    ArrayList<ImageData> uriList = (ArrayList<ImageData>) data.getSerializableExtra("images");
    ArrayList<String> imagePathList = new ArrayList<>();
    for(ImageData imgData: uriList){
      imagePathList.add(imgData.getUri());
    }
    Intent sendImageIntent = new Intent(getActivity(), ScrollMultipleImagePreviewActivityNew.class);
    sendImageIntent.putStringArrayListExtra("Paths", imagePathList);
    sendImageIntent.putExtra("groupName",group.getName());
    requireActivity().startActivityForResult(sendImageIntent, REQUEST_IMAGE_FILES);
  }

  /**
   * Sends the image written by the camera to the path saved in mCurrentPhotoFileName when the
   * capture started; no extension or size check runs here.
   */
  private void handleCameraResult() {
    Photo photo = new Photo(mCurrentPhotoFileName);
    Audio audio = new Audio(null);
    GroupChat singleMessage = new GroupChat(R.drawable.ic_cr_group_new, GroupChat.CONTENT_TYPE_IMAGE, GroupChat.DIRECTION_TYPE_SENT, null, photo, audio,
        0.0d, 0, 0, 0, false, null);
    double messageTime = System.currentTimeMillis();
    String mid = generateMid(messageTime);
    singleMessage.setGroupId(group.getId());
    singleMessage.setProfileId(profile.getId());
    singleMessage.setProfileName(mActiveProfileName);
    singleMessage.setRoleType(profile.getRoleType());
    singleMessage.setId(mid);
    singleMessage.setMessageTime(messageTime);
    singleMessage.setSenderProfilePictureUrl(mActiveProfilePicUrl);
    GroupMessageHandler.sendGroupMessage(singleMessage, true, true);

    mChatAdapter.addNewMessage(singleMessage, mCurrentMemberType);
    goToLastMessageInRecyclerView();
  }


  /**
   * The send only happens from the dialog's positive button; cancelling leaves nothing behind,
   * since the copy has not been made yet.
   */
  private void showDocSendConfirmationPopUp(final Uri docUri,final Pair<String,Long> docNameSizePair, final String fileExtension){

    if(!isAdded()) return;
    Lorbeno.showErrorDialog(getActivity(), null, "Do you want to send " + docNameSizePair.first + "?", "Yes", "Cancel", new MaterialDialog.ButtonCallback() {
      @Override
      public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        parseDocumentData(docUri,docNameSizePair,fileExtension);
      }
    });
  }

  /**
   * map runs after subscribeOn, so the file copy happens on an io thread. After observeOn, both
   * the send and the error alert run on the main thread, and the alert shows the exception's
   * message.
   */
  private void parseDocumentData(final Uri docUri, final Pair<String, Long> docNameSizePair, final String fileExtension) {
    Function<Uri,File> uriTransform = new Function<Uri, File>() {
      @Override
      public File apply(Uri uri) throws Exception {
        return createLocalCopy(uri, docNameSizePair, true);
      }
    };
    Consumer onSuccessConsumer = new Consumer<File>() {
      @Override
      public void accept(File s) throws Exception {
        sendDocumentMessage(s,docNameSizePair,fileExtension);
      }
    };

    Consumer onErrorConsumer = new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        showAlert(throwable.getLocalizedMessage(),R.color.md_red_400, 3500);
      }
    };
    Observable.just(docUri).subscribeOn(Schedulers.io()).map(uriTransform).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccessConsumer,onErrorConsumer);
  }

  /**
   * A document is sent as a text-type message with the file flag set and a file detail holding
   * type, name, size and local path. The text body carries the fallback string from resources.
   */
  private void sendDocumentMessage(File docFile, Pair<String, Long> docNameSizePair, String fileExtension) {
    Photo photo = new Photo(null);
    Audio audio = new Audio(null);
    String docLocalPath = docFile.getAbsolutePath();
    String fileName = docNameSizePair.first;
    long fileSize = docNameSizePair.second;
    Integer fileType = GroupChatFileDetail.getFileTypeByExtension(fileExtension);
    GroupChatFileDetail groupChatFileDetail = new GroupChatFileDetail(
            fileType,
            fileName,
            fileSize,
            "caption", "", "",
            docLocalPath);

    GroupChat singleMessage = new GroupChat(R.drawable.ic_cr_group_new, GroupChat.CONTENT_TYPE_TEXT, GroupChat.DIRECTION_TYPE_SENT,
        getString(R.string.document_message_for_older_devices), photo, audio, 0.0d, 0, 0, 0, true, groupChatFileDetail);

    double messageTime = System.currentTimeMillis();
    String mid = generateMid(messageTime);
    singleMessage.setGroupId(group.getId());
    singleMessage.setProfileId(profile.getId());
    singleMessage.setProfileName(mActiveProfileName);
    singleMessage.setRoleType(profile.getRoleType());
    singleMessage.setId(mid);
    singleMessage.setMessageTime(messageTime);
    singleMessage.setSenderProfilePictureUrl(mActiveProfilePicUrl);
    GroupMessageHandler.sendGroupMessage(singleMessage, true, true);

    mChatAdapter.addNewMessage(singleMessage, mCurrentMemberType);
    goToLastMessageInRecyclerView();
  }

  /**
   * Returns true when the extension is not jpg, jpeg or png, ignoring case.
   */
  private boolean checkValidImageFormat(String format) {

    return !(format.toLowerCase().equals("jpg") || format.toLowerCase().equals("jpeg") ||
        format.toLowerCase().equals("png"));

  }

  /**
   * Returns true, after showing an alert, when the extension maps to type -1 or the lookup throws;
   * false lets the document through.
   */
  private boolean checkValidDocFormat(String format){
    try {
      if(GroupChatFileDetail.getFileTypeByExtension(format) == -1){
        showAlert(R.string.doc_format_error, R.color.md_red_400, 5000);
        return true;
      }
    }catch (Exception e){
      showAlert(R.string.doc_format_error, R.color.md_red_400, 5000);
      return true;
    }
    return false;
  }

  /**
   * Exactly 10485760 bytes passes and one byte more is rejected. An unknown size of -1 or an empty
   * file gets the generic error.
   */
  private boolean checkValidDocSize(Pair<String, Long> docNameSizePair){

    long size = docNameSizePair.second;

    // 10 MB limit
    if(size>10485760L){
      showAlert(R.string.docs_max_size_error, R.color.md_red_400, 5000);
      return true;
    }
    else if(size<=0){
      showAlert(R.string.doc_generic_error, R.color.md_red_400, 5000);
      return true;
    }
    return false;
  }

  /**
   * Chooses the document or image storage directory, then copies the whole stream into a
   * timestamped file there. It throws when detached, when no target file could be made, when the
   * stream cannot be opened or when the result is empty.
   */
  private File createLocalCopy(Uri docUri, Pair<String, Long> docNameSizePair, boolean isDoc) throws Exception {
    // read inputs from selected document
    File newFile;
    if(isDoc){
      newFile = getOutputDocsFile(docNameSizePair.first);
    }else{
      newFile = getOutputImageFile(docNameSizePair.first);
    }
    if(!isAdded()) throw new Exception("Activity not attached to fragment");
    if(newFile==null) {
      throw new Exception("Cannot create document");
    }

    InputStream is = getActivity().getContentResolver().openInputStream(docUri);
    if(is==null){
      throw new Exception("Cannot open document");
    }
    // The buffer is 1 MiB (1048576 bytes). The copy counts as failed if the written file
    // ends up empty.
    byte[] buffer = new byte[1048576];
    // close files, also when the copy throws
    try (InputStream in = is; FileOutputStream out = new FileOutputStream(newFile)) {
      int x;
      while ((x = in.read(buffer)) != -1) {
        out.write(buffer, 0, x);
      }
    }
    if(newFile.length()<=0){
      throw new Exception("Cannot write to document");
    }
    return newFile;
  }

  /**
   * Returns null when detached or when the storage directory cannot be created; startCamera turns
   * null into an error toast.
   */
  private Uri getOutputMediaFileUri() {
    if (!isAdded() || getActivity() == null) {
      return null;
    }
    File file = getOutputMediaFile();
    if(file!=null){
      return FileProvider.getUriForFile(getActivity(),"com.lorbeno.provider",file);
    }
    return null;
  }

  /**
   * Creates the app's pictures folder on first use and names the file IMG_ plus a
   * second-resolution timestamp and ".jpg". It also stores that path in mCurrentPhotoFileName as a
   * side effect.
   */
  private File getOutputMediaFile() {
    File mediaStorageDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Lorbeno");
    // Create the storage directory if it does not exist
    if (!mediaStorageDir.exists()) {
      if (!mediaStorageDir.mkdirs()) {
        Log.e("Lorbeno", "failed to create directory");
        return null;
      }
    }
    // Create a media file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    this.mCurrentPhotoFileName = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
    return mediaFile;
  }

  /**
   * The name is reduced to its last path segment and prefixed with a timestamp and "-", so
   * "../x.pdf" becomes "<timestamp>-x.pdf". The containment check then rejects any result outside
   * the directory.
   */
  private File getOutputDocsFile(String fileName) {
    File mediaStorageDir;
    try{
      mediaStorageDir = Lorbeno.getDocumentsSentStorageDirectory();
    }catch (Exception ex){
      Log.e(TAG,"getOutputDocsFile: ",ex);
      return null;
    }
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    File mediaFile = new File(mediaStorageDir.getPath() + File.separator + timeStamp + "-" + new File(fileName).getName());
    if (!isFileInsideDirectory(mediaStorageDir, mediaFile)) {
      return null;
    }
    return mediaFile;
  }

  /**
   * Appending the separator before the prefix test stops a sibling such as "/docs2/x" from passing
   * as inside "/docs". Canonical paths resolve "..". An IOException counts as outside.
   */
  private boolean isFileInsideDirectory(File directory, File file) {
    try {
      String basePath = directory.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(basePath);
    } catch (IOException ex) {
      Log.e(TAG, "isFileInsideDirectory: ", ex);
      return false;
    }
  }

  /**
   * Same naming and containment rules as getOutputDocsFile, but the target is the image-sent
   * directory.
   */
  private File getOutputImageFile(String fileName) {
    File mediaStorageDir;
    try{
      mediaStorageDir = Lorbeno.getImageSentStorageDirectory();
    }catch (Exception ex){
      Log.e(TAG,"getOutputDocsFile: ",ex);
      return null;
    }
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    File mediaFile = new File(mediaStorageDir.getPath() + File.separator + timeStamp + "-" + new File(fileName).getName());
    if (!isFileInsideDirectory(mediaStorageDir, mediaFile)) {
      return null;
    }
    return mediaFile;
  }


  /**
   * Copies the bodies of selected messages whose content type value is 1 and that carry no file,
   * each followed by a blank line. Their order follows the selection map's iteration, not the chat
   * order.
   */
  protected void copySelectedMessagesToClipboard() {
    Set<HashMap.Entry<String, GroupChat>> selectedMessages = mChatAdapter.getSelectedMessages().entrySet();
    Iterator iterator = selectedMessages.iterator();
    StringBuilder messageBody = new StringBuilder(10);
    List<GroupChat> copyableMessage = new ArrayList<>(10);
    while (iterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) iterator.next();
      if (((GroupChat) mapEntry.getValue()).getMessageContentType() ==
          1 && !((GroupChat) mapEntry.getValue()).doesMessageContainAFile()) {
        copyableMessage.add((GroupChat) mapEntry.getValue());
      }
    }
    for (GroupChat eachMessage : copyableMessage) {
      messageBody.append(eachMessage.getTextMessage());
      messageBody.append("\n\n");
    }

    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("eckovation", messageBody.toString());
    if (clipboard != null) {
      clipboard.setPrimaryClip(clip);
    }
  }

  /**
   * A readable file Uri returns its file name and length directly. Any other Uri reads name and
   * size from the provider's first row, with -1 for a null size. Any exception leaves both values
   * null, and the cursor is always closed.
   */
  public Pair<String,Long> dumpImageMetaData(Uri uri) {

    Cursor cursor
        = ContentResolverCompat.query(
        getActivity().getContentResolver(),
        uri, null, null, null, null, null);

    String displayName = null;
    Long fileSize = null;
    try {
      if(uri.getScheme().equals("file")){
        File file = new File(uri.getPath());
        if(file.exists() && file.canRead()) {
          return new Pair<>(file.getName(), file.length());
        }
      }

      if (cursor != null && cursor.moveToFirst()) {

        // get the file name
        displayName = cursor.getString(
            cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        Log.i(TAG, "Display Name: " + displayName);

        // get the file size
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        if (!cursor.isNull(sizeIndex)) {
          fileSize = cursor.getLong(sizeIndex);
        } else {
          fileSize = -1L;
        }
        Log.i(TAG, "Size: " + fileSize);
      }
    }catch (Exception ex){
      Log.d(TAG, "dumpImageMetaData: "+ex.getLocalizedMessage());
    }finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return new Pair<>(displayName,fileSize);
  }

  // Methods to convert one way and two way of group
  private void convertGroupToOneWay() {
    if (!isAdded() || group == null || profile == null) {
      return;
    }
    new MaterialDialog.Builder(getActivity())
        .title("Confirm")
        .content("Are you sure you only want the admins to post in this group ?")
        .positiveText("Yes")
        .cancelable(false)
        .negativeText("No")
        .onPositive((dialog, which) -> changeGroupTypeOnServer(group.getId(), profile.getId(), false))
        .show();
  }

  private void convertGroupToTwoWay() {
    if (!isAdded() || group == null || profile == null) {
      return;
    }
    new MaterialDialog.Builder(getActivity())
        .title("Confirm")
        .content("Are you sure you want to allow other members in this group to post ?")
        .positiveText("Yes")
        .negativeText("No")
        .cancelable(false)
        .onPositive((dialog, which) -> changeGroupTypeOnServer(group.getId(), profile.getId(), true))
        .show();
  }

  /**
   * Shows a progress dialog and aborts with an alert when offline. It then PUTs profile, group,
   * the requested type as "true" or "false", the access token and a SHA-512 of the account id to
   * the group-type endpoint. A success stores the new type for every profile in the account that
   * belongs to this group.
   */
  private void changeGroupTypeOnServer(final String group_id, final String profile_id, final Boolean final_type) {
    //progress dialog shown while the server changes the group type
    final MaterialDialog dialog = Lorbeno.showProgressDialog(getActivity(), "Requesting", "Please wait...");
    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
//when creating JSON in Android, always check if the mobile data is available.
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE);

    if (!Lorbeno.isNetworkAvailable(
        connectivityManager)) {
      dialog.dismiss();
      showAlert(R.string.no_internet_found, R.color.md_red_400, 5000);
      return;
    }

    //configure the api client
    final OkHttpClient client = new OkHttpClient().newBuilder()
        .connectTimeout(getActivity().getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
        .addNetworkInterceptor(new HTTPInterceptor())
        .readTimeout(getActivity().getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .writeTimeout(getActivity().getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .build();

    String protocol = getActivity().getString(R.string.API_SERVER_PROTOCOL);
    String host = getActivity().getString(R.string.API_SERVER_HOST);
    String port = getActivity().getString(R.string.API_HOST_PORT);
    String version = getActivity().getString(R.string.API_VERSION);
    String edge_point = getActivity().getString(R.string.CHANGE_GROUP_TYPE);

    final String accountHash = SHA512Helper
        .sha512Generator(SharedPref.getAccountId(getActivity().getApplicationContext()));
    final String token = TokenSecurityUtility
        .getAccessToken(getActivity().getApplicationContext());
    String final_make_final = final_type ? "true" : "false";
    final String url = String
        .format(
            "%s://%s:%s%s",
            protocol, host,
            port, edge_point);
    final RequestBody body = RequestBody
        .create(
            JSON,
            String
                .format(
                    "{\"p_id\":\"%s\",\"g_id\":\"%s\",\"gtyp\":\"%s\",\"tokn\":\"%s\",\"ah\":\"%s\"}",
                    profile_id, group_id, final_make_final, token, accountHash));
//build the Request object
    Request request = new Request.Builder()
        .url(url)
        .put(body)
        .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, IOException e) {
        Log.e(TAG, "exception", e);
        dialog.dismiss();
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            //notify the user when the action fails
            if (getActivity() != null) {
              Lorbeno.showDefaultErrorDialog(getActivity());
            }
          }
        });

      }

      // OkHttp calls this on a background thread, so every UI change goes through runOnUiThread.
      // The body is read once here because string() consumes it.
      @Override
      public void onResponse(@NonNull Call call, Response response) throws IOException {

        final String responseBody = response.body().string();
        response.body().close();
        Log.v(TAG, responseBody);
        if (getActivity() == null) {
          dialog.dismiss();
          return;
        }
        final JSONObject json;
        try {
          json = new JSONObject(responseBody);
          if (response.isSuccessful()) {
            // update the stored group type
            SharedPref.setGroupType(context, profile_id, group_id, final_type);

            if (group != null) {
              group.setGroupType(final_type);
            }

            Profile[] profiles = SharedPref.getParsedProfiles(getActivity(), mActiveAccountId);
            if (null != profiles) {
              for (Profile comp_profile : profiles) {
                {
                  Group[] groups = SharedPref.getParsedGroupsOnly(getActivity(), comp_profile.getId());
                  if (groups != null) {
                    for (Group cGroup : groups) {
                      if (cGroup.getId().equals(group_id)) {
                        SharedPref.setGroupType(getActivity(), comp_profile.getId(), group_id, final_type);
                      }
                    }
                  }
                }
              }
            }

            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (getActivity() == null) {
                  return;
                }
                //notify the user when the action is successful
                dialog.dismiss();
                resetOptionsMenu();
                showAlert("Success!", R.color.md_green_400, 5000);
              }
            });
          } else if (response.code() == 498) {
            //token expired or invalid token from server: fetch a new token and retry
            OnSuccessfulMethodListener accessTokenCallback = new OnSuccessfulMethodListener() {
              public void run() {
                changeGroupTypeOnServer(group_id, profile_id ,final_type);
              }
            };
            dialog.dismiss();
            GenericGetTokenUtility.getAccessToken(accessTokenCallback, getActivity());
          } else {
            final int ErrorCode = json.getInt("code");
            if (ErrorCode == ErrorConstants.GROUP_IS_ALREADY_TWO_WAY.intValue()) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (getActivity() != null) {
                    dialog.dismiss();
                    showAlert("Group is already two way!", R.color.md_red_400, 5000);
                  }
                }
              });
            } else if (ErrorCode == ErrorConstants.GROUP_IS_ALREADY_ONE_WAY.intValue()) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (getActivity() != null) {
                    dialog.dismiss();
                    showAlert("Group is already one way!", R.color.md_red_400, 5000);
                  }
                }
              });
            } else {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (getActivity() != null) {
                    dialog.dismiss();
                    showAlert("Could not change group post settings!", R.color.md_red_400, 5000);
                  }
                }
              });
            }
          }
        } catch (JSONException e) {
          Log.e(TAG, "Most likely there was an un-parseable JSON from the server");
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (getActivity() != null) {
                dialog.dismiss();
                showAlert("Sorry, Failed to process!", R.color.md_red_400, 5000);
              }
            }
          });
        }


      }
    });

  }

  /**
   * Deletes the selected messages one request at a time. The first request uses index 0. Each
   * success callback gets the id list, the index, the profile id and the group id, then sends the
   * next index until the index reaches size - 1 or the chain is cancelled. With three ids,
   * requests go out for indexes 0, 1 and 2, and the callback for 2 finishes.
   */
  protected void tryToDeleteSelectedMessages() {

    HashMap<String, GroupChat> selectedChats = mChatAdapter.getSelectedMessages();
    final ArrayList<String> messageIdList = new ArrayList<>(10);
    messageIdList.addAll(selectedChats.keySet());
    if (messageIdList.size() <= 0) {
      return;
    }

    final MaterialDialog dialog = Lorbeno
        .showProgressDialog(getActivity(), getString(R.string.delete_message_loading_title),
            getString(R.string.standard_loading_dialog_text));
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();

    final GenericMethodCallback failureCallback = new GenericMethodCallback() {
      @Override
      public void run(final Object... data) {

        if (isAdded() == false || getActivity() == null) {
          return;
        }

        getActivity().runOnUiThread(new Runnable() {
          public void run() {
            // show error string
            if (getActivity() != null) {
              dialog.dismiss();
            }
            Lorbeno
                .showErrorDialog(getActivity(), "Error", getResources().getString(R.string.delete_message_error),
                    "Ok", null, null);
          }
        });

      }
    };

    //success callback: deletes the next selected message, or finishes when all are done
    final GenericMethodCallback success = new GenericMethodCallback() {
      @Override
      public void run(Object... data) {

        if (isAdded() == false) {
          return;
        }
        final ArrayList<String> messageIdList = (ArrayList<String>) data[0];
        Integer counter = (Integer) data[1];
        final Integer counterAllowedMax = messageIdList.size() - 1;
        String profile_id = (String) data[2];
        String group_id = (String) data[3];


        // Finishing clears the selection. Only the message at the final index has its media path
        // and file detail cleared and its file-object text set to null in the database.
        if (counter >= counterAllowedMax || mIsDeleteMessageCallCancelled) {
          String lastMessageId;
          if (counter < messageIdList.size()) {
            lastMessageId = messageIdList.get(counter);
          } else {
            lastMessageId = null;
          }
          if (isAdded() == false) {
            return;
          }

          final String finalMId = lastMessageId;
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (getActivity() != null) {
                mChatAdapter.getSelectedMessages().clear();
                if (finalMId != null) {
                  int removedMessagePosition = mChatAdapter.getChatPositionInVisiblePart(finalMId, layoutManager);
                  if (removedMessagePosition != -1) {
                    GroupChat removedMessageChat = mChatAdapter.getSortedChat().get(removedMessagePosition);
                    removedMessageChat.setRemoteMediaPath(null);
                    removedMessageChat.setGroupChatFileDetail(null);
                    removedMessageChat.setIsFilesObjectPresent(false);
                    int lastItemPosition = mChatAdapter.getItemCount() - 1;
                    int chatPosition = mChatAdapter.getChatPosition(removedMessageChat);
                    // diff equals the last position only when the message is at position 0, the
                    // newest one. Only then are the group's summary and sorting timestamp
                    // rewritten, using the message time cast to long.
                    int diff = lastItemPosition - chatPosition;
                    GroupMessageContract
                        .updateMessageFileObjectText(MessageDbHelper.getInstance().getMyWritableDataBase(),
                            removedMessageChat.getId(), null);
                    if (profile != null && lastItemPosition == diff) {
                      SharedPref
                          .setGroupParamsAndIncrementNotifCount(context, removedMessageChat,
                              profile.getId(), false);
                      SharedPref
                          .setGroupSortingTimestamp(context, removedMessageChat.getGroupId(),
                              Long.toString((long) ((double) removedMessageChat.getMessageTime())));
                    }

                  }
                }
                refreshCompleteData();
                dialog.dismiss();
              }

            }
          });

          return;
        } else {
          //increase counter by 1
          counter++;
          ServerInterface.deleteSingleMessage(getActivity(), messageIdList, counter, profile_id, group_id, failureCallback, this);
        }

      }
    };


    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {

        mIsDeleteMessageCallCancelled = true;
      }
    });
    mIsDeleteMessageCallCancelled = false;
    if (profile != null && group != null) {
      ServerInterface.deleteSingleMessage(getActivity(), messageIdList, 0, profile.getId(), group.getId(), failureCallback, success);
    }

  }

  /**
   * The bar hides after 500 ms. A null message or a detached fragment shows nothing.
   */
  private void showAlert(String string) {
    if (string == null) {
      return;
    }
    if (!isAdded()) {
      return;
    }
    alertTextView.setVisibility(View.VISIBLE);
    alertTextView.setText(string);
    alertTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greyish_brown));
    new Handler().postDelayed(new java.lang.Runnable() {
      public void run() {
        if (!isAdded()) {
          return;
        }
        alertTextView.setVisibility(View.GONE);
        alertTextView.setText("");
        alertTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greyish_brown));
      }
    }, 500);
  }

  /**
   * String-resource variant with a fixed 2500 ms display time.
   */
  private void showAlert(int id) {
    if (!isAdded()) {
      return;
    }
    alertTextView.setVisibility(View.VISIBLE);
    alertTextView.setText(id);
    alertTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greyish_brown));
    new Handler().postDelayed(new java.lang.Runnable() {
      public void run() {

        if (!isAdded()) {
          return;
        }
        alertTextView.setVisibility(View.GONE);
        alertTextView.setText("");
        alertTextView
            .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greyish_brown));
      }
    }, 2500);
  }

  /**
   * Shows the message in the given colour. A non-positive time falls back to 500 ms, and the hide
   * step always resets the background colour.
   */
  private void showAlert(String message, int colorId, int time) {
    if (!isAdded()) {
      return;
    }
    if(message==null) return;
    if(!isAdded()) return;
    if (time <= 0) {
      time = 500;
    }

    alertTextView.setVisibility(View.VISIBLE);
    alertTextView.setText(message);
    alertTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), colorId));
    new Handler().postDelayed(new java.lang.Runnable() {
      public void run() {
        if (!isAdded()) {
          return;
        }
        alertTextView.setVisibility(View.GONE);
        alertTextView.setText("");
        alertTextView
            .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greyish_brown));
      }
    }, time);
  }

  /**
   * Same as the text variant but takes a string resource id.
   */
  private void showAlert(int stringId, int colorId, int time) {
    if (!isAdded()) {
      return;
    }
    if (time <= 0) {
      time = 500;
    }

    alertTextView.setVisibility(View.VISIBLE);
    alertTextView.setText(stringId);
    alertTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), colorId));
    new Handler().postDelayed(new java.lang.Runnable() {
      public void run() {
        if (!isAdded()) {
          return;
        }
        alertTextView.setVisibility(View.GONE);
        alertTextView.setText("");
        alertTextView
            .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.greyish_brown));
      }
    }, time);
  }

  /**
   * With more than 15 items, a page loads only when the last visible position is within 15 of the
   * end. For example, with 40 items, position 30 loads (30 is at least 25) and position 10 does
   * not. With 15 or fewer items it always tries; loadMoreMessages ignores an empty list.
   */
  @Override
  public void networkAvailable() {
    int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
    // load next page
    int totalItemsCount = mChatAdapter.getItemCount();
    if (totalItemsCount > 15) {
      if (lastVisiblePos >= totalItemsCount - 15) {
        loadMoreMessages(totalItemsCount);
      }
    } else {
      loadMoreMessages(totalItemsCount);
    }
  }

  /**
   * Shows the offline alert for five seconds each time connectivity drops.
   */
  @Override
  public void networkUnavailable() {
    showAlert("No Internet available. Check your wifi or mobile data",
        R.color.md_red_400, 5000);
  }

  /* Methods to make/ remove group admins, ban, unban, delete users*/
  private void profilePopupItemClickHandler(CharSequence[] choice_array, DialogInterface dialog, int which, final GroupChat current_chat) {
    if (isAdded() == false) {
      return;
    }
    if (profile == null) {
      return;
    }
    if (group == null) {
      return;
    }
    if (current_chat == null) {
      return;
    }
    dialog.dismiss();
    if (choice_array[which].equals(getString(R.string.memberlist_popup_make_admin))) {
      //make admin button
      //show confirmation pop up
      new MaterialDialog.Builder(getActivity())
          .title(getString(R.string.confirm))
          .content(getString(R.string.grant_admin_confirmation))
          .positiveText(getString(R.string.grant_admin_agree_text))
          .negativeText(getString(R.string.grant_admin_disagree_text))
          .onPositive((materialDialog, dialogAction) -> GroupChatNewFragment.this.makeGroupAdmin(current_chat.getProfileId(), current_chat))
          .show();
    } else if (choice_array[which].equals(getString(R.string.memberlist_popup_remove_admin))) {
      //remove admin button
      //show confirmation pop up
      new MaterialDialog.Builder(getActivity())
          .title(getString(R.string.confirm))
          .content(getString(R.string.remove_admin_confirmation))
          .positiveText(getString(R.string.remove_admin_agree_text))
          .negativeText(getString(R.string.grant_admin_disagree_text))
          .onPositive((materialDialog, dialogAction) -> GroupChatNewFragment.this.removeGroupAdmin(current_chat.getProfileId(), current_chat))
          .show();
    } else if (choice_array[which].equals(getString(R.string.memberlist_popup_ban_user))) {
      new MaterialDialog.Builder(getActivity())
          .title(getString(R.string.confirm))
          .content(getString(R.string.ban_user_confirmation))
          .positiveText(getString(R.string.remove_admin_agree_text))
          .negativeText(getString(R.string.grant_admin_disagree_text))
          .onPositive((materialDialog, dialogAction) -> GroupChatNewFragment.this.banUserOnServer(current_chat.getProfileId(), current_chat))
          .show();
    } else if (choice_array[which].equals(getString(R.string.memberlist_popup_unban_user))) {
      new MaterialDialog.Builder(getActivity())
          .title(getString(R.string.confirm))
          .content(getString(R.string.unban_user_confirmation))
          .positiveText(getString(R.string.remove_admin_agree_text))
          .negativeText(getString(R.string.grant_admin_disagree_text))
          .onPositive((materialDialog, dialogAction) -> GroupChatNewFragment.this.unbanUserOnServer(current_chat.getProfileId(), current_chat))
          .show();
    } else if (choice_array[which].equals(getString(R.string.memberlist_popup_delete_user))) {
      new MaterialDialog.Builder(getActivity())
          .title(getString(R.string.confirm))
          .content(getString(R.string.delete_user_confirmation))
          .positiveText(getString(R.string.remove_admin_agree_text))
          .negativeText(getString(R.string.grant_admin_disagree_text))
          .onPositive((materialDialog, dialogAction) -> GroupChatNewFragment.this.deleteUserOnServer(current_chat.getProfileId(), current_chat))
          .show();
    }

  }

  /**
   * Sends the target profile as p_id and the current profile as admin_id. On success it marks the
   * message's sender as deleted and stores that through handleProfileUpdatesSuccess. A 498
   * refreshes the token and repeats this call, and a too-low app version shows a dedicated dialog.
   */
  private void deleteUserOnServer(final String to_delete_id, final GroupChat chat) {
    if (isAdded() == false) {
      return;
    }
    if (group == null) {
      return;
    }
    if (profile == null) {
      return;
    }
    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    GoogleAnalytics.trackDeleteUser(getActivity());

    //when creating JSON in Android, always check if the mobile data is available.
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE);

    if (!Lorbeno.isNetworkAvailable(
        connectivityManager)) {
      //send an alert and return
      Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.no_internet_found_longer));
      return;
    }

    final MaterialDialog dialog = showGroupAdminAddingNotification();

// configure the api client
    final OkHttpClient client = new OkHttpClient().newBuilder()
        .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
        .addNetworkInterceptor(new HTTPInterceptor())
        .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .build();
// delete user from the group
    String protocol = getString(R.string.API_SERVER_PROTOCOL);
    String host = getString(R.string.API_SERVER_HOST);
    String port = getString(R.string.API_HOST_PORT);
    String version = getString(R.string.API_VERSION);
    String edge_point = getString(R.string.GROUP_DELETE_USER);

    final String accountHash = SHA512Helper
        .sha512Generator(SharedPref.getAccountId(getActivity().getApplicationContext()));
    final String token = TokenSecurityUtility
        .getAccessToken(getActivity().getApplicationContext());
    final String url = String
        .format(
            "%s://%s:%s%s",
            protocol, host,
            port, edge_point);
    final RequestBody body = RequestBody
        .create(
            JSON,
            String
                .format(
                    "{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\"}",
                    to_delete_id, group.getId(), profile.getId(), token, accountHash));
    Request request = new Request.Builder()
        .url(url)
        .put(body)
        .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, IOException e) {
        Log.e(TAG, "exception", e);
        //remember to check if the activity is still in view, basically the activity being attached to the fragment,

        if (isAdded() == false) {
          return;
        }
        if (group == null) {
          return;
        }
        if (profile == null) {
          return;
        }
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_delete));
          }
        });

      }

      // The detached, group and profile checks run before the body is read, so a response arriving
      // after the screen closes is dropped.
      @Override
      public void onResponse(@NonNull Call call, Response response) throws IOException {

        if (isAdded() == false) {
          return;
        }
        if (group == null) {
          return;
        }
        if (profile == null) {
          return;
        }
        final String responseBody = response.body().string();
        response.body().close();
        final JSONObject json;
        try {
          json = new JSONObject(responseBody);
          if (response.isSuccessful()) {
            chat.setMemberType(Lorbeno.GROUP_MEMBER_TYPE.DELETED);
            handleProfileUpdatesSuccess(chat, dialog, R.string.successful_user_delete);
          } else if (response.code() == 498) {
            //token expired or invalid token from server: fetch a new token and retry
            OnSuccessfulMethodListener accessTokenCallback = new OnSuccessfulMethodListener() {
              public void run() {
                deleteUserOnServer(to_delete_id, chat);
              }
            };
            dialog.dismiss();
            GenericGetTokenUtility.getAccessToken(accessTokenCallback, getActivity());
          } else {
            final int ErrorCode = json.getInt("code");
            if (ErrorCode == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW.intValue()) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                  dialog.dismiss();
                  Lorbeno.showErrorDialog(getActivity(), getString(R.string.admin_app_version_error_heading),
                      getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                }
              });
            } else {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  dialog.dismiss();
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_delete));
                }
              });
            }
          }
        } catch (JSONException e) {
          Log.e(TAG, "error", e);
          dialog.dismiss();
          Activity activity = getActivity();
          if (activity != null) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (isAdded()) {
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_delete));
                }
              }
            });
          }
        }
      }
    });

  }

  /**
   * Writes the sender's new member type to the group member table on the calling thread, which is
   * OkHttp's thread for the server calls. It then dismisses the dialog and rebinds the list on the
   * main thread with a success alert.
   */
  private void handleProfileUpdatesSuccess(GroupChat chat, final MaterialDialog dialog, final int successful_user_deletion_string) {
    if (isAdded() == false) {
      return;
    }
    if (group == null) {
      return;
    }
    if (profile == null) {
      return;
    }
    SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
    long updated = GroupMemberContract
        .updateOrInsert(db, group.getId(), chat.getProfileId(), chat.getMemberType(), System.currentTimeMillis());
    Log.d(TAG, "handleProfileUpdatesSuccess: " + chat.getProfileName() + " updated: " + updated);

    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (isAdded() == false) {
          return;
        }
        if (group == null) {
          return;
        }
        if (profile == null) {
          return;
        }
        //notify the user when the action is successful
        dialog.dismiss();
        showAlert(getString(successful_user_deletion_string) + " . Reopen Group to see the update.", R.color.light_sage, 5000);
        mChatAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * Same request shape and outcomes as deleteUserOnServer against the unban endpoint; success sets
   * the sender back to a normal member.
   */
  private void unbanUserOnServer(final String to_ban_id, final GroupChat chat) {
    if (isAdded() == false) {
      return;
    }
    if (group == null) {
      return;
    }
    if (profile == null) {
      return;
    }

    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    GoogleAnalytics.trackUnbanUser(getActivity());

//when creating JSON in Android, always check if the mobile data is available.
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE);

    if (!Lorbeno.isNetworkAvailable(
        connectivityManager)) {
      //send an alert and return
      Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.no_internet_found_longer));
      return;
    }

    final MaterialDialog dialog = showGroupAdminAddingNotification();
// configure the api client
    final OkHttpClient client = getOkHttpClient();
    String protocol = getString(R.string.API_SERVER_PROTOCOL);
    String host = getString(R.string.API_SERVER_HOST);
    String port = getString(R.string.API_HOST_PORT);
    String version = getString(R.string.API_VERSION);
    String edge_point = getString(R.string.GROUP_UNBAN_USER);

    final String accountHash = SHA512Helper
        .sha512Generator(SharedPref.getAccountId(getActivity().getApplicationContext()));
    final String token = TokenSecurityUtility
        .getAccessToken(getActivity().getApplicationContext());
    final String url = String
        .format(
            "%s://%s:%s%s",
            protocol, host,
            port, edge_point);
    final RequestBody body = RequestBody
        .create(
            JSON,
            String
                .format(
                    "{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\"}",
                    to_ban_id, group.getId(), profile.getId(), token, accountHash));
    Request request = new Request.Builder()
        .url(url)
        .put(body)
        .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, IOException e) {
        Log.e(TAG, "exception", e);
        //remember to check if the activity is still in view, basically the activity being attached to the fragment,

        if (isAdded() == false) {
          return;
        }
        if (group == null) {
          return;
        }
        if (profile == null) {
          return;
        }
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_unban));
          }
        });

      }

      @Override
      public void onResponse(@NonNull Call call, Response response) throws IOException {

        if (isAdded() == false) {
          return;
        }
        if (group == null) {
          return;
        }
        if (profile == null) {
          return;
        }
        final String responseBody = response.body().string();
        response.body().close();
        final JSONObject json;
        try {
          json = new JSONObject(responseBody);
          if (response.isSuccessful()) {
            chat.setMemberType(Lorbeno.GROUP_MEMBER_TYPE.MEMBER);
            handleProfileUpdatesSuccess(chat, dialog, R.string.successful_user_unban);
          } else if (response.code() == 498) {
            //token expired or invalid token from server: fetch a new token and retry
            OnSuccessfulMethodListener accessTokenCallback = new OnSuccessfulMethodListener() {
              public void run() {
                unbanUserOnServer(to_ban_id, chat);
              }
            };
            dialog.dismiss();
            GenericGetTokenUtility.getAccessToken(accessTokenCallback, getActivity());
          } else {
            final int ErrorCode = json.getInt("code");
            if (ErrorCode == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW.intValue()) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                  dialog.dismiss();
                  Lorbeno.showErrorDialog(getActivity(), getString(R.string.admin_app_version_error_heading),
                      getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                }
              });
            } else {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  dialog.dismiss();
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_unban));

                }
              });
            }
          }
        } catch (JSONException e) {
          Log.e(TAG, "error", e);
          dialog.dismiss();
          Activity activity = getActivity();
          if (activity != null) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (isAdded()) {
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_unban));
                }
              }
            });
          }
        }
      }
    });
  }

  /**
   * Same request shape and outcomes as deleteUserOnServer against the ban endpoint; success stores
   * the banned type.
   */
  private void banUserOnServer(final String to_ban_id, final GroupChat chat) {
    if (isAdded() == false) {
      return;
    }
    if (group == null) {
      return;
    }
    if (profile == null) {
      return;
    }
    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    GoogleAnalytics.trackBanUser(getActivity());

//when creating JSON in Android, always check if the mobile data is available.
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE);

    if (!Lorbeno.isNetworkAvailable(
        connectivityManager)) {
      //send an alert and return
      Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.no_internet_found_longer));
      return;
    }

    final MaterialDialog dialog = showGroupAdminAddingNotification();
// configure the api client
    final OkHttpClient client = getOkHttpClient();
    String protocol = getString(R.string.API_SERVER_PROTOCOL);
    String host = getString(R.string.API_SERVER_HOST);
    String port = getString(R.string.API_HOST_PORT);
    String version = getString(R.string.API_VERSION);
    String edge_point = getString(R.string.GROUP_BAN_USER);

    final String accountHash = SHA512Helper
        .sha512Generator(SharedPref.getAccountId(getActivity().getApplicationContext()));
    final String token = TokenSecurityUtility
        .getAccessToken(getActivity().getApplicationContext());
    final String url = String
        .format(
            "%s://%s:%s%s",
            protocol, host,
            port, edge_point);
    final RequestBody body = RequestBody
        .create(
            JSON,
            String
                .format(
                    "{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\"}",
                    to_ban_id, group.getId(), profile.getId(), token, accountHash));
    Request request = new Request.Builder()
        .url(url)
        .put(body)
        .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, IOException e) {
        Log.e(TAG, "exception", e);
        //remember to check if the activity is still in view, basically the activity being attached to the fragment,

        if (isAdded() == false) {
          return;
        }
        if (group == null) {
          return;
        }
        if (profile == null) {
          return;
        }
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_ban));
          }
        });

      }

      @Override
      public void onResponse(@NonNull Call call, Response response) throws IOException {

        if (isAdded() == false) {
          return;
        }
        if (group == null) {
          return;
        }
        if (profile == null) {
          return;
        }
        final String responseBody = response.body().string();
        response.body().close();
        final JSONObject json;
        try {
          json = new JSONObject(responseBody);
          if (response.isSuccessful()) {
            chat.setMemberType(Lorbeno.GROUP_MEMBER_TYPE.BANNED);
            handleProfileUpdatesSuccess(chat, dialog, R.string.successful_user_ban);
          } else if (response.code() == 498) {
            //token expired or invalid token from server: fetch a new token and retry
            OnSuccessfulMethodListener accessTokenCallback = new OnSuccessfulMethodListener() {
              public void run() {
                banUserOnServer(to_ban_id, chat);
              }
            };
            dialog.dismiss();
            GenericGetTokenUtility.getAccessToken(accessTokenCallback, getActivity());
          } else {
            final int ErrorCode = json.getInt("code");
            if (ErrorCode == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW.intValue()) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                  dialog.dismiss();
                  Lorbeno.showErrorDialog(getActivity(), getString(R.string.admin_app_version_error_heading),
                      getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                }
              });
            } else {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  dialog.dismiss();
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_ban));

                }
              });
            }
          }
        } catch (JSONException e) {
          Log.e(TAG, "error", e);
          dialog.dismiss();
          Activity activity = getActivity();
          if (activity != null) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (isAdded()) {
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_member_ban));
                }
              }
            });
          }
        }
      }
    });
  }


  /**
   * Same request as the other member actions against the admin-remove endpoint. The response body
   * is consumed but not parsed, so any status other than success or 498 shows the generic failure.
   */
  private void removeGroupAdmin(final String new_admin_id, final GroupChat chat) {
    GoogleAnalytics.trackRemoveAdmin(getActivity());
    if (isAdded() == false) {
      return;
    }
    if (group == null) {
      return;
    }
    if (profile == null) {
      return;
    }
    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

//when creating JSON in Android, always check if the mobile data is available.
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE);

    if (!Lorbeno.isNetworkAvailable(
        connectivityManager)) {
      //send an alert and return
      Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.no_internet_found_longer));
      return;
    }

    final MaterialDialog dialog = showGroupAdminAddingNotification();
// configure the api client
    final OkHttpClient client = getOkHttpClient();
    String protocol = getString(R.string.API_SERVER_PROTOCOL);
    String host = getString(R.string.API_SERVER_HOST);
    String port = getString(R.string.API_HOST_PORT);
    String version = getString(R.string.API_VERSION);
    String edge_point = getString(R.string.GROUP_ADMIN_REMOVE);

    final String accountHash = SHA512Helper
        .sha512Generator(SharedPref.getAccountId(getActivity().getApplicationContext()));
    final String token = TokenSecurityUtility
        .getAccessToken(getActivity().getApplicationContext());
    final String url = String
        .format(
            "%s://%s:%s%s",
            protocol, host,
            port, edge_point);
    final RequestBody body = RequestBody
        .create(
            JSON,
            String
                .format(
                    "{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\"}",
                    new_admin_id, group.getId(), profile.getId(), token, accountHash));
    Request request = new Request.Builder()
        .url(url)
        .put(body)
        .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, IOException e) {
        Log.e(TAG, "exception", e);
        //remember to check if the activity is still in view, basically the activity being attached to the fragment,

        if (isAdded() == false) {
          return;
        }

        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_admin_remove));
          }
        });

      }

      @Override
      public void onResponse(@NonNull Call call, Response response) throws IOException {

        if (isAdded() == false) {
          return;
        }

        response.body().string();
        response.body().close();
        if (response.isSuccessful()) {
          chat.setMemberType(Lorbeno.GROUP_MEMBER_TYPE.MEMBER);
          handleProfileUpdatesSuccess(chat, dialog, R.string.successful_group_admin_remove);
        } else if (response.code() == 498) {
          //token expired or invalid token from server: fetch a new token and retry
          OnSuccessfulMethodListener accessTokenCallback = new OnSuccessfulMethodListener() {
            public void run() {
              removeGroupAdmin(new_admin_id, chat);
            }
          };
          dialog.dismiss();
          GenericGetTokenUtility.getAccessToken(accessTokenCallback, getActivity());
        } else {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              dialog.dismiss();
              Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_admin_remove));

            }
          });
        }

      }
    });
  }

  /**
   * Same request shape and outcomes as the other member actions against the admin-add endpoint;
   * success stores the admin type for the message's sender.
   */
  public void makeGroupAdmin(final String new_admin_id, final GroupChat chat) {
    if (isAdded() == false) {
      return;
    }
    if (group == null) {
      return;
    }
    if (profile == null) {
      return;
    }
    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    GoogleAnalytics.trackMakeAdmin(getActivity());

//when creating JSON in Android, always check if the mobile data is available.
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE);

    if (!Lorbeno.isNetworkAvailable(
        connectivityManager)) {
      //send an alert and return
      Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.no_internet_found_longer));
      return;
    }

    final MaterialDialog dialog = showGroupAdminAddingNotification();
// configure the api client
    final OkHttpClient client = getOkHttpClient();
    String protocol = getString(R.string.API_SERVER_PROTOCOL);
    String host = getString(R.string.API_SERVER_HOST);
    String port = getString(R.string.API_HOST_PORT);
    String version = getString(R.string.API_VERSION);
    String edge_point = getString(R.string.GROUP_ADMIN_ADD);

    final String accountHash = SHA512Helper
        .sha512Generator(SharedPref.getAccountId(getActivity().getApplicationContext()));
    final String token = TokenSecurityUtility
        .getAccessToken(getActivity().getApplicationContext());
    final String url = String
        .format(
            "%s://%s:%s%s",
            protocol, host,
            port, edge_point);
    final RequestBody body = RequestBody
        .create(
            JSON,
            String
                .format(
                    "{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"admin_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\"}",
                    new_admin_id, this.group.getId(), profile.getId(), token, accountHash));
    Request request = new Request.Builder()
        .url(url)
        .put(body)
        .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, IOException e) {
        Log.e(TAG, "exception", e);
        //remember to check if the activity is still in view, basically the activity being attached to the fragment,

        if (isAdded() == false) {
          return;
        }

        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_admin_add));
          }
        });

      }

      @Override
      public void onResponse(@NonNull Call call, Response response) throws IOException {

        if (isAdded() == false) {
          return;
        }
        final String responseBody = response.body().string();
        response.body().close();
        final JSONObject json;
        try {
          json = new JSONObject(responseBody);
          if (response.isSuccessful()) {
            chat.setMemberType(Lorbeno.GROUP_MEMBER_TYPE.ADMIN);
            handleProfileUpdatesSuccess(chat, dialog, R.string.successful_group_admin_add);
          } else if (response.code() == 498) {
            //token expired or invalid token from server: fetch a new token and retry
            OnSuccessfulMethodListener accessTokenCallback = new OnSuccessfulMethodListener() {
              public void run() {
                makeGroupAdmin(new_admin_id, chat);
              }
            };
            dialog.dismiss();
            GenericGetTokenUtility.getAccessToken(accessTokenCallback, getActivity());
          } else {
            final int ErrorCode = json.getInt("code");
            if (ErrorCode == ErrorConstants.MOBILE_APP_VERSION_TOO_LOW.intValue()) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                  dialog.dismiss();
                  Lorbeno.showErrorDialog(getActivity(), getString(R.string.admin_app_version_error_heading),
                      getString(R.string.admin_app_version_error), getString(R.string.success_text), null, null);

                }
              });
            } else {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  dialog.dismiss();
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_admin_add));

                }
              });
            }
          }
        } catch (JSONException e) {
          Log.e(TAG, "error", e);
          dialog.dismiss();
          Activity activity = getActivity();
          if (activity != null) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (isAdded()) {
                  Lorbeno.showErrorSnackBar(getActivity(), getString(R.string.failed_group_admin_add));
                }
              }
            });
          }
        }
      }
    });
  }

  /**
   * Builds a client with connect and read/write timeouts from integer resources and the network
   * interceptor. A header-level logging interceptor is added only for accounts the app marks as
   * debugging accounts.
   */
  private OkHttpClient getOkHttpClient() {
    OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder()
        .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
        .addNetworkInterceptor(new HTTPInterceptor())
        .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
        .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS);

    if(Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()))){
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      // request bodies carry the access token, so they are not logged
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
      okHttpClient.addInterceptor(loggingInterceptor);
    }
    return okHttpClient.build();
  }

  /**
   * Closes the keyboard and returns a progress dialog for the member actions; each caller
   * dismisses it when its request ends.
   */
  public MaterialDialog showGroupAdminAddingNotification() {
    closeKeyboard();
    return Lorbeno.showProgressDialog(getActivity(), getString(R.string.setting_admin), getString(R.string.standard_loading_dialog_text));
  }

  /**
   * Opens one share chooser per selected message: plain text as text, images by local path,
   * documents by their local URL. The share item is only shown for a single selection, so one
   * chooser is the usual case.
   */
  private void proceedToShare() {
    if (mChatAdapter.getSelectedMessages().size() > 0) {
      for (HashMap.Entry<String, GroupChat> entry : mChatAdapter.getSelectedMessages().entrySet()) {
        GroupChat cGroupChat = entry.getValue();
        if (cGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_TEXT && !cGroupChat.doesMessageContainAFile()) {
          shareTextOnly(cGroupChat);
        } else if (cGroupChat.getMessageContentType() == GroupChat.CONTENT_TYPE_IMAGE) {
          shareImageOrFile(cGroupChat.getLocalMediaPath());
        } else if (cGroupChat.doesMessageContainAFile()) {
          shareImageOrFile(cGroupChat.getGroupChatFileDetail().getURLLocal());
        }
      }
    }
  }

  /**
   * Shares the trimmed body as plain text with the group name as subject.
   */
  private void shareTextOnly(GroupChat cGroupChat) {
    StringBuilder messageBody = new StringBuilder(10);
    String mTextMessage = cGroupChat.getTextMessage();
    messageBody.append(mTextMessage);
    String finalMB = messageBody.toString().trim();
    Intent shareTextIntent = new Intent(Intent.ACTION_SEND);
    shareTextIntent.setType("text/plain");
    shareTextIntent.putExtra(Intent.EXTRA_SUBJECT, group.getName());
    shareTextIntent.putExtra(Intent.EXTRA_TEXT, finalMB);
    startActivity(Intent.createChooser(shareTextIntent, "Share Via"));
  }

  /**
   * Shares a local file through the app's FileProvider with the group name as text and subject.
   * The MIME type comes from the part after the last dot, so ".pdf" maps to "application/pdf". A
   * path with no dot returns without sharing.
   */
  private void shareImageOrFile(String path) {
    if (path == null || path.isEmpty())
      return;
    Uri screenshotUri = FileProvider.getUriForFile(requireActivity(), "com.lorbeno.provider", new File(path));
    Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
    shareImageIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
    shareImageIntent.putExtra(Intent.EXTRA_TEXT, group.getName());
    shareImageIntent.putExtra(Intent.EXTRA_SUBJECT, group.getName());
    if (!path.contains(".")) return;
    shareImageIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1)));
    startActivity(Intent.createChooser(shareImageIntent, "Share Via"));
  }
}
