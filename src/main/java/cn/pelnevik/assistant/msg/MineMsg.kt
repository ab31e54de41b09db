package cn.pelnevik.assistant.msg

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

/** The user's own chat bubble. */
class MineMsg(var content: String?) : Serializable, NoProguard
