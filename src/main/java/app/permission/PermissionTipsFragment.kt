package app.permission

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import cn.pelnevik.assistant.databinding.PermissionTopTipsDialogBinding

/**
 * Shows at the top of the page why a permission is asked (argument "PermissionType"; 3 is the
 * microphone), asks for it, and reports the result through [resultCallback].
 */
class PermissionTipsFragment : Fragment() {
    var resultCallback: ((Boolean) -> Unit)? = null
    private var tips: PopupWindow? = null

    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        tips?.dismiss()
        resultCallback?.invoke(granted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.getInt("PermissionType") == TYPE_MICROPHONE) {
            showTips()
            request.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun showTips() {
        val activity = requireActivity()
        val binding = PermissionTopTipsDialogBinding.inflate(LayoutInflater.from(activity))
        val anchor = activity.findViewById<FrameLayout>(android.R.id.content)
        anchor.post {
            if (!isAdded) return@post
            tips = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { showAtLocation(anchor, Gravity.TOP, 0, 0) }
        }
    }

    override fun onDestroy() {
        tips?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val TYPE_MICROPHONE = 3
    }
}
