/*
 * Parcelable pair of an action label and its byte value, written as an int and then a byte.
 */
package com.belvenia.arctiscompanion.models.device

import android.os.Parcel
import android.os.Parcelable

data class ButtonControlAction(val actionLabel: Int, val value: Byte) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.actionLabel)
        parcel.writeByte(this.value)
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonControlAction> {
            // Reads the fields in the same order writeToParcel wrote them, and swapping either
            // side would misread the parcel.
            override fun createFromParcel(parcel: Parcel) =
                ButtonControlAction(parcel.readInt(), parcel.readByte())
            
            override fun newArray(size: Int) = arrayOfNulls<ButtonControlAction>(size)
        }
    }
}
