/*
 * Singleton UiState case without data; checks compare it by identity.
 */
package app.ui

object EmptyMode : UiState()
