/*
 * Runs the course graduation flow through the fragments' GraduationInterface callbacks. It loads
 * the learner's saved graduation details, builds a nine-page ViewPager of form steps, jumps to the
 * first unanswered step, and posts each answer before moving on. Every course-server call needs a
 * course token. When the token is missing or the server reports a token refresh, a course
 * authentication request fetches one and resumes the interrupted work: the details load held in
 * pendingDetailsCallback, a media download keyed by its url, or a post carried in captured
 * arguments. The certificate request also runs at creation and starts the PDF download.
 */
package com.lorbeno.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.courses.GraduationAddressFragment;
import com.lorbeno.fragments.courses.GraduationEmailFragment;
import com.lorbeno.fragments.courses.GraduationFeedbackFragment;
import com.lorbeno.fragments.courses.GraduationFinalFragment;
import com.lorbeno.fragments.courses.GraduationIdentityFragment;
import com.lorbeno.fragments.courses.GraduationNameFragment;
import com.lorbeno.fragments.courses.GraduationNpsFragment;
import com.lorbeno.fragments.courses.GraduationPhotoFragment;
import com.lorbeno.fragments.courses.GraduationWrongedFragment;
import com.lorbeno.gradebook.Helper;
import com.lorbeno.gradebook.ui.fragment.GradeBookCertificateShareFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.model.course.CourseGraduationRequest;
import com.lorbeno.model.course.CourseGraduationStatus;
import com.lorbeno.model.feed.FeedMediaTokenBase;
import com.lorbeno.service.CourseUploadService;
import com.lorbeno.service.DownloadService;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.views.StepProgressPagerIndicator;

