/*
 * Compat readers that fetch a typed Serializable or Parcelable from a Bundle. On Android 13
 * (TIRAMISU) and later they use the class-checked overloads, and on earlier versions they use the
 * deprecated untyped ones with a cast.
 */
package com.belvenia.arctiscompanion.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * The reified T supplies the class object for the typed overload. On older versions the inner call
 * resolves to Bundle's own member, not this extension.
 */
inline fun <reified T : Serializable> Bundle.getSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as T?
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as T?
    }
}
