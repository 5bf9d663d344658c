/*
 * Shows a list of visitor records followed by one footer row that reflects the paging state held
 * in footerState. Each record row shows the visitor's profile and, when type is 1, a visit-count
 * line. Footer taps do not load anything here; they send message codes to the Handler supplied by
 * the owner, which is expected to load data, call addData and update footerState. The greeting
 * button checks login first, then fetches greeting options before opening a dialog.
 */
package com.pelmevex.app101945.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.DatingHomeActivity
import com.pelmevex.app101945.entity.MeetRecordListEntity
import com.pelmevex.app101945.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app101945.entity.pai.PaiHiEntity
import com.pelmevex.app101945.util.AgreementNavigator
import com.pelmevex.app101945.util.DatingHiUtil
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog
import com.wangjing.utilslibrary.BackgroundUtils
import com.wangjing.utilslibrary.FastClickUtils as ClickUtils
import com.wangjing.utilslibrary.DensityUtils

import image.DisplayOptions
import image.ImageLoader

import user.UserManager

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 最近访客适配器
 */
class DatingFootprintAdapter(context: Context, type: Int, handler: Handler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //内容数据
    private var data: MutableList<MeetRecordListEntity>? = null

    /**上下文 */
    var mContext: Context = context

    /**类型 */
    private var type: Int = type

    /**内容itemType */
    private var itemViewType: Int = 0

    /**footItemType */
    private val footerViewType: Int = 1

    /**footer状态，设置后刷新footer */
    var footerState: Int = 1104
        set(value) {
            // Refreshes only the last row, which is the footer whenever the list has data, so
            // record rows are not rebound on a state change.
            field = value
            this.notifyItemChanged(itemCount - 1)
        }

    //handler
    private var handler: Handler = handler

    //填充器
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**标签间距*/
    private val itemPadding: Int = DensityUtils.dp2px(mContext, 15F)

    /**
     * 获取类型
     */
    fun getType(): Int {
        // Read by the owner; only its value 1 changes how rows are bound, by showing the
        // visit-count line.
        return type
    }

    /**
     * 设置类型
     */
    fun setType(type: Int) {
        // Does not notify the adapter, so rows already bound keep their old visit-count visibility
        // until they are bound again.
        this.type = type
    }

    /**
     * 设置数据
     */
    fun setData(data: MutableList<MeetRecordListEntity>?) {
        // Keeps the caller's list reference rather than a copy, so addData later appends into that
        // same list.
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(data: List<MeetRecordListEntity>) {
        // The insert starts at the old size, which is where the footer sat. Example: 10 records
        // plus 5 new ones insert at positions 10 to 14, and the footer moves from 10 to 15.
        var lastItemCount = this.data?.size ?: 0
        this.data?.addAll(data)
        notifyItemRangeInserted(lastItemCount, data.size)
    }

    /**
     * 数据个数，无数据时不展示footer
     */
    override fun getItemCount(): Int {
        // Example: 0 records give 0 rows and no footer; 3 records give 4 rows, with the footer at
        // position 3.
        val data = data?.size ?: 0
        return if (data == 0) 0 else data + 1
    }

    /**
     * 获取ViewType
     */
    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer; every earlier position is a record row.
        return if (position + 1 == itemCount) footerViewType else itemViewType
    }

    private fun bindFooter(viewHolder: FooterHolder) {
        // The codes are 1103 loading, 1104 tap to load more, 1105 no more, 1106 failed. Any other
        // value changes nothing, so a reused footer keeps the visibility it had before.
        when (footerState) {
            //加载中
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.retryView.visibility = View.GONE
            }
            //点击加载更多
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreView.visibility = View.VISIBLE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.retryView.visibility = View.GONE
                // Tapping sends what=1104 to the owner's handler.
                viewHolder.loadMoreView.setOnClickListener(this::onLoadMoreClick)
            }
            //没有更多
            1105 -> {
                viewHolder.noMoreView.visibility = View.VISIBLE
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.retryView.visibility = View.GONE
            }
            //加载失败
            1106 -> {
                viewHolder.retryView.visibility = View.VISIBLE
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                // Tapping sends what=1106 to the owner's handler.
                viewHolder.retryView.setOnClickListener(this::onRetryClick)
            }
        }
    }

    /**
     * 点击加载更多
     */
    private fun onLoadMoreClick(view: View) {
        // Does not change footerState itself; the owner must set it (for example to 1103) for the
        // footer to show progress.
        handler.sendEmptyMessage(1104)
    }

    /**
     * 加载失败，点击重试
     */
    private fun onRetryClick(view: View) {
        handler.sendEmptyMessage(1106)
    }

    /**
     * 数据绑定
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Safe to index here because the footer position, the only one past the data, never
            // reaches this branch.
            val data = this.data?.get(position)
            // Visibility is set on every bind because holders are reused across rows.
            if (type == 1) {
                holder.numView.visibility = View.VISIBLE
            } else {
                holder.numView.visibility = View.GONE
            }
            //填充数据
            try {
                data?.let { it ->
                    it.user?.let {
                        // If the record has no user or no profile data, none of the profile views
                        // or click listeners below are set for this bind.
                        it.data?.let {
                            //头像
                            ImageLoader
                                .loadImage(
                                    holder.avatarView,
                                    it.avatar ?: "",
                                    DisplayOptions.builder().placeholder(R.mipmap.icon_default_avatar)
                                        .error(R.mipmap.icon_default_avatar).build()
                                )
                            //昵称
                            holder.nameView.text = it.username
                            //会员
                            if (it.is_vip != 1) {
                                // Only is_vip equal to 1 shows the badge; null or any other value
                                // hides it.
                                holder.vipView.visibility = View.GONE
                            } else {
                                holder.vipView.visibility = View.VISIBLE
                            }
                            //性别
                            if (it.gender != 1) {
                                // Any gender other than 1, including null, gets the pink
                                // background and the girl icon; only 1 gets blue and the boy icon.
                                BackgroundUtils.setShapeBackground(
                                    holder.ageLayout,
                                    Color.parseColor("#FF6596"),
                                    itemPadding
                                )
                                holder.sexView.setImageResource(R.mipmap.icon_gril)
                            } else {
                                BackgroundUtils.setShapeBackground(
                                    holder.ageLayout,
                                    Color.parseColor("#3BC9FF"),
                                    itemPadding
                                )
                                holder.sexView.setImageResource(R.mipmap.icon_boy)
                            }
                            holder.ageView.text = it.age

                            //身高
                            if (TextUtils.isEmpty(it.height)) {
                                holder.heightView.visibility = View.GONE
                            } else {
                                holder.heightView.visibility = View.VISIBLE
                                holder.heightView.text = it.height
                            }

                            //学历
                            if (TextUtils.isEmpty(it.education)) {
                                holder.educationView.visibility = View.GONE
                            } else {
                                holder.educationView.visibility = View.VISIBLE
                                holder.educationView.text = it.education
                            }

                            //打招呼
                            holder.optionView.text = mContext.getString(R.string.sayhi)
                            //取消
                            holder.closeView.setOnClickListener(this::onIgnoreClick)
                            //打招呼
                            holder.optionView.setOnClickListener { view ->
                                onSayHiClick(it, view)
                            }
                            //item
                            holder.itemView.setOnClickListener { view ->
                                onItemClick(it, view)
                            }
                        }
                    }
                }
                // String templates turn a null field into the text "null". Example: "seen 12
                // times" and "2h ago" give "seen 12 times · 2h ago".
                var string =
                    "${data?.times_desc}" + " · " + "${data?.last_access_desc}"
                val builder = SpannableStringBuilder(string)
                val redSpan = ForegroundColorSpan(Color.parseColor("#757BF7"))
                // Searches only times_desc, which is the prefix of the built string, so the match
                // offsets can be used on the builder directly.
                val p: Pattern = Pattern.compile("[0-9]+")
                val m: Matcher = p.matcher("${data?.times_desc}")
                // Only the first run of digits is coloured. In the example, "12" spans offsets 5
                // to 7.
                if (m.find()) { // 查找符合样式的数字
                    builder.setSpan(
                        redSpan,
                        m.start(),
                        m.start() + m.group().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val grySpan = ForegroundColorSpan(Color.parseColor("#999999"))
                // Adding 3 skips the " · " separator, so grey starts at the first character of
                // last_access_desc. In the example, grey runs from offset 16 to the end.
                builder.setSpan(
                    grySpan,
                    (data?.times_desc?.length ?: 0) + 3,
                    string.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.numView.text = builder
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Every holder that is not an ItemHolder is treated as the footer, matching the two
            // types created below.
            bindFooter(holder as FooterHolder)
        }
    }

    /**
     * 忽略
     */
    private fun onIgnoreClick(view: View) {

    }

    /**
     * 打招呼
     *
     * @param bean api返回的实体类
     */
    private fun onSayHiClick(bean: DatingHomeHeaderEntity, view: View) {
        // Repeated taps within the utility's interval are ignored, so a quick double tap cannot
        // open two login screens or two dialogs.
        if (ClickUtils.isFastClick()) return
        // Only a logged-in user reaches the greeting request; others are sent to login.
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.goLogin()
        } else {
            showHiDialog(bean)
        }
    }

    /**
     * 点击跳转页
     *
     * @param bean 数据模型
     */
    private fun onItemClick(bean: DatingHomeHeaderEntity, view: View) {
        if (ClickUtils.isFastClick()) return
        // The id goes in through a string template, so the extra is always a String.
        val intent = Intent(mContext, DatingHomeActivity::class.java)
        intent.putExtra("user_id", "${bean.user_id}")
        mContext.startActivity(intent)
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown view types fall back to the record layout, so creation never fails on the type.
        return if (viewType == itemViewType) {
            //ItemView
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        } else if (viewType == footerViewType) {
            //FooterView
            val view = inflater.inflate(R.layout.item_footer, parent, false)
            FooterHolder(view)
        } else {
            //ItemView
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        }
    }

    /**
     * 内容类
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //关闭|取消
        var closeView: ImageView = itemView.findViewById(R.id.iv_close_dating_footprint)

        //选项 打招呼
        var optionView: TextView = itemView.findViewById(R.id.tv_option_dating_footprint)

        //用户头像
        var avatarView: ImageView = itemView.findViewById(R.id.avatar_item_dating_footprint)

        //用户昵称
        var nameView: TextView = itemView.findViewById(R.id.name_item_dating_footprint)

        //会员标识
        var vipView: ImageView = itemView.findViewById(R.id.vip_item_dating_footprint)

        //用户信息
        var ageLayout: LinearLayout = itemView.findViewById(R.id.ll_age_dating_footprint)

        //性别
        var sexView: ImageView = itemView.findViewById(R.id.iv_sex_dating_footprint)

        //年龄
        var ageView: TextView = itemView.findViewById(R.id.age_item_dating_footprint)

        //身高
        var heightView: TextView = itemView.findViewById(R.id.height_item_dating_footprint)

        //学历
        var educationView: TextView = itemView.findViewById(R.id.education_item_dating_footprint)

        //次数 时间
        var numView: TextView = itemView.findViewById(R.id.num_item_dating_footprint)

        /**
         * These two colours do not depend on the row's data, so they are set once per holder;
         * ageLayout's colour depends on gender and is set on each bind.
         */
        init {
            BackgroundUtils.setShapeBackground(
                heightView,
                Color.parseColor("#7C92FC"),
                itemPadding
            )
            BackgroundUtils.setShapeBackground(
                educationView,
                Color.parseColor("#469BFC"),
                itemPadding
            )
        }
    }

    /**
     * 底部View类
     */
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var noMoreView: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var retryView: TextView = itemView.findViewById(R.id.tv_footer_again)
        var loadMoreView: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)
    }

    /**
     * 展示打招呼dialog
     */
    fun showHiDialog(bean: DatingHomeHeaderEntity) {
        // A null user_id is sent as 0. The callback acts only when flag is 0; any other flag is
        // ignored.
        DatingHiUtil.loadPaiHiList(bean.user_id?.toInt() ?: 0) { entity, flag ->
            if (flag == 0) {
                // A dialog opens only when the returned list has at least one entry; otherwise the
                // response text is shown as a toast.
                if (entity?.data != null && entity.data?.size ?: 0 > 0) {
                    // The same id, avatar, name and VIP state from the tapped row are passed on to
                    // the dialog.
                    PaiFriendRecommendDialog(mContext, "DatingFootprintActivity").showGreet(
                        bean.user_id?.toInt() ?: 0,
                        entity?.data as MutableList<PaiHiEntity.PaiHiData>?,
                        bean.avatar,
                        bean.username,
                        bean.is_vip == 1
                    )
                } else {
                    // If entity is null, the template shows the text "null".
                    Toast.makeText(mContext, "${entity?.text}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