import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class GraduationActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
    GraduationInterface {

  /**
   * Intent extra keys written by newInstance and read back by getValuesFromIntent; both sides must
   * use the same constant.
   */
  public static final String PROFILE_ID = "profile_id";
  public static final String KEY_COURSE = "KEY_COURSE";
  /**
   * Response code from course authentication that makes both authentication methods finish the
   * activity instead of reading a token.
   */
  private static final int COURSE_NOT_SUBSCRIBED = 250;
  public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
  public static final String GROUP_ID = "group_id";
  public static final String GROUP = "group";

  /**
   * Request kinds for postGraduationDetails. Each one selects which single request field is
   * filled. A value with no case there, such as TYPE_RATING, makes it return without sending
   * anything.
   */
  private static final int TYPE_EMAIL = 1;
  private static final int TYPE_FEEDBACK = 2;
  private static final int TYPE_RATING = 3;
  private static final int TYPE_ADDRESS = 4;
  private static final int TYPE_IDENTITY = 5;
  private static final int TYPE_LINKEDIN = 6;
  private static final int TYPE_WHAT_WENT_WRONG = 7;
  private static final int TYPE_PHOTO = 8;
  private static final int TYPE_NAME = 9;

  /**
   * Holds the last details fetched by getGraduationDetails. The submit callbacks also write
   * answers into it before posting, and fragments get it through their newInstance arguments and
   * getCourseGraduationStatus.
   */
  private CourseGraduationStatus courseGraduationStatus;

  @BindView(R.id.viewpager_course_graduation)
  ViewPager viewPager;
  @BindView(R.id.viewPagerCountDotsSteps)
  StepProgressPagerIndicator pagerIndicatorSteps;
  @BindView(R.id.button_graduation_previous)
  Button previousButton;

  @State
  String profileId;
  @State
  String groupId;
  @State
  Course course;
  @State
  String courseToken;
  @State
  Group group;

  /**
   * Recreated by every setupViewPager call; onPageSelected reads its page count.
   */
  private CoursePagerAdapter mPagerAdapter;

  /**
   * Holds the single details callback waiting for a course token. A second wait before
   * authentication finishes overwrites the first, and the field is cleared once it is read on
   * success or failure.
   */
  private OnCallComplete pendingDetailsCallback;

  private boolean isCertDownloadBtnClicked = false;

  /**
   * Builds the launch intent; course and group go in as parcelable extras, matching the
   * getParcelableExtra reads in getValuesFromIntent.
   */
  public static Intent newInstance(Context context, String profileId, String groupId, Course course,
      String courseToken, Group group) {
    Intent intent = new Intent(context, GraduationActivity.class);
    intent.putExtra(PROFILE_ID, profileId);
    intent.putExtra(GROUP_ID, groupId);
    intent.putExtra(KEY_COURSE, course);
    intent.putExtra(GROUP, group);
    intent.putExtra(KEY_COURSE_TOKEN, courseToken);

    return intent;
  }

  @Override
  public int getLayout() {
    return R.layout.activity_graduation;
  }

  @Override
  public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // With a saved Bundle the intent is not read again, leaving the @State fields as they are.
    if (savedInstanceState == null) {
      getValuesFromIntent();
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The details load and the certificate request are both sent at creation, and neither waits
    // for the other.
    fetchGraduationDetailsWithDialog();

    // The previous button starts enabled; its visibility is then managed by onPageSelected and
    // onEditDetailsClick.
    previousButton.setEnabled(true);
    applyForCertification(false);
  }

  /**
   * The pager is built only after the details arrive, because every step fragment is created from
   * courseGraduationStatus. moveToProperPage must run after setupViewPager so that setCurrentItem
   * has an adapter.
   */
  private void fetchGraduationDetailsWithDialog() {
    final MaterialDialog dialog = Lorbeno
        .buildProgressDialogWithFinishActivity(this, "Please Wait", "Loading Graduation Details");
    dialog.show();
    getGraduationDetails(new OnCallComplete() {
      @Override
      public void onSuccess(Response response) {
        dialog.dismiss();
        setupViewPager();
        moveToProperPage();
      }

      @Override
      public void onFailure(String reason) {
        // On failure the dialog closes and no pager is set up.
        dialog.dismiss();
        Lorbeno.showErrorDialog(GraduationActivity.this, "Error", reason, "Ok", null, null);
      }
    });
  }

  /**
   * Page order fixes the indices used throughout this class: 0 Nps, 1 Wronged, 2 Feedback, 3 Name,
   * 4 Email, 5 Address, 6 Identity, 7 Photo, 8 Final.
   */
  private void setupViewPager() {
    mPagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
    // Each step fragment gets the same status object at build time.
    mPagerAdapter.addFragment(GraduationNpsFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(GraduationWrongedFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(GraduationFeedbackFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(GraduationNameFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(GraduationEmailFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(GraduationAddressFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(GraduationIdentityFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(GraduationPhotoFragment.newInstance(courseGraduationStatus));
    mPagerAdapter.addFragment(new GraduationFinalFragment());
    viewPager.setAdapter(mPagerAdapter);
    // Removing before adding keeps this activity registered once when onEditDetailsClick rebuilds
    // the pager.
    viewPager.removeOnPageChangeListener(this);
    viewPager.addOnPageChangeListener(this);
  }

  /**
   * getStringExtra returns null for a missing extra, so a launch without KEY_COURSE_TOKEN leaves
   * courseToken null and sends the details load through course authentication first.
   */
  private void getValuesFromIntent() {
    Intent intent = getIntent();
    profileId = intent.getStringExtra(PROFILE_ID);
    groupId = intent.getStringExtra(GROUP_ID);
    courseToken = intent.getStringExtra(KEY_COURSE_TOKEN);
    course = intent.getParcelableExtra(KEY_COURSE);
    group = intent.getParcelableExtra(GROUP);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Only logs the result after the superclass has handled it.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Log.d(TAG, "onRequestPermissionsResult() called with: " + "requestCode = [" + requestCode
        + "], permissions = [" + Arrays.toString(permissions) + "], grantResults = ["
        + Arrays.toString(grantResults) + "]");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The action bar up button behaves like back.
      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Requests the certificate for the course, reads data.crtf_file from the raw JSON body, stores
   * that url in Helper and downloads it as the course name plus .pdf. The flag only decides
   * whether Helper's download type is set: it is set when the call did not come from the
   * certificate button. It is called at creation with false, and from onGraduateClick and
   * onGraduateShareClick.
   */
  private void applyForCertification(boolean isCertificateBtnClicked) {
    String url = getString(R.string.APPLY_GRADUATION_CERTIFICATE);
    String accountId = SharedPref.getAccountId(GraduationActivity.this);
    ServerInterface.doServerCall(GraduationActivity.this,
            Lorbeno.getCourseServer().applyCouseGraduation(url, courseToken, profileId,
                    accountId, course.getId()), new ServerCallListener() {
      @Override public void onSuccess(Response response) {
        final ResponseBody body = (ResponseBody) response.body();
        // A null body ends quietly, with no download and no message.
        if (body == null) return;
        try {
          JSONObject jsonObject = new JSONObject(body.string());
          JSONObject shareJsonObject = jsonObject.getJSONObject("data");
          String certUrl = shareJsonObject.getString("crtf_file");
          //set certificate type download
          if (!isCertificateBtnClicked) {
            Helper.Companion.setCertificateTypeDownload(true);
          }
          Helper.Companion.setCertificateUrl(certUrl);
          DownloadService.startDownload(GraduationActivity.this, certUrl,course.getName()+".pdf");
        } catch (JSONException e) {
          // JSON or download errors are only printed.
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onTokenRefreshed() {
        // After a token refresh the same request is repeated with the same flag.
        applyForCertification(isCertificateBtnClicked);
      }

      @Override
      public void onGenericFailure(GenericException e) {
        // Failures only show a toast; nothing is retried.
        Log.d(TAG, "onGenericFailure: " + e.getMessage());
        Toast.makeText(GraduationActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
      }

      @Override
      public void onFailedCustom(GeneralException e) {
        Log.d(TAG, "onFailedCustom: " + e.getError());
        Toast.makeText(GraduationActivity.this, getString(R.string.generic_failed_message),
                Toast.LENGTH_LONG).show();
      }

      @Override
      public void onNoNetworkFound() {
        Toast.makeText(GraduationActivity.this, getString(R.string.no_internet_found_longer),
                Toast.LENGTH_LONG).show();
      }

      @Override public void onSpecialSuccess(String url) {

      }
    });
  }

  /**
   * Resolves a stored media url into a signed download url and starts downloading it under the
   * file name the server returns. The request sends the account access token with the profile and
   * group ids.
   */
  private void getMediaUrl(final String url) {
    // With no course token, authentication is started for this url, and its success calls this
    // method again.
    if (courseToken == null) {
      getAuthenticationForCourse(url);
    }
    String getMediaAddress = getString(R.string.COURSE_GET_MEDIA_URL);
    String authToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    ServerInterface.doServerCall(this,
        Lorbeno.getCourseServer().getCourseMediaUrl(getMediaAddress, authToken, profileId,
            groupId, url), new ServerCallListener() {
          @Override
          public void onSuccess(Response response) {
            // The body is cast to FeedMediaTokenBase; a null body starts no download.
            FeedMediaTokenBase responseURLResponse = (FeedMediaTokenBase) response.body();

            if (responseURLResponse == null) {
              return;
            }
            String signedUrl = responseURLResponse.getData().getSignedUrl();
            Log.d(TAG, "onImagePickerSuccess: " + signedUrl);
            try {
              DownloadService.startDownload(GraduationActivity.this, signedUrl,
                  responseURLResponse.getData().getFileName());
            } catch (Exception e) {
              // A failure to start the download is only logged.
              Log.d(TAG, "onImagePickerSuccess: " + e.getMessage());
            }
          }

          @Override
          public void onTokenRefreshed() {
            // A token refresh goes through course authentication, which calls getMediaUrl again
            // with the same url on success.
            getAuthenticationForCourse(url);
          }

          @Override
          public void onGenericFailure(GenericException e) {
            Log.d(TAG, "onGenericFailure: " + e.getMessage());
            Toast.makeText(GraduationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onFailedCustom(GeneralException e) {
            Log.d(TAG, "onFailedCustom: " + e.getError());
            Toast.makeText(GraduationActivity.this, getString(R.string.generic_failed_message),
                Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNoNetworkFound() {
            Toast.makeText(GraduationActivity.this, getString(R.string.no_internet_found_longer),
                Toast.LENGTH_SHORT).show();
          }

          @Override public void onSpecialSuccess(String url) {

          }
        });
  }

  /**
   * Without a course token, onCallComplete is kept and authentication success repeats this request
   * with it.
   */
  private void getGraduationDetails(final OnCallComplete onCallComplete) {
    // The waiting callback is kept in the field because getAuthenticationForCourse takes only a
    // url; the null url tells it to resume the details request.
    if (courseToken == null) {
      pendingDetailsCallback = onCallComplete;
      getAuthenticationForCourse(null);
      return;
    }
    // The status request sends the course token, profile, account and course id, and its body is
    // read as a CourseGraduationStatus.
    String url = getString(R.string.GET_GRADUATION_DETAIL);
    String accountId = SharedPref.getAccountId(GraduationActivity.this);
    ServerInterface.doServerCall(this,
        Lorbeno.getCourseServer().getCourseGraduationStatus(url, courseToken, profileId, accountId, course.getId()),
        new ServerCallListener() {
          @Override
          public void onSuccess(Response response) {
            // The field is assigned before the null check, so a null body also clears earlier
            // details.
            courseGraduationStatus = (CourseGraduationStatus) response.body();

            if (courseGraduationStatus == null) {
              if (onCallComplete != null) onCallComplete.onFailure("Empty Graduation Detail");
              return;
            }
            if (onCallComplete != null) onCallComplete.onSuccess(response);
          }

          @Override
          public void onTokenRefreshed() {
            // A token refresh takes the same path as a missing token: the callback is parked and
            // authentication runs again.
            pendingDetailsCallback = onCallComplete;
            getAuthenticationForCourse(null);
          }

          // Failures here are logged and reported to the callback through onFailure.
          @Override
          public void onGenericFailure(GenericException e) {
            Log.d(TAG, "onGenericFailure: " + e.getMessage());
            if (onCallComplete != null) onCallComplete.onFailure(e.getMessage());
          }

          @Override
          public void onFailedCustom(GeneralException e) {
            Log.d(TAG, "onFailedCustom: " + e.getError());
            if (onCallComplete != null) onCallComplete.onFailure(e.getMessage());
          }

          @Override
          public void onNoNetworkFound() {
            if (onCallComplete != null) onCallComplete.onFailure("No Network");
          }

          @Override public void onSpecialSuccess(String url) {

          }
        });
  }

  /**
   * Skips to the first page whose answer is still missing, using the page indices from
   * setupViewPager. Each present answer advances the pager and the first null one stops there. For
   * example, with rating and feedback present but no student name, the pager stays on page 3.
   */
  private void moveToProperPage() {
    CourseGraduationStatus.CourseGraduationDataEntity.DetailsEntity detailsEntity = courseGraduationStatus
        .getData().getDetails();

    if (detailsEntity == null) {
      return;
    }

    // A missing rating leaves the pager on page 0; a present rating jumps to 2, passing the
    // Wronged page.
    if (detailsEntity.getRtng() == null) {
      return;
    } else {
      viewPager.setCurrentItem(2, false);
    }

    // Feedback, name and email each follow the same rule: present moves one page on, missing stops
    // the walk.
    if (detailsEntity.getFdbk() == null) {
      return;
    } else {
      viewPager.setCurrentItem(3, false);
    }

    if (detailsEntity.getStudentName() == null) {
      return;
    } else {
      viewPager.setCurrentItem(4, false);
    }

    if (detailsEntity.getEmail() == null) {
      return;
    } else {
      viewPager.setCurrentItem(5, false);
    }

    // Without an address, page 5 is kept and the walk ends only when the course is paid and
    // dispatch was requested. Otherwise the address step is passed over and the walk continues
    // from page 6.
    if (detailsEntity.getAdrs() == null) {
      if (!course.isiPaid() || !courseGraduationStatus.getData().getDetails()
          .isRequest_dispatch()) {
        viewPager.setCurrentItem(6, false);
      } else {
        viewPager.setCurrentItem(5, false);
        return;
      }
    } else {
      viewPager.setCurrentItem(6, false);
    }

    // At page 6, a missing identity stops the walk.
    if (detailsEntity.getIdnt() == null) {
      return;
    } else {
      viewPager.setCurrentItem(7, false);
    }
    // Photo is the last step checked: a missing image stays on 7, and a present one reaches the
    // final page 8.
    if (detailsEntity.getUserImage() == null) {
      viewPager.setCurrentItem(7, false);
    } else {
      viewPager.setCurrentItem(8, false);
    }
  }

  public CourseGraduationStatus getCourseGraduationStatus() {
    return courseGraduationStatus;
  }

  /**
   * Builds one CourseGraduationRequest in which only the fields for the given type are set, then
   * posts it with the course token. primaryDetail's runtime type must match the type: Address for
   * TYPE_ADDRESS, a List of String for TYPE_WHAT_WENT_WRONG, and String for the other cases.
   * onCallCompleteListener is used without a null check, so callers must pass one.
   */
  private void postGraduationDetails(final Object primaryDetail, final String secondaryDetail,
      final int type, final OnCallComplete onCallCompleteListener) {

    // With no token, the whole call and its arguments are handed to authentication, which calls
    // back here once a token is set.
    if (courseToken == null) {
      getAuthenticationForCourseForPosting(primaryDetail, secondaryDetail, type,
          onCallCompleteListener);
      return;
    }

    String url = getString(R.string.POST_GRADUATION_DETAIL);
    String accountId = SharedPref.getAccountId(GraduationActivity.this);
    String email = null, adrs1 = null, adrs2 = null, adrs_cty = null, adrs_ste = null, adrs_cnty = null, adrs_p_code = null, fdbk = null, rtng = null, idnt = null,
        linkedInimg = null, userImage = null;

    // Every field not filled by the switch below is passed to the request as null.
    List<String> alreadyNpsSelected = null;
    Boolean updateUserInfo = null;
    String name = null;
    switch (type) {
      case TYPE_EMAIL:
        email = (String) primaryDetail;
        break;
      case TYPE_ADDRESS:

        CourseGraduationStatus.CourseGraduationDataEntity.Address address = (CourseGraduationStatus.CourseGraduationDataEntity.Address) primaryDetail;
        adrs1 = address.getAdrs1();
        adrs2 = address.getAdrs2();
        adrs_cty = address.getAdrs_cty();
        adrs_ste = address.getAdrs_ste();
        adrs_cnty = address.getAdrs_cnty();
        adrs_p_code = address.getAdrs_p_code();
        // updateUserInfo is true only when the first address line is non-empty; an empty first
        // line sends false.
        updateUserInfo = (adrs1.isEmpty()) ? false : true;
        break;
      // Feedback and rating share this case. The rating callback passes a null primaryDetail and
      // the rating as secondaryDetail; the feedback callback passes the text and a null rating.
      case TYPE_FEEDBACK:
        fdbk = (String) primaryDetail;
        rtng = secondaryDetail;
        break;
      case TYPE_IDENTITY:
        idnt = (String) primaryDetail;
        break;
      case TYPE_LINKEDIN:
        linkedInimg = (String) primaryDetail;
        break;
      case TYPE_WHAT_WENT_WRONG:
        alreadyNpsSelected = (List<String>) primaryDetail;
        break;
      case TYPE_PHOTO:
        userImage = (String) primaryDetail;
        break;
      case TYPE_NAME:
        name = (String) primaryDetail;
        break;
      // Any other type, including TYPE_RATING, returns here without a request and without calling
      // the listener.
      default:
        return;
    }

    CourseGraduationRequest courseGraduationRequest = new CourseGraduationRequest(course.getId(), profileId,
        accountId, email, adrs1, adrs2, adrs_cty, adrs_cnty, adrs_ste,
        adrs_p_code, fdbk, rtng, idnt, linkedInimg,
        userImage, alreadyNpsSelected, updateUserInfo, name);

    ServerInterface.doServerCall(GraduationActivity.this,
        Lorbeno.getCourseServer().postGraduationDetails(url, courseToken,
            courseGraduationRequest), new ServerCallListener() {
          @Override
          public void onSuccess(Response response) {
            // Success hands the raw response on; the callers shown use it only to change page.
            onCallCompleteListener.onSuccess(response);
          }

          @Override
          public void onTokenRefreshed() {
            // A token refresh re-authenticates and then repeats the whole post with the same
            // arguments.
            getAuthenticationForCourseForPosting(primaryDetail, secondaryDetail, type,
                onCallCompleteListener);
          }

          @Override
          public void onGenericFailure(GenericException e) {
            Log.d(TAG, "onGenericFailure: " + e.getMessage());
            onCallCompleteListener.onFailure(e.getMessage());
          }

          @Override
          public void onFailedCustom(GeneralException e) {
            Log.d(TAG, "onFailedCustom: " + e.getError());
            onCallCompleteListener.onFailure(e.getMessage());
          }

          @Override
          public void onNoNetworkFound() {
            onCallCompleteListener.onFailure("No Network");
          }

          @Override public void onSpecialSuccess(String url) {

          }
        });
  }

  /**
   * Obtains a course token and then resumes the request that needed it. A null url resumes the
   * pending graduation details request, and any other url resumes the media download.
   */
  private void getAuthenticationForCourse(final String url) {
    String getIdAddress = getString(R.string.COURSE_AUTHENTICATION);
    String authToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String accountId = SharedPref.getAccountId(GraduationActivity.this);
    String unique_id = Lorbeno.getInstance().getDeviceUniqueId(accountId);
    ServerInterface.doServerCall(GraduationActivity.this,
        Lorbeno.getCourseServer()
            .authenticateCourse(getIdAddress, authToken, course.getId(), accountId, groupId,
                profileId, unique_id, "A"), new ServerCallListener() {
          @Override
          public void onSuccess(Response response) {
            // This response code ends the activity before any token is read, and the pending
            // details callback is left unanswered.
            if (response.code() == COURSE_NOT_SUBSCRIBED) {
              finish();
              return;
            }
            CourseAuth courseAuth = (CourseAuth) response.body();
            // A null body keeps the old token and resumes nothing.
            if (courseAuth == null) return;
            // The new token is kept in the shared field, so every later request uses it.
            courseToken = courseAuth.getData().getAt();
            if (url == null) {
              // The pending callback is cleared before the retry, so getGraduationDetails can park
              // it again if the new token still needs refreshing.
              OnCallComplete pending = pendingDetailsCallback;
              pendingDetailsCallback = null;
              if (pending != null) {
                getGraduationDetails(pending);
              } else {
                // With nothing pending, the full load with a progress dialog runs instead.
                fetchGraduationDetailsWithDialog();
              }
            } else {
              getMediaUrl(url);
            }
          }

          @Override
          public void onTokenRefreshed() {
            // On token refresh the authentication itself is retried with the same url.
            getAuthenticationForCourse(url);
          }

          @Override
          public void onGenericFailure(GenericException e) {
            Log.d(TAG, "onGenericFailure: " + e.getMessage());
            failPendingDetails(url, e.getMessage());
          }

          @Override
          public void onFailedCustom(GeneralException e) {
            Log.d(TAG, "onFailedCustom: " + e.getMessage());
            failPendingDetails(url, e.getMessage());
          }

          @Override
          public void onNoNetworkFound() {
            failPendingDetails(url, "No Network");
          }

          @Override public void onSpecialSuccess(String url) {

          }
        });
  }

  /**
   * A failed authentication for the details (null url) reports to the pending details callback.
   */
  private void failPendingDetails(String url, String reason) {
    OnCallComplete pending = pendingDetailsCallback;
    // Failures while authenticating for a media url are only logged by the caller.
    if (url == null && pending != null) {
      pendingDetailsCallback = null;
      pending.onFailure(reason);
    }
  }

  /**
   * Sends the same authentication request as getAuthenticationForCourse, but on success it replays
   * a post with its captured arguments. Its failures only show a toast and no network does
   * nothing, so in those cases the original listener is never called.
   */
  private void getAuthenticationForCourseForPosting(final Object primaryDetail, final String secondaryDetail,
      final int type, final OnCallComplete onCallCompleteListener) {
    String getIdAddress = getString(R.string.COURSE_AUTHENTICATION);
    String authToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
    String accountId = SharedPref.getAccountId(GraduationActivity.this);
    String unique_id = Lorbeno.getInstance().getDeviceUniqueId(accountId);
    ServerInterface.doServerCall(GraduationActivity.this,
        Lorbeno.getCourseServer()
            .authenticateCourse(getIdAddress, authToken, course.getId(), accountId, groupId,
                profileId, unique_id, "A"), new ServerCallListener() {
          @Override
          public void onSuccess(Response response) {
            // This code ends the activity, and the post is dropped.
            if (response.code() == COURSE_NOT_SUBSCRIBED) {
              finish();
              return;
            }
            CourseAuth courseAuth = (CourseAuth) response.body();
            if (courseAuth == null) return;
            courseToken = courseAuth.getData().getAt();
            postGraduationDetails(primaryDetail, secondaryDetail, type, onCallCompleteListener);
          }

          @Override
          public void onTokenRefreshed() {
            getAuthenticationForCourseForPosting(primaryDetail, secondaryDetail, type,
                onCallCompleteListener);
          }

          @Override
          public void onGenericFailure(GenericException e) {
            Log.d(TAG, "onGenericFailure: " + e.getMessage());
            Toast.makeText(GraduationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onFailedCustom(GeneralException e) {
            Log.d(TAG, "onFailedCustom: " + e.getMessage());
            Toast.makeText(GraduationActivity.this, "Failed to get data", Toast.LENGTH_SHORT)
                .show();
          }

          @Override
          public void onNoNetworkFound() {

          }

          @Override public void onSpecialSuccess(String url) {

          }
        });
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Progress is the page's share of the last index. With nine pages itemCount is 8, so page 3
   * gives 3 / 8 * 100 = 37.5, cast to 37, and the last page gives 100. Previous is hidden on the
   * first page and the final page.
   */
  @Override public void onPageSelected(int position) {
    int itemCount = mPagerAdapter.getCount() - 1;
    pagerIndicatorSteps.setProgress((int) ((float) position / itemCount * 100));
    if (position == 0 || position == itemCount) {
      previousButton.setVisibility(View.GONE);
    } else {
      previousButton.setVisibility(View.VISIBLE);
    }
    if (position == 0 || position == 1 || position == 4) closeKeyboard();
    // getItem returns the instance held in the adapter's list rather than building a new one.
    Fragment fragment = mPagerAdapter.getItem(position);
    if (fragment instanceof GraduationNpsFragment) {
      ((GraduationNpsFragment) fragment).inflateViews();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * Back navigation mirrors the forward skips. From feedback (page 2) it returns to Wronged for a
   * rating below 9, e.g. "7", and to the rating page for 9 or more. From identity (page 6) it goes
   * to address on paid courses and to email (page 4) otherwise, matching onEmailSubmitted.
   */
  @OnClick(R.id.button_graduation_previous) void onPreviousButtonClick() {
    if (viewPager.getCurrentItem() == 2) {
      // When the details are missing, a press on page 2 does nothing.
      if (courseGraduationStatus != null && courseGraduationStatus.getData() != null
          && courseGraduationStatus.getData().getDetails() != null) {
        if (Integer.parseInt(courseGraduationStatus.getData().getDetails()
            .getRtng()) < 9) {
          viewPager.setCurrentItem(1, false);
        } else {
          viewPager.setCurrentItem(0, false);
        }
      }
    } else if (viewPager.getCurrentItem() == 6 && course.isiPaid()) {
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
    } else if (viewPager.getCurrentItem() == 6 && !course.isiPaid()) {
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1 - 1, false);
    } else {
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
    }
  }

  /**
   * Graduation related call back
   */

  @Override public void onRatingSubmitted(GraduationNpsFragment graduationNpsFragment,
      final String rating) {
    // Each submit callback first writes the answer into courseGraduationStatus, so back navigation
    // and later pages see it even before the post succeeds. It then posts the answer and moves to
    // the next page only on success.
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        courseGraduationStatus.getData().getDetails().setRtng(rating);
      }
    }
    // the rating is posted together with the feedback fields
    postGraduationDetails(null, rating, TYPE_FEEDBACK, new OnCallComplete() {
      @Override
      public void onSuccess(Response response) {
        // A rating below 9, for example 7, goes to the Wronged page; 9 or above skips to feedback
        // at page 2.
        if (Integer.valueOf(rating) < 9) {
          viewPager.setCurrentItem(1, false);
        } else {
          viewPager.setCurrentItem(2, false);
        }
      }

      @Override
      public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to update data", Toast.LENGTH_SHORT)
            .show();
      }
    });
  }

  @Override
  public void onWhatsWrongSubmitted(GraduationWrongedFragment graduationWrongedFragment,
      final List<String> selectedTexts) {
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        courseGraduationStatus.getData().getDetails().setAlreadyNpsSelected(selectedTexts);
      }
    }
    postGraduationDetails(selectedTexts, null, TYPE_WHAT_WENT_WRONG, new OnCallComplete() {
      @Override
      public void onSuccess(Response response) {
        viewPager.setCurrentItem(2, false);
      }

      @Override
      public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to update data", Toast.LENGTH_SHORT)
            .show();
      }
    });
  }

  @Override
  public void onFeedbackSubmitted(GraduationFeedbackFragment graduationFeedbackFragment,
      final String feedback) {
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        courseGraduationStatus.getData().getDetails().setFdbk(feedback);
      }
    }
    postGraduationDetails(feedback, null, TYPE_FEEDBACK, new OnCallComplete() {
      @Override
      public void onSuccess(Response response) {
        viewPager.setCurrentItem(3, false);
      }

      @Override
      public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to update data", Toast.LENGTH_SHORT)
            .show();
      }
    });
  }

  @Override public void onNameSubmitted(GraduationNameFragment graduationNameFragment, final String name) {
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        courseGraduationStatus.getData().getDetails().setStudentName(name);
      }
    }
    postGraduationDetails(name, null, TYPE_NAME, new OnCallComplete() {
      @Override public void onSuccess(Response response) {
        viewPager.setCurrentItem(4, false);
      }

      @Override public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to update data", Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public void onEmailSubmitted(GraduationEmailFragment graduationEmailFragment,
      final String email) {
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        courseGraduationStatus.getData().getDetails().setEmail(email);
      }
    }
    postGraduationDetails(email, null, TYPE_EMAIL, new OnCallComplete() {
      @Override
      public void onSuccess(Response response) {
        // Paid courses continue to the address page; others skip it and go to identity at page 6.
        if (course.isiPaid()) {
          viewPager.setCurrentItem(5, false);
        } else {
          viewPager.setCurrentItem(6, false);
        }
      }

      @Override
      public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to update data", Toast.LENGTH_SHORT)
            .show();
      }
    });
  }

  @Override
  public void onContactSubmitted(GraduationAddressFragment graduationContactFragment,
      final CourseGraduationStatus.CourseGraduationDataEntity.Address address) {
    closeKeyboard();
    // A null address only keeps the pager on the address page and posts nothing.
    if (address == null) {
      viewPager.setCurrentItem(5, false);
      return;
    }
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        // Unlike the other callbacks, this one stores the address on the data object, and only
        // when details exist.
        courseGraduationStatus.getData().setAddress(address);
      }
    }
    postGraduationDetails(address, null, TYPE_ADDRESS, new OnCallComplete() {
      @Override
      public void onSuccess(Response response) {
        viewPager.setCurrentItem(6, false);
      }

      @Override
      public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to update data", Toast.LENGTH_SHORT)
            .show();
      }
    });
  }

  private void closeKeyboard() {
    InputMethodManager inputManager = (InputMethodManager) getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (inputManager != null) {
      inputManager.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
    }
  }

  @Override
  public void onIdentityUploadClick(GraduationIdentityFragment graduationIdentityFragment,
      String[] selectedFilePath) {
    // One upload is started per selected path; an empty array starts none.
    for (String path : selectedFilePath) {
      CourseUploadService.startUpload(this, profileId, groupId, path, 1);
    }
  }

  @Override
  public void onIdentityUploadStopClick() {

  }

  @Override
  public void onIdentityUploaded(GraduationIdentityFragment graduationIdentityFragment,
      final String idMaskUrl) {
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        courseGraduationStatus.getData().getDetails().setIdnt(idMaskUrl);
      }
    }
    // The received mask url is posted as the identity answer, and success moves to the photo page.
    postGraduationDetails(idMaskUrl, null, TYPE_IDENTITY, new OnCallComplete() {
      @Override
      public void onSuccess(Response response) {
        viewPager.setCurrentItem(7, false);
      }

      @Override
      public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to upload file", Toast.LENGTH_LONG).show();
      }
    });
  }

  @Override public void onIdentityDownload(GraduationIdentityFragment graduationIdentityFragment,
      String maskUrl) {
    // The download goes through getMediaUrl, which may authenticate first.
    getMediaUrl(maskUrl);
  }

  @Override public void onPhotoUploadClick(GraduationPhotoFragment graduationPhotoFragment,
      String[] selectedFilePath) {
    // Photos use the same upload service with their own last argument, one upload per path.
    for (String path : selectedFilePath) {
      CourseUploadService.startUpload(this, profileId, groupId, path, 2);
    }
  }

  @Override public void onPhotoUploaded(GraduationPhotoFragment graduationPhotoFragment,
      final String idMaskUrl) {
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null) {
      if (courseGraduationStatus.getData().getDetails() != null) {
        courseGraduationStatus.getData().getDetails().setUserImage(idMaskUrl);
      }
    }
    // The photo url is posted as TYPE_PHOTO, and success moves to the final page 8.
    postGraduationDetails(idMaskUrl, null, TYPE_PHOTO, new OnCallComplete() {
      @Override public void onSuccess(Response response) {
        viewPager.setCurrentItem(8, false);
      }

      @Override public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, "Failed to upload file", Toast.LENGTH_LONG).show();
      }
    });
  }

  @Override public void onPhotoDownload(GraduationPhotoFragment graduationPhotoFragment,
      String maskUrl) {
    getMediaUrl(maskUrl);
  }

  @Override public void onLinkedInAddClick(GraduationFinalFragment graduationFinalFragment) {
    // With linked keys already loaded, the web view opens at once with request code 100. Otherwise
    // the details are fetched again and the same screen opens after they arrive.
    if (courseGraduationStatus != null && courseGraduationStatus.getData() != null
        && courseGraduationStatus.getData().getLinkedKeys() != null) {
      Intent intent = CourseWebViewActivity.getIntent(GraduationActivity.this,
          "https://www.linkedin.com/profile/add?startTask=CERTIFICATION_NAME", profileId, groupId,
          courseGraduationStatus.getData().getLinkedKeys());
      startActivityForResult(intent, 100);
      return;
    }
    Toast.makeText(GraduationActivity.this, "Please Wait...", Toast.LENGTH_LONG).show();
    // The toast shows while the details are fetched again to obtain the keys.
    getGraduationDetails(new OnCallComplete() {
      @Override public void onSuccess(Response response) {
        Intent intent = CourseWebViewActivity.getIntent(GraduationActivity.this,
            "https://www.linkedin.com/profile/add?startTask=CERTIFICATION_NAME", profileId, groupId,
            courseGraduationStatus.getData().getLinkedKeys());
        startActivityForResult(intent, 100);
      }

      @Override public void onFailure(String reason) {
        Toast.makeText(GraduationActivity.this, getString(R.string.generic_failed_message),
            Toast.LENGTH_LONG).show();
      }
    });
  }

  @Override
  public void onEditDetailsClick(GraduationFinalFragment finalFragment) {
    // Rebuilds the pager from the current details and resets it to the first step, setting the
    // indicator and the previous button directly. Details are fetched first only when none are
    // held.
    if (courseGraduationStatus == null) {
      getGraduationDetails(new OnCallComplete() {
        @Override
        public void onSuccess(Response response) {
          // After a fresh fetch the pager is rebuilt from the new details.
          setupViewPager();
          viewPager.setCurrentItem(0, false);
          pagerIndicatorSteps.setProgress(0);
          previousButton.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String reason) {
          // A failure only shows a toast and leaves the pager as it is.
          Toast.makeText(GraduationActivity.this, getString(R.string.generic_failed_message),
              Toast.LENGTH_LONG).show();
        }
      });
    } else {
      setupViewPager();
      viewPager.setCurrentItem(0, false);
      pagerIndicatorSteps.setProgress(0);
      previousButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onGraduateClick(GraduationFinalFragment finalFragment, boolean isCertificateBtnClicked) {
    // The button flag is passed through so applyForCertification can tell a button press from the
    // request made at creation.
    applyForCertification(isCertificateBtnClicked);
  }

  @Override
  public void onGraduateShareClick(GraduationFinalFragment finalFragment, String certificateUrl) {
    // Sharing uses the url stored by applyForCertification, not the passed certificateUrl. When
    // none is stored, the certificate is requested again and an error snackbar shows.
    if (Helper.Companion.getCertificateUrl().isEmpty()) {
      applyForCertification(false);
      Lorbeno.showErrorSnackBar(this, getResources().getString(R.string.something_wrong));
    } else {
      GradeBookCertificateShareFragment myFragment =
              GradeBookCertificateShareFragment.newInstance(Helper.Companion.getCertificateUrl());
      myFragment.show(getSupportFragmentManager(),
              GradeBookCertificateShareFragment.class.getCanonicalName());
    }
  }

  /**
   * Holds the step fragments in the order they were added. getItem hands back those same instances
   * and getCount is the list size, so page indices equal insertion order.
   */
  private static class CoursePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();

    CoursePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }

    /**
     * Must be called before the adapter is set on the pager; setupViewPager adds all nine
     * fragments first.
     */
    void addFragment(Fragment fragment) {
      mFragmentList.add(fragment);
    }
  }

  /**
   * postGraduationDetails reports each handled outcome through one of these methods;
   * getGraduationDetails reports a success, a null body or a request failure.
   */
  private interface OnCallComplete {
    void onSuccess(Response response);

    void onFailure(String reason);
  }
}
