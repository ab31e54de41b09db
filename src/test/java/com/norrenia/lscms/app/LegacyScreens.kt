package com.norrenia.lscms.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.exception.ApiException
import com.norrenia.core.network.datarequest.DataRequest
import com.norrenia.lscms.app.business.ColumnHelperManager
import com.norrenia.lscms.app.model.ColumnCmsEntry
import org.robolectric.RuntimeEnvironment

/** Test helpers for the older version's screens. */
object LegacyScreens {
    /** Loads the column tree from the stand-in server, as the older app did at its start. */
    fun loadColumns() {
        var loaded = false
        ColumnHelperManager(RuntimeEnvironment.getApplication()).apply {
            setCallback(object : DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> {
                override fun onSuccess(isCache: Boolean, data: ArrayList<ColumnCmsEntry>?) {
                    loaded = true
                }

                override fun onFail(e: ApiException) = throw e
            })
        }.getAllColumns(false)
        waitUntil { loaded }
    }

    /** The rows a list shows, each as the texts of [ids] joined with "|". */
    fun rows(list: RecyclerView, vararg ids: Int): List<String> = (0 until list.childCount).map { i ->
        ids.joinToString("|") { list.getChildAt(i).findViewById<TextView>(it).text.toString() }
    }

    fun row(list: RecyclerView, position: Int): View = list.getChildAt(position)
}
