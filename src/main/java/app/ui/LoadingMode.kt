/*
 * Data-free singleton subtype of the sealed UiState; there is one instance.
 */
package app.ui

object LoadingMode : UiState()
