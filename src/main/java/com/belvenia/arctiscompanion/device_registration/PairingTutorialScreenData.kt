/*
 * Immutable content for one pairing tutorial screen; only the extra text, its icon and the link
 * fields may be null.
 */
package com.belvenia.arctiscompanion.device_registration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PairingTutorialScreenData (
    val title: String,
    val message: String,
    val additionalText: String? = null,
    val additionalTextIcon: Int? = null,
    val additionalLinkDisplayText: String? = null,
    val additionalLinkURL: String? = null,
    val buttonText: String,
    val image: Int,
    val imageLeftRightMargin: Int = 0,
    val imageScale: Float = 1f
): Parcelable
