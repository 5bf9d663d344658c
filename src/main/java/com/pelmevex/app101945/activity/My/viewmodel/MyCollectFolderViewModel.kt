/*
 * loadFolders runs the CollectService request inside a coroutine on the main dispatcher through
 * BaseViewModel.request, then publishes a ViewState and the list. The scope is cancelled in
 * onCleared, so a pending load stops with the view model. Callers observe the read-only LiveData,
 * while only this class writes the mutable ones.
 */
package com.pelmevex.app101945.activity.My.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qianfanyun.base.apiservice.CollectService
import com.qianfanyun.base.base.kt.BaseViewModel
import com.qianfanyun.base.base.kt.RequestResult
import com.qianfanyun.base.base.kt.ViewState
import com.qianfanyun.base.entity.my.CollectFolderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The user's collect folders: loadFolders() fetches them into folderList and reports the page
 * state in viewState.
 */
class MyCollectFolderViewModel : BaseViewModel() {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later loadFolders calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = mutableViewState

    private val mutableFolderList = MutableLiveData<List<CollectFolderEntity>>()
    val folderList: LiveData<List<CollectFolderEntity>>
        get() = mutableFolderList

    fun loadFolders() {
        // Loading is shown only before the first result, so a reload keeps the current list on
        // screen.
        if (mutableFolderList.value == null) {
            mutableViewState.value = ViewState.Loading
        }
        scope.launch {
            val ret = request(CollectService::class.java) { it.getFolderList().execute().body() }
            if (ret is RequestResult.Success) {
                @Suppress("UNCHECKED_CAST")
                val list = (ret.data as? List<CollectFolderEntity>) ?: emptyList()
                mutableViewState.value = if (list.isEmpty()) ViewState.Empty else ViewState.Success
                mutableFolderList.value = list
            } else if (ret is RequestResult.Error) {
                mutableViewState.value = ViewState.Error(ret.message ?: "")
                // On error an earlier list is kept. With none yet, an empty list is published so
                // that observers still receive a value.
                mutableFolderList.value = mutableFolderList.value ?: emptyList()
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
