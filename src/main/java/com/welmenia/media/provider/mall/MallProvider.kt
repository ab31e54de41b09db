package com.welmenia.media.provider.mall

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.norrenia.lscms.app.act.IntegralActivity

/** Opens the page where the user earns points (the older version's points page). */
fun startEarnIntegral() {
    val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
    val intent = Intent(context, IntegralActivity::class.java)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
