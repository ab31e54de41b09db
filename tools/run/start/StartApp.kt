package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import cn.pelnevik.assistant.AvatarHomeActivity
import cn.pelnevik.assistant.ChatScreen
import cn.pelnevik.assistant.msg.AvatarRecommendNews
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File
import java.nio.file.Paths

/**
 * The start command (tools/start.sh): starts the stand-in server, lets Robolectric create the app
 * from its manifest (App) and opens the manifest's launcher, as Android starts the app; types and
 * sends each question given in the system property start.questions (one a line), prints what the
 * chat list then shows and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer.start(18080, Paths.get("stubs/server/data"))
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(launcher, launch).setup().get() as AvatarHomeActivity
            ChatScreen.waitUntil { activity.binding.rvChat.listData.isNotEmpty() && activity.binding.dmView.adapter != null }
            val questions = System.getProperty("start.questions", "").lines().filter { it.isNotBlank() }
            for (question in questions) ChatScreen.ask(activity, question)
            activity.scrollToBottom()
            ChatScreen.waitUntil { true }
            println("== chat list ==")
            for (item in activity.binding.rvChat.listData) {
                when (item) {
                    is AvatarRecommendNews -> item.list.take(5).forEach { println("   news: ${it.title}") }
                    else -> ChatScreen.texts(activity, listOf(item)).forEach { println(it) }
                }
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshot.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
