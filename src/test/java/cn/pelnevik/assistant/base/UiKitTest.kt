/*
 * Robolectric tests cover the shared UI pieces: EmotionManager and EmotionEditText, which lay
 * ImageSpans over bracketed keys, the CoverToolBarLayout and StatusBarHeightView custom views,
 * Toaster, and the Glide helpers in AppUtils. They also cover the click, time and trim extensions
 * and AutoScroller. Views are built on a fresh Activity or on the application context, and
 * attributes are built in code. The main looper is advanced by hand wherever a check depends on
 * time passing.
 */
package cn.pelnevik.assistant.base

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import app.ui.AutoScroller
import app.ui.Toaster
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.formatTime
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.base.ext.trimAll
import cn.pelnevik.assistant.data.EmotionEntity
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UiKitTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Spans are sorted by start, so index 0 is the first image in the text.
     */
    private fun imageSpans(text: CharSequence) = (text as Spanned).let { s ->
        s.getSpans(0, s.length, ImageSpan::class.java).sortedBy { s.getSpanStart(it) }
    }

    /**
     * Each span as a start-to-end pair in characters, end exclusive, for comparing positions.
     */
    private fun ranges(text: CharSequence) =
        imageSpans(text).map { (text as Spanned).getSpanStart(it) to text.getSpanEnd(it) }

    @Test
    fun bracketKeysBecomeImagesAndUnknownKeysStayText() {
        val text = EmotionManager.getEmotionString(app, "你好[微笑]和[未知]再[得意]", 40.7f)
        assertEquals("你好[微笑]和[未知]再[得意]", text.toString())
        // Two characters come before [微笑], so it covers 2 to 6; [未知] at 7 to 11 gets no span; [得意]
        // covers 12 to 16.
        assertEquals(listOf(2 to 6, 12 to 16), ranges(text))
        // The 40.7 size ends up as a 40 by 40 drawable.
        assertEquals(Rect(0, 0, 40, 40), imageSpans(text)[0].drawable.bounds)
        assertEquals(2, EmotionManager.getEmotionPositions(text).size)
        // only the innermost bracket pair is a key
        assertEquals(1, EmotionManager.getEmotionPositions("[[微笑]").size)
        assertTrue(EmotionManager.getEmotionPositions(null).isEmpty())
        // Unknown keys do not count as emotions.
        assertFalse(EmotionManager.hasEmotion("只有[未知]"))
        assertEquals("", EmotionManager.getEmotionString(app, "", 40f))
        // text typed right before an image in an editable copy stays outside the image
        val typed = android.text.SpannableStringBuilder(text).insert(2, "呀")
        // Both spans shift right by the one inserted character.
        assertEquals(listOf(3 to 7, 13 to 17), ranges(typed))

        val edit = EmotionEditText(activity())
        edit.setText("看[微笑]")
        assertEquals(listOf(1 to 5), ranges(edit.text!!))
        // In the edit text the image height follows the line height rather than a given size.
        assertEquals(edit.lineHeight, imageSpans(edit.text!!)[0].drawable.bounds.height())
        edit.setSelection(edit.length())
        edit.clickEmotion(EmotionEntity.makeImage("[大笑]", R.mipmap.emotion_daxiao))
        assertEquals("看[微笑][大笑]", edit.text.toString())
        assertEquals(listOf(1 to 5, 5 to 9), ranges(edit.text!!))
        // The caret ends after the inserted key, at 9.
        assertEquals(9, edit.selectionStart)
        edit.clickEmotion(EmotionEntity.makeEmoji("好"))
        // An emoji followed by a delete leaves the text as it was before the emoji.
        edit.clickEmotion(EmotionEntity.makeDelete(app))
        assertEquals("看[微笑][大笑]", edit.text.toString())
    }

    @Test
    fun toolbarTakesItsXmlAttributes() {
        val activity = activity()
        // Attribute values are given as strings, as they would be in XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cover_toolbar_title, "标题")
            .addAttribute(R.attr.cover_toolbar_background_alpha, "0.5")
            .addAttribute(R.attr.cover_toolbar_menu_item_right, "@mipmap/emotion_aixin")
            .build()
        val bar = CoverToolBarLayout(activity, attrs)
        assertEquals("标题", bar.textViewTitle.text.toString())
        val bg = bar.findViewById<View>(R.id.lib_title_bg)
        assertEquals(0.5f, bg.alpha, 0f)
        assertEquals(Color.WHITE, (bg.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.lib_img_item_right).visibility)
        // The left item stays hidden when no left menu attribute is given.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.lib_img_item_left).visibility)
        bar.setMyTitle("")
        // An empty title leaves the current title in place.
        assertEquals("标题", bar.textViewTitle.text.toString())
        bar.setMyTitle("新标题")
        assertEquals("新标题", bar.textViewTitle.text.toString())
        bar.findViewById<View>(R.id.lib_img_back).performClick()
        // Back finishes the activity the bar lives in.
        assertTrue(activity.isFinishing)

        val plain = CoverToolBarLayout(app, Robolectric.buildAttributeSet().build())
        assertEquals("", plain.textViewTitle.text.toString())
        // Without attributes the background is fully opaque and no right item shows.
        assertEquals(1f, plain.findViewById<View>(R.id.lib_title_bg).alpha, 0f)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.lib_img_item_right).visibility)
        assertEquals(View.VISIBLE, plain.findViewById<View>(R.id.lib_img_back).visibility)
        // not an Activity: the back button does nothing
        plain.findViewById<View>(R.id.lib_img_back).performClick()
    }

    @Test
    fun statusBarViewIsTheBarsHeightOrAtLeastThatByUseType() {
        val exactly = { size: Int -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) }
        // Without use_type the measured height is the status bar height, whatever the 300 px child
        // or the exact 500 asks for.
        val fixed = StatusBarHeightView(app, Robolectric.buildAttributeSet().build())
        assertTrue(fixed.statusBarHeight > 0)
        fixed.addView(View(app), ViewGroup.LayoutParams(10, 300))
        fixed.measure(exactly(200), exactly(500))
        assertEquals(200, fixed.measuredWidth)
        assertEquals(fixed.statusBarHeight, fixed.measuredHeight)

        // use_type 1 means at least the bar height: an unspecified spec gives the bar height, and
        // an exact 500 keeps 500.
        val atLeast = StatusBarHeightView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.use_type, "1").build())
        atLeast.measure(exactly(200), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(atLeast.statusBarHeight, atLeast.measuredHeight)
        atLeast.measure(exactly(200), exactly(500))
        assertEquals(500, atLeast.measuredHeight)
    }

    @Test
    fun toasterShowsItsOwnViewAndReplacesTheLastToast() {
        Toaster.show(app, "已复制")
        val first = ShadowToast.getLatestToast()
        assertEquals("已复制", first.view!!.findViewById<TextView>(R.id.textView_description).text.toString())
        assertEquals(Gravity.BOTTOM, first.gravity)
        Toaster.show(app, "")
        Toaster.show(null, "无处显示")
        // Empty text and a null context show nothing, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount())
        Toaster.show(app, "第二条")
        // Showing a new toast cancels the previous one.
        assertTrue(shadowOf(first).isCancelled)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun glideOptionsAndModels() {
        // The arguments are error, placeholder and corner radius. 0 and -1 set no image, a radius
        // of 0 adds no transformation, and the disk cache keeps source data.
        val plain = AppUtils.buildRequestOptions(0, -1, 0)
        assertEquals(0, plain.errorId)
        assertEquals(0, plain.placeholderId)
        assertFalse(plain.isTransformationSet)
        assertEquals(DiskCacheStrategy.DATA, plain.diskCacheStrategy)
        val full = AppUtils.buildRequestOptions(R.mipmap.emotion_kun, R.mipmap.default_image_4_3, 8)
        assertEquals(R.mipmap.emotion_kun, full.errorId)
        assertEquals(R.mipmap.default_image_4_3, full.placeholderId)
        // A radius gives CenterCrop followed by RoundedCorners of that radius.
        assertEquals(MultiTransformation(CenterCrop(), RoundedCorners(8)), full.transformations[Bitmap::class.java])

        assertEquals("", AppUtils.toGlideModel(null))
        // An http address becomes a GlideUrl carrying a User-Agent header. File addresses and
        // resource ids pass through unchanged, and null becomes an empty string.
        val model = AppUtils.toGlideModel("https://img.example/a.png?sig=1") as GlideUrl
        assertEquals("https://img.example/a.png?sig=1", model.toStringUrl())
        assertEquals("example-android", model.headers["User-Agent"])
        assertEquals("file:///sdcard/a.png", AppUtils.toGlideModel("file:///sdcard/a.png"))
        assertEquals(R.mipmap.emotion_kun, AppUtils.toGlideModel(R.mipmap.emotion_kun))
    }

    @Test
    fun extensions() {
        val view = View(app)
        var clicks = 0
        view.onClick { clicks++ }
        view.performClick()
        view.performClick()
        // The second click, within 500 ms of the first, is dropped.
        assertEquals(1, clicks)
        // A real sleep is needed because the throttle goes by the wall clock, not the looper's
        // clock.
        Thread.sleep(550)
        view.performClick()
        assertEquals(2, clicks)
        view.onClick(unthrottled = true) { clicks++ }
        view.performClick()
        view.performClick()
        // Unthrottled, both quick clicks count, taking the total from 2 to 4.
        assertEquals(4, clicks)

        // A negative time shows as zero.
        assertEquals("00:00", (-1L).formatTime())
        // 65,000 ms is 1 minute 5 seconds.
        assertEquals("01:05", 65_000L.formatTime())
        // Past an hour the hours come first, unpadded: 3,723 s is 1 h 2 min 3 s.
        assertEquals("1:02:03", 3_723_000L.formatTime())

        assertNull((null as String?).trimAll())
        // Whitespace and line breaks are trimmed at both ends; an inner line break stays.
        assertEquals("标题", " \n\t标题\r\n ".trimAll())
        assertEquals("a\nb", "a\nb".trimAll())
    }

    @Test
    fun autoScrollerScrollsTheRowByItselfAndTakesTheTouches() {
        // The controller is kept so the activity can be destroyed later.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val row = RecyclerView(activity)
        row.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // 100 items 300 px wide in a full-width row leave plenty of room to scroll.
        row.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 100
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(300, 100)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "问题$position"
            }
        }
        activity.setContentView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100))
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val scroller = AutoScroller(row).also { it.start() }
        looper.idleFor(Duration.ofMillis(150))
        // Nothing moves in the first 150 ms, because scrolling starts only after a delay.
        assertEquals(0, row.computeHorizontalScrollOffset())
        looper.idleFor(Duration.ofSeconds(1))
        val offset = row.computeHorizontalScrollOffset()
        // After one second the row has moved on its own.
        assertTrue("offset $offset", offset > 20)

        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            val event = MotionEvent.obtain(time, time, action, x, 50f, 0)
            // Every event of a 500 px drag is consumed, and the offset check below shows the drag
            // moved nothing.
            assertTrue(row.dispatchTouchEvent(event))
            event.recycle()
        }
        assertEquals(offset, row.computeHorizontalScrollOffset())

        // a second start adds no second loop: the row keeps its speed
        scroller.start()
        looper.idleFor(Duration.ofSeconds(1))
        val again = row.computeHorizontalScrollOffset() - offset
        // A second loop would about double the distance; staying below 1.5 times the first second
        // shows there is one loop.
        assertTrue("$offset then $again", again < offset * 3 / 2)
        // once the screen is gone the row stops
        controller.pause().stop().destroy()
        // Lets any step already queued run before the last offset is taken.
        looper.idleFor(Duration.ofMillis(50))
        val last = row.computeHorizontalScrollOffset()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(last, row.computeHorizontalScrollOffset())
    }
}
