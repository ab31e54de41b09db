package com.norrenia.lscms.app

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.common.act.WhiteTopBarActivity
import com.norrenia.core.exception.ApiException
import com.norrenia.core.network.datarequest.DataRequest
import com.norrenia.lscms.app.business.ColumnHelperManager
import com.norrenia.lscms.app.model.ColumnCmsEntry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helpers for the older version's screens. */
object LegacyScreens {
    /** Loads the column tree from the stand-in server, as the older app did at its start. */
    fun loadColumns() {
        var loaded = false
        ColumnHelperManager(RuntimeEnvironment.getApplication()).apply {
            setCallback(object : DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> {
                override fun onSuccess(isCache: Boolean, data: ArrayList<ColumnCmsEntry>?) {
                    loaded = true
                }

                override fun onFail(e: ApiException) = throw e
            })
        }.getAllColumns(false)
        waitUntil { loaded }
    }

    /** The rows a list shows, each as the texts of [ids] joined with "|". */
    fun rows(list: RecyclerView, vararg ids: Int): List<String> = (0 until list.childCount).map { i ->
        ids.joinToString("|") { list.getChildAt(i).findViewById<TextView>(it).text.toString() }
    }

    fun row(list: RecyclerView, position: Int): View = list.getChildAt(position)

    /** Shows [fragment] (its class and arguments) in WhiteTopBarActivity, as the older screens open a page. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> show(fragment: T): T = openInWhiteBar(fragment.javaClass.name, "", fragment.arguments)
        .supportFragmentManager.findFragmentById(R.id.frame_white_content) as T

    /** The resource an ImageView's drawable was made from. */
    fun image(view: ImageView): Int = shadowOf(view.drawable).createdFromResId

    /** Opens [fragment] in WhiteTopBarActivity with [args], as its callers start it. */
    fun openInWhiteBar(fragment: String, title: String, args: Bundle?): WhiteTopBarActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WhiteTopBarActivity.startAct(from, fragment, title, "", args)
        return Robolectric.buildActivity(WhiteTopBarActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** Builds and shows the activity that [from] started last. */
    inline fun <reified T : FragmentActivity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /** Runs what is due on the main looper, without moving its clock, until [condition] holds (15 s at most). */
    fun waitOnClock(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The first view of [type] in [view]'s tree (the older pages make some lists in code, without an id). */
    fun <T : View> viewIn(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { viewIn(group.getChildAt(it), type) } }
}
