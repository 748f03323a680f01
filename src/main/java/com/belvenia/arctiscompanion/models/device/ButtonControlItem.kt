/*
 * Parcelable description of one button binding: a device group, three resource labels and an
 * optional gesture. writeToParcel and CREATOR must agree on the field order: the group name, three
 * ints, then a presence flag, followed by the gesture name only when a gesture is present.
 */
package com.belvenia.arctiscompanion.models.device

import android.os.Parcel
import android.os.Parcelable

data class ButtonControlItem(val deviceGroup: ButtonControlDeviceGroup, val bindingGroupLabel: Int, val gestureLabel: Int, val actionLabel: Int, val customizableGesture: ButtonControlGesture? = null): Parcelable {
        
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.deviceGroup.name)
            parcel.writeInt(this.bindingGroupLabel)
            parcel.writeInt(this.gestureLabel)
            parcel.writeInt(this.actionLabel)
            
            // The 0 or 1 flag tells the reader whether a gesture name follows, since a null
            // gesture writes nothing after the flag.
            if (this.customizableGesture == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(customizableGesture.name)
            }
        }
        
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ButtonControlItem> {
                // Enums are sent as names, so valueOf throws if a name matches no constant, and
                // the String cast throws if readString returns null.
                override fun createFromParcel(parcel: Parcel) =
                    ButtonControlItem(
                        ButtonControlDeviceGroup.valueOf(parcel.readString() as String),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else ButtonControlGesture.valueOf(parcel.readString() as String))
                
                override fun newArray(size: Int) = arrayOfNulls<ButtonControlItem>(size)
            }
        }
    }
