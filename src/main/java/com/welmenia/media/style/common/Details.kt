package com.welmenia.media.style.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welmenia.media.extensions.logE

/** Opens a piece of content: a web page for a URL. */
fun startDetails(
    context: Context,
    jumpType: String?,
    jumpContentType: String?,
    jumpId: String?,
    jumpUrl: String?,
    nodeNameOrTitle: String?,
) {
    if (!jumpUrl.isNullOrEmpty()) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return
    }
    // Content by id opens through the older version's detail routing (README: not yet in the build).
    logE("details: $jumpType/$jumpContentType/$jumpId $nodeNameOrTitle", "Details")
}
