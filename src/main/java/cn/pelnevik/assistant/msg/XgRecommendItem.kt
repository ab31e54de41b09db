/*
 * Immutable serializable item with an id, a title, an image URL and an integer flag.
 */
package cn.pelnevik.assistant.msg

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

data class XgRecommendItem(val  news_id : Long,val news_title : String,val img_url : String,val flag : Int) : Serializable, NoProguard {
}
