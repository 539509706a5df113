/*
 * Fetches grade book grades for a course and profile and exposes them as LiveData. The call uses
 * the course token, the stored account id and a server string resource, and ServerInterface
 * reports the outcome through the listener. A successful response sets the value; the failure
 * callbacks only write debug logs.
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
import com.lorbeno.gradebook.data.responses.gt_grades.GradeBookGradesModel
import com.lorbeno.interfaces.ServerCallListener
import com.lorbeno.model.SharedPref
import retrofit2.Response

private const val TAG = "GradeBookGradesReposito"

class GradeBookGradesRepository {

    fun getGradeBookGrades(
        context: Context,
        courseToken: String,
        courseId: String,
        profileId: String
    ): MutableLiveData<GradeBookGradesModel> {

        val gradesData = MutableLiveData<GradeBookGradesModel>()

        var GRADEBOOK_GRADES = context.getString(R.string.GRADEBOOK_GRADES)
        val id = SharedPref.getAccountId(context)
        ServerInterface.doServerCall(context,
            Lorbeno.getCourseServer().getGradeBookGrades(GRADEBOOK_GRADES,courseToken,courseId,id,profileId),
            object : ServerCallListener {
                override fun onSuccess(response: Response<*>?) {
                    // A null or unsuccessful response leaves the LiveData unset.
                    if (response != null) {
                        if (response.isSuccessful) {
                            gradesData.value = response.body() as GradeBookGradesModel?
                        }
                    }
                }

                override fun onSpecialSuccess(responsejson: String?) {
                    Log.d(TAG,"onSpecialSuccess: ")
                }

                override fun onTokenRefreshed() {
                    // After a token refresh the whole request is repeated, and every value the new
                    // LiveData emits is copied into the one already returned; this lambda observer
                    // stays registered.
                    getGradeBookGrades(context,courseToken,courseId,profileId).observeForever { gradesData.value = it }
                }

                // None of the failure paths sets a value, so observers simply see nothing.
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

        return gradesData
    }
}
