/*
 * Shows one course document as a PDF. onCreate binds the views, copies the launch extras into
 * fields and calls initFetch, which clears every panel and, when a network is present, starts
 * getMediaUrl. Without a course token, getAuthenticationForCourse first obtains one and then calls
 * getMediaUrl again. The server returns a signed URL, which RetrivePDFfromUrl downloads into
 * memory off the main thread while updating the percentage panel, and the PDFView callbacks then
 * land in this activity. Failures swap the loader for the no-internet or error panel, whose retry
 * buttons restart initFetch.
 */
package com.lorbeno.activity.course;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.model.course.CourseDocumentAsLectures;
import com.lorbeno.model.feed.FeedMediaTokenBase;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import icepick.State;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Response;

public class CoursePDFViewActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnPageScrollListener, OnErrorListener {

    private static final String TAG = "CoursePDFViewActivity";
    /**
     * Response code that the authentication success handler checks before reading any body.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;

    @BindView(R.id.idNoInternetLayout)
    FrameLayout noInternetScreen;
    @BindView(R.id.layout_error_pdf)
    FrameLayout errorLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.layout_pdf_loading)
    ConstraintLayout consLayoutPdfLoading;
    @BindView(R.id.txt_file_name)
    TextView txtFileName;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.txtPercentage)
    TextView txtPercentage;

    /**
     * Extra keys shared by newInstance and getValuesFromIntent; a key changed in one place must
     * change in the other.
     */
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String KEY_COURSE_TOKEN = "KEY_COURSE_TOKEN";
    public static final String GROUP = "group";
    public static final String KEY_DOC_LECTURE = "KEY_DOC_LECTURE";
    public static final String KEY_MODE = "KEY_MODE";

    Uri uri;
    /**
     * Last page reported by onPageChanged, starting at 0. It is passed as defaultPage on each
     * load, so a reload in the same instance reopens at that page.
     */
    Integer pageNumber = 0;

    @State
    String profileId;
    @State
    String groupId;
    @State
    Course course;
    @State
    CourseDocumentAsLectures documentAsLecture;
    @State
    String courseToken;
    @State
    Group group;

    /**
     * Builds the launch intent, and getValuesFromIntent reads each value back under the same key.
     */
    public static Intent newInstance(Context context, String profileId, String groupId, Course course, String courseToken, Group group, CourseDocumentAsLectures documentAsLecture) {
        Intent intent = new Intent(context, CoursePDFViewActivity.class);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(KEY_COURSE_TOKEN, courseToken);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(GROUP, group);
        // The cast selects the Parcelable overload of putExtra, matching the getParcelableExtra
        // call that reads it back.
        intent.putExtra(KEY_DOC_LECTURE, (Parcelable) documentAsLecture);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_p_d_f_view);
        // Views must be bound before any panel is touched, and the extras must be read before the
        // next line uses documentAsLecture for the title.
        ButterKnife.bind(this);
        getValuesFromIntent();

