package app.avatar.chat

import cn.pelnevik.assistant.data.NewsListItemEntity
import com.google.gson.reflect.TypeToken

/**
 * 列表item 类型化
 */
internal class NewsListTypeToken : TypeToken<List<NewsListItemEntity>>()
