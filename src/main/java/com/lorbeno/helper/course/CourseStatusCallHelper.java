/*
 * Posts progress updates for course items (chapters, lectures, document lectures, quizzes,
 * assignments, PDFs, links and live lectures) to the course server. Each public method takes a
 * course token that the caller already holds and builds a Retrofit call from a URL string
 * resource, the stored account id and the item's ids. It then hands the call to
 * ServerInterface.doServerCall, and its listener only logs the outcome. When the call layer
 * reports onTokenRefreshed, the method gets a new course token through getAuthenticationForCourse
 * and calls itself again with it. The class keeps no state besides its two constants, so the
 * methods can be called in any order.
 */
package com.lorbeno.helper.course;

import android.content.Context;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.APIError;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.CourseAssignmentPdfLinkProject;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseDocumentAsLectures;
import com.lorbeno.model.course.CourseLiveLectures;
import com.lorbeno.model.course.CourseQuiz;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Static-only helper: every method is static and the outcome of each request reaches callers only
 * through the log, never through a return value or callback.
 */
public class CourseStatusCallHelper {

    /**
     * Log tag shared by every listener in the class, whether it logs through android Log or
     * CustomLog.
     */
    private static final String TAG = CourseStatusCallHelper.class.getName();
    /**
     * HTTP status that the authentication call checks for inside onSuccess; a response with this
     * code is turned into an APIError instead of being read as a token.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;

    /**
     * Private callback for getAuthenticationForCourse: onAuthenticated gets the new course token,
     * onError gets an APIError built from whichever failure path fired; the onSpecialSuccess path
     * calls neither.
     */
    private interface OnAuthenticateListener {
        void onAuthenticated(String token);

        void onError(APIError error);
    }

