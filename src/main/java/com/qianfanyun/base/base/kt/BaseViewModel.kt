package com.qianfanyun.base.base.kt

import androidx.lifecycle.ViewModel
import com.qianfanyun.base.entity.BaseEntity
import http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View model base: request() runs one API call off the main thread and turns the reply into a
 * RequestResult (ret 0 = Success with the data).
 */
open class BaseViewModel : ViewModel() {

    suspend fun <S> request(service: Class<S>, call: suspend (S) -> BaseEntity<*>?): RequestResult =
        withContext(Dispatchers.IO) {
            try {
                val entity = call(HttpClient.getInstance().create(service))
                when {
                    entity == null -> RequestResult.Error(-1, "empty reply")
                    entity.ret == 0 -> RequestResult.Success(entity.data)
                    else -> RequestResult.Error(entity.ret, entity.text)
                }
            } catch (e: Exception) {
                RequestResult.Error(-1, e.message)
            }
        }
}
