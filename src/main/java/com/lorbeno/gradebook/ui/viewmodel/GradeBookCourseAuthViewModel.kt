package com.lorbeno.gradebook.ui.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorbeno.gradebook.data.repository.GradeBookCourseAuthRepository
import com.lorbeno.gradebook.data.responses.crs_auth.GradeBookCourseAuthModel

class GradeBookCourseAuthViewModel : ViewModel() {

    /**
     * LiveData
     * To listen any change in API Response
     */
    private var mutableLiveData: MutableLiveData<GradeBookCourseAuthModel> =
        MutableLiveData<GradeBookCourseAuthModel>()

    /**
     * Initializing a LiveData
     * @param context Context
     * @param courseId String
     * @param groupId String
     * @param profileId String
     */
    fun init(context: Context, courseId: String, groupId: String, profileId: String) {
        // Each call builds a new repository and swaps in the LiveData it returns. Observers of the
        // previous instance never see this result, so observe after calling init.
        mutableLiveData =
            GradeBookCourseAuthRepository().getCourseAuth(context, courseId, groupId, profileId)
    }

    /**
     * Return a mutable live data for response.
     * @return MutableLiveData<GradeBookCourseAuthModel>
     */
    val gradesCourseAuthApiResponse: MutableLiveData<GradeBookCourseAuthModel> get() {
        // Before init runs, this is the initial empty LiveData, which nothing here ever fills.
        return mutableLiveData
    }
}
