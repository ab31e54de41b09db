package cn.pelnevik.assistant.http

import app.ui.LogUtil
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Kept as a Long so comparisons against Long byte counts need no conversion.
 */
private const val REQUEST_BODY_MAX_LENGTH = 192L

/**
 * Logs each request (its body cut to [REQUEST_BODY_MAX_LENGTH] bytes) and the response status
 * through LogUtil; used by HttpUtil in debug builds.
 */
class HttpLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        val body = if (buffer.size > REQUEST_BODY_MAX_LENGTH) {
            buffer.readUtf8(REQUEST_BODY_MAX_LENGTH) + "..."
        } else {
            buffer.readUtf8()
        }
        LogUtil.logInfo("HttpLog", "--> ${request.method} ${request.url} $body")
        val response = chain.proceed(request)
        LogUtil.logInfo("HttpLog", "<-- ${response.code} ${response.request.url}")
        return response
    }
}
