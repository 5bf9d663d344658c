/*
 * Retrofit endpoint that sends group ids as repeated huanxin_group_ids[] query parameters and
 * returns a GroupIdsEntity.
 */
package com.pelmevex.app101945.qfim.sync

import com.pelmevex.app101945.qfim.entity.GroupIdsEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GroupIdsApi {
    @GET("chatgroup/im-group-ids")
    fun fetchGroupIds(@Query("huanxin_group_ids[]") huanxinGroupIds: Array<String>): Call<BaseEntity<GroupIdsEntity>>
}
