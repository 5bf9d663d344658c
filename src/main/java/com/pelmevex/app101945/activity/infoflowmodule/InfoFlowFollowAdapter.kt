/*
 * Supplies a single row of a modular feed that shows an InfoFollowEntity, using a fixed view type
 * and a linear layout helper. On binding, the view holder receives the context, the entity, the
 * fragment manager, this adapter, the shared delegate adapter and the recycled view pool. It also
 * receives a listener that asks the delegate adapter to remove a user when one is deleted.
 * updateLike edits the entity's like flag and count in place.
 */
package com.pelmevex.app101945.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app101945.R
import com.qianfanyun.base.entity.follow.InfoFollowEntity
import com.qianfanyun.base.module.base.QfModuleAdapter
import com.wangjing.utilslibrary.StringUtils
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter as ModuleDelegateAdapter
import follow.FollowUserHelper

class InfoFlowFollowAdapter(
    private val mContext: Context,
    var mEntity: InfoFollowEntity?,
    private val mFragmentManager: FragmentManager,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val mDelegateAdapter: ModuleDelegateAdapter
) : QfModuleAdapter<InfoFollowEntity?, InfoFlowFollowViewHolder>() {

    override fun getEntity(): InfoFollowEntity? {
        return mEntity
    }


    /**
     * Every position returns the same type, because the module has exactly one item.
     */
    override fun getItemViewType(position: Int): Int {
        return InfoFollowItemType
    }

    override fun createLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoFlowFollowViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_info_flow_follow, parent, false)
        return InfoFlowFollowViewHolder(view)
    }

    /**
     * The count is fixed at one row even when mEntity is null.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun bindData(
        holder: InfoFlowFollowViewHolder,
        position: Int,
        offsetTotal: Int
    ) {
        holder.bind(
            mContext,
            mEntity,
            mFragmentManager,
            this,
            mDelegateAdapter,
            recycledViewPool,
            object : FollowUserHelper.OnFollowItemListener {
                // Item clicks are not acted on here.
                override fun onItemClick(id: Int) {
                }

                override fun onUserDeleted(uid: Int) {
                    // A deleted user is removed through the shared delegate adapter, not through
                    // this module.
                    mDelegateAdapter.deleteUserWithId(uid)
                }
            })
    }

    /**
     * Stores the like flag and moves the count by one. With "5", isLike 1 writes "6" and any other
     * value writes "4". An empty, null or non-numeric count is read as 0, so liking writes "1" and
     * unliking leaves the count unchanged.
     */
    fun updateLike(isLike: Int) {
        mEntity?.set_like(isLike)
        var likeNum = 0
        val tmpLikeNum = mEntity?.getLike_num()
        if (!tmpLikeNum.isNullOrEmpty() && StringUtils.isNumeric(mEntity?.getLike_num())) {
            likeNum = mEntity?.getLike_num()!!.toInt()
        }
        if (isLike == 1) {
            //增加赞
            mEntity?.setLike_num((likeNum + 1).toString())
        } else {
            //取消赞
            if (likeNum > 0) {
                mEntity?.setLike_num((likeNum - 1).toString())
            }
        }
    }

    companion object {
        private const val InfoFollowItemType = 120
    }
}
