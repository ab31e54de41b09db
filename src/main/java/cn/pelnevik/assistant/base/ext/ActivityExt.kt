/*
 * Reified helpers obtain a ViewModel from any ViewModelStoreOwner, either through the
 * application-aware factory or through the no-argument factory, and start an activity from its
 * class alone.
 */
package cn.pelnevik.assistant.base.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified T : ViewModel> ViewModelStoreOwner.initAndroidViewModel(application: Application): T {
    val viewModelFactory = ViewModelProvider.AndroidViewModelFactory(application)
    return ViewModelProvider(this, viewModelFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> ViewModelStoreOwner.initViewModel(): T {
    return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
        T::class.java)
}

inline fun <reified T> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * True only while the activity is neither finishing nor destroyed. Both flags are read at the
 * moment of the call.
 */
fun Activity.isDialogSafeActivity(): Boolean {
    return !isFinishing && !isDestroyed
}
