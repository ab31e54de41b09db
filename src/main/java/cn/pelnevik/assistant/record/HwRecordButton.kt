/*
 * A hold-to-talk button that records microphone audio while it is pressed and sends the audio for
 * short-audio speech recognition. A press checks the microphone permission and the network, then
 * shows a full-screen dialog and starts the recorder. Dragging up past the height of the dialog's
 * image switches to cancel mode. Releasing either stops the recording, or, if the press lasted at
 * least one second, stops it and starts recognition on a worker thread. That thread posts either
 * the text or an error string to a main-looper handler. The handler hands the text on through the
 * callback shared in the companion object. The mIsRunning flag links these stages and makes the
 * handler drop results that arrive late.
 */
package cn.pelnevik.assistant.record

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import app.audio.VoiceRecorder
import app.bridge.StartCallback
import app.permission.PermissionRemoveCallback
import app.permission.PermissionTipsFragment
import app.permission.PermissionTipsRemover
import app.permission.PermissionUtils
import app.ui.AppUtils
import app.ui.LogUtil

import cn.pelnevik.assistant.CoverConstant
import cn.pelnevik.assistant.CoverSpeech
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.databinding.DialogRecordBinding

import com.huaweicloud.sdk.core.auth.BasicCredentials
import com.huaweicloud.sdk.core.http.HttpConfig
import com.huaweicloud.sdk.sis.v1.SisClient
import com.huaweicloud.sdk.sis.v1.model.Config
import com.huaweicloud.sdk.sis.v1.model.PostShortAudioReq
import com.huaweicloud.sdk.sis.v1.model.RecognizeShortAudioRequest
import com.huaweicloud.sdk.sis.v1.region.SisRegion

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.Base64
import java.util.HashMap
import java.util.concurrent.TimeUnit

class HwRecordButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Vertical drag distance in pixels from the press point, where a negative value means the
     * finger moved up; it is set only in ACTION_MOVE and read again on release.
     */
    private var moveOffsetY = 0
    /**
     * Wall-clock time of ACTION_DOWN, used on release to reject presses shorter than 1000 ms.
     */
    private var touchStartTime: Long = 0L

    private var touchStartY = 0f
    /**
     * Created on first use and reused for every press, so the same dialog instance is shown and
     * dismissed each time.
     */
    private val recordDialog by lazy {
        Dialog(context, R.style.like_toast_dialog_style)
    }
    /**
     * Inflated once and reused, so its views keep the cancel or send styling from the last move
     * until the next move changes them.
     */
    private val dialogBinding by lazy {
        DialogRecordBinding.inflate(LayoutInflater.from(context), null, false)
    }
    /**
     * Bound to the main looper so that toasts and listener calls made for results posted from the
     * recognition thread run on the UI thread.
     */
    private val resultHandler: Handler
    /**
     * Volume-polling subscription started in beginRecording and disposed in dismissRecording.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Receives the recognized text and 0; it is reached only through the resultHolder callback set
     * in showRecordDialog.
     */
    private var onFinishedListener: ((text: String, recognized: Int) -> Unit)? = null
    /**
     * Set to true by beginRecording and cleared by the handler when a result or an error arrives.
     */
    var mIsRunning: Boolean = false

    private val httpConfig by lazy {
        HttpConfig.getDefaultHttpConfig()
    }
    /**
     * Built lazily on the first recognition from the credentials and region in the shared options,
     * using the httpConfig that init has already adjusted.
     */
    private val client: SisClient by lazy {
        SisClient.newBuilder()
            .withHttpConfig(httpConfig)
            .withCredential(
                BasicCredentials()
                    .withAk(CoverSpeech.options.hwASRAk)
                    .withSk(CoverSpeech.options.hwASRSk)
                    .withProjectId(CoverSpeech.options.hwASRProjectId)
            ).withRegion(SisRegion.valueOf(CoverConstant.REGION))
            .build()
    }

    init {
        this.typeface = Typeface.DEFAULT_BOLD
        // Reading httpConfig here forces the lazy value early, so SSL verification is set to not
        // be ignored before the client is ever built from it.
        httpConfig.withIgnoreSSLVerification(false)
        resultHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // A missing key yields an empty string, which the success branch reports as no
                // voice.
                val result = msg.data.getString("result") ?: ""
                // what 0 carries the recognized text, what 1 an error message
                when (msg.what) {
                    // Error path: shows the message, clears the running flag and closes the
                    // dialog, whatever the earlier state was.
                    1 -> {
                        AppUtils.showToast(context, result)
                        mIsRunning = false
                        dismissRecording()
                    }

                    0 -> {
                        // A success message that arrives after the flag was cleared is dropped, so
                        // only the first message after a recording takes effect; the debug log at
                        // the end is skipped too.
                        if (!mIsRunning) return
                        LogUtil.logDebug("HwRecordButton", "onResult 结束")
                        mIsRunning = false
                        if (result.isEmpty()) {
                            AppUtils.showToast(
                                context,
                                context.getString(R.string.error_no_voice)
                            )
                        } else {
                            // Wraps the text in a one-item list for the callback held in the
                            // shared companion field.
                            resultHolder?.resultListener?.invoke(listOf(result))
                        }
                    }

                    else -> LogUtil.logError("HwRecordButton", "Unexpected value: ${msg.what}")
                }
                LogUtil.logDebug("HwRecordButton", "code: ${msg.what}, result: $result")
            }
        }
    }

    private val audioRecordService by lazy {
        VoiceRecorder(context, 16000)
    }

    /**
     * Always returns true and never calls super, so this view consumes the whole gesture and
     * normal click handling does not run.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartTime = System.currentTimeMillis()
                touchStartY = event.y
                this.text = "松开 发送"
                // check Permission
                if (PermissionUtils.hasRecordAudioPermission(context)) {
                    showRecordDialog()
                } else {
                    // The view's context must be an AppCompatActivity here, or the cast throws.
                    val activity = context as AppCompatActivity
                    val remover = PermissionTipsRemover(activity)
                    val action: (Boolean) -> Unit = { isOk ->
                        if (isOk) {
                            AppUtils.showToast(context, "已获取到权限，长按开始语音识别")
                            // Granting permission only prepares the recorder; the user has to
                            // press again to record.
                            audioRecordService.initRecorder()
                        } else {
                            AppUtils.showToast(
                                context,
                                "未授权麦克风权限，语音识别需要用户授权麦克风权限"
                            )
                        }
                    }
                    remover.activityRef?.get()?.let { fragmentActivity ->
                        val fragmentManager = fragmentActivity.supportFragmentManager
                        remover.removeTipsFragment()
                        val transaction = fragmentManager.beginTransaction()
                        val bundle = Bundle()
                        bundle.putInt("PermissionType", PermissionTipsFragment.TYPE_MICROPHONE)
                        val fragment = PermissionTipsFragment()
                        fragment.arguments = bundle
                        remover.tipsFragment = fragment
                        // The fragment is added without a container under its class's simple name;
                        // commitAllowingStateLoss lets the commit go ahead even after state has
                        // been saved.
                        transaction.add(fragment, PermissionTipsFragment::class.java.simpleName)
                        transaction.commitAllowingStateLoss()
                        fragment.resultCallback = PermissionRemoveCallback(fragment, remover, action)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: a press at y=400 moved to y=250 gives -150; with ivBg 120 px tall, -150
                // < -120 switches to cancel mode.
                moveOffsetY = (event.y - touchStartY).toInt()
                dialogBinding.apply {
                    // The non-zero height check keeps any upward move from counting as cancel
                    // before the image has been laid out.
                    if (moveOffsetY < 0 && ivBg.height != 0 && moveOffsetY < -ivBg.height) {
                        btnWxVoice.cancel = true
                        tvCancelHint.textSize = 18f
                        tvCancelHint.alpha = 1f
                        tvSendHint.textSize = 16f
                        tvSendHint.alpha = 0.6f
                        viewHover.visibility = View.VISIBLE
                        ivBg.setImageResource(R.drawable.img_voice_hold_false)
                    } else {
                        btnWxVoice.cancel = false
                        tvSendHint.textSize = 18f
                        tvSendHint.alpha = 1f
                        tvCancelHint.textSize = 16f
                        tvCancelHint.alpha = 0.6f
                        viewHover.visibility = View.GONE
                        ivBg.setImageResource(R.drawable.img_voice_hold_true)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.text = "长按 说话"
                try {
                    val isMovedUp = moveOffsetY < 0
                    // Uses the offset from the last move, checked against the same threshold as
                    // the hint shown during the drag.
                    val isCanceled = isMovedUp && moveOffsetY < -dialogBinding.ivBg.height
                    // Cancel only stops the recording, with no recognition; the dismiss below
                    // still closes the dialog.
                    if (isCanceled) { // cancel
                        stopRecording()
                    } else {
                        // Example: a release 800 ms after the press is below 1000, so the
                        // recording is stopped and the no-voice toast is shown.
                        if (System.currentTimeMillis() - touchStartTime < 1000) {
                            stopRecording()
                            AppUtils.showToast(context, context.getString(R.string.error_no_voice))
                        } else {
                            // record end and recognise
                            audioRecordService.apply {
                                // Stops capture but, unlike stopRecording, leaves pcmStream open,
                                // because building the request reads its bytes and closes it.
                                volume = 0.0
                                recording.set(false)
                                audioRecord?.stop()
                            }
                            // Only a press that started recording has audio to recognise.
                            if (mIsRunning) startRecognition()
                        }
                    }
                    // Reached on both the cancel and send paths; the catch below also dismisses,
                    // so a throwing step does not leave the dialog on screen.
                    dismissRecording()
                } catch (e: Exception) {
                    dismissRecording()
                    e.printStackTrace()
                }
            }
        }
        return true
    }

    fun setOnFinishedRecordListener(listener: (text: String, recognized: Int) -> Unit) {
        onFinishedListener = listener
    }

    /**
     * Sets mIsRunning before starting the recorder so that the release handler will run
     * recognition; the volume poll fires at once and then every 500 ms on the main thread.
     */
    fun beginRecording() {
        LogUtil.logDebug("HwRecordButton", "onPrepared")
        recordDialog.show()
        mIsRunning = true
        audioRecordService.start()
        timerDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Example: a volume of 600 gives level 600/30 = 20; any volume of 300 or below
                // gives level 0.
                dialogBinding.btnWxVoice.setLevel((audioRecordService.volume.let { if (it > 300) it / 30 else 0.0 }).toInt())
            }
    }

    /**
     * Stops capture and closes the PCM stream; a failure to close is logged instead of thrown.
     */
    fun stopRecording() {
        audioRecordService.apply {
            volume = 0.0
            recording.set(false)
            audioRecord?.stop()
            try {
                pcmStream.close()
            } catch (e: IOException) {
                LogUtil.logError("HwRecordButton", "$e")
            }
        }
    }

    /**
     * Releases the AudioRecord and clears the reference so that a later initialisation can create
     * a new one; the stream and the recording flag are left as they are.
     */
    fun resetRecorder() {
        audioRecordService.apply {
            volume = 0.0
            audioRecord?.let {
                it.release()
                audioRecord = null
            }
        }
    }

    /**
     * Disposes the volume timer before hiding the dialog, so no level updates reach the dialog's
     * voice view after it stops.
     */
    fun dismissRecording() {
        timerDisposable?.apply {
            dispose()
        }
        recordDialog.dismiss()
        dialogBinding.btnWxVoice.stop()
    }

    /**
     * Returns without doing anything when there is no stream. The request is built on the worker
     * thread, so the Base64 encoding and the blocking network call stay off the UI thread. The
     * message code is 0 for text and 1 for an error string.
     */
    fun startRecognition() {
        if (audioRecordService.pcmStream == null) return
        Thread {
            var code = 0
            var result: String
            val request = recognizeShortAudioRequest
            try {
                val response = client.recognizeShortAudio(request)
                result = response.result.text
                code = 0
                LogUtil.logDebug("HwRecordButton", "info: $result")
            } catch (e: Exception) {
                // Any failure is turned into a user message: the server error if the device is
                // online, otherwise the network-unusable text.
                result = context.getString(
                    if (AppUtils.isNetworkConnected(context)) {
                        R.string.error_server
                    } else {
                        R.string.error_network_unusable
                    }
                )
                code = 1
                LogUtil.logDebug("HwRecordButton", "error: $result")
            }
            // The text goes into the bundle under the result key, which is the key the handler
            // reads.
            val message = Message()
            val bundle = Bundle()
            bundle.putString("result", result)
            message.data = bundle
            message.what = code
            resultHandler.sendMessage(message)
        }.start()
    }

    /**
     * Each read builds a new request and uses up the recording: it encodes the whole PCM buffer
     * and then closes the stream.
     */
    private val recognizeShortAudioRequest: RecognizeShortAudioRequest
        get() {
            // java.util.Base64 exists only from API 26; older devices use android.util.Base64 with
            // NO_WRAP, so both branches give single-line output without line breaks.
            val fileData: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder()
                    .encodeToString(audioRecordService.pcmStream.toByteArray())
            } else {
                android.util.Base64.encodeToString(
                    audioRecordService.pcmStream.toByteArray(),
                    android.util.Base64.NO_WRAP
                )
            }

            try {
                audioRecordService.pcmStream.close()
            } catch (e: IOException) {
                LogUtil.logError("HwRecordButton", "$e")
            }


            // Declares the audio as pcm16k16bit, selects the chinese_16k_general property and asks
            // for punctuation to be added.
            val config = Config().apply {
                audioFormat = Config.AudioFormatEnum.fromValue("pcm16k16bit")
                property = Config.PropertyEnum.fromValue("chinese_16k_general")
                setAddPunc(Config.AddPuncEnum.YES)
            }
            val body = PostShortAudioReq().apply {
                withData(fileData)
                withConfig(config)
            }

            return RecognizeShortAudioRequest().apply {
                withBody(body)
            }
        }

    fun showRecordDialog() {
        // Checks connectivity first, so no dialog and no recording start while offline.
        if(!AppUtils.isNetworkConnected(context)) {
            AppUtils.showToast(context, context.getString(R.string.error_network_unusable))
            return
        }
        val recordDialogParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        recordDialog.apply {
            setContentView(dialogBinding.root, recordDialogParams)
            // Clears the decor padding and makes the background transparent and the window full
            // screen, so the dialog covers the whole display.
            window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val layoutParams = window.attributes
                window.setBackgroundDrawableResource(R.color.transparent)
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
            }
        }
        // nothing to do when the dialog goes away
        recordDialog.setOnDismissListener { }

        dialogBinding.btnWxVoice.start()

        // Replaces the companion field shared by all instances, so results go to whichever button
        // showed its dialog most recently; the lambda forwards the first item with 0.
        resultHolder = StartCallback(startParams = HashMap()) { list ->
            onFinishedListener?.invoke(list[0], 0)
        }
        beginRecording()
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every HwRecordButton.
         */
        private var resultHolder: StartCallback? = null
    }

}
