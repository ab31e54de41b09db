/*
 * A chat input bar that switches between a voice mode, where tvMsg reports finished recordings,
 * and a keyboard mode, where text typed into etMsg is sent with ivSend. Both paths hand their text
 * to the one listener set through setOnTextMsgSendListener, so the host receives spoken and typed
 * messages the same way. The host can also set disableInput; while it returns true, touches on
 * viewBlock are consumed and a toast is shown.
 */
package cn.pelnevik.assistant

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.ui.AppUtils
import app.ui.Toaster
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.databinding.LayoutAvatarMsgEditViewBinding

/**
 * 数字人对话栏
 */
class AvatarMsgEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context,attrs,defStyleAttr,defStyleRes) {
    /** 输入模式 1: 键盘 2: 语音 */
    private var inputMode = 0
    /**
     * Declared before the init block so the layout is already inflated and attached to this view
     * when initListeners wires up its children.
     */
    private val binding =
        LayoutAvatarMsgEditViewBinding.inflate(LayoutInflater.from(context), this,true)

    /**
     * The bar starts in voice mode. disableInput and textMsgSendListener are assigned after this
     * block runs, which is safe because the listeners read them only when an event fires.
     */
    init {
        inputMode = MODE_VOICE
        initListeners()
    }

    var disableInput: () -> Boolean = { false }
    private var textMsgSendListener:((msg:String)->Unit)? = null
    /**
     * 初始化控件操作
     */
    fun initListeners(){
        binding.ivOption.onClick {
            // Flips the mode, e.g. voice (2) becomes keyboard (1) and the else branch below runs.
            inputMode = if (inputMode == MODE_VOICE)MODE_KEYBOARD else MODE_VOICE
            if (inputMode == MODE_VOICE){
                binding.ivOption.setImageResource(R.mipmap.ic_avatar_msg_text)
                binding.tvMsg.visibility = VISIBLE
                binding.etMsg.visibility = GONE
                binding.ivSend.visibility = GONE
                hideKeyboard(this)
            }else{
                binding.ivOption.setImageResource(R.mipmap.ic_avatar_msg_voice)
                binding.tvMsg.visibility = GONE
                binding.etMsg.visibility = VISIBLE
                // Clearing the text also runs afterTextChanged, which keeps the send button
                // disabled until something non-blank is typed.
                binding.etMsg.setText("")
                binding.ivSend.visibility = VISIBLE
                binding.ivSend.setImageResource(R.mipmap.ic_avatar_msg_send_disable)
                binding.ivSend.isEnabled = false

                //调出键盘
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The edit text needs focus for showSoftInput to open the keyboard on it.
                binding.etMsg.requestFocus()
                imm.showSoftInput(binding.etMsg, 0)
            }
        }
        binding.etMsg.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Text made only of whitespace counts as empty, so the send button stays greyed
                // out and cannot be pressed.
                if (s == null || s.toString().isBlank()){
                    binding.ivSend.setImageResource(R.mipmap.ic_avatar_msg_send_disable)
                    binding.ivSend.isEnabled = false
                }else{
                    binding.ivSend.setImageResource(R.mipmap.ic_avatar_msg_send)
                    binding.ivSend.isEnabled = true
                }
            }
        })
        // Does nothing in voice mode. After a non-empty message is passed to the listener, the
        // field is cleared and the keyboard hidden, but keyboard mode stays on.
        binding.ivSend.onClick {
            if (inputMode == MODE_KEYBOARD){
                val msg = binding.etMsg.text.toString()
                if (msg.isNotEmpty()){
                    textMsgSendListener?.let { it(msg) }
                    binding.etMsg.setText("")
                    hideKeyboard(this)
                }else{
                    Toaster.show(context,"输入内容为空")
                }
            }
        }
        // The second callback argument is unused. Null or empty text shows an error toast instead
        // of calling the listener.
        binding.tvMsg.setOnFinishedRecordListener { text, _ ->
            if (!text.isNullOrEmpty()){
                textMsgSendListener?.let { it(text) }
            }else{
                AppUtils.showToast(context, context.getString(R.string.error_no_voice))
            }
        }
        binding.viewBlock.setOnTouchListener { v, event ->
            return@setOnTouchListener handleBlockTouch(v,event)
        }
    }
    fun setOnTextMsgSendListener(onTextMsgSend:((String)->Unit)){
        this.textMsgSendListener = onTextMsgSend
    }

    /**
     * 点击阻断
     */
    private fun handleBlockTouch(v:View,event:MotionEvent):Boolean{
        // The toast is shown only on ACTION_DOWN, so one gesture gives one message. The return
        // value decides for every event whether the touch is consumed.
        if (event.action == MotionEvent.ACTION_DOWN){
            if (disableInput()){
                AppUtils.showToast(context, context.getString(R.string.avatar_in_progress))
            }
        }
        return disableInput()
    }
    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(view: AvatarMsgEditView) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    companion object {
        /** 键盘输入 */
        private const val MODE_KEYBOARD = 1

        /** 语音输入 */
        private const val MODE_VOICE = 2
    }
}
