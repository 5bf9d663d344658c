package com.qianfanyun.base.apiservice

import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.dbhelper.model.UserDataEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sign-in calls made from coroutines.
 */
interface KtInitService {

    /** Signs in with the code a third-party app handed over (type 1 = app authorisation). */
    @FormUrlEncoded
    @POST("user/third-platform-quick-login")
    suspend fun thirdPlatformQuickLogin(@Field("type") type: Int, @Field("code") code: String): BaseEntity<UserDataEntity>
}
