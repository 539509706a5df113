/*
 * Fetches the grade book tiers for a course and profile as LiveData through the same
 * ServerInterface listener flow as the other grade book repositories. Only a successful response
 * or a token-refresh retry supplies a value; every failure callback is empty.
 */
package com.lorbeno.gradebook.data.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorbeno.Lorbeno
import com.lorbeno.R
import com.lorbeno.controllers.ServerInterface
import com.lorbeno.exception.GeneralException
import com.lorbeno.exception.GenericException
import com.lorbeno.gradebook.data.responses.tiers.GradeBookTiersModel
import com.lorbeno.interfaces.ServerCallListener
import com.lorbeno.model.SharedPref
import com.lorbeno.tokenSecurity.TokenSecurityUtility
import retrofit2.Response

class GradeBookTiersRepository {
    fun getGradeBookTiers(
        context: Context,
        courseToken: String,
        courseId: String,
        profileId: String
    ): MutableLiveData<GradeBookTiersModel> {
        val tiersData = MutableLiveData<GradeBookTiersModel>()
        val GRADEBOOK_TIERS = context.getString(R.string.GRADEBOOK_TIERS)

        TokenSecurityUtility.getAccessToken(context)
        val id = SharedPref.getAccountId(context)

        Lorbeno.getVersionName()


        ServerInterface.doServerCall(context,
            Lorbeno.getCourseServer().getGradeBookTiers(
                GRADEBOOK_TIERS,
                courseToken,
                courseId,
                id,
                profileId
            ),
            object : ServerCallListener {
                override fun onSuccess(response: Response<*>?) {
                    // The non-null assertion makes a null response throw NullPointerException,
                    // where the other repositories skip it.
                    if (response!!.isSuccessful) {
                        tiersData.setValue(response.body() as GradeBookTiersModel?)
                    }
                }

                override fun onSpecialSuccess(responsejson: String?) {

                }

                override fun onTokenRefreshed() {
                    // A token refresh repeats the whole request and copies each value of the new
                    // LiveData into tiersData, which the caller already holds.
                    getGradeBookTiers(context,courseToken,courseId,profileId)
                        .observeForever { tiersData.value = it }
                }

                override fun onFailedCustom(generalException: GeneralException?) {

                }

                override fun onGenericFailure(genericException: GenericException?) {

                }

                override fun onNoNetworkFound() {

                }
            })
        // Returned straight away; observers see a value only once the listener sets it.
        return tiersData
    }
}
