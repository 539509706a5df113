/*
 * Starts a live lecture session. It shows a progress dialog and queues a job that posts the
 * lecture status. It then authenticates the course and keeps the returned course token in a
 * file-level variable. With that token it fetches the meeting details and hands them, with the
 * dialog, to InitializeZoomSDK. initZoom must be called first, because it creates the dialog that
 * every later step uses. Each failure shows a snackbar and dismisses the dialog, and a refreshed
 * access token repeats the request that triggered it.
 */
package com.lorbeno.helper.course.zoom

import android.app.Activity
import android.content.Context

import com.lorbeno.Lorbeno
import com.lorbeno.R
import com.lorbeno.controllers.ServerInterface
import com.lorbeno.exception.GeneralException
import com.lorbeno.exception.GenericException
import com.lorbeno.interfaces.ServerCallListener
import com.lorbeno.jobs.PostOfflineLiveLectureStatusJob
import com.lorbeno.model.SharedPref
import com.lorbeno.model.course.Course
import com.lorbeno.model.course.CourseAuth
import com.lorbeno.model.course.CourseLiveLectures
import com.lorbeno.model.course.zoomlive.ZoomLiveSuccessModel
import com.lorbeno.tokenSecurity.TokenSecurityUtility

import retrofit2.Response

/**
 * Response code checked inside onSuccess and treated as the course not being subscribed.
 */
private const val COURSE_NOT_SUBSCRIBED = 250
private const val TAG = "ZoomLectureDetails"
/**
 * Shared by every instance in this file: it is written on authentication success and read by
 * getZoomLiveLectureDetails, and it stays empty until the first successful authentication.
 */
private var courseToken = ""
class ZoomLectureDetails(
    var context: Context,
    var liveLectures: CourseLiveLectures,
    var course: Course,
    var groupId: String,
    var profileId: String,
    var classType: String
) {
    /**
     * Assigned only in initZoom, so calling showErrorState or showNoNetworkState before initZoom
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: CustomProgressDialog

    fun initZoom() {
        progressDialog = CustomProgressDialog()
        // Swaps the two listing labels for their HTML dialog variants; any other classType is
        // shown unchanged.
        if (classType == context.resources.getString(R.string.string_ongoing_soon_live)) {
            classType =
                context.resources.getString(R.string.string_html_soonToBeLiveClass)
        } else if (classType == context.resources.getString(R.string.string_ongoing_live_class)) {
            classType =
                context.resources.getString(R.string.string_html_ongoingLiveClass)
        }
        progressDialog.show(
            context,
            liveLectures.nm,
            SharedPref.getGroupPictureUrl(context, groupId),
            classType
        )
        // The job is queued right after the authentication call is started and does not wait for
        // its result.
        getAuthenticationForCourse()
        Lorbeno.getInstance().jobManager.addJob(
            PostOfflineLiveLectureStatusJob(
                groupId, profileId, course.id, liveLectures.chpid, liveLectures.id
            )
        )
    }

    fun getAuthenticationForCourse() {
        val COURSE_AUTHENTICATION = context.resources.getString(R.string.COURSE_AUTHENTICATION)
        val atoken = TokenSecurityUtility.getAccessToken(context);
        val accountId = SharedPref.getAccountId(context)
        val deviceUDID = Lorbeno.getInstance().getDeviceUniqueId(accountId);
        val authenticateCourse = Lorbeno.getCourseServer().authenticateCourse(
            COURSE_AUTHENTICATION,
            atoken, course.getId(), accountId, groupId, profileId, deviceUDID, "A"
        );
        ServerInterface.doServerCall(context, authenticateCourse, object : ServerCallListener {
            override fun onSuccess(response: Response<*>) {
                // 250 lies in the 2xx range, so it arrives as a success and must be caught before
                // the body is read.
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    showErrorState(
                        context.resources.getString(R.string.generic_failed_message)
                    )
                    return;
                }
                // A safe cast, so a missing body, or one of another type, becomes null and falls
                // into the error branch.
                val courseAuth = response.body() as CourseAuth?;
                if (courseAuth == null) {
                    showErrorState(
                        context.resources.getString(R.string.generic_failed_message)
                    )
                    return;
                } else {
                    // Stored before the next request because getZoomLiveLectureDetails reads
                    // courseToken instead of taking it as a parameter.
                    courseToken = courseAuth.getData().getAt();
                    getZoomLiveLectureDetails(liveLectures.id)
                }
            }

            override fun onTokenRefreshed() {
                // Repeats the whole authentication, which reads the access token again.
                getAuthenticationForCourse()
            }

            override fun onGenericFailure(e: GenericException) {
                showErrorState(e.message)
            }

            override fun onFailedCustom(e: GeneralException) {
                showErrorState(e.message)
            }

            override fun onNoNetworkFound() {
                showNoNetworkState()
            }

            // Deliberately empty, so special-success payloads are ignored for this call.
            override fun onSpecialSuccess(json: String) {}
        });
    }

    private fun getZoomLiveLectureDetails(id: String) {
        val GET_LIVE_LECTURE = context.resources.getString(R.string.GET_LIVE_LEC_ZOOM_DETAILS)
        val accountId = SharedPref.getAccountId(context)
        val zoomLiveLectureDetails = Lorbeno.getCourseServer()
            .getZoomLiveLectureDetails(
                GET_LIVE_LECTURE,
                courseToken,
                id,
                accountId,
                profileId
            )
        ServerInterface.doServerCall(context, zoomLiveLectureDetails, object : ServerCallListener {
            override fun onSuccess(response: Response<*>) {
                // Only a 2xx response moves on to the SDK step, and the same dialog is passed
                // along to it.
                if (response.isSuccessful) {
                    val ZoomLiveSuccessModel = response.body() as ZoomLiveSuccessModel
                    InitializeZoomSDK(
                        context,
                        ZoomLiveSuccessModel.data,
                        progressDialog
                    ).initZoomSDK()
                }
            }

            override fun onTokenRefreshed() {
                // Retries with the same lecture id, using the courseToken stored earlier.
                getZoomLiveLectureDetails(id)
            }

            override fun onGenericFailure(e: GenericException) {
                showErrorState(e.message)
            }

            override fun onFailedCustom(e: GeneralException) {
                showErrorState(e.message)
            }

            override fun onNoNetworkFound() {
                showNoNetworkState()
            }

            override fun onSpecialSuccess(json: String) {}
        })
    }

    private fun showErrorState(message: String?) {
        // Casts context to Activity, so the context passed to this class must be an Activity.
        Lorbeno.showErrorSnackBar(context as Activity, message)
        progressDialog.dialog.dismiss()
    }

    private fun showNoNetworkState() {
        Lorbeno.showErrorSnackBar(
            context as Activity,
            context.resources.getString(R.string.no_internet_found)
        )
        progressDialog.dialog.dismiss()
    }
}
