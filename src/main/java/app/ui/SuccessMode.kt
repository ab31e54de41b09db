/*
 * Field-free singleton case of the sealed UiState; all references point to the same object.
 */
package app.ui

object SuccessMode : UiState()
