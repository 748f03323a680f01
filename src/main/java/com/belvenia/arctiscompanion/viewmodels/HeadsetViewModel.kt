/*
 * Base for headset view models that routes each HeadsetState published on a LiveData into the
 * subclass's updateHeadsetState. initLiveData attaches a forever observer to the given source and
 * keeps that source, so onCleared can detach the same observer. Subclasses supply loggingService,
 * uiState and the update logic.
 */
package com.belvenia.arctiscompanion.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.util.log.LoggingService
import kotlinx.coroutines.flow.StateFlow

/**
 * Base ViewModel class for headset view models
 */
abstract class HeadsetViewModel: ViewModel() {

    open class HeadsetUIState(
        open val mHeadsetVersion: String?,
        open val mDongleVersion: String?,
        open val mBatteryLevel: Int?,
        open val isDeviceConnected: Boolean,
        open val mLastCommandRun: Int?,
        open val mBluetoothEQPresetName: EQPresetNameState?,
        open val m24GhzEQPresetName: EQPresetNameState?,
        open val mInactivityTimer: Int?
    )

    private lateinit var headsetData: MutableLiveData<HeadsetState>

    /**
     * Held as one instance so the observer that onCleared removes is the one that initLiveData
     * registered.
     */
    private val headsetObserver = Observer<HeadsetState> { data: HeadsetState ->
        updateHeadsetState(data)
    }

    abstract var loggingService: LoggingService
    abstract val uiState: StateFlow<HeadsetUIState?>
    abstract fun updateHeadsetState(data: HeadsetState)
    open val TAG = "HeadsetViewModel"

    fun initLiveData(dataSource: MutableLiveData<HeadsetState>) {
        headsetData = dataSource
        // observeForever is not tied to a lifecycle owner, so the observer stays attached until
        // onCleared removes it.
        dataSource.observeForever(headsetObserver)
        loggingService.debug(TAG, "LiveData observation started")
    }

    /**
     * Stop observing the headset LiveData when the ViewModel is cleared
     */
    override fun onCleared() {
        headsetData.removeObserver(headsetObserver)
        super.onCleared()
    }
}
