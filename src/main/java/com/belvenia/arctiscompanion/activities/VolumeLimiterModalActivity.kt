/*
 * The caller builds its intent with createIntent and launches it through ResultContract. Each
 * answer button calls finishWith, which sets RESULT_OK with the choice's enum name under a private
 * extra. parseResult maps that name back with valueOf. The header's back button finishes without
 * setting a result.
 */
package com.belvenia.arctiscompanion.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import com.belvenia.arctiscompanion.databinding.ActivityGamebudsVolumeLimiterModalBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * One-time EU warning: asks whether the headset's volume limiter should stay on and returns the
 * answer to the device screen. Leaving without an answer returns null.
 */
@AndroidEntryPoint
class VolumeLimiterModalActivity : Hilt_VolumeLimiterModalActivity() {

    enum class UserSelection { ENABLE_VOLUME_LIMITER, DISABLE_VOLUME_LIMITER }

    /** Launched with the intent from [createIntent]. */
    class ResultContract : ActivityResultContract<Intent, UserSelection?>() {
        /**
         * Passes the caller's intent through unchanged, so the caller must build it with the
         * companion's createIntent.
         */
        override fun createIntent(context: Context, input: Intent): Intent = input

        /**
         * Any code other than RESULT_OK gives null, and so does a missing extra. valueOf throws on
         * a string that names no UserSelection constant.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): UserSelection? =
            if (resultCode != Activity.RESULT_OK) null
            else intent?.getStringExtra(EXTRA_USER_SELECTION)?.let { UserSelection.valueOf(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGamebudsVolumeLimiterModalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.gamebudsVolumeLimiterYesButton.setOnClickListener { finishWith(UserSelection.ENABLE_VOLUME_LIMITER) }
        binding.gamebudsVolumeLimiterNoButton.setOnClickListener { finishWith(UserSelection.DISABLE_VOLUME_LIMITER) }
        binding.gamebudsVolumeLimiterLogoHeader.logoHeaderBackButton.visibility = View.VISIBLE
        // Finishing without setResult leaves RESULT_CANCELED, which parseResult turns into null.
        binding.gamebudsVolumeLimiterLogoHeader.logoHeaderBackButton.setOnClickListener { finish() }
    }

    private fun finishWith(userSelection: UserSelection) {
        // Stores the constant's name, for example "DISABLE_VOLUME_LIMITER", which parseResult
        // turns back into DISABLE_VOLUME_LIMITER.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_USER_SELECTION, userSelection.name))
        finish()
    }

    companion object {
        /**
         * finishWith writes this key and parseResult reads it, so both must use the same key.
         */
        private const val EXTRA_USER_SELECTION = "userSelection"

        fun createIntent(context: Context) = Intent(context, VolumeLimiterModalActivity::class.java)
    }
}
