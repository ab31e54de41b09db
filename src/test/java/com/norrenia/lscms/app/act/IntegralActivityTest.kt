/*
 * Checks IntegralActivity's coin balance, daily task rows and its rule and shop links against
 * answers from the server the StandIn rule holds. Most tests sign in with SignInDialog.signIn
 * before opening the screen. They then call waitForTheScreensRequests, which queues one more
 * wallet request through CoinsInfoManager and waits for its callback before any view is read. One
 * test attaches a TextWatcher to the balance before the screen starts, so every text the balance
 * ever shows is recorded, not just the last.
 */
package com.norrenia.lscms.app.act

import android.text.Editable
import android.text.TextWatcher
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.common.act.WhiteTopBarActivity
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.business.CoinsInfoManager
import com.norrenia.shop.fragment.CreditShopFragment
import com.welmenia.media.style.ui.popup.SignInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StandIn

@RunWith(RobolectricTestRunner::class)
class IntegralActivityTest {
    @get:Rule
    val standIn = StandIn()
    /**
     * Read through the rule on each use, so it is always the current test's server.
     */
    private val server get() = standIn.server

    private fun open() = Robolectric.buildActivity(IntegralActivity::class.java).setup().get()

    private fun balance(activity: IntegralActivity) = activity.findViewById<TextView>(R.id.tv_integral_num).text.toString()

    private fun tasks(activity: IntegralActivity) = activity.findViewById<RecyclerView>(R.id.integral_recycler)

    /** Requests run one after another: when this wallet answer arrives, the screen's have too. */
    private fun waitForTheScreensRequests() {
        var answered = false
        // Queued after the screen's own requests; the callback's value is ignored and only its
        // arrival counts.
        CoinsInfoManager.getInstance().getCoinsWallet { answered = true }
        waitUntil { answered }
    }

    @Test
    @Config(qualifiers = "+h1024dp") // all four tasks on screen
    fun showsTheBalanceAndTheDailyTasksWithTheirProgressAndState() {
        SignInDialog.signIn("张三")
        val activity = open()
        waitForTheScreensRequests()
        // the wallet answers last: 120 coins + what the tasks earned (10 + 4 + 0 + 9)
        assertEquals("143", balance(activity))
        // Each row reads title, hint, progress and state joined by "|".
        val ids = intArrayOf(R.id.tv_daytask_title, R.id.tv_daytask_hint, R.id.tv_daytask_progress, R.id.tv_daytask_state)
        assertEquals(listOf(
            "签到|10分/签到|已获10分/上限10分|已完成",
            "阅读新闻|2分/阅读新闻|已获4分/上限10分|待完成",
            "分享|5分/分享|已获0分/上限10分|待完成",
            "评论|3分/评论|已获9分/上限9分|已完成",
        ), rows(tasks(activity), *ids))
        val bars = (0 until 4).map { tasks(activity).getChildAt(it).findViewById<ProgressBar>(R.id.prg_daytask_progress).progress }
        // Each bar is earned over cap in percent: 10/10 = 100, 4/10 = 40, 0/10 = 0 and 9/9 = 100.
        assertEquals(listOf(100, 40, 0, 100), bars)
    }

    @Test
    fun theBalanceShowsOnlyTheCoinsNeverTheUsersExperience() {
        SignInDialog.signIn("张三")
        // Created only, not started, so the watcher is in place before any answer can set the
        // balance.
        val screen = Robolectric.buildActivity(IntegralActivity::class.java).create()
        val shown = mutableListOf<String>()
        screen.get().findViewById<TextView>(R.id.tv_integral_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { shown += s.toString() }
        })
        // Starting and resuming now lets the screen's requests run with the watcher attached.
        screen.start().resume().visible()
        waitForTheScreensRequests()
        // the account's exp (860) would be the balance had its answer come after the wallet's
        assertEquals(listOf("143"), shown)
    }

    @Test
    fun theRuleLinkOpensTheArticleAndTheShopLinkTheCoinShop() {
        SignInDialog.signIn("张三")
        val activity = open()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        activity.findViewById<TextView>(R.id.coins_rule_content).performClick()
        // The article starts only after the rule lookup answers, hence the wait before taking the
        // intent.
        waitUntil { app.peekNextStartedActivity() != null }
        val article = Robolectric.buildActivity(CmsImageTextActivity2::class.java, app.nextStartedActivity).setup().get()
        waitUntil { article.findViewById<TextView>(R.id.tv_cms_title).text.toString() == "金币规则" }
        assertTrue(article.findViewById<TextView>(R.id.tv_cms_content).text.startsWith("完成每日任务即可获得金币"))

        activity.findViewById<android.view.View>(R.id.rl_go_shop).performClick()
        // No wait here: the shop intent is expected as soon as the click returns.
        val shop = Robolectric.buildActivity(WhiteTopBarActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("金币商城", shop.findViewById<TextView>(R.id.tv_white_title).text.toString())
        assertEquals("兑换记录", shop.findViewById<TextView>(R.id.tv_white_right).text.toString())
        assertTrue(shop.supportFragmentManager.findFragmentById(R.id.frame_white_content) is CreditShopFragment)
        // The shop shows the same 143 coins as the balance.
        waitUntil { shop.findViewById<TextView>(R.id.tv_shop_coins).text.toString() == "我的金币：143" }
    }

    @Test
    fun signedOutShowsNoTasksAndAFailedRuleLookupShowsAToast() {
        // No sign-in in this test.
        val activity = open()
        waitForTheScreensRequests()
        assertEquals("0", balance(activity))
        // Signed out, the task list holds one row, whose first child is the empty-tasks text.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.legacy_day_task_empty)),
            (0 until tasks(activity).childCount).map { (tasks(activity).getChildAt(it) as android.view.ViewGroup).getChildAt(0) }
                .map { (it as TextView).text.toString() })
        // With the server stopped, the rule lookup fails and shows a toast instead of opening the
        // article.
        server.stop()
        activity.findViewById<TextView>(R.id.coins_rule_content).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "获取数据失败" }
    }
}
