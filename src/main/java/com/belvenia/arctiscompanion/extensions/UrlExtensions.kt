package com.belvenia.arctiscompanion.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Asks the OS to open the link in the user's browser. The context may be the application context,
 * so the browser starts in its own task.
 */
fun requestOSOpenUrl(context: Context, uri: Uri) {
    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
