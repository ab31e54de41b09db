package cn.pelnevik.assistant

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.pelnevik.assistant.data.MsgData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.norrenia.lscms.app.LegacyScreens
import androidx.fragment.app.Fragment
import com.norrenia.lscms.app.fragment.HeadLinePtrFragment
import com.norrenia.lscms.app.fragment.LookTvFragment
import com.norrenia.lscms.app.fragment.ShiTingPagerFragment
import com.norrenia.lscms.app.fragment.RadioPalyBackFragment
import stubs.server.StandInServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class DestinationActivityTest {
    private fun open(msg: MsgData, showTitle: Boolean = true): DestinationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DestinationActivity::class.java)
            .putExtra("msg", msg).putExtra("showTitle", showTitle)
        return Robolectric.buildActivity(DestinationActivity::class.java, intent).setup().get()
    }

    @Test
    fun channelMessageShowsTheChannelTitleAndItsPage() {
        val activity = open(MsgData(answer_type = 4, ext = """{"channel":"视频","type":3,"channel_id":8}"""))
        assertEquals("视频", activity.findViewById<TextView>(R.id.lib_textView_myTitle).text.toString())
        assertEquals(View.VISIBLE, activity.binding.toolbarTitle.visibility)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.fl_container))
    }

    @Test
    fun channelTypesShowTheOlderVersionsPagesByRole() {
        val server = StandInServer.start(18080, Paths.get("stubs/server/data"))
        try {
            LegacyScreens.loadColumns()
            for ((type, page) in listOf(36 to LookTvFragment::class.java, 12 to LookTvFragment::class.java,
                    37 to RadioPalyBackFragment::class.java, 1 to HeadLinePtrFragment::class.java,
                    38 to ShiTingPagerFragment::class.java, 101 to Fragment::class.java)) {
                val activity = open(MsgData(answer_type = 4, ext = """{"channel":"频道","type":$type}"""))
                assertEquals(page, activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!.javaClass)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun type5ShowsTheLoadingViewAndNoPageAndShowTitleFalseHidesTheBar() {
        val activity = open(MsgData(answer_type = 5), showTitle = false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingAnim).visibility)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fl_container))
        assertEquals(View.GONE, activity.binding.toolbarTitle.visibility)
    }
}
