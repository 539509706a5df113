package com.lorbeno.gradebook.ui.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorbeno.gradebook.data.repository.GradeBookTiersRepository
import com.lorbeno.gradebook.data.responses.tiers.GradeBookTiersModel

class GradeBookTiersViewModel : ViewModel() {

    /**
     * LiveData
     * To listen any change in API Response
     */
    private var mutableLiveData: MutableLiveData<GradeBookTiersModel> =
        MutableLiveData<GradeBookTiersModel>()

    /**
     * Initializing a LiveData
     * @param context Context
     * @param courseToken String
     * @param courseId String
     * @param profileId String
     */
    fun init(context: Context, courseToken: String, courseId: String, profileId: String) {
        // A new LiveData replaces the old one on every call. Existing observers keep the previous
        // instance, so re-read getTiersApiResponse after init.
        mutableLiveData = GradeBookTiersRepository().getGradeBookTiers(context, courseToken, courseId, profileId)
    }

    /**
     * Return a mutable live data for response.
     * @return MutableLiveData<GradeBookTiersModel>
     */
    val tiersApiResponse: MutableLiveData<GradeBookTiersModel> get() {
        return mutableLiveData
    }

    /**
     * Show Dialog boolean
     */
    private val _toggleDialog = MutableLiveData<Boolean>()
    /**
     * Read-only view, so only showDialog and closeDialog can change the value.
     */
    val toggleDialog : LiveData<Boolean> get() = _toggleDialog

    /**
     * Show Dialog
     */
    fun showDialog(){
        // setValue must run on the main thread. From a background thread it throws, and postValue
        // would be needed.
        _toggleDialog.value = true
    }

    /**
     * Close Dialog
     */
    fun closeDialog(){
        _toggleDialog.value = false
    }

}
