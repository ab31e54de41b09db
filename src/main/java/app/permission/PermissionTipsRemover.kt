package app.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** Keeps the permission tips fragment shown on an activity and removes it again. */
class PermissionTipsRemover(activity: AppCompatActivity) {
    val activityRef: WeakReference<out FragmentActivity>? = WeakReference(activity)
    var tipsFragment: PermissionTipsFragment? = null

    fun removeTipsFragment() {
        val fragment = tipsFragment ?: return
        val manager = activityRef?.get()?.supportFragmentManager ?: return
        if (fragment.isAdded) manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        tipsFragment = null
    }
}
