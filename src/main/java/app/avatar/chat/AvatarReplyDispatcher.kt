/*
 * Turns a chat reply into list updates on a BrickRecyclerView, choosing how to render it by
 * answer_type. Most paths either fill in the trailing AvatarMsg that still shows a loading state
 * or append a new AvatarMsg, and some then forward the reply to CoverSpeech's speech event
 * listener. The shared replying flag is cleared when a reply finishes, which for some types
 * happens only inside a delayed callback or the news observer. dispatchDelayed and
 * showErrorDelayed hold each update until at least 2000 ms after lastShowTime. Recommended news
 * arrives as JSON in ext, is parsed off the main thread and is rendered by RecommendObserver.
 */
package app.avatar.chat

import cn.pelnevik.assistant.AvatarHomeActivity
import cn.pelnevik.assistant.CoverSpeech
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.getDp
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.data.NewsListItemEntity
import cn.pelnevik.assistant.msg.AvatarMsg
import cn.pelnevik.assistant.msg.AvatarRecommendNews
import cn.pelnevik.assistant.msg.MineMsg
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lcy.brick.list.BrickRecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 处理 answer_type 并更新 UI 列表。
 */
internal object AvatarReplyDispatcher {
    /**
     * Set to false when a reply's handling ends; on the delayed paths this happens only after the
     * callback runs, so the flag stays true until then.
     */
    @JvmField
    var replying: Boolean = false
    /**
     * Millisecond timestamp read by the two delayed entry points; nothing in this object updates
     * it.
     */
    @JvmField
    var lastShowTime: Long = 0L
    fun dispatchDelayed(msg: MsgData, rv: BrickRecyclerView) {
        val current = System.currentTimeMillis()
        // Example: lastShowTime 10000 and now 10500 give a 1500 ms wait, and once 2000 ms have
        // already passed the negative result is clamped to 0.
        val delayTime = lastShowTime + 2000 - current
        rv.postDelayed({
            handleAnswer(msg, rv)
        }, if(delayTime < 0) 0 else delayTime)
    }

    /**
     * Requires a nonempty listData, since last() throws on an empty list. The reply replaces the
     * trailing loading AvatarMsg in place when there is one, and otherwise it is appended.
     */
    fun handleAnswer(msg: MsgData, view: BrickRecyclerView) {
        val lastMsg = view.listData.last()

        when (msg.answer_type) {
            0 -> {
                // An empty answer falls back to a generic unknown-message string.
                val content = msg.content.ifEmpty {
                    view.context.getString(R.string.avatar_msg_unknown)
                }
                if(lastMsg is AvatarMsg && lastMsg.showLoading) {
                    lastMsg.content = content
                    lastMsg.showLoading = false
                    view.adapter.notifyItemChanged(view.listData.lastIndex)
                } else {
                    view.addData(false,mutableListOf(AvatarMsg(content = content)))
                }
                replying = false
            }
            1 -> {
                if(lastMsg is AvatarMsg && lastMsg.showLoading) {
                    lastMsg.content = msg.content
                    lastMsg.showLoading = false
                    view.adapter.notifyItemChanged(view.listData.lastIndex)
                } else {
                    view.addData(false,mutableListOf(AvatarMsg(content = msg.content)))
                }
                // The speech listener is called one second after the bubble updates, and replying
                // stays true until then.
                view.postDelayed({
                    notifyVoiceCommand(view, msg)
                }, 1000)
            }
            2 -> {
                // Without ext there is no news list, so the text or a no-recommendation string is
                // shown instead.
                if(msg.ext.isNullOrEmpty()) {
                    val content = msg.content.ifEmpty { view.context.getString(R.string.avatar_no_recommend_data) }
                    if(lastMsg is AvatarMsg && lastMsg.showLoading) {
                        lastMsg.content = content
                        lastMsg.showLoading = false
                        view.adapter.notifyItemChanged(view.listData.lastIndex)
                    } else {
                        view.addData(false,mutableListOf(AvatarMsg(content = content)))
                    }
                    replying = false
                    // Returning here skips view.scrollToBottom() below.
                    return
                }
                // The news path ends here, and clearing replying and scrolling are left to
                // RecommendObserver.
                observeNewsList(msg,lastMsg,view)
                return
            }
            3, 4, 5, 6,
            7, 10 -> {
                if(lastMsg is AvatarMsg && lastMsg.showLoading) {
                    lastMsg.content = msg.content
                    lastMsg.showLoading = false
                    view.adapter.notifyItemChanged(view.listData.lastIndex)
                } else {
                    view.addData(false,mutableListOf(AvatarMsg(content = msg.content)))
                }
                view.postDelayed({
                    notifyVoiceByType(view, msg)
                }, 1000)
            }
            // These types add no bubble when no loading item is waiting, and the listener receives
            // the view's context directly, without the activity check that the delayed paths use.
            8, 9, 11 -> {
                if(lastMsg is AvatarMsg && lastMsg.showLoading) {
                    lastMsg.content = msg.content
                    lastMsg.showLoading = false
                    view.adapter.notifyItemChanged(view.listData.lastIndex)
                }
                CoverSpeech.speechEventListener?.onVoiceCommandReceived(view.context, msg)
                replying = false
            }
            else -> {
                val content = msg.content.ifEmpty { view.context.getString(R.string.avatar_msg_unknown) }
                if(lastMsg is AvatarMsg && lastMsg.showLoading) {
                    lastMsg.content = content
                    lastMsg.showLoading = false
                    view.adapter.notifyItemChanged(view.listData.lastIndex)
                } else {
                    view.addData(false,mutableListOf(AvatarMsg(content = content)))
                }
                replying = false
            }
        }
        view.scrollToBottom()
    }


