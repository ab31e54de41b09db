package cn.pelnevik.assistant.http

/**
 * Kept as a Long so comparisons against Long byte counts need no conversion.
 */
private const val REQUEST_BODY_MAX_LENGTH = 192L
