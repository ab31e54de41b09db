/*
 * Opens RedNewspaperFragment in WhiteTopBarActivity with a machine_code and checks its two-level
 * pager: an outer ViewPager2 of issues, each holding an inner ViewPager2 of pages. The date and
 * title TextViews open popups, and choose taps one, checks the popup's rows, picks a row and
 * confirms the popup closed. The tests switch issue and paper, reach an issue without pages and an
 * unknown code, pass a touch on a page to the outer pager's swipe, and stop the server before
 * opening.
 */
package com.norrenia.lscms.app.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.common.act.WhiteTopBarActivity
import com.norrenia.lscms.app.LegacyScreens.openInWhiteBar
import com.norrenia.lscms.app.LegacyScreens.row
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandIn

@RunWith(RobolectricTestRunner::class)
class RedNewspaperFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    /**
     * The code goes under "machine_code", the argument the fragment reads to decide which papers
     * to load.
     */
    private fun open(code: String) =
        openInWhiteBar(RedNewspaperFragment::class.java.name, "电子报", Bundle().apply { putString("machine_code", code) })

    private fun text(paper: WhiteTopBarActivity, id: Int) = paper.findViewById<TextView>(id).text.toString()

    /**
     * The outer pager, one item per issue of the chosen paper.
     */
    private fun issues(paper: WhiteTopBarActivity) = paper.findViewById<ViewPager2>(R.id.view_pager_read_news)

    /** The page count of the issue on screen (its inner pager). */
    private fun pages(paper: WhiteTopBarActivity) =
        ((issues(paper).getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager2).adapter!!.itemCount

    /** Taps [view], then the popup's row [position], after checking the popup's rows. */
    private fun choose(view: android.view.View, expected: List<String>, position: Int) {
        // The tap on the date or title view is what shows the popup.
        view.performClick()
        // The popup is taken from the application shadow's latest PopupWindow, so it must be the
        // one just opened.
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView.findViewById<RecyclerView>(R.id.recycler_popu_read_news)
        // The popup's rows fill asynchronously, so their texts are awaited before a row is tapped.
        waitUntil { rows(list, R.id.tv_text) == expected }
        row(list, position).performClick()
        // Picking a row also dismisses the popup.
        assertFalse(popup.isShowing)
    }

    @Test
    fun showsTheIssuesAndTheirPagesAndThePopupsSwitchDateAndColumn() {
        val paper = open("baokan")
        // The first issue's date, which appears once the issues have loaded.
        waitUntil { text(paper, R.id.tv_time_read_news) == "2024-05-06" }
        assertEquals("南充日报", text(paper, R.id.tv_title_read_news))
        // Three issues of the first paper, and the first has two pages.
        assertEquals(3, issues(paper).adapter!!.itemCount)
        assertEquals(2, pages(paper))

        // Picking row 1 of the date popup moves the outer pager to issue 1.
        choose(paper.findViewById(R.id.tv_time_read_news), listOf("2024-05-06", "2024-05-05", "2024-05-04"), 1)
        waitUntil { issues(paper).currentItem == 1 }
        assertEquals("2024-05-05", text(paper, R.id.tv_time_read_news))

        // Switching paper reloads the issues: the second paper has one, the pager goes back to 0
        // and the date becomes that issue's.
        choose(paper.findViewById(R.id.tv_title_read_news), listOf("南充日报", "南充晚报"), 1)
        assertEquals("南充晚报", text(paper, R.id.tv_title_read_news))
        waitUntil { issues(paper).adapter!!.itemCount == 1 && issues(paper).currentItem == 0 }
        assertEquals("2024-05-06", text(paper, R.id.tv_time_read_news))
    }

    @Test
    fun anIssueWithoutPagesShowsAnEmptyPageAndAnUnknownCodeShowsNoData() {
        val paper = open("baokan")
        waitUntil { issues(paper).adapter!!.itemCount == 3 }
        // The third issue, chosen by date.
        choose(paper.findViewById(R.id.tv_time_read_news), listOf("2024-05-06", "2024-05-05", "2024-05-04"), 2)
        waitUntil { issues(paper).currentItem == 2 && text(paper, R.id.tv_time_read_news) == "2024-05-04" }
        // Its inner pager has no items, but the issue still shows, as an empty page.
        waitUntil { pages(paper) == 0 }

        // An unknown code loads no issues and shows the hint text.
        assertEquals("暂无数据", text(open("nosuch"), R.id.tv_read_news))
    }

    @Test
    fun aTapOnAPageGivesTheSwipeBackToTheIssues() {
        val paper = open("baokan")
        waitUntil { paper.findViewById<View>(R.id.iv_read_news) != null }
        val image = paper.findViewById<View>(R.id.iv_read_news)
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; a down on the
        // page image turns off the outer pager's swipe.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertFalse(issues(paper).isUserInputEnabled)
        // The up turns it on again, so swipes between issues work once the finger is lifted.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(issues(paper).isUserInputEnabled)
    }

    @Test
    fun issuesThatDoNotComeShowTheHint() {
        // Stopped before opening, so the first request for issues fails.
        standIn.server.stop()
        val paper = open("baokan")
        waitUntil { text(paper, R.id.tv_read_news) == "暂无数据" }
        // The hint is visible, not only set.
        assertEquals(View.VISIBLE, paper.findViewById<View>(R.id.tv_read_news).visibility)
    }
}
