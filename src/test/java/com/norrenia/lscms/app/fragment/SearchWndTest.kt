/*
 * Shows SearchWnd over a plain Activity, types a keyword into the dialog, taps go and reads the
 * titles listed. A tapped row starts CmsImageTextActivity2 with the content's id under "index". A
 * keyword with no match shows the empty view and clears the list, and an item without a body still
 * opens, with an empty text.
 */
package com.norrenia.lscms.app.fragment

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.LegacyScreens.row
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.act.CmsImageTextActivity2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandIn

/** SearchWnd: the contents whose title holds the keyword; a tap opens the article. */
@RunWith(RobolectricTestRunner::class)
class SearchWndTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun findsContentsByKeywordAndATapOpensTheArticle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The dialog is reached through ShadowDialog because showDialog does not return it.
        SearchWnd(activity).showDialog()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.search_list)
        val empty = dialog.findViewById<View>(R.id.search_empty)

        dialog.findViewById<EditText>(R.id.search_keyword).setText("嘉陵江")
        dialog.findViewById<View>(R.id.search_go).performClick()
        // Four contents whose titles hold the keyword, in the order the server returns them.
        waitUntil { rows(list, R.id.tv_column_content_title) == listOf("嘉陵江畔步道全线贯通", "嘉陵江观鸟节开幕", "嘉陵江第一湾", "镜头里的嘉陵江") }
        assertEquals(View.GONE, empty.visibility)
        // Row 1 is "嘉陵江观鸟节开幕", which opens with id 1302.
        row(list, 1).performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(CmsImageTextActivity2::class.java.name, article.component!!.className)
        assertEquals(1302L, article.getLongExtra("index", -1))

        // A keyword matching nothing.
        dialog.findViewById<EditText>(R.id.search_keyword).setText("火星")
        dialog.findViewById<View>(R.id.search_go).performClick()
        waitUntil { empty.visibility == View.VISIBLE }
        // No rows remain, so an empty result clears the earlier results instead of keeping them.
        assertEquals(0, list.childCount)

        // an item without a body (an e-paper issue) opens with an empty text
        dialog.findViewById<EditText>(R.id.search_keyword).setText("南充晚报")
        dialog.findViewById<View>(R.id.search_go).performClick()
        waitUntil { rows(list, R.id.tv_column_content_title) == listOf("南充晚报 2024-05-06") }
        row(list, 0).performClick()
        // The article activity is built from the started intent, so its own loading runs and its
        // views can be checked.
        val paper = Robolectric.buildActivity(CmsImageTextActivity2::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { paper.findViewById<TextView>(R.id.tv_cms_title).text.toString() == "南充晚报 2024-05-06" }
        // The missing body gives an empty string, not an error or a placeholder.
        assertEquals("", paper.findViewById<TextView>(R.id.tv_cms_content).text.toString())
    }
}
