/*
 * Shows one answer message as a page. ARouter injects the message and a title flag, the message's
 * channel data decides which fragment goes into fl_container, and the loading, empty and error
 * delegates supply the other states. Answer type 5 shows the loading view instead of content, and
 * a reload from the error state makes the same choice again.
 */
package cn.pelnevik.assistant

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.StatusBarUtils
import cn.pelnevik.assistant.base.page.BaseLecActivity
import cn.pelnevik.assistant.base.page.delegate.EmptyViewDelegate
import cn.pelnevik.assistant.base.page.delegate.ErrorViewDelegate
import cn.pelnevik.assistant.base.page.delegate.LoadingViewDelegate
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.databinding.ActivityDestinationBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.norrenia.lscms.app.fragment.HeadLinePtrFragment
import com.norrenia.lscms.app.fragment.LookTvFragment
import com.norrenia.lscms.app.fragment.RadioPalyBackFragment
import com.norrenia.lscms.app.fragment.ShiTingPagerFragment

class DestinationActivity : BaseLecActivity<ActivityDestinationBinding>() {
    @JvmField
    @Autowired(name = "msg")
    var msgData: MsgData = MsgData()

    @JvmField
    @Autowired(name = "showTitle")
    var showTitle:Boolean = true

    private var currentFragment: Fragment? = null

    /**
     * Computed once on first access, so it must not be read before ARouter has injected msgData in
     * initParams; a later read keeps the first result.
     */
    private val channelLazy = lazy { msgData.getChannelData() }

    fun getChannelEntity() = channelLazy.value

    override fun initParams() {
        super.initParams()
        // Fills msgData and showTitle from the route extras; until then they keep their default
        // values.
        ARouter.getInstance().inject(this)
    }

    override fun initViews() {
        super.initViews()
        registerView(
            LoadingViewDelegate(),
            EmptyViewDelegate(),
            ErrorViewDelegate(),
        )
        // Reading the title here is the first access that fills channelLazy. showTitle hides or
        // shows the toolbar and the status bar view together.
        binding.toolbarTitle.setMyTitle(getChannelEntity().channel)
        binding.toolbarTitle.visibility = if (showTitle)View.VISIBLE else View.GONE
        binding.statusBarView.visibility = if (showTitle)View.VISIBLE else View.GONE
        showContent()
    }

    private fun showContent() {
        //判断状态，是否显示错误等
        val isSDKClosed = msgData.answer_type == 5
        if (isSDKClosed) {
            showLoadingView()
        } else {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Only the CHANNEL answer type looks at channelData, and the first matching condition wins when
            // several flags are set.
            val fragment = if (msgData.answer_type == MsgData.CHANNEL){
                    // Read fresh from msgData here rather than through channelLazy.
                    val channelData = msgData.getChannelData()
                    // The flags are tested before the type codes, so a live channel with type 37
                    // still gets LookTvFragment. For a channel with no flags set, type 37 gives
                    // RadioPalyBackFragment, types 3 and 38 give ShiTingPagerFragment, and any
                    // other type falls back to HeadLinePtrFragment.
                    when {
                        channelData.isRecommend -> {
                            HeadLinePtrFragment.newInstance(channelData.channel_id, "", 0L, -1L)
                        }
                        channelData.isGovernorTye->{
                            // Governor and advise channels get a plain Fragment with no content,
                            // and so do all answer types other than CHANNEL.
                            Fragment()
                        }
                        channelData.isAdvise -> {
                            Fragment()
                        }
                        channelData.isLiveType -> {
                            LookTvFragment()
                        }
                        channelData.type == 36 -> {
                            LookTvFragment()
                        }
                        channelData.type == 37->{
                            RadioPalyBackFragment.newInstance(null)
                        }

                        channelData.type == 38->{
                            ShiTingPagerFragment.newInstance(channelData.channel_id, SHITING_KEY)
                        }
                        channelData.type == 3->{
                            ShiTingPagerFragment.newInstance(channelData.channel_id, SHITING_KEY)
                        }
                        else -> {
                            HeadLinePtrFragment.newInstance(channelData.channel_id, "", 0L, -1L)
                        }
                    }
            }else{
                Fragment()
            }
            currentFragment = fragment
            fragmentTransaction
                .add(R.id.fl_container, fragment)
                .commit()

            // The title is set again only when the channel name is non-empty.
            if (!TextUtils.isEmpty(getChannelEntity().channel)){
                binding.toolbarTitle.setMyTitle(getChannelEntity().channel)
            }
        }
    }

    /**
     * Error的重新加载
     */
    override fun onReload() {
        // Runs the same branch selection again with the current msgData.
        super.onReload()
        showContent()
    }

    /**
     * 设置状态栏
     */
    override fun setStatusBar() {
        // On devices that are not supported, the status bar is left unchanged.
        if (!StatusBarUtils.isSupported()) return
        StatusBarUtils.setFitsSystemWindows(this, false)
        StatusBarUtils.setTranslucentStatus(this)
        //设置状态栏文字
        StatusBarUtils.setStatusBarTextStyle(this, true)
    }

    /**
     * Passed to ShiTingPagerFragment for channel types 3 and 38.
     */
    private companion object {
        /** The older version's video (视听) column, whose sub columns list the video makers. */
        const val SHITING_KEY = "shiting"
    }
}
