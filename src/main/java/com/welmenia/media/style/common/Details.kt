/*
 * Routes the opening of content. A non-empty URL goes to the system viewer; otherwise a numeric id
 * opens the detail screen; failing both, only an error is logged.
 */
package com.welmenia.media.style.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norrenia.lscms.app.business.NewsDatailHelper
import com.norrenia.lscms.app.model.ContentCmsEntry
import com.welmenia.media.extensions.logE

/** Opens a piece of content: a web page for a URL, else the content's detail by its id. */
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
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return
    }
    // A non-numeric id such as "abc" becomes null and falls through to the log.
    val id = jumpId?.toLongOrNull()
    if (id == null) {
        logE("details without url or id: $jumpType/$jumpContentType/$jumpId $nodeNameOrTitle", "Details")
        return
    }
    NewsDatailHelper(context).goDetail(ContentCmsEntry().apply { setId(id) })
}
