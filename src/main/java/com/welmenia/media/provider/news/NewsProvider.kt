package com.welmenia.media.provider.news

import com.blankj.utilcode.util.ActivityUtils
import com.norrenia.lscms.app.fragment.SearchWnd
import com.therouter.router.Navigator
import com.welmenia.media.extensions.logE

const val SEARCH_PATH = "/news/search"

/**
 * Opens the news search (the older version's search window, over the top activity) with the
 * parameters [block] puts in searched ("keyword").
 */
fun startSearch(block: Navigator.() -> Unit) {
    val keyword = Navigator(SEARCH_PATH).apply(block).extras.getString("keyword").orEmpty()
    val activity = ActivityUtils.getTopActivity()
    if (activity == null) {
        logE("search without a screen: $keyword", "NewsProvider")
        return
    }
    SearchWnd(activity).showDialog(keyword)
}
