/*
 * Server status codes kept as compile-time constants.
 */
package cn.pelnevik.assistant.data

//服务端定义的错误码
object HttpStatus {
    /**
     * Same value as HTTP 403 Forbidden.
     */
    const val HTTP_UN_LOGIN = 403

    // 服务端下线服务
    const val HTTP_CUSTOM_CODE_SHUTDOWN = 110
}
