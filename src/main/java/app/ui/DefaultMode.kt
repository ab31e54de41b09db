/*
 * Singleton case of the sealed UiState, with no fields; there is one shared instance.
 */
package app.ui

object DefaultMode: UiState()
