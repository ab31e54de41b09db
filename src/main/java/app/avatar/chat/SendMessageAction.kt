/*
 * Sends typed content through the activity unless AvatarReplyDispatcher.replying is set, in which
 * case the text is dropped and only a toast appears.
 */
package app.avatar.chat

import app.ui.AppUtils
import cn.pelnevik.assistant.AvatarHomeActivity
import cn.pelnevik.assistant.R

class SendMessageAction(private val activity: AvatarHomeActivity) : (String) -> Unit {

    override fun invoke(content: String) {
        if (AvatarReplyDispatcher.replying) {
            AppUtils.showToast(
                activity,
                activity.getString(R.string.avatar_in_progress)
            )
        } else {
            activity.sendMessage(content)
            activity.hideKeyboard()
        }
    }
}
