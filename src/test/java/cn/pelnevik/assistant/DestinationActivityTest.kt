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
    fun type5ShowsTheLoadingViewAndNoPageAndShowTitleFalseHidesTheBar() {
        val activity = open(MsgData(answer_type = 5), showTitle = false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingAnim).visibility)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fl_container))
        assertEquals(View.GONE, activity.binding.toolbarTitle.visibility)
    }
}
