/*
 * Holds the state of a third-party authorization screen as read-only LiveData backed by private
 * mutable holders, and performs the quick login that approval triggers. The screen first feeds in
 * the requesting app's name and icon, the scope and description text, and the authorization code
 * through the setters. allowAuth then sends the code to the server; on success it stores and syncs
 * the returned user, publishes it and sets authorized to true. resetAuthorized lets the screen
 * clear that flag after acting on it.
 */
package com.pelmevex.app101945.activity.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelmevex.app101945.activity.LoginActivity
import com.pelmevex.app101945.util.UserSessionUtils
import com.qianfanyun.base.apiservice.KtInitService
import com.qianfanyun.base.base.kt.BaseViewModel
import com.qianfanyun.base.base.kt.RequestResult
import com.wangjing.dbhelper.model.UserDataEntity
import kotlinx.coroutines.launch

class ThirdPartyAuthViewModel: BaseViewModel() {
    private val mutableName = MutableLiveData<String>()
    val name: LiveData<String>
        get() = mutableName

    private val mutableIcon = MutableLiveData<Bitmap?>()
    val icon: LiveData<Bitmap?>
        get() = mutableIcon

    private val mutableScope = MutableLiveData<String>()
    val scope: LiveData<String>
        get() = mutableScope

    private val mutableDesc = MutableLiveData<String>()
    val desc: LiveData<String>
        get() = mutableDesc

    private val mutableMessage = MutableLiveData<String?>()
    val message: LiveData<String?>
        get() = mutableMessage

    private val mutableCode = MutableLiveData<String?>()
    val code: LiveData<String?>
        get() = mutableCode

    private val mutableAuthorized = MutableLiveData<Boolean>()
    val authorized: LiveData<Boolean>
        get() = mutableAuthorized

    private val mutableUser = MutableLiveData<UserDataEntity>()
    val user: LiveData<UserDataEntity>
        get() = mutableUser

    fun allowAuth() {
        // If setCode has not supplied a code, nothing is sent and authorized stays as it was.
        val c = mutableCode.value ?: return

        viewModelScope.launch {
            val ret = this@ThirdPartyAuthViewModel.request(
                KtInitService::class.java
            ) {
                it.thirdPlatformQuickLogin(1, c)
            }

            // On any result other than Success nothing is posted, so observers see no change.
            if (ret is RequestResult.Success) {
                val user = ret.data as UserDataEntity
                UserSessionUtils.saveUserData(user)
                UserSessionUtils.bindUserId(null, user.getUser_id())
                UserSessionUtils.syncUserData(user)
                LoginActivity.getImAccount(false, user.getUser_id())

                // user is posted before authorized, so the user value is already set by the time
                // authorized turns true.
                mutableUser.postValue(user)
                mutableAuthorized.postValue(true)
            }
        }
    }

    fun resetAuthorized() {
        mutableAuthorized.value = false
    }

    fun setScopeAndDesc(scope: String, desc: String) {
        mutableScope.value = scope
        mutableDesc.value = desc
    }

    fun setCode(code:String?) {
        mutableCode.value = code
    }

    fun setNameAndIcon(name: String, icon: Bitmap?) {
        mutableName.value = name
        // A null icon keeps any earlier icon rather than clearing it.
        if(icon != null) {
            mutableIcon.value = icon
        }
    }
}
