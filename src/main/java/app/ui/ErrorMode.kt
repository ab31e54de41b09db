/*
 * Field-free singleton in the sealed UiState hierarchy; all users share this one instance.
 */
package app.ui

object ErrorMode : UiState()