    /**
     * Fetches the temporary course token that the course status APIs
     * require and hands it to the listener.
     *
     * @param courseId      course
     * @param groupId       group
     * @param profileId     profile
     * @param iCourseHelper callback
     */
    private static void getAuthenticationForCourse(final Context context, final String courseId, final String groupId, final String profileId, final OnAuthenticateListener iCourseHelper) {
        // The request combines the app's access token, the account id from SharedPref and a device
        // id derived from that same account id, so all three refer to the same signed-in account.
        String url = context.getString(R.string.COURSE_AUTHENTICATION);
        String accessToken = TokenSecurityUtility.getAccessToken(context.getApplicationContext());
        String accountId = SharedPref.getAccountId(context);
        String did = Lorbeno.getInstance().getDeviceUniqueId(accountId);
        // Sent as a fixed value on every authentication request; nothing in this class varies it.
        String refreshFlag = "A";
        Call<CourseAuth> request =
                Lorbeno.getCourseServer().authenticateCourse(url, accessToken, courseId, accountId, groupId, profileId, did, refreshFlag);
        // All outcomes are routed to iCourseHelper, so the caller decides what happens after
        // authentication; the status methods below only log errors.
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                // The status code is checked before the body, so a response with code 250 becomes
                // an error even if it also carries a body; for example code 250 gives an APIError
                // with message COURSE_NOT_SUBSCRIBED and httpCode 250.
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    APIError error = new APIError();
                    error.setSuccess(false);
                    error.setMessage("COURSE_NOT_SUBSCRIBED");
                    error.setHttpCode(response.code());
                    iCourseHelper.onError(error);
                } else {
                    // The listener receives a raw Response, so the body has to be cast to the
                    // CourseAuth type that the Call was declared with.
                    CourseAuth authResponse = (CourseAuth) response.body();
                    if (authResponse != null) {
                        // The course token is read from the at field of the response data and
                        // passed on as the token for the status requests.
                        String accessToken = authResponse.getData().getAt();
                        iCourseHelper.onAuthenticated(accessToken);
                    } else {
                        // A successful call with no body is still reported as an error, keeping
                        // the real HTTP code so the caller can tell it apart from transport
                        // failures.
                        APIError error = new APIError();
                        error.setSuccess(false);
                        error.setMessage("Response Body is empty");
                        error.setHttpCode(response.code());
                        iCourseHelper.onError(error);
                    }
                }
            }

            @Override
            public void onTokenRefreshed() {
                // Reruns the whole authentication with the same arguments, which builds a new
                // Call, and passes the same listener so the caller still gets the result.
                getAuthenticationForCourse(context, courseId, groupId, profileId, iCourseHelper);
            }

            @Override
            public void onGenericFailure(GenericException error) {
                APIError mError = new APIError();
                mError.setSuccess(false);
                mError.setMessage(error.getMessage());
                // Failures that never produced an HTTP response are marked with httpCode 0, as in
                // the no-network branch below.
                mError.setHttpCode(0);
                iCourseHelper.onError(mError);
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                // The server's own error object is passed through unchanged, keeping its message
                // and code.
                iCourseHelper.onError(error.getError());
            }

            @Override
            public void onNoNetworkFound() {
                APIError mError = new APIError();
                mError.setSuccess(false);
                // The fixed message NO NETWORK with httpCode 0 lets callers tell a missing
                // connection apart from a generic failure.
                mError.setMessage("NO NETWORK");
                mError.setHttpCode(0);
                iCourseHelper.onError(mError);
            }
        });
    }

    /**
     * Marks a chapter as done for the given profile in the course, sending only the chapter's own
     * id as the item id.
     */
    public static void postCourseChapterStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseChapterLecture category) {
        // A missing context, item or item id ends the method silently: no request is made and
        // nothing is logged.
        if (context == null || category == null || category.getId() == null)
            return;

        String url = context.getString(R.string.POST_COURSE_CHAPTER_STATUS);
        // The account id is read fresh from SharedPref on every call, so it follows whichever
        // account is stored when the method runs.
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseChapterStatus(url, courseToken, profileId, knaId, courseId, category.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                // A successful post is only logged with the chapter's name; callers get no notice.
                Log.d(TAG, "onImagePickerSuccess: " + category.getNm());
            }

            @Override
            public void onTokenRefreshed() {
                // The call layer signalled a refresh, so the course token passed in is replaced: a
                // new one is fetched for the same course, group and profile, and the same chapter
                // is posted again with it. If authentication fails, the error is logged and the
                // status is not sent.
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        postCourseChapterStatus(context, courseToken, profileId, groupId, courseId, category);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            // Failures are logged and dropped; the status is not retried outside the token refresh
            // path.
            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                Log.d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            // With no network the update is dropped without a log line.
            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Lecture status for a chapter lecture: the request carries the lecture's chapter id followed
     * by its own id, so both must belong to the same course as courseId.
     */
    public static void postCourseLectureStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseChapterLecture lecture) {
        if (context == null || lecture == null || lecture.getId() == null)
            return;

        // Shares the POST_COURSE_LECTURE_STATUS endpoint with the document-lecture overload and
        // with the live-lecture overload that takes a CourseLiveLectures object.
        String url = context.getString(R.string.POST_COURSE_LECTURE_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseLectureStatus(url, courseToken, profileId, knaId, courseId, lecture.getChapterId(), lecture.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, "onImagePickerSuccess: postCourseLectureStatus");
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // The lecture argument has the static type CourseChapterLecture, so this
                        // call resolves to the same overload again and not to the document-lecture
                        // one.
                        postCourseLectureStatus(context, courseToken, profileId, groupId, courseId, lecture);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                // Only the message of the wrapped APIError is logged; its HTTP code is not.
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Overload that posts a document shown as a lecture to the ordinary lecture-status endpoint,
     * using the document's cid in the chapter position and its id as the lecture id.
     */
    public static void postCourseLectureStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseDocumentAsLectures documentAsLecture) {
        if (context == null || documentAsLecture == null || documentAsLecture.getId() == null)
            return;

        String url = context.getString(R.string.POST_COURSE_LECTURE_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseLectureStatus(url, courseToken, profileId, knaId, courseId, documentAsLecture.getCid(), documentAsLecture.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, "onImagePickerSuccess: postCourseLectureStatus");
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // Resolves to this CourseDocumentAsLectures overload because
                        // documentAsLecture keeps its declared type inside the anonymous class.
                        postCourseLectureStatus(context, courseToken, profileId, groupId, courseId, documentAsLecture);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Post Chapter Quizzes
     */
    public static void postCourseChapterQuizStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseQuiz quiz) {
        // Only the quiz id is checked here; the chapter and lecture ids are sent as they are, even
        // when null.
        if (context == null || quiz == null || quiz.getId() == null)
            return;
        String url;
        Call<ResponseBody> request;
        String knaId = SharedPref.getAccountId(context);
        // Picks the endpoint from where the quiz sits: a quiz inside a lecture goes to the
        // lecture-quiz URL with chapter, lecture and quiz ids, and any other quiz goes to the
        // chapter-quiz URL with chapter and quiz ids only. For example, a quiz with isFromLecture
        // true, chapter c1, lecture l2 and id q3 sends c1, l2, q3.
        if (quiz.isFromLecture()) {
            url = context.getString(R.string.POST_COURSE_LECTURE_QUIZ_STATUS);
            request = Lorbeno.getCourseServer().postCourseLectureQuizStatus(url, courseToken, profileId, knaId, courseId, quiz.getChapterId(), quiz.getLectureId(), quiz.getId());
        } else {
            url = context.getString(R.string.POST_COURSE_CHAPTER_QUIZ_STATUS);
            request = Lorbeno.getCourseServer().postCourseChapterQuizStatus(url, courseToken, profileId, knaId, courseId, quiz.getChapterId(), quiz.getId());
        }
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                // The quiz id is logged on success so the entry can be matched to the item.
                CustomLog.getInstance().d(TAG, "onImagePickerSuccess: postCourseChapterQuizStatus:" + quiz.getId());
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // The same quiz object is reposted, so the isFromLecture branch is
                        // evaluated again and the same endpoint is chosen with the new token.
                        postCourseChapterQuizStatus(context, courseToken, profileId, groupId, courseId, quiz);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                CustomLog.getInstance().d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Assignments
     */
    public static void postCourseLectureAssignmentStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseAssignmentPdfLinkProject assignmentLink) {
        // Posts an assignment attached to a lecture, sending chapter id, lecture id and assignment
        // id in that order.
        if (context == null || assignmentLink == null || assignmentLink.getId() == null)
            return;

        String url = context.getString(R.string.POST_COURSE_LECTURE_ASSIGNMENT_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseLectureAssignmentStatus(url, courseToken, profileId, knaId, courseId, assignmentLink.getChapterId(), assignmentLink.getLectureId(), assignmentLink.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, "onImagePickerSuccess: postCourseLectureAssignmentStatus");
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // Reposts the same assignment with the new token; on authentication
                        // failure the update is only logged and then dropped.
                        postCourseLectureAssignmentStatus(context, courseToken, profileId, groupId, courseId, assignmentLink);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                Log.d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Document lectures
     */
    public static void postCourseDocumentLectureStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseDocumentAsLectures doc) {
        // Posts a document lecture to its own endpoint, passing the document's cid as the chapter
        // id and its id as the document id.
        if (context == null || doc == null || doc.getId() == null)
            return;

        String url = context.getString(R.string.POST_COURSE_DOC_LECTURE_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseDocumentLectureStatus(url, courseToken, profileId, knaId, courseId, doc.getCid(), doc.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, " postCourseDocumentLectureStatus");
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // The retry keeps courseId, groupId and profileId from the first call, so
                        // the new token is issued for the same course, group and profile.
                        postCourseDocumentLectureStatus(context, courseToken, profileId, groupId, courseId, doc);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                Log.d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Chapter Document
     */
    public static void postCoursePdfStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseAssignmentPdfLinkProject doc) {
        // Posts a chapter-level PDF; unlike the assignment method it sends no lecture id, only the
        // chapter id and the item id.
        if (context == null || doc == null || doc.getId() == null)
            return;

        // The same CourseAssignmentPdfLinkProject type is used for assignments, PDFs and links;
        // only the endpoint chosen here tells the server which kind of item it is.
        String url = context.getString(R.string.POST_COURSE_PDF_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCoursePdfStatus(url, courseToken, profileId, knaId, courseId, doc.getChapterId(), doc.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, "onImagePickerSuccess: postCoursePdfStatus");
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // Retries with the new course token; the PDF object is reused unchanged.
                        postCoursePdfStatus(context, courseToken, profileId, groupId, courseId, doc);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                Log.d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Chapter Links
     */
    public static void postCourseLinkStatus(final Context context, final String courseToken, final String profileId, final String groupId, final String courseId, final CourseAssignmentPdfLinkProject link) {
        // Posts a chapter-level link with the same id pair as the PDF method but to
        // POST_COURSE_LINK_STATUS.
        if (context == null || link == null || link.getId() == null)
            return;

        String url = context.getString(R.string.POST_COURSE_LINK_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseLinkStatus(url, courseToken, profileId, knaId, courseId, link.getChapterId(), link.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, "onImagePickerSuccess: postCourseLinkStatus");
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // Same retry pattern as the other methods: a new course token, then the
                        // same link is posted again.
                        postCourseLinkStatus(context, courseToken, profileId, groupId, courseId, link);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                Log.d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    //Live Lecture
    public static void postCourseLiveLectureStatus(final Context context, final String courseToken,
                                                   final String profileId, final String groupId,
                                                   final String courseId, final CourseLiveLectures lecture) {
        // Only the lecture's id is checked; a null chapter id from getChpid is still sent.
        if (context == null || lecture == null || lecture.getId() == null)
            return;

        // This overload sends a live lecture to the ordinary lecture-status endpoint, with chpid
        // as chapter id; the String overload below uses the separate live-lecture endpoint
        // instead.
        String url = context.getString(R.string.POST_COURSE_LECTURE_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseLectureStatus(url, courseToken, profileId, knaId, courseId,
                        lecture.getChpid(), lecture.getId());
        ServerInterface.doServerCall(context, request, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, "onImagePickerSuccess: postCourseLectureStatus");
            }

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // The argument is a CourseLiveLectures object, so this call resolves to
                        // this overload again.
                        postCourseLiveLectureStatus(context, courseToken, profileId, groupId, courseId, lecture);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

    /**
     * Overload for callers that hold only the ids: it posts to POST_COURSE_LIVE_LECTURE_STATUS, so
     * the same live lecture can be recorded through a different endpoint from the object overload
     * above.
     */
    public static void postCourseLiveLectureStatus(final Context context, final String courseToken,
                                                   final String profileId, final String groupId,
                                                   final String courseId, final String chapterId,
                                                   final String livLecId) {
        // Chapter and live lecture ids are checked, but courseId, profileId and the token are not;
        // a null there is still passed to the request.
        if (context == null || chapterId == null || livLecId == null)
            return;

        String url = context.getString(R.string.POST_COURSE_LIVE_LECTURE_STATUS);
        String knaId = SharedPref.getAccountId(context);
        Call<ResponseBody> request =
                Lorbeno.getCourseServer().postCourseLiveLectureStatus(url, courseToken, profileId, knaId, courseId, chapterId, livLecId);
        ServerInterface.doServerCall(context, request, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                Log.d(TAG, " postCourseLectureStatus");
            }

            @Override
            public void onSpecialSuccess(String results) {
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(context, courseId, groupId, profileId, new OnAuthenticateListener() {
                    @Override
                    public void onAuthenticated(String courseToken) {
                        // Retries with the same chapter and live lecture ids, so this String
                        // overload is called again and not the object one.
                        postCourseLiveLectureStatus(context, courseToken, profileId, groupId, courseId, chapterId, livLecId);
                    }

                    @Override
                    public void onError(APIError error) {
                        Log.d(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onGenericFailure(GenericException error) {
                Log.d(TAG, "onGenericFailure: " + error.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                // Failures are logged and dropped, as in every status method; callers get no
                // signal that the live lecture was not recorded.
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + error.getError().getMessage());
            }

            @Override
            public void onNoNetworkFound() {
            }
        });
    }

}
