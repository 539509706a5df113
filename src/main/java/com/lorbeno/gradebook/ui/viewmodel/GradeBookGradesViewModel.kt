package com.lorbeno.gradebook.ui.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorbeno.gradebook.data.repository.GradeBookGradesRepository
import com.lorbeno.gradebook.data.responses.gt_grades.GradeBookGradesModel

class GradeBookGradesViewModel : ViewModel() {

    /**
     * LiveData
     * To listen any change in API Response
     */
    private var mutableLiveData: MutableLiveData<GradeBookGradesModel> =
        MutableLiveData<GradeBookGradesModel>()

    /**
     * Initializing a LiveData
     * @param context Context
     * @param courseToken String
     * @param courseId String
     * @param profileId String
     */
    fun init(context: Context, courseToken: String, courseId: String, profileId: String) {
        // Replaces the held LiveData rather than posting into it. Call init before fetching it
        // through getGradesApiResponse, or the observer watches a stale instance.
        mutableLiveData = GradeBookGradesRepository().getGradeBookGrades(context, courseToken, courseId, profileId)
    }

    /**
     * Return a mutable live data for response.
     * @return MutableLiveData<GradeBookGradesModel>
     */
    val gradesApiResponse: MutableLiveData<GradeBookGradesModel> get() {
        // Whichever instance init last stored. Until then it never receives a value from this
        // class.
        return mutableLiveData
    }
}
