/*
 * Base activity that inflates the view binding named by the subclass's type argument and sets it
 * as content. It wraps the content for loading, empty and error states and styles the status bar
 * white with dark icons. onCreate runs initParams, then initLayout, which calls setStatusBar,
 * initViews and initListener in that order. Loading-state calls are forwarded to a
 * LoadingStateDelegate.
 */
package cn.pelnevik.assistant.base.page

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.page.delegate.EmptyViewDelegate
import cn.pelnevik.assistant.base.page.delegate.ErrorViewDelegate
import cn.pelnevik.assistant.base.page.delegate.LoadingViewDelegate
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType

abstract class BaseLecActivity<VB : ViewBinding> : AppCompatActivity(),
    LoadingState by LoadingStateDelegate(), OnReloadListener, Decorative {

    lateinit var binding: VB

    open fun initParams() {}

    open fun initListener() {}

    open fun initViews() {}

    fun initLayout() {

        // Requires the direct superclass to be this class with a concrete binding type as its
        // first argument; with a generic intermediate subclass, this cast or the next one throws
        // ClassCastException.
        val superclass = this.javaClass.genericSuperclass as ParameterizedType
        val clazz = (superclass.actualTypeArguments[0]) as Class<*>
        // inflate is the binding's static method, so it is invoked with a null receiver.
        val viewBinding = clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater)
        @Suppress("UNCHECKED_CAST")
        binding = viewBinding as VB

        setContentView(binding.root)
        binding.root.decorate(this, this)
        registerView(
            LoadingViewDelegate(),
            EmptyViewDelegate(),
            ErrorViewDelegate()
        )
        // Runs after setContentView so that the content container already holds the root it
        // adjusts.
        setStatusBar()
        initViews()
        initListener()
    }

    /**
     * White status bar with dark icons, including the MIUI and Meizu specific flags.
     */
    open fun setStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.WHITE

        // Each direct child of the content frame gets fitsSystemWindows, so the status bar area is
        // applied to it as padding.
        val group = findViewById<View>(android.R.id.content) as ViewGroup
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) {
                child.fitsSystemWindows = true
                child.clipToPadding = true
            }
        }

        val windowClass: Class<*> = window.javaClass
        // Vendor flags are set through reflection. On devices that lack these classes or fields,
        // the exception is swallowed and only the standard API below applies.
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams)
            windowClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                .invoke(window, darkModeFlag, darkModeFlag)
        } catch (e: Exception) {
            // not a MIUI device
        }
        try {
            val attributes = window.attributes
            val darkIconFlag: Field =
                WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkIconFlag.isAccessible = true
            meizuFlags.isAccessible = true
            meizuFlags.setInt(attributes, darkIconFlag.getInt(null) or meizuFlags.getInt(attributes))
            window.attributes = attributes
        } catch (e: Exception) {
            // not a Meizu device
        }

        // From Android 11 the insets controller requests dark icons, and Android 6 to 10 use the
        // legacy light-status-bar flag. Older versions rely only on the vendor flags.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        } else if (sdk >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parameters are read before layout so that initViews and initListener can use them.
        initParams()
        initLayout()
    }

    override fun onReload() {
        this.showLoadingView()
    }

    /**
     * Runs block only once initLayout has assigned binding; earlier calls are skipped silently.
     */
    fun useBindingSafety(block: (VB) -> Unit) {
        if (::binding.isInitialized) {
            block(binding);
        }
    }
}
