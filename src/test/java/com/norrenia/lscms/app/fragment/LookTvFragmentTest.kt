/*
 * Opens LookTvFragment in WhiteTopBarActivity and checks its live channel and replay lists. It
 * then follows taps into LiveTvFragmentActivity, built with LegacyScreens.next from the intent the
 * TV screen started. The channel page shows the programme on at the real wall clock, so the test
 * keeps channel 1's schedule and computes the expected programme with onAt. Lists are read as rows
 * of texts joined by "|", and the replay column's news list is found by type.
 */
package com.norrenia.lscms.app.fragment

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.LegacyScreens.next
import com.norrenia.lscms.app.LegacyScreens.openInWhiteBar
import com.norrenia.lscms.app.LegacyScreens.row
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.LegacyScreens.viewIn
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.act.LiveTvFragmentActivity
import com.norrenia.lscms.app.business.ColumnBasicListManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandIn
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h1024dp")
class LookTvFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    /** Channel 1's day schedule, as the stand-in serves it. */
    private val schedule = listOf("00:00|夜间节目", "07:00|早安南充", "12:00|午间新闻", "19:00|南充新闻联播", "19:30|黄金剧场", "22:00|夜间节目")

    /** The programme on at the wall clock's [time] (the last one started by then). */
    private fun onAt(time: LocalTime) = schedule.last { LocalTime.parse(it.substringBefore('|')) <= time }.substringAfter('|')

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun listsTheChannelsAndReplayColumnsAndATapOpensTheChannelPageOrTheColumn() {
        val tv = openInWhiteBar(LookTvFragment::class.java.name, "看电视", null)
        val live = tv.findViewById<RecyclerView>(R.id.recycler_looktv_live)
        // a channel with no programme on shows "正在直播" instead of its summary
        waitUntil { rows(live, R.id.tv_title).size == 3 }
        assertEquals(listOf("南充新闻综合频道|NCTV-1", "南充科教生活频道|NCTV-2", "南充公共频道|正在直播"),
            rows(live, R.id.tv_title, R.id.tv_des))
        assertEquals("点播", text(tv, R.id.tv_looktv_replay))
        val replay = tv.findViewById<RecyclerView>(R.id.recycler_looktv_replay)
        assertEquals(listOf("南充新闻联播", "百姓故事"), rows(replay, R.id.tv_title_hf))

        // Taken before the tap: if the wall clock crosses a programme start while the page loads,
        // either name is accepted.
        val before = onAt(LocalTime.now())
        // Row 0 is channel 1, the one whose schedule is listed above.
        row(live, 0).performClick()
        val channel = next<LiveTvFragmentActivity>(tv)
        assertEquals("看电视", text(channel, R.id.tv_live_tv_title))
        assertTrue(channel.supportFragmentManager.findFragmentById(R.id.frame_live_tv_content) is LiveTvFragment)
        waitUntil { text(channel, R.id.tv_live_program) in setOf(before, onAt(LocalTime.now())).map { "正在播出：$it" } }
        assertEquals("南充新闻综合频道", text(channel, R.id.tv_live_channel))
        // The programme list shows the whole day as start|name rows.
        assertEquals(schedule,
            rows(channel.findViewById(R.id.recycler_live_programs), R.id.tv_live_program_start, R.id.tv_live_program_name))

        // Row 1 of the replay list is its second column.
        row(replay, 1).performClick()
        val column = next<LiveTvFragmentActivity>(tv)
        assertEquals("百姓故事", text(column, R.id.tv_live_tv_title))
        val page = column.supportFragmentManager.findFragmentById(R.id.frame_live_tv_content)!!
        // The replay column's page receives id 62.
        assertEquals(62L, page.requireArguments().getLong("id"))
        // the column's video row plays in the host's player, moved into the row
        val list = viewIn(page.requireView(), ListView::class.java)!!
        // Waits until a row with a play button is laid out.
        waitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.news_video_play) != null } }
        val video = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.news_video_play) != null }
        video.findViewById<View>(R.id.news_video_play).performClick()
        // Play has moved the host's videoPlayer into that row's video_container.
        assertEquals(video.findViewById<View>(R.id.video_container), column.videoPlayer.parent)
    }

    @Test
    fun aChannelWithoutScheduleIsLiveAndAMissingChannelSaysSo() {
        val tv = openInWhiteBar(LookTvFragment::class.java.name, "看电视", null)
        val live = tv.findViewById<RecyclerView>(R.id.recycler_looktv_live)
        waitUntil { rows(live, R.id.tv_title).size == 3 }
        // Row 2 is the channel the list shows as live.
        row(live, 2).performClick()
        val channel = next<LiveTvFragmentActivity>(tv)
        waitUntil { text(channel, R.id.tv_live_channel) == "南充公共频道" }
        // With no schedule, the page shows the same live text as the list.
        assertEquals("正在直播", text(channel, R.id.tv_live_program))

        // Starts the channel page directly for channel id 404.
        LiveTvFragmentActivity.startAct(tv, LiveTvFragment::class.java.name, "看电视", android.os.Bundle().apply { putLong("channel", 404) })
        val missing = next<LiveTvFragmentActivity>(tv)
        waitUntil { text(missing, R.id.tv_live_channel) == "频道不存在" }
    }

    @Test
    fun aChannelWhoseDetailIsMissingShowsItsListEntry() {
        // the menu's 电视 column in place of nctv: one channel, which has no detail
        ColumnBasicListManager.getInstance().findColumnByName("nctv").id = 145
        val tv = openInWhiteBar(LookTvFragment::class.java.name, "看电视", null)
        val live = tv.findViewById<RecyclerView>(R.id.recycler_looktv_live)
        waitUntil { rows(live, R.id.tv_title).isNotEmpty() }
        // The channel still appears, with the live text as its summary.
        assertEquals(listOf("南充经济频道|正在直播"), rows(live, R.id.tv_title, R.id.tv_des))
    }
}
