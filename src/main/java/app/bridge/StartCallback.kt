/*
 * Holds a listener for string lists; startParams is not stored.
 */
package app.bridge

class StartCallback(
    startParams: HashMap<String, Any?>,
    val resultListener: (List<String>) -> Unit
)
