/*
 * Shows a pairing tutorial whose title, text, optional note and link, button label and device
 * image all come from a PairingTutorialScreenData passed in the launch intent. createIntent packs
 * that data under the key "data". onCreate inflates the layout and wires the back and settings
 * header buttons. setupViewsFromExtras then reads the same key back and fills the views. The start
 * button moves on to DeviceConnectionActivity, and the Bluetooth state callbacks do nothing here.
 */
package com.belvenia.arctiscompanion.activities

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.device_registration.PairingTutorialScreenData
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PairingTutorialActivity : Hilt_PairingTutorialActivity() {
    companion object {
        /**
         * Start the activity through this intent, because setupViewsFromExtras expects the extra
         * under this exact key and fails a null assertion if it is absent.
         */
        fun createIntent(context: Context, data: PairingTutorialScreenData): Intent {
            return  Intent(context, PairingTutorialActivity::class.java).apply {
                val args = Bundle().apply {
                    putParcelable("data", data)
                }
                putExtras(args)
            }
        }
    }
    @Inject
    override lateinit var analyticsService: AnalyticsService

    @Inject
    override lateinit var loggingService: LoggingService

    /**
     * Assigned in setupSettingsIconHandlers during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsBottomSheetFragment: SettingsBottomSheetFragment

    override val TAG = "PairingTutorialActivity"

    private val activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate and before any content view is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The layout must be inflated before the findViewById calls below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_pairing_tutorial)

        val backButton = findViewById<ImageButton>(R.id.logo_header_back_button)
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener {
            finish()
        }

        setupViewsFromExtras()
        setupSettingsIconHandlers()
    }

    private fun setupViewsFromExtras() {
        // On API 33 and later the typed getParcelable overload is used; older versions fall back
        // to the deprecated untyped one, which is why the warning is suppressed. Both branches
        // assert non-null, so a missing extra crashes here.
        @Suppress("DEPRECATION")
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras!!.getParcelable("data", PairingTutorialScreenData::class.java)!!
        } else {
            intent.extras!!.getParcelable<PairingTutorialScreenData>("data")!!
        }
        val title: TextView = findViewById(R.id.tvTutorialTitle)
        title.text = data.title

        val textView: TextView = findViewById(R.id.tvTutorialText)
        val textViewLayoutParams: ViewGroup.MarginLayoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
        // imageLeftRightMargin is in dp and is converted to pixels, truncated by toInt. For
        // example, 16 dp at a density of 2.0 gives 32 px, which is applied to the left and right
        // sides only.
        val textViewMargin: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.imageLeftRightMargin.toFloat(), resources.displayMetrics).toInt()
        textViewLayoutParams.setMargins(textViewMargin, 0, textViewMargin, 0)
        textView.layoutParams = textViewLayoutParams
        textView.text = data.message

        val additionalTextContainer: LinearLayout = findViewById(R.id.additionalTextContainer)
        val additionalLinkTextView: TextView = findViewById(R.id.tvAdditionalLink)
        // The note block and its icon appear only when additionalText is set; the icon is hidden
        // on its own when no icon resource is given.
        if (data.additionalText != null) {
            additionalTextContainer.visibility = View.VISIBLE
            val additionalTextContainerLayoutParams: ViewGroup.MarginLayoutParams = additionalTextContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Uses the same imageLeftRightMargin as the main text, so the note lines up with it.
            val additionalTextContainerMargin: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.imageLeftRightMargin.toFloat(), resources.displayMetrics).toInt()
            additionalTextContainerLayoutParams.setMargins(additionalTextContainerMargin, 0, additionalTextContainerMargin, 0)
            additionalTextContainer.layoutParams = additionalTextContainerLayoutParams

            val additionalTextView: TextView = additionalTextContainer.findViewById(R.id.tvAdditionalText)
            additionalTextView.text = data.additionalText
            val additionalTextIcon: ImageView = findViewById(R.id.additionalTextIcon)
            if (data.additionalTextIcon != null) {
                additionalTextIcon.setImageResource(data.additionalTextIcon!!)
            } else {
                findViewById<ImageView>(R.id.additionalTextIcon).visibility = View.GONE
            }
        } else {
            additionalTextContainer.visibility = View.GONE
        }

        // The link needs both a display text and a URL; if either one is null, the link view is
        // hidden.
        if (data.additionalLinkDisplayText != null && data.additionalLinkURL != null) {
            additionalLinkTextView.text = data.additionalLinkDisplayText
            // Add an underline indicator
            additionalLinkTextView.paintFlags = additionalLinkTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            additionalLinkTextView.setOnClickListener {
                openURL(data.additionalLinkURL!!)
            }
        } else {
            additionalLinkTextView.visibility = View.GONE
        }

        // The pairing screen is started with no extras, and this activity stays on the back stack
        // behind it.
        val intent: Intent = Intent(activity, DeviceConnectionActivity::class.java)
        val button: Button = findViewById(R.id.startPairingButton)
        button.setOnClickListener {
            this.startActivity(intent)
        }
        button.text = data.buttonText

        val image: ImageView = findViewById(R.id.deviceImage)
        image.setImageResource(data.image)
        image.visibility = View.VISIBLE
        // The same factor scales both axes, so the image keeps its aspect ratio.
        image.scaleX = data.imageScale
        image.scaleY = data.imageScale
    }

    /**
     * Creates the bottom sheet once and reuses it; the isAdded check stops a second tap from
     * adding the same fragment while it is already shown.
     */
    private fun setupSettingsIconHandlers() {
        settingsBottomSheetFragment = SettingsBottomSheetFragment()
        val button: ImageButton = findViewById(R.id.logo_header_settings_button)

        button.setOnClickListener {
            if (!settingsBottomSheetFragment.isAdded) {
                settingsBottomSheetFragment.showNow(supportFragmentManager, "SettingsBottomSheetFragment")
            }
        }
    }

    fun openURL(url: String) {
        // ACTION_VIEW lets the system choose an app that can handle the parsed URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    //region Bluetooth states handling

    override fun onBluetoothInitialized() {
        // Nothing to do, already on tutorial view
    }

    override fun onBluetoothRequestSuccess() {
        // Nothing to do, already on tutorial view
    }

    //endregion

}
