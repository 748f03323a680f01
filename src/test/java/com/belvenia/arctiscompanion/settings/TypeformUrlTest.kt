/*
 * Checks TypeformDeviceUtil's feedback and NPS survey URLs against literal strings. The phone, app
 * IDs and headset state are fixed fakes, and the base URLs come from the app's test config. The
 * expected strings show how each value is rewritten before it goes into the URL.
 */
package com.belvenia.arctiscompanion.settings

import com.belvenia.arctiscompanion.app
import com.belvenia.arctiscompanion.models.device.TypeformDeviceUtil
import com.belvenia.arctiscompanion.models.device.nova5.Nova5State
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appIDs.AppIDs
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parameters TypeformDeviceUtil puts after the shipped form URLs, with a headset's values. */
@RunWith(RobolectricTestRunner::class)
class TypeformUrlTest {
    private val phone = object : AndroidEnvironmentService {
        override val androidVersion = "15"
        override val phoneBrand = "Maker"
        override val phoneModel = "Phone1"
    }
    private val ids = object : AppIDsService {
        override fun getAppIDs() = AppIDs("androidmobileanon_A", "androidmobileinst_I")
    }
    /**
     * The firmware fields deliberately have leading zeros and a two-part version, and the name
     * contains spaces and an ampersand, so the expected URLs show how each is rewritten.
     */
    private val headset = Nova5State().apply {
        deviceId = "cffadfc8-6e85-4dcb-8f3a-74f72fe9e213"
        friendlyName = "Arctis Nova 5 & Co"
        headsetVersion = "01.02"
        dongleVersion = "1.10.03"
    }
    private val util = TypeformDeviceUtil(headset, app.appConfigService, phone, ids)

    @Test
    fun feedbackUrlCarriesPhoneAppModelAndFirmware() {
        // "01.02" comes out as fw2... no: headsetVersion "01.02" becomes fw1=1.2.0 (zeros dropped,
        // a missing part added as 0), and dongleVersion "1.10.03" becomes fw2=1.10.3.
        assertEquals(
            "http://localhost/typeform/feedback#os=android&osver=15&ver=1.0&mfg=Maker&pm=Phone1&dm=an5&fw1=1.2.0&fw2=1.10.3",
            util.getTypeFormURL()
        )
    }

    @Test
    fun npsSurveyUrlCarriesTheAnonymousIdAndTheEncodedHeadsetName() {
        // Only the anonymous id is used, not the install id; in the headset name spaces become '+'
        // and '&' becomes %26, as form encoding does.
        assertEquals(
            "http://localhost/typeform/nps-survey#source=android_mobile_app&user_id=androidmobileanon_A" +
                "&product_category=headset&display_name=Arctis+Nova+5+%26+Co&product_name=Arctis+Nova+5+%26+Co",
            util.getTypeFormNPSSurveyURL()
        )
    }
}
