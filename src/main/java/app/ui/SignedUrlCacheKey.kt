package app.ui

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

/**
 * A Glide model for a signed image URL: the request keeps the whole URL and the headers, while
 * the cache key leaves out the query (its signature and expiry change between requests for the
 * same image).
 */
class SignedUrlCacheKey(url: String, headers: Headers) : GlideUrl(url, headers) {
    override fun getCacheKey(): String = toStringUrl().substringBefore('?')
}
