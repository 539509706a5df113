/*
 * Fetches the levels of a multilayer course from the course server and hands them back as
 * LiveData. The repository method reads the endpoint string and account id, starts the server call
 * with a listener, and returns the newly created MutableLiveData. Only a successful response
 * writes a value into it, and a token refresh repeats the same request through the same listener.
 * Every other outcome leaves the LiveData without a value, so observers see nothing.
 */
package com.lorbeno.multilayer.ui.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorbeno.Lorbeno
import com.lorbeno.R
import com.lorbeno.controllers.ServerInterface
import com.lorbeno.exception.GeneralException
import com.lorbeno.exception.GenericException
import com.lorbeno.interfaces.ServerCallListener
import com.lorbeno.model.SharedPref
import com.lorbeno.model.multilayer.LevelsResponse
import retrofit2.Response

class MultiLayerRepository {

    fun getMultilayerLevels(
            context: Context,
            courseToken: String,
            courseId: String,
            profileId: String,
            levelId: String
    ): MutableLiveData<LevelsResponse> {
        val mutableLiveData = MutableLiveData<LevelsResponse>()
        val endPoint = context.getString(R.string.COURSE_LEVELS_MULTILAYER)
        val accountId = SharedPref.getAccountId(context)

        ServerInterface.doServerCall(
            context,
            Lorbeno.getCourseServer().getMultilayerLevels(endPoint, courseToken, courseId, profileId, accountId, levelId),

            object : ServerCallListener {
                override fun onSuccess(response: Response<*>?) {
                    if (response != null && response.isSuccessful) {
                        // The body is cast to a nullable LevelsResponse, so a successful response
                        // with no body sets the value to null.
                        mutableLiveData.value = response.body() as LevelsResponse?
                    }
                }

                override fun onTokenRefreshed() {
                    // The account id is read again from SharedPref instead of reusing the captured
                    // one, and passing this keeps the same listener, so a successful retry fills
                    // the same LiveData.
                    ServerInterface.doServerCall(
                        context,
                        Lorbeno.getCourseServer().getMultilayerLevels(endPoint, courseToken, courseId, profileId, SharedPref.getAccountId(context), levelId),
                        this
                    )
                }

                override fun onSpecialSuccess(strResponseSuccess: String?) {}
                override fun onFailedCustom(customException: GeneralException?) {}
                override fun onNoNetworkFound() {}
                override fun onGenericFailure(exception: GenericException?) {}
            }
        )

        // Returned as created; its value is set only from onSuccess, so callers must observe it
        // rather than read it right away.
        return mutableLiveData
    }

    companion object {
        val TYPE_YEAR = 1
        val TYPE_SEMESTER = 2
        val TYPE_SUBJECT = 3
        val TYPE_MODULE = 4
        val TYPE_LEVEL = 8
        val TYPE_LEVEL_LAST = 9
    }
}
