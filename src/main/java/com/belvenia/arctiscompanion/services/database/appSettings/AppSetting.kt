/*
 * Holds one key/value app setting; updatedAt defaults to construction time.
 */
package com.belvenia.arctiscompanion.services.database.appSettings

import java.sql.Timestamp

class AppSetting(
    val key: String,
    var value: String,
    var updatedAt: Timestamp = Timestamp(System.currentTimeMillis())
) {
}
