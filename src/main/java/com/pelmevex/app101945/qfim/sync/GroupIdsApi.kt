package com.pelmevex.app101945.qfim.sync

import com.pelmevex.app101945.qfim.entity.GroupIdsEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call
import xl.f_2
import xl.t_2

interface GroupIdsApi {
    /**
     * This only builds a Call. Nothing is sent until the caller executes or enqueues it.
     */
    @f_2("chatgroup/im-group-ids")
    fun fetchGroupIds(@t_2("huanxin_group_ids[]") huanxinGroupIds: Array<String>): Call<BaseEntity<GroupIdsEntity>>
}
