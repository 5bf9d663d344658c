package com.qianfanyun.base.base.kt

/**
 * Outcome of BaseViewModel.request: the reply's data, or the ret code and text of a failure
 * (a transport failure has code -1).
 */
sealed class RequestResult {
    data class Success(val data: Any?) : RequestResult()

    data class Error(val code: Int, val message: String?) : RequestResult()
}
