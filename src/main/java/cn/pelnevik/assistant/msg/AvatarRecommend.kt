/*
 * Serializable batch of news items with a last news id, update time and error fields, each
 * defaulted so it can be built empty.
 */
package cn.pelnevik.assistant.msg

import cn.pelnevik.assistant.base.NoProguard
import cn.pelnevik.assistant.data.NewsListItemEntity
import java.io.Serializable

data class AvatarRecommend(
    val list: List<NewsListItemEntity> = ArrayList(),
    val last_news_id: Long = 0,
    val update_time: Long = 0,
    val error_code: Int = 0,
    val error_message: String = ""
    ) : Serializable, NoProguard {
}
