/*
 * Exercises two custom views inside a bare Activity that Robolectric builds. MessageButtomPop
 * lists string items in a popup, reports the tapped index to its listener and dismisses itself.
 * RecyclerViewFitWebView, on ACTION_DOWN, asks the groups above it not to intercept the gesture.
 */
package com.norrenia.lscms.app.view

import android.app.Activity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ListView
import com.norrenia.lscms.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyViewsTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun bottomPopListsItsItemsAndReportsTheTappedOneThenCloses() {
        val pop = MessageButtomPop(activity, activity.window.decorView, arrayOf("复制", "删除"))
        val tapped = mutableListOf<Int>()
        pop.setOnPopItemClickListenter { tapped.add(it) }
        pop.showPop()
        // Robolectric records the last PopupWindow shown, which gives the test the pop's content
        // view.
        val window = shadowOf(activity.application).latestPopupWindow
        val list = window.contentView.findViewById<ListView>(R.id.msg_pop_list)
        assertEquals(listOf<Any>("复制", "删除"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 1 is the second item; the view argument is null because only the position is
        // reported.
        list.performItemClick(null, 1, 1)
        assertEquals(listOf(1), tapped)
        assertFalse(window.isShowing)
    }

    @Test
    fun webViewKeepsTheGestureFromTheListAroundIt() {
        // The outer group records the last disallow request; a ViewGroup passes such a request up
        // to its parent, so the inner FrameLayout forwards the web view's call here.
        var disallowed = false
        val list = object : FrameLayout(activity) {
            override fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
                disallowed = disallow
            }
        }
        val web = RecyclerViewFitWebView(activity)
        list.addView(FrameLayout(activity).apply { addView(web) })
        // The arguments are down time 0, event time 0, ACTION_DOWN at (1, 1), meta state 0.
        web.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(disallowed)
    }
}
