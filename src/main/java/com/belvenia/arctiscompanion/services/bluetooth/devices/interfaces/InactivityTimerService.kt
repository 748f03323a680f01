/*
 * Contract for the inactivity timer that exposes option values and option texts, a suspending
 * dropdown setter that takes a position, shared HeadsetState with its LiveData, and saveProfile.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.models.device.HeadsetState

interface InactivityTimerService {
    val liveData: MutableLiveData<HeadsetState>
    var headsetState: HeadsetState
    val inactivityTimerDescription: String
    val inactivityTimerValues: List<Int>
    val inactivityTimerOptionsText: List<String>
    suspend fun setInactivityTimerFromDropdown(position: Int)
    fun saveProfile()
    val inactivityTimerNestedMenu: Boolean
}
