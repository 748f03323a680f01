// Stand-in for the Qualcomm GAIA client library (not served by any registry): connection types
// and failures.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data

/** Only the classic (RFCOMM) link is supported. */
enum class BluetoothType { CLASSIC }

enum class BluetoothStatus { CONNECTION_FAILED }