        toolbar.setTitle(documentAsLecture.getNm());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initFetch();
    }

    /**
     * Resets the screen and fetches the document when a network is available
     */
    private void initFetch() {
        String mediaToken = documentAsLecture != null ? documentAsLecture.getFile() : "";
        // Every panel is hidden first so a retry starts from a blank screen; each later step shows
        // only the panel it needs.
        errorLayout.setVisibility(View.GONE);
        noInternetScreen.setVisibility(View.GONE);
        pdfView.setVisibility(View.GONE);
        consLayoutPdfLoading.setVisibility(View.GONE);

        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a network no request is sent, and only the no-internet panel with its retry
        // button is shown.
        if (!Lorbeno.isNetworkAvailable(mgr)) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            noInternetScreen.setVisibility(View.VISIBLE);
            return;
        }
        getMediaUrl(mediaToken);
    }

    /**
     * Both retry buttons rerun the whole fetch, including the connectivity check and, when needed,
     * authentication.
     */
    @OnClick(R.id.idTryAgainBtnNI)
    void onInternetRetryClick() {
        initFetch();
    }

    @OnClick(R.id.idTryAgainError)
    void onErrorTryAgainClick() {
        initFetch();
    }

    /**
     * Reads the launch values from the intent
     */
    private void getValuesFromIntent() {
        // Extras missing from the intent leave the matching fields null; a null course token later
        // forces authentication before the media request.
        if (getIntent() != null) {
            this.profileId = getIntent().getStringExtra(PROFILE_ID);
            this.groupId = getIntent().getStringExtra(GROUP_ID);
            this.courseToken = getIntent().getStringExtra(KEY_COURSE_TOKEN);
            this.course = getIntent().getParcelableExtra(KEY_COURSE);
            this.group = getIntent().getParcelableExtra(GROUP);
            this.documentAsLecture = getIntent().getParcelableExtra(KEY_DOC_LECTURE);
        }
    }

    /**
     * Get the URL for media content and show the document accordingly
     */
    private void getMediaUrl(String mediaToken) {
        // The loader starts at 0% before any request, so the authentication path and the media
        // path begin from the same screen.
        consLayoutPdfLoading.setVisibility(View.VISIBLE); // for loading
        setLoadingLayoutUI(documentAsLecture.getNm(), 0);

        // get token for course
        if (courseToken == null) {
            getAuthenticationForCourse();
            return;
        }

        String endPoint = getString(R.string.COURSE_GET_MEDIA_URL);
        String bearerToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().getCourseMediaUrl(endPoint, bearerToken, profileId, groupId, mediaToken), new ServerCallListener() {
            @Override
            public void onSpecialSuccess(String message) {
            }

            @Override
            public void onTokenRefreshed() {
                // After an access-token refresh, authentication is redone, and its success then
                // repeats this media request.
                getAuthenticationForCourse();
            }

            @Override
            public void onSuccess(Response response) {
                FeedMediaTokenBase feedMediaTokenBase = (FeedMediaTokenBase) response.body();
                // With no body the method returns, and the loading panel stays as it is.
                if (feedMediaTokenBase == null) {
                    return;
                }

                String url = feedMediaTokenBase.getData().getSignedUrl();
                Log.d(TAG, "signedUrl received");
                try {
                    // The download runs in an AsyncTask because network I/O is not allowed on the
                    // main thread.
                    new RetrivePDFfromUrl().execute(url);
                } catch (Exception ex) {
                    Log.d(TAG, "signedUrl: " + ex.getMessage());
                }
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                Log.d(TAG, "onGenericFailure: " + genericException.getMessage());
                Toast.makeText(CoursePDFViewActivity.this, genericException.getMessage(), Toast.LENGTH_SHORT).show();
                consLayoutPdfLoading.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedCustom(GeneralException generalException) {
                Log.d(TAG, "onFailedCustom: " + generalException.getError());
                Toast.makeText(CoursePDFViewActivity.this, getString(R.string.generic_failed_message), Toast.LENGTH_SHORT).show();
                consLayoutPdfLoading.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoNetworkFound() {
                Toast.makeText(CoursePDFViewActivity.this, getString(R.string.no_internet_found_longer), Toast.LENGTH_SHORT).show();
                consLayoutPdfLoading.setVisibility(View.GONE);
                noInternetScreen.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadComplete(int nbPages) {
        consLayoutPdfLoading.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e(TAG, "Cannot load page " + page + t.getMessage());
    }

    @Override
    public void onError(Throwable t) {
        Log.d(TAG, "onError: " + t.getMessage());
        errorLayout.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        consLayoutPdfLoading.setVisibility(View.GONE);
    }

    /**
     * Authenticate the course through server and get the token to fetch data
     */
    private void getAuthenticationForCourse() {
        // The device id is derived from the stored account id, and both are sent with the course,
        // group and profile ids.
        String endPoint = getString(R.string.COURSE_AUTHENTICATION);
        String bearerToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String accountId = SharedPref.getAccountId(this);
        String deviceUniqueId = Lorbeno.getInstance().getDeviceUniqueId(accountId);
        ServerInterface.doServerCall(this, Lorbeno.getCourseServer().authenticateCourse(endPoint, bearerToken, course.getId(), accountId, groupId, profileId, deviceUniqueId, "A"), new ServerCallListener() {
            @Override
            public void onSpecialSuccess(String message) {
            }

            @Override
            public void onTokenRefreshed() {
                // A refreshed access token sends the same authentication request again.
                getAuthenticationForCourse();
            }

            @Override
            public void onSuccess(Response response) {
                // This code is checked before the body is cast, so such a response never reaches
                // the token parsing below.
                if (response.code() == COURSE_NOT_SUBSCRIBED) // subscription required
                {
                    finish(); // closing activity
                    return;
                }

                // success
                CourseAuth courseAuth = (CourseAuth) response.body();
                if (courseAuth == null) {
                    return;
                }
                // Storing the token before calling getMediaUrl makes that call skip the
                // authentication branch and send the media request.
                courseToken = courseAuth.getData().getAt();
                getMediaUrl(documentAsLecture.getFile());
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                Log.d(TAG, "onGenericFailure: " + genericException.getMessage());
                Toast.makeText(CoursePDFViewActivity.this, genericException.getMessage(), Toast.LENGTH_SHORT).show();
                consLayoutPdfLoading.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedCustom(GeneralException generalException) {
                Log.d(TAG, "onFailedCustom: " + generalException.getMessage());
                Toast.makeText(CoursePDFViewActivity.this, getString(R.string.generic_failed_message), Toast.LENGTH_SHORT).show();
                consLayoutPdfLoading.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoNetworkFound() {
                Toast.makeText(CoursePDFViewActivity.this, getString(R.string.no_internet_found_longer), Toast.LENGTH_SHORT).show();
                consLayoutPdfLoading.setVisibility(View.GONE);
                noInternetScreen.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Downloads the whole body of the signed URL into memory on a background thread, then hands it
     * to PDFView on the main thread.
     */
    class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            // networkStream keeps the connection's own stream so the finally block can close it
            // even after inputStream is replaced by the in-memory copy.
            InputStream networkStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(strings[0]);
                urlConnection = (HttpURLConnection) url.openConnection();

                // getInputStream runs before the status check; for error statuses
                // HttpURLConnection throws IOException here, which the catch turns into a null
                // result.
                networkStream = urlConnection.getInputStream();
                inputStream = networkStream;
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    // getContentLength returns -1 when the server sends no length, and then
                    // progress is never reported.
                    long lengthOfFile = urlConnection.getContentLength();
                    int byteData;
                    // Reads in chunks of up to 1 MiB, and a read may return fewer bytes than that.
                    byte[] byteDataBuffer = new byte[1024 * 1024];
                    long totalBytesRead = 0L;

                    while ((byteData = inputStream.read(byteDataBuffer)) != -1) {
                        totalBytesRead += byteData;
                        // Example: with a 4,000,000-byte file and 1,048,576 bytes read so far,
                        // progress is 104,857,600 / 4,000,000 = 26 by integer division. The
                        // product is taken as a long so large files do not overflow.
                        if(lengthOfFile > 0){
                            // Calculate progress percentage
                            int progress = (int) ((totalBytesRead * 100) / lengthOfFile);
                            // This runs on the background thread, so setLoadingLayoutUI posts the
                            // view updates to the UI thread.
                            setLoadingLayoutUI(documentAsLecture.getNm(), progress);
                        }
                        buffer.write(byteDataBuffer, 0, byteData);
                    }
                    // Return buffered file as InputStream
                    byte[] byteArr = buffer.toByteArray();
                    // Buffering the whole file lets the finally block close the network stream and
                    // connection before PDFView reads the bytes.
                    inputStream = new ByteArrayInputStream(byteArr);
                } else {
                    // Any status other than 200 yields null.
                    inputStream = null;
                }
            } catch (IOException e) {
                // Any I/O failure returns null, and the finally block still releases the stream
                // and connection.
                e.printStackTrace();
                return null;
            } finally {
                if (networkStream != null) {
                    try {
                        networkStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Runs on the main thread; the viewer becomes visible while the loader stays up until
            // loadComplete or onError hides it.
            pdfView.setVisibility(View.VISIBLE);
            // This activity receives the page-change, load, page-error and document-error
            // callbacks, and pageNumber chooses the starting page.
            pdfView.fromStream(inputStream)
                    .defaultPage(pageNumber)
                    .onPageChange(CoursePDFViewActivity.this)
                    .enableAnnotationRendering(true)
                    .onLoad(CoursePDFViewActivity.this)
                    .scrollHandle(new DefaultScrollHandle(CoursePDFViewActivity.this))
                    .spacing(10)
                    .onPageError(CoursePDFViewActivity.this)
                    .onError(CoursePDFViewActivity.this)
                    .load();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Sets the file name, progress bar and percentage label; posting through runOnUiThread lets
     * both the main thread and the download thread call it, and a value of 26 shows as "26%".
     */
    private void setLoadingLayoutUI(String fileName, int loadingPercentage){
        runOnUiThread(() -> {
            txtFileName.setText(fileName);
            mProgressBar.setProgress(loadingPercentage);
            txtPercentage.setText(loadingPercentage + "%");
        });
    }
}
