/*
 * Robolectric tests open DestinationActivity with a MsgData extra and a showTitle flag, then check
 * the title bar and which fragment fills fl_container. For answer type 4 the ext JSON gives the
 * channel name, type and channel_id, and the type alone picks the page class. Answer type 5 shows
 * only the loading view.
 */
package cn.pelnevik.assistant

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.pelnevik.assistant.data.ChannelEntity
import cn.pelnevik.assistant.data.MsgData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import com.norrenia.lscms.app.fragment.HeadLinePtrFragment
import com.norrenia.lscms.app.fragment.LookTvFragment
import com.norrenia.lscms.app.fragment.ShiTingPagerFragment
import com.norrenia.lscms.app.fragment.RadioPalyBackFragment
import stubs.server.StandIn

@RunWith(RobolectricTestRunner::class)
class DestinationActivityTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    /**
     * Builds the intent with the two extras the activity reads and runs it through Robolectric's
     * setup, so onCreate through onResume have run.
     */
    private fun open(msg: MsgData, showTitle: Boolean = true): DestinationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DestinationActivity::class.java)
            .putExtra("msg", msg).putExtra("showTitle", showTitle)
        return Robolectric.buildActivity(DestinationActivity::class.java, intent).setup().get()
    }

    @Test
    fun channelTypesShowTheOlderVersionsPagesByRoleUnderTheChannelTitle() {
        // Types 36 and 12 share LookTvFragment, 3 and 38 share ShiTingPagerFragment, and 101 falls
        // back to a plain Fragment.
        for ((type, page) in listOf(3 to ShiTingPagerFragment::class.java, 36 to LookTvFragment::class.java,
                12 to LookTvFragment::class.java, 37 to RadioPalyBackFragment::class.java, 1 to HeadLinePtrFragment::class.java,
                38 to ShiTingPagerFragment::class.java, 101 to Fragment::class.java)) {
            val activity = open(MsgData(answer_type = 4, ext = """{"channel":"频道$type","type":$type,"channel_id":8}"""))
            // The title text is the channel field taken from ext.
            assertEquals("频道$type", activity.findViewById<TextView>(R.id.lib_textView_myTitle).text.toString())
            assertEquals(View.VISIBLE, activity.binding.toolbarTitle.visibility)
            // The !! fails the test when no page was added.
            assertEquals(page, activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!.javaClass)
            // the same channel id and type is one channel in a set
            assertEquals(1, hashSetOf(activity.getChannelEntity(), ChannelEntity(8, "其他", type)).size)
        }
    }

    @Test
    fun type5ShowsTheLoadingViewAndNoPageAndShowTitleFalseHidesTheBar() {
        val activity = open(MsgData(answer_type = 5), showTitle = false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingAnim).visibility)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fl_container))
        // showTitle false hides the toolbar title view entirely: GONE, not INVISIBLE.
        assertEquals(View.GONE, activity.binding.toolbarTitle.visibility)
    }
}
