package com.qianfanyun.base.base.kt

/**
 * What a page shows: its content, the spinner, a failure text, or the empty state.
 */
sealed class ViewState {
    object Success : ViewState()

    object Loading : ViewState()

    data class Error(val errorMessage: String) : ViewState()

    object Empty : ViewState()
}