    private fun notifyVoiceCommand( rv: BrickRecyclerView, msg: MsgData) {
        replying = false
        val context = rv.context
        if(context is AvatarHomeActivity && !context.isFinishing) {
            CoverSpeech.speechEventListener?.onVoiceCommandReceived(context, msg)
        }
    }

    /**
     * Shows an error reply with the same 2000 ms spacing after lastShowTime as dispatchDelayed.
     */
    fun showErrorDelayed( rv: BrickRecyclerView, errorContent: String, clearInput: Boolean) {
        val currentTime = System.currentTimeMillis()
        val delayTime = lastShowTime + 2000 - currentTime
        rv.postDelayed({
            showError(rv, errorContent, clearInput)
        }, if(delayTime < 0) 0 else delayTime)

    }



    private fun showError( rv: BrickRecyclerView, errorContent: String, clearInput: Boolean) {
        val last = rv.listData.last()
        if(last is AvatarMsg && last.showLoading) {
            last.content = errorContent
            last.showLoading = false
            rv.adapter.notifyItemChanged(rv.listData.lastIndex)
        } else {
            rv.addData(false,mutableListOf(AvatarMsg(content = errorContent)))
        }
        if(clearInput) {
            // When the item just before the reply is a MineMsg, its text is masked; with a
            // single-item list the index is -1 and getOrNull returns null, so nothing is masked.
            val lastItem = rv.listData.getOrNull(rv.listData.lastIndex - 1)
            if(lastItem is MineMsg) {
                lastItem.content = "********"
                rv.adapter.notifyItemChanged(rv.listData.lastIndex - 1)
            }
        }
        replying = false
        rv.scrollToBottom()
    }

    private fun notifyVoiceByType(rv: BrickRecyclerView, msg: MsgData) {
        val context = rv.context
        replying = false
        // Replies that arrive outside an AvatarHomeActivity or while it is finishing are dropped,
        // though replying has already been cleared.
        if(context !is AvatarHomeActivity || context.isFinishing) return
        when (msg.answer_type) {
            3, 4, 5, 6,
            7, 10 -> CoverSpeech.speechEventListener?.onVoiceCommandReceived(context, msg)
        }
    }

    // 封装推荐新闻列表的观察者
    class RecommendObserver(
        private val lastItem: Any?,
        private val view: BrickRecyclerView,
        private val data: MsgData
    ) : Observer<List<NewsListItemEntity>> {
        /**
         * Scrolls a further 200 dp and ends the reply; onNext runs it 200 ms after the news is
         * shown.
         */
        companion object {
            fun scrollDown(rv:BrickRecyclerView) {
                rv.recyclerView.smoothScrollBy(0, getDp(200))
                replying = false
            }
        }


        override fun onNext(t: List<NewsListItemEntity>) {
            if(lastItem is AvatarMsg && lastItem.showLoading) {
                lastItem.content = data.content
                lastItem.showLoading = false
                // The index is taken before the insert: with five items, item 4 is marked changed
                // and the news card is inserted at 5.
                val index = view.listData.lastIndex
                // The news item goes right after the answer bubble: the answer changed, the news
                // item is inserted.
                view.adapter.items.add(AvatarRecommendNews(t))
                view.adapter.notifyItemChanged(index)
                view.adapter.notifyItemInserted(index + 1)
            } else {
                view.addData(false,mutableListOf(AvatarMsg(content = data.content), AvatarRecommendNews(t)))
            }
            view.postDelayed({
                scrollDown(view)
            }, 200)
        }

        /**
         * Parse failures arrive here; a loading bubble gets a no-response text, and if none is
         * loading nothing is added.
         */
        override fun onError(e: Throwable) {
            if(lastItem is AvatarMsg && lastItem.showLoading) {
                lastItem.content = view.context.getString(R.string.avatar_msg_no_response)
                lastItem.showLoading = false
                view.adapter.notifyItemChanged(view.listData.lastIndex)
            }
            replying = false
        }

        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {

        }

    }

    private fun observeNewsList(msg: MsgData, lastItem: Any?,view: BrickRecyclerView) {
        Observable.create<List<NewsListItemEntity>> { emitter ->
            try {
                // TypeToken keeps the List element type that erasure would otherwise lose, so Gson
                // builds NewsListItemEntity objects.
                val list = Gson().fromJson<List<NewsListItemEntity>>(msg.ext, object: TypeToken<List<NewsListItemEntity>>(){}.type)
                emitter.onNext(list)
            } catch (e: Exception) {
                // Any parse exception is replaced by one generic error that the observer receives.
                emitter.onError(Exception("json convert error"))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RecommendObserver(lastItem,view,msg))
    }
}
