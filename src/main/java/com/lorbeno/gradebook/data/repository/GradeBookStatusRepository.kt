/*
 * Fetches course progress as a CourseStatus for one course and profile and exposes it as LiveData.
 * It follows the same flow as the grades lookup: the server string resource, course token and
 * stored account id go into one call through ServerInterface, a successful response sets the
 * value, and failures only log.
 */
package com.lorbeno.gradebook.data.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorbeno.Lorbeno
import com.lorbeno.R
import com.lorbeno.controllers.ServerInterface
import com.lorbeno.exception.GeneralException
import com.lorbeno.exception.GenericException
import com.lorbeno.interfaces.ServerCallListener
import com.lorbeno.model.SharedPref
import com.lorbeno.model.course.CourseStatus
import retrofit2.Response

private const val TAG = "GradeBookStatusReposito"

class GradeBookStatusRepository {

    fun getStatus(
        context: Context,
        courseToken: String,
        courseId: String,
        profileId: String
    ): MutableLiveData<CourseStatus> {

        val gradesStatus = MutableLiveData<CourseStatus>()

        var COURSE_PROGRESS = context.getString(R.string.COURSE_PROGRESS)
        val id = SharedPref.getAccountId(context)
        ServerInterface.doServerCall(context,
            Lorbeno.getCourseServer().getCourseProgress(COURSE_PROGRESS,courseToken,courseId,id,profileId),
            object : ServerCallListener {
                override fun onSuccess(response: Response<*>?) {
                    if (response != null) {
                        if (response.isSuccessful) {
                            // The cast is to a nullable type, so a successful call with no body
                            // posts null.
                            gradesStatus.value = response.body() as CourseStatus?
                        }
                    }
                }

                override fun onSpecialSuccess(responsejson: String?) {
                    Log.d(TAG,"onSpecialSuccess: ")
                }

                override fun onTokenRefreshed() {
                    // On token refresh the request runs again, and each value from the repeated
                    // call is forwarded to gradesStatus through an observer that stays registered.
                    getStatus(context,courseToken,courseId,profileId).observeForever { gradesStatus.value = it }
                }

                // Custom failures, generic failures and a missing network all leave gradesStatus
                // unset.
                override fun onFailedCustom(generalException: GeneralException?) {
                    Log.d(TAG,"onGenericFailure: ")
                }

                override fun onGenericFailure(genericException: GenericException?) {
                    Log.d(TAG,"onGenericFailure: ")
                }

                override fun onNoNetworkFound() {
                    Log.d(TAG,"onNoNetworkFound: ")
                }
            })

        return gradesStatus
    }
}
