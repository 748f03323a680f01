/*
 * Carries one selectable device's display data across Android parcels. writeToParcel writes the
 * three strings and then the image int, and Creator reads them back in that same order, so any
 * field change must update both sides together.
 */
package com.belvenia.arctiscompanion.models.device

import android.os.Parcel
import android.os.Parcelable

data class DeviceSelectionItem(
    val color: String,
    val deviceName: String,
    val platform: String,
    val deviceImage: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(color)
            writeString(deviceName)
            writeString(platform)
            writeInt(deviceImage)
        }
    }

    class Creator : Parcelable.Creator<DeviceSelectionItem> {
        override fun createFromParcel(parcel: Parcel): DeviceSelectionItem {
            // Reads in write order; each !! throws if a string in the parcel is null, which the
            // non-null fields never write.
            return DeviceSelectionItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeviceSelectionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSelectionItem> = Creator()
    }
}
