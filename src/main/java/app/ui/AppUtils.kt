/*
 * Groups stateless UI helpers plus one cached probe. Vendor detection reads system properties
 * through a shell command, and isRom keeps the result in romName and romProp after its first call.
 * Image loading goes from loadImage to buildRequestOptions for caching and drawables, then to
 * toGlideModel, which wraps web URLs with a header, and ends in a GifAwareImageTarget. The toast
 * helpers filter null context or empty text before handing off to Toaster.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import brick.recycler.adapter.ItemDelegate
import com.lcy.brick.list.BrickRecyclerView
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.util.Locale

object AppUtils {
    /**
     * isRom fills this on its first call, and it stays non-null afterward, so the property probes
     * run only once; because it is public, an outside write changes later isRom results.
     */
    var romName: String? = null
    /**
     * Raw value behind romName: the matching property, Build.DISPLAY, or "unknown" when nothing
     * matched.
     */
    var romProp: String? = null

    /**
     * True only for null or zero length; a string of spaces counts as non-empty.
     */
    fun isEmpty(s: CharSequence?): Boolean {
        return s == null || s.isEmpty()
    }

    /**
     * Member extension: callers need AppUtils as a receiver in scope, for example inside
     * with(AppUtils), to call it on a BrickRecyclerView.
     */
    fun <T : Any> BrickRecyclerView.registerItemType(type: Class<T>, holder: ItemDelegate) {
        adapter.register(type, holder)
    }

    /**
     * Uses exact, case-sensitive equality with the cached uppercase name, so callers must pass
     * uppercase text; a null rom never matches.
     */
    fun isRom(rom: String?): Boolean {
        if (romName == null) {
            // Probes run in a fixed order and stop at the first non-empty value, so a device
            // exposing several properties takes the earliest one.
            romProp = getSystemProperty("ro.miui.ui.version.name")
            if (!TextUtils.isEmpty(romProp)) {
                romName = "MIUI"
            } else {
                romProp = getSystemProperty("ro.build.version.emui")
                if (!TextUtils.isEmpty(romProp)) {
                    romName = "EMUI"
                } else {
                    romProp = getSystemProperty("ro.build.version.opporom")
                    if (!TextUtils.isEmpty(romProp)) {
                        romName = "OPPO"
                    } else {
                        romProp = getSystemProperty("ro.vivo.os.version")
                        if (!TextUtils.isEmpty(romProp)) {
                            romName = "VIVO"
                        } else {
                            romProp = getSystemProperty("ro.smartisan.version")
                            if (!TextUtils.isEmpty(romProp)) {
                                romName = "SMARTISAN"
                            } else {
                                // romProp becomes Build.DISPLAY before the check and keeps that
                                // value when the display string matches.
                                romProp = Build.DISPLAY

                                if (Build.DISPLAY.uppercase(Locale.getDefault()).contains("FLYME")) {
                                    romName = "FLYME"
                                } else {
                                    romProp = "unknown"
                                    // Fallback example: manufacturer "acme" gives romName "ACME".
                                    romName = Build.MANUFACTURER.uppercase(Locale.getDefault())
                                }
                            }
                        }
                    }
                }
            }
        }
        return rom == romName
    }

    /**
     * Runs getprop and returns only the first output line, blocking until it arrives; an
     * IOException from exec or reading gives null.
     */
    fun getSystemProperty(propName: String): String? {
        var input: BufferedReader? = null
        val p: Process
        try {
            p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(
                InputStreamReader(p.inputStream),
                1024
            )
            var line: String? = input.readLine()
            input.close()
            return line
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Example: 10 dp at densityDpi 480 gives 10 * 480 / 160 + 0.5 = 30.5, so a caller that
     * truncates to Int gets a rounded 30.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT + 0.5f
    }

    /**
     * 得到StackTrace
     *
     */
    fun getStackTrace(ex: Throwable): String {
        // 异常链中有UnknownHostException时返回空串
        var throwable: Throwable? = ex
        // Walks the cause chain; getCause returns null at the end, which stops the loop.
        while (throwable != null) {
            if (throwable is UnknownHostException) {
                return ""
            }
            throwable = throwable.cause
        }
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        // Prints the outer throwable, so the text includes its whole cause chain.
        ex.printStackTrace(printWriter)
        printWriter.flush()
        return writer.toString()
    }

    @JvmStatic
    fun getPrefInt(context: Context, key: String, defValue: Int): Int {
        // Returns defValue when the key is absent; a stored value that is not an int makes getInt
        // throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue)
    }

    /**
     * 获取glide请求参数RequestOptions
     */
    fun buildRequestOptions(
        errorResId: Int,
        placeholderResId: Int,
        roundRadius: Int
    ): RequestOptions {
        // DATA caches the fetched source data on disk, and memory caching stays enabled.
        var result = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false)
        // Zero or negative values mean "not set", so the loadImage defaults add no error drawable,
        // placeholder or rounding.
        result = if (errorResId > 0) result.error(errorResId) else result
        result = if (placeholderResId > 0) result.placeholder(placeholderResId) else result
        // Example: a radius of 12 center-crops first, then rounds the corners by 12 px.
        result = if (roundRadius > 0) result.transform(
            CenterCrop(),
            RoundedCorners(roundRadius)
        ) else result
        return result
    }

    /**
     * 判断当前网络是否可用
     */
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) {
            return false
        } else {
            val connectivity: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivity.activeNetworkInfo
            if (activeNetwork == null) {
                return false
            } else {
                // A network that is only connecting also counts as not connected.
                return activeNetwork.state == NetworkInfo.State.CONNECTED
            }
        }
    }

    /**
     * 自定义toast
     */
    fun showToast(context: Context?, message: CharSequence?) {
        // A null context stops the call here; the three-argument overload checks only the message
        // and leaves the context check to Toaster.
        if (context != null) {
            showToast(context, message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Throws NullPointerException when obj is null; otherwise returns it typed as non-null.
     */
    fun <T> requireNonNull(obj: T?): T {
        return obj!!
    }

    fun showToast(context: Context?, message: CharSequence?, duration: Int) {
        // A null or empty message shows nothing, and an earlier toast keeps showing because
        // Toaster is never reached.
        if (TextUtils.isEmpty(message)) {
            return
        }
        Toaster.show(context, message, duration)
    }
    fun toGlideModel(item: Any?): Any{
        return if (item == null) {
            "";
        } else if (item is String) {
            val url = item
            // Logs every string model, not only web URLs.
            LogUtil.logInfo("CoverGlideUrl", "getUrl:" + url);
            if (url.startsWith("https://") || url.startsWith("http://")) {
                SignedUrlCacheKey(url, LazyHeaders
                    .Builder()
                    .addHeader("User-Agent", "example-android")
                    .build())
            } else {
                item;
            }
        } else {
            item;
        };
    }
    /**
     * Exceptions thrown synchronously while building or starting the request are printed and
     * swallowed; later load failures are not caught here.
     */
    fun loadImage(context : Context, item : Any, imageView: ImageView,errorResId:Int = 0,placeholderResId:Int = 0,roundRadius:Int = 0) {
            try {
                val options = buildRequestOptions(errorResId,placeholderResId,roundRadius)
                Glide.with(context)
                    .load(toGlideModel(item))
                    .apply(options)
                    .into(GifAwareImageTarget(imageView))
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

}
