/*
 * Keeps the levels LiveData for the UI, replacing it with the repository's new object on each
 * fetch. Callers must call getMultilayerLevels before reading multilayerLevelsData, or they
 * observe the previous object.
 */
package com.lorbeno.multilayer.ui.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorbeno.model.multilayer.LevelsResponse
import com.lorbeno.multilayer.ui.repository.MultiLayerRepository

class MultiLayerViewModel : ViewModel() {

    private var mutableLiveData = MutableLiveData<LevelsResponse>()

    fun getMultilayerLevels(
            context: Context,
            courseToken: String,
            courseId: String,
            profileId: String,
            levelId: String
    ) {

        // Each call builds a new repository and swaps in a new LiveData.
        mutableLiveData = MultiLayerRepository().getMultilayerLevels(
            context,
            courseToken,
            courseId,
            profileId,
            levelId
        )
    }


    val multilayerLevelsData: MutableLiveData<LevelsResponse> get() {
        return mutableLiveData
    }
}
