package com.welmenia.media.provider.news

import com.therouter.router.Navigator
import com.welmenia.media.extensions.logE

const val SEARCH_PATH = "/news/search"

/** Opens the news search with the parameters [block] puts in (e.g. "keyword"). */
fun startSearch(block: Navigator.() -> Unit) {
    val keyword = Navigator(SEARCH_PATH).apply(block).extras.getString("keyword").orEmpty()
    // The search screen comes with the older version's classes (README: not yet in the build).
    logE("search: $keyword", "NewsProvider")
}
