package app.ui

/**
 * A [b.c.a.a_2] whose check always returns the boolean given at construction.
 */
class BoolOverrideListener(manager: b.c.a.g?, private val enabled: Boolean) :
    b.c.a.a_2(manager) {
    /**
     * statusCode and url are ignored; only enabled decides the result.
     */
    override fun a(statusCode: Int, url: String?): Boolean {
        return enabled
    }
}
