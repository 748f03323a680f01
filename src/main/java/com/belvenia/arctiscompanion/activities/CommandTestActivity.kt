/*
 * Shows a test screen for a Nova3 headset that sends test commands and reports the result of the
 * last one. In onCreate the activity takes the current active device, requires it to be both a
 * BluetoothService and a Nova3BTService, and feeds that service's liveData into the view model.
 * While the screen is started, each uiState update is written into three text views. Two number
 * fields set the repeat count and delay on the same service object. A spinner choice other than
 * the first entry sends a test command by its position.
 */
package com.belvenia.arctiscompanion.activities

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.databinding.ActivityCommandtestBinding
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova3BTService
import com.belvenia.arctiscompanion.services.bluetooth.devices.RTKBluetoothService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Screen for sending test commands to a Nova3 headset and showing the last command run, its sequence id and timing.
 */
@AndroidEntryPoint
class CommandTestActivity : Hilt_CommandTestActivity() {
    override val TAG = "CommandTestActivity"

    override val viewModel: Nova3ViewModel by viewModels()

   @field:Inject
   override lateinit var loggingService: LoggingService
   @field:Inject
   override lateinit var analyticsService: AnalyticsService


    lateinit var binding: ActivityCommandtestBinding //Content for this Activity

    /**
     * Shows a null command id as "None" and any other value as lowercase hex with a "0x" prefix.
     * For example, 26 gives "0x1a", and -1 gives "0xffffffff" because toHexString treats the value
     * as unsigned.
     */
    fun parseLastCommand(mLastCommand: Int?): CharSequence{
        if(mLastCommand == null){
            return "None"
        }
        else{
            return "0x" + Integer.toHexString(mLastCommand)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityCommandtestBinding.inflate(layoutInflater);
        setContentView(binding.root)

        val activeDevice = connectedDeviceManagerService.currentActiveDevice;
        if (activeDevice is BluetoothService) {
            mService = activeDevice;
        } else {
            loggingService.error(TAG, "There is no active device connected");
            finish();
        }
        ((mService) as? Nova3BTService) ?: run {
            loggingService.error(TAG, "The BT service sent to the activity was invalid");
            finish()
        }

        // The view model is bound only after mService has been assigned, so the uiState collected
        // below comes from this device's liveData.
        viewModel.initLiveData(mService.liveData)

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below. The text views are therefore refreshed only while the screen is
            // visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.tvLastCommand.setText(parseLastCommand(state.mLastCommandRun))
                    binding.tvCommandSequenceId.setText(state.mCommandSequenceId.toString())
                    binding.tvCommandTiming.setText(state.mTiming.toString())

                }
            }
        }

        // Every edit of the repeat field is parsed at once. Typing "5" sets commandRepeat to 5 on
        // the service, which is viewed as an RTKBluetoothService here.
        binding.numberRepeat.addTextChangedListener(object : TextWatcher{override fun afterTextChanged(p0: Editable?) {
            // Empty text, or a count too long for an Int, is skipped, so the last repeat count
            // stays in effect.
            if (binding.numberRepeat.text.toString() != ""){
                binding.numberRepeat.text.toString().toIntOrNull()?.let { (mService as RTKBluetoothService).commandRepeat = it }
            }
        }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            } })

        // The delay field works like the repeat field. Typing "250" stores 250L in commandDelay.
        binding.numberDelay.addTextChangedListener(object : TextWatcher{override fun afterTextChanged(p0: Editable?) {
            // Empty text, or a delay too long for a Long, is skipped in the same way; clearing
            // the field keeps the previous delay.
            if (binding.numberDelay.text.toString() != ""){
                binding.numberDelay.text.toString().toLongOrNull()?.let { (mService as RTKBluetoothService).commandDelay = it }
            }
        }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            } })

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            finish()
        }

        // The spinner's entries come from a string array resource, and the same adapter supplies
        // both the closed and the drop-down layouts.
        ArrayAdapter.createFromResource(
            this,
            R.array.headset_test_commands_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCommandSelect.adapter = adapter
        }

        binding.spinnerCommandSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Position 0 is never sent, so the first entry acts as a prompt. The initial
                // selection at position 0 therefore sends nothing when the screen opens. Choosing
                // the entry that is already selected does not fire this callback again.
                if(position != 0){
                    sendTestCommand(position)
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {

            }
        }


    }


    /**
     * The spinner position is passed on unchanged, so the order of the string array decides which
     * index the service receives.
     */
    fun sendTestCommand(position: Int){
        (mService as Nova3BTService).sendTestCommand(position)
    }

    /**
     * A granted Bluetooth request is handled the same way as initialization, through
     * onBluetoothEnabled.
     */
    override fun onBluetoothRequestSuccess() {
        onBluetoothEnabled();
    }

    /**
     * On failure the disabled handling runs first, and then the base class's own failure handling.
     */
    override fun onBluetoothRequestFailure() {
        onBluetoothDisabled();
        super.onBluetoothRequestFailure();
    }

    /**
     * Nothing is done on connect, on service messages or on disconnect; this screen is refreshed
     * only from uiState.
     */
    override fun onServiceConnected() {

    }

    override fun handleMessageFromService(msg: Message) {

    }

    override fun onServiceDisconnected() {

    }

    override fun onBluetoothInitialized() {
        onBluetoothEnabled();
    }


}
