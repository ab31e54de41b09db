package cn.pelnevik.assistant

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.chat.AvatarHomeViewModel
import app.avatar.chat.AvatarOptionAdapter
import app.avatar.chat.AvatarOptionFetcher
import app.avatar.chat.AvatarReplyDispatcher
import app.avatar.chat.BackTopUpdater
import app.avatar.chat.MsgErrorHandler
import app.avatar.chat.NewsListTypeToken
import app.avatar.chat.OptionsErrorHandler
import app.avatar.chat.SendMessageAction
import app.avatar.chat.sendMessageRequest
import app.avatar.message.AvatarRecommendDelegate
import app.avatar.message.AvatarRecommendNewsDelegate
import app.avatar.message.MineAvatarMsgDelegate
import app.avatar.message.OtherAvatarMsgDelegate
import app.ui.AppUtils
import app.ui.AppUtils.registerItemType
import app.ui.AutoScroller
import app.ui.StatusBarUtils
import cn.pelnevik.assistant.base.ext.gone
import cn.pelnevik.assistant.base.ext.initViewModel
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.base.ext.visible
import cn.pelnevik.assistant.base.page.BaseLecActivity
import cn.pelnevik.assistant.data.ChatItem
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.data.NewsListItemEntity
import cn.pelnevik.assistant.databinding.ActivityAvatarHomeBinding
import cn.pelnevik.assistant.msg.AvatarMsg
import cn.pelnevik.assistant.msg.AvatarRecommend
import cn.pelnevik.assistant.msg.AvatarRecommendNews
import cn.pelnevik.assistant.msg.MineMsg
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * The assistant's chat screen: suggested-question chips, the chat history (older pages on
 * pull-down), typed and spoken questions and the replies, shown by AvatarReplyDispatcher.
 */
class AvatarHomeActivity : BaseLecActivity<ActivityAvatarHomeBinding>() {
    private val viewModel by lazy { initViewModel<AvatarHomeViewModel>() }
    private val otherMsgDelegate = OtherAvatarMsgDelegate()

    /** The chat session, taken from the latest reply. */
    private var sessionId = ""

    /** The last_id of the oldest history page shown, for the next older page. */
    private var historyLastId = 0L

    override fun initViews() {
        // A reply left pending by a page closed earlier must not block this one.
        AvatarReplyDispatcher.replying = false
        AvatarReplyDispatcher.lastShowTime = 0L
        with(binding.rvChat) {
            registerItemType(MineMsg::class.java, MineAvatarMsgDelegate())
            registerItemType(AvatarMsg::class.java, otherMsgDelegate)
            registerItemType(AvatarRecommendNews::class.java, AvatarRecommendNewsDelegate())
            registerItemType(AvatarRecommend::class.java, AvatarRecommendDelegate())
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setOnRefreshListener { viewModel.loadChatHistory(historyLastId) }
        }
        binding.dmView.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        binding.msgEditView.disableInput = { AvatarReplyDispatcher.replying }
        binding.msgEditView.setOnTextMsgSendListener(SendMessageAction(this))
        binding.layoutBackTop.onClick(function = BackTopUpdater(this))
        binding.ivBack.onClick { finish() }
    }

    override fun initListener() {
        viewModel.optionsLiveData.observe(this) { options ->
            if (options == null || options.error_code != 0 || options.list.isEmpty()) {
                binding.dmView.gone()
                binding.tvTitleHint.gone()
                return@observe
            }
            binding.dmView.visible()
            binding.tvTitleHint.visible()
            binding.dmView.adapter = AvatarOptionAdapter(options.list).apply {
                onItemClick = SendMessageAction(this@AvatarHomeActivity)
            }
            AutoScroller(binding.dmView).start()
            otherMsgDelegate.avatarUrl = options.ai_head_image
            if (options.image.isNotEmpty()) AppUtils.loadImage(this, options.image, binding.ivAvatar)
        }
        viewModel.chatLiveData.observe(this) { response ->
            response ?: return@observe
            binding.rvChat.refreshLayout.finishRefresh()
            val chat = response.chatResponse
            if (response.error_code != 0 || chat == null) return@observe
            val messages = toMessages(chat.list)
            if (response.is_load_more) {
                binding.rvChat.adapter.items.addAll(0, messages)
                binding.rvChat.adapter.notifyItemRangeInserted(0, messages.size)
            } else {
                binding.rvChat.addData(true, messages)
                scrollToBottom()
            }
            historyLastId = chat.last_id
            // No older page once the server has nothing before this one.
            binding.rvChat.refreshLayout.setEnableRefresh(chat.list.isNotEmpty() && chat.last_id != 0L)
        }
        viewModel.msgLiveData.observe(this) { msg ->
            msg ?: return@observe
            if (msg.error_code == 0) {
                if (msg.session_id.isNotEmpty()) sessionId = msg.session_id
                AvatarReplyDispatcher.dispatchDelayed(msg, binding.rvChat)
            } else {
                val text = msg.error_message.ifEmpty { getString(R.string.avatar_msg_no_response) }
                AvatarReplyDispatcher.showErrorDelayed(binding.rvChat, text, msg.error_code == 506)
            }
        }
        viewModel.viewModelScope.launch(OptionsErrorHandler(viewModel)) {
            AvatarOptionFetcher(viewModel).fetch(this)
        }
        viewModel.loadChatHistory(0L)
    }

    /** History items as chat messages: questions, answers, and an answer's recommended news. */
    private fun toMessages(items: List<ChatItem>): MutableList<Any> {
        val messages = mutableListOf<Any>()
        for (item in items) {
            if (item.type == ChatItem.TYPE_Q) {
                messages.add(MineMsg(item.content))
            } else {
                messages.add(AvatarMsg(item.content))
                if (item.answer_type == MsgData.ASK_FOR_NEWS_REC && !item.ext.isNullOrEmpty()) {
                    val news: List<NewsListItemEntity> = Gson().fromJson(item.ext, NewsListTypeToken().type)
                    messages.add(AvatarRecommendNews(news))
                }
            }
        }
        return messages
    }

    /** Shows the question with a loading reply under it, then asks the chat service. */
    fun sendMessage(content: String) {
        AvatarReplyDispatcher.replying = true
        binding.rvChat.addData(false, mutableListOf(MineMsg(content), AvatarMsg(null, showLoading = true)))
        scrollToBottom()
        AvatarReplyDispatcher.lastShowTime = System.currentTimeMillis()
        viewModel.viewModelScope.launch(MsgErrorHandler(viewModel)) {
            sendMessageRequest(this, viewModel, content, sessionId)
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    fun scrollToBottom() {
        binding.rvChat.scrollToBottom()
    }

    /** The page draws under a transparent status bar; status_bar_view keeps its place. */
    override fun setStatusBar() {
        if (!StatusBarUtils.isSupported()) return
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarTextStyle(this, true)
    }
}
