/*
 * Singleton UiState case that carries no data; all uses share one object.
 */
package app.ui

object HiddenMode : UiState()
