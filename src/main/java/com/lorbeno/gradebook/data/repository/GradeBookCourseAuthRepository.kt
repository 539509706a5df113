/*
 * Requests course authentication for one course, group and profile and exposes the result as
 * LiveData. The request is built from a server string resource, the stored access token, the
 * stored account id and a device id derived from that account id, then handed to ServerInterface
 * with a listener. Only a successful response or a token refresh ever sets the LiveData; every
 * other callback leaves it without a value.
 */
package com.lorbeno.gradebook.data.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lorbeno.Lorbeno
import com.lorbeno.R
import com.lorbeno.controllers.ServerInterface
import com.lorbeno.exception.GeneralException
import com.lorbeno.exception.GenericException
import com.lorbeno.gradebook.data.responses.crs_auth.GradeBookCourseAuthModel
import com.lorbeno.interfaces.ServerCallListener
import com.lorbeno.model.SharedPref
import com.lorbeno.tokenSecurity.TokenSecurityUtility
import retrofit2.Response

class GradeBookCourseAuthRepository {
    fun getCourseAuth(
        context: Context,
        courseId: String,
        groupId: String,
        profileId: String
    ): MutableLiveData<GradeBookCourseAuthModel> {

        val crsAuthData = MutableLiveData<GradeBookCourseAuthModel>()
        val COURSE_AUTHENTICATION = context.getString(R.string.COURSE_AUTHENTICATION)
        val tkn = TokenSecurityUtility.getAccessToken(context)
        val id = SharedPref.getAccountId(context)
        val devId = Lorbeno.getInstance().getDeviceUniqueId(id)
        ServerInterface.doServerCall(context,
            Lorbeno.getCourseServer().getAuthenticateCourse(
                COURSE_AUTHENTICATION,
                tkn,
                courseId,
                id,
                groupId,
                profileId,
                devId,
                "A"
            ),
            object : ServerCallListener {
                override fun onSuccess(response: Response<*>) {
                    if (response.isSuccessful) {
                        // A successful response with an empty body sets null, which observers
                        // still receive.
                        crsAuthData.value = response.body() as GradeBookCourseAuthModel?
                    }
                }

                override fun onSpecialSuccess(responsejson: String) {
                }

                override fun onTokenRefreshed() {
                   // Repeats the whole request, re-reading the access token from storage.
                   // The repeated request's result is forwarded to the LiveData already returned.
                   val retried = getCourseAuth(context,courseId,groupId,profileId)
                   // observeForever has no lifecycle owner, so the observer removes itself on its
                   // first value and forwards only that one.
                   retried.observeForever(object : Observer<GradeBookCourseAuthModel?> {
                       override fun onChanged(value: GradeBookCourseAuthModel?) {
                           retried.removeObserver(this)
                           crsAuthData.value = value
                       }
                   })
                }

                // The failure and no-network callbacks do nothing, so callers get neither a value
                // nor an error signal.
                override fun onFailedCustom(generalException: GeneralException) {
                }

                override fun onGenericFailure(genericException: GenericException) {
                }

                override fun onNoNetworkFound() {
                }
            })

        // Returned at once; a value arrives only when the listener sets it.
        return crsAuthData
    }
}
