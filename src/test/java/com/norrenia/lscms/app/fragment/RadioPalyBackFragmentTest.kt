/*
 * Drives RadioPalyBackFragment and PlayBackColumnListFragment inside WhiteTopBarActivity against
 * the StandIn rule's server, with ShadowMediaPlayer told that the tone at the server's
 * static/tone.wav lasts 60 seconds. The playback screen reads and writes the BackListenListManager
 * singleton, so start resets its playlist and selection before each test. The tests cover the
 * column grid and the transport buttons, playing an item picked in a column's list, a missing or
 * failing address, a saved playlist, a recreated view, results that come after the screen is
 * destroyed, and a failed load-more that is retried.
 */
package com.norrenia.lscms.app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.common.act.WhiteTopBarActivity
import com.norrenia.lscms.app.LegacyScreens.next
import com.norrenia.lscms.app.LegacyScreens.openInWhiteBar
import com.norrenia.lscms.app.LegacyScreens.row
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.LegacyScreens.waitOnClock
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.business.BackListenListManager
import com.norrenia.lscms.app.model.ContentCmsInfoEntry
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.StandIn
import stubs.server.StandInServer
import java.nio.file.Paths
import java.io.IOException
import java.time.Duration

/**
 * A 1024dp-tall screen lets the RecyclerViews lay out every row the assertions read; a
 * RecyclerView has child views only for rows it has laid out, and badges counts children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h1024dp")
class RadioPalyBackFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)
    /**
     * A getter, so each use goes through the rule's current server rather than one captured when
     * the test object was built.
     */
    private val server get() = standIn.server
    /**
     * ShadowMediaPlayer looks up media info by DataSource, so this URL must equal the one the
     * player is given or the addMediaInfo and addException setups do not apply.
     */
    private val tone get() = DataSource.toDataSource(server.baseUrl() + "static/tone.wav")

    @Before
    fun start() {
        // Without this, a playlist or selection left by an earlier test would decide what the
        // screen shows first.
        BackListenListManager.getInstance().apply { backlistenList = ArrayList(); selectPosition = -1; selectId = -1 }
        // MediaInfo(60_000, 0) is a 60000 ms duration with no preparation delay, which the screen
        // shows as a total of "01:00".
        ShadowMediaPlayer.addMediaInfo(tone, ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    /**
     * Opens the playback screen titled "听广播" with the arguments newInstance(null) builds; the
     * saved-playlist test passes a key instead.
     */
    private fun open() = openInWhiteBar(RadioPalyBackFragment::class.java.name, "听广播", RadioPalyBackFragment.newInstance(null).arguments)

    private fun text(activity: WhiteTopBarActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * createdFromResId gives the resource the drawable was loaded from, so play and pause states
     * are compared by mipmap id.
     */
    private fun playIcon(activity: WhiteTopBarActivity) =
        shadowOf(activity.findViewById<ImageView>(R.id.playback_play_img).drawable).createdFromResId

    private fun columns(activity: WhiteTopBarActivity) = activity.findViewById<RecyclerView>(R.id.playback_recycle)

    /**
     * One boolean per laid-out grid row, true where the row's live badge is visible.
     */
    private fun badges(activity: WhiteTopBarActivity) = (0 until columns(activity).childCount).map {
        row(columns(activity), it).findViewById<View>(R.id.item_playback_living_img).visibility == View.VISIBLE
    }

    @Test
    fun theGridListsTheColumnsAndThePlayerPlaysPausesSkipsAndShowsThePosition() {
        val radio = open()
        assertEquals(listOf("新闻广播", "交通广播"), rows(columns(radio), R.id.item_playback_name))
        // The title only appears once the first column's items have loaded, so it is awaited
        // instead of asserted.
        waitUntil { text(radio, R.id.playback_title) == "早间新闻" }
        assertEquals("新闻广播", text(radio, R.id.playback_des_fm))
        // Only the column that owns the current item shows the badge.
        assertEquals(listOf(true, false), badges(radio))

        radio.findViewById<View>(R.id.playback_play_img).performClick()
        // Tapping play prepares the tone; the total time shows once the 60-second duration is
        // known.
        waitOnClock { text(radio, R.id.playback_time_totle) == "01:00" }
        assertEquals(R.mipmap.radio_new_pause, playIcon(radio))
        // five seconds of playing: the position comes with the next tick of the player's timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitOnClock { text(radio, R.id.playback_time_start) == "00:05" }
        // 8 is five seconds of sixty on a bar of 100, truncated: 5000 × 100 / 60000 = 8.33.
        assertEquals(8, radio.findViewById<android.widget.SeekBar>(R.id.playback_seek).progress)

        // The same button now pauses, and the icon goes back to play.
        radio.findViewById<View>(R.id.playback_play_img).performClick()
        assertEquals(R.mipmap.radio_new_play, playIcon(radio))

        radio.findViewById<View>(R.id.playback_next_img).performClick()
        assertEquals("午间新闻", text(radio, R.id.playback_title))
        radio.findViewById<View>(R.id.playback_before_img).performClick()
        assertEquals("早间新闻", text(radio, R.id.playback_title))
        // Next then previous returns to the first item, and the singleton's selection follows the
        // screen.
        assertEquals(0, BackListenListManager.getInstance().selectPosition)
    }

    @Test
    fun aColumnOpensItsListAndAChosenItemPlaysThroughTheBusThenPausesAndPagingEnds() {
        val radio = open()
        waitUntil { text(radio, R.id.playback_title) == "早间新闻" }
        // Row 1 is the second column; its tap starts a new WhiteTopBarActivity, which next builds
        // from the started intent.
        row(columns(radio), 1).performClick()
        val list = next<WhiteTopBarActivity>(radio)
        assertEquals("交通广播", text(list, R.id.tv_white_title))
        // The column's id travels in the "args" bundle under "id"; the list screen loads that
        // column's items from it.
        assertEquals(92L, list.intent.getBundleExtra("args")!!.getLong("id"))
        val items = list.findViewById<RecyclerView>(R.id.playback_list_recy)
        // Each row reads as name and description joined by "|"; this column has a single item.
        waitUntil { rows(items, R.id.item_playback_list_name, R.id.item_playback_list_des) == listOf("路况早知道|交通广播") }

        // The tap is in the list activity, yet the title, badge and icon checked below change on
        // the playback activity.
        row(items, 0).performClick()
        waitOnClock { text(radio, R.id.playback_time_totle) == "01:00" }
        assertEquals("路况早知道", text(radio, R.id.playback_title))
        // The badge moves to the second column, the one the item came from.
        assertEquals(listOf(false, true), badges(radio))
        assertEquals(R.mipmap.radio_new_pause, playIcon(radio))
        assertEquals(R.mipmap.live_program_start,
            shadowOf(row(items, 0).findViewById<ImageView>(R.id.item_playback_list_statu).drawable).createdFromResId)

        // Tapping the playing item again pauses it, and the play icon returns on the playback
        // screen.
        row(items, 0).performClick()
        waitOnClock { playIcon(radio) == R.mipmap.radio_new_play }

        // the column has one page: pulling up for more finds none and says so
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        // autoLoadMore asks for the next page; the footer's title switching to the library's own
        // srl_footer_nothing string shows that no more data was reported.
        refresh.autoLoadMore()
        val nothing = RuntimeEnvironment.getApplication().getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
        waitUntil { refresh.refreshFooter!!.view.findViewById<TextView>(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title).text.toString() == nothing }
    }

    @Test
    fun anItemWithoutAddressShowsAToastAndMovesOnAndAFailingAddressStopsThePlayer() {
        val radio = open()
        waitUntil { text(radio, R.id.playback_title) == "早间新闻" }
        // back from the first wraps to the last, which has no address
        radio.findViewById<View>(R.id.playback_before_img).performClick()
        // The item with no address is skipped with this toast, and the title stays on the item
        // that was playing.
        assertEquals("播放地址无效", ShadowToast.getTextOfLatestToast())
        assertEquals("早间新闻", text(radio, R.id.playback_title))

        // From here on, preparing this DataSource fails with the IOException.
        ShadowMediaPlayer.addException(tone, IOException("unreachable"))
        radio.findViewById<View>(R.id.playback_play_img).performClick()
        waitOnClock { playIcon(radio) == R.mipmap.radio_new_play }
        // After the failure the total time is reset to "--:--" and the icon is back to play.
        assertEquals("--:--", text(radio, R.id.playback_time_totle))
    }

    @Test
    fun aSavedPlaylistShowsItsItemWhenTheKeyHasNoColumns() {
        // A saved playlist with one item and a selection of 0, set before the screen opens.
        BackListenListManager.getInstance().apply {
            backlistenList = arrayListOf(Gson().fromJson("""{"title":"早间新闻","column_name":"新闻广播"}""", ContentCmsInfoEntry::class.java))
            selectPosition = 0
        }
        // "nosuch" is a key with no columns, so the title can only come from the saved playlist.
        val radio = openInWhiteBar(RadioPalyBackFragment::class.java.name, "听广播", RadioPalyBackFragment.newInstance("nosuch").arguments)
        // Asserted without waiting: the saved item is shown at once, with no load to wait for.
        assertEquals("早间新闻", text(radio, R.id.playback_title))
    }

    @Test
    fun aViewMadeAgainMovesOnOneTrackAtTheEnd() {
        val radio = open()
        waitUntil { text(radio, R.id.playback_title) == "早间新闻" }
        val fragment = radio.supportFragmentManager.findFragmentById(R.id.frame_white_content)!!
        // Detach then attach with commitNow destroys and recreates the view synchronously while
        // keeping the same fragment instance.
        radio.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        radio.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitUntil { text(radio, R.id.playback_title) == "早间新闻" }
        // The completion broadcast, sent once after the view was recreated; the assertion below
        // expects the second item, not the third, so one completion advances exactly one track.
        radio.sendBroadcast(Intent("com.norrenia.lscms.app.util.backlisten.complte.action"))
        waitOnClock { text(radio, R.id.playback_title) != "早间新闻" }
        assertEquals("午间新闻", text(radio, R.id.playback_title))
    }

    @Test
    fun detailsThatComeAfterTheScreenIsGoneAreDropped() {
        // Collects the work handed to the io scheduler instead of running it.
        val io = ArrayList<Runnable>()
        // Every io task is only queued, so the test decides when the column's details are fetched.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { io += it } }
        try {
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            WhiteTopBarActivity.startAct(from, RadioPalyBackFragment::class.java.name, "听广播", "", RadioPalyBackFragment.newInstance(null).arguments)
            // The screen is built from the intent startAct issued and runs its full lifecycle
            // through setup.
            val screen = Robolectric.buildActivity(WhiteTopBarActivity::class.java, shadowOf(from).nextStartedActivity).setup()
            waitOnClock { io.isNotEmpty() } // the column's list came; its details wait
            // The screen is gone before any queued io work has run.
            screen.pause().stop().destroy()
            // Runs the queued work, then idles the main looper so any result posted back is
            // delivered.
            io.forEach { it.run() }
            shadowOf(Looper.getMainLooper()).idle()
            // The playlist stays empty: results delivered after destroy did not reach the
            // singleton.
            assertEquals(0, BackListenListManager.getInstance().backlistenList.size)
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests are not
            // left with the queueing io scheduler.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun aFailedLoadMoreAsksForTheSamePageAgain() {
        // newInstance(-1) opens the list of all columns, titled "全部".
        val list = openInWhiteBar(PlayBackColumnListFragment::class.java.name, "全部", PlayBackColumnListFragment.newInstance(-1).arguments)
        val fragment = list.supportFragmentManager.findFragmentById(R.id.frame_white_content) as PlayBackColumnListFragment
        // The first page holds 15 items.
        waitUntil { fragment.contentCmsEntryList.size == 15 }
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        var ended = 0
        // Counts footer finishes, so the failed load-more can be awaited by its end rather than
        // its result.
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterFinish(footer: RefreshFooter, success: Boolean) { ended++ }
        })
        // With the server stopped, the next page's request fails.
        server.stop()
        refresh.autoLoadMore()
        // One finish, and the layout is back to idle and ready for another load.
        waitUntil { ended == 1 && refresh.state == RefreshState.None }
        // A new server from the same data directory, so the retry is answered with the data the
        // first page came from.
        val again = StandInServer.start(18080, Paths.get("stubs/server/data"))
        try {
            refresh.autoLoadMore()
            // 30 is 15 + 15: the retry fetched the second page, so the failed attempt did not
            // advance the page number.
            waitUntil { fragment.contentCmsEntryList.size == 30 }
            // the stand-in's 16th item of all columns: the second page's first
            assertEquals(1306L, fragment.contentCmsEntryList[15].id)
        } finally {
            // Stopped in finally, so a failed assertion does not leave this server running.
            again.stop()
        }
    }
}
