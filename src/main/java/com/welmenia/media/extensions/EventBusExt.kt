package com.welmenia.media.extensions

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.welmenia.media.model.UserInfo

const val LOGIN_SUCCESS_EVENT = "login_success"

/** The bus on which a successful sign-in is announced. */
fun loginSucEventBus(): Lazy<Observable<UserInfo>> = lazy {
    LiveEventBus.get(LOGIN_SUCCESS_EVENT, UserInfo::class.java)
}
