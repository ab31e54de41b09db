/*
 * Serializable pair of a news list and a mutable position that starts at 0 unless given.
 */
package cn.pelnevik.assistant.msg

import cn.pelnevik.assistant.base.NoProguard
import cn.pelnevik.assistant.data.NewsListItemEntity
import java.io.Serializable

data class AvatarRecommendNews(val list: List<NewsListItemEntity>,var  curPos: Int = 0) : Serializable, NoProguard {
}
