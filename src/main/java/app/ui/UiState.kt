package app.ui

/**
 *  多种UI状态的密封类
 */
sealed class UiState
