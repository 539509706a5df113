package com.lorbeno.gradebook.ui.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorbeno.gradebook.data.repository.GradeBookStatusRepository
import com.lorbeno.model.course.CourseStatus

class GradeBookStatusViewModel : ViewModel() {

    /**
     * LiveData
     * To listen any change in API Response
     */
    private var mutableLiveData: MutableLiveData<CourseStatus> =
        MutableLiveData<CourseStatus>()

    /**
     * Initializing a LiveData
     * @param context Context
     * @param courseToken String
     * @param courseId String
     * @param profileId String
     */
    fun init(context: Context, courseToken: String, courseId: String, profileId: String) {
        // Swaps the field for the repository's LiveData. Anything already observing the old one
        // gets no status from this request.
        mutableLiveData = GradeBookStatusRepository().getStatus(context, courseToken, courseId, profileId)
    }

    /**
     * Return a mutable live data for response.
     * @return MutableLiveData<CourseStatus>
     */
    val statusApiResponse: MutableLiveData<CourseStatus> get() {
        // Call init first. Otherwise this stays the empty default.
        return mutableLiveData
    }
}
