/*
 * Checks location picking in ChoseLocationCmsActivity and LocationChangeDialog by what
 * LocationSaveUtils stores afterwards and what RxBus carries. Each test first subscribes to Intent
 * events on RxBus and records their actions, so it can assert exactly which events a pick posts.
 * The subscription is disposed afterwards. open builds the activity and waits for its five rows,
 * and marks reads each row as name and mark joined by "|".
 */
package com.norrenia.lscms.app.act

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.rx.RxBus
import com.norrenia.lscms.app.LegacyScreens.row
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.util.LocationSaveUtils
import com.norrenia.lscms.app.view.LocationChangeDialog
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

/** ChoseLocationCmsActivity and LocationChangeDialog: picking the location, kept by LocationSaveUtils. */
@RunWith(RobolectricTestRunner::class)
class ChoseLocationTest {
    @get:Rule
    val standIn = StandIn(columns = true)
    /**
     * Nullable because an Intent's action can be null.
     */
    private val events = mutableListOf<String?>()
    private lateinit var subscription: Disposable

    @Before
    fun start() {
        subscription = RxBus.getInstance().toObserverable(Intent::class.java).subscribe { events.add(it.action) }
    }

    @After
    fun stop() {
        subscription.dispose()
    }

    private fun open(): Pair<ChoseLocationCmsActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ChoseLocationCmsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_chose_location_back)
        // Waits for all five rows, the home entry and four locations, before the list is read.
        waitUntil { list.childCount == 5 }
        return activity to list
    }

    private fun marks(list: RecyclerView) = rows(list, R.id.tv_location_chose_location, R.id.tv_go_chose_location)

    @Test
    fun listsTheLocationsWithHomeCurrentAndATapSavesThePickPostsAndCloses() {
        val (activity, list) = open()
        assertEquals(listOf("南充|当前", "顺庆区|去定位", "高坪区|去定位", "嘉陵区|去定位", "营山县|去定位"), marks(list))
        // Taps the mark of row 2, not the row itself.
        row(list, 2).findViewById<TextView>(R.id.tv_go_chose_location).performClick()
        assertEquals("高坪区", LocationSaveUtils.getChoseLocation())
        // One pick posts exactly one event.
        assertEquals(listOf("com.norrenia.lscms.app.util.TOPSPINNER_SELECT_type"), events)
        assertTrue(activity.isFinishing)
        // the pick is current the next time, through the news column its description names
        assertEquals("高坪区|当前", marks(open().second)[2])
    }

    @Test
    fun aPickWhoseDescriptionNamesNoColumnLeavesHomeCurrent() {
        // Saved before the activity opens, so the list loads with this pick already stored.
        LocationSaveUtils.setChoseLocation("营山县")
        // Compares rows 0 and 4 only: the saved pick gets no current mark and home keeps it.
        assertEquals(listOf("南充|当前", "营山县|去定位"), marks(open().second).let { listOf(it[0], it[4]) })
    }

    @Test
    fun locationChangeDialogSavesTheLocationOnOkOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Cancel in a first dialog: nothing is saved and, as the later event check shows, no event
        // is posted.
        LocationChangeDialog(activity, "嘉陵区").apply { show() }.findViewById<Button>(R.id.btn_cancel).performClick()
        assertEquals("", LocationSaveUtils.getChoseLocation())
        val dialog = LocationChangeDialog(activity, "嘉陵区").apply { show() }
        assertEquals("当前获取您位置在嘉陵区\n是否切以便获取相应资讯", dialog.findViewById<TextView>(R.id.text_location).text.toString())
        dialog.findViewById<Button>(R.id.btn_ok).performClick()
        assertEquals("嘉陵区", LocationSaveUtils.getChoseLocation())
        assertEquals(listOf("com.norrenia.lscms.app.util.TOPSPINNER_SELECT_type"), events)
        // OK also dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
