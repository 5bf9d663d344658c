/*
 * Builds the module list under a paid video and lets the comment part be changed afterwards. Each
 * item the base class passes to addExtraSingleData becomes either a TitleAdapter (type TYPE_TITLE)
 * or a VideoCommentAdapter bound to videoId, in the order the items arrive. scrollToComment and
 * addReply both walk the adapter list held by the base class, where adapter order is also row
 * order. addReply calls update() and then notifyDataSetChanged() after it changes that list.
 */
package com.pelmevex.app101945.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app101945.entity.pai.newpai.PaiReplyResultEntity;
import com.pelmevex.app101945.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The list under a paid video: the head modules, then the "热门评论" and "全部评论" blocks. A block
 * starts with a title item (type 999999, InfoFlowTitleModelEntity) and each of its items is one
 * comment (PaiReplyEntity) shown by a VideoCommentAdapter.
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {

    /**
     * Module type that marks a block title; any other type reaching addExtraSingleData is read as
     * a comment.
     */
    public static final int TYPE_TITLE = 999999;

    /**
     * Kept so scrollToComment can scroll to a global row position through it.
     */
    private final VirtualLayoutManager layoutManager;
    /**
     * Passed to every VideoCommentAdapter this class creates, both those built from data and the
     * one built in addReply.
     */
    private final String videoId;

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, String videoId) {
        super(context, pool, layoutManager);
        this.layoutManager = layoutManager;
        this.videoId = videoId;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity) {
        if (moduleItemEntity.getType() == TYPE_TITLE) {
            // The data may already be the title entity; otherwise it is read through
            // getInfoFlowEntity as that class, and a null result adds no row.
            InfoFlowTitleModelEntity title = moduleItemEntity.getData() instanceof InfoFlowTitleModelEntity
                    ? (InfoFlowTitleModelEntity) moduleItemEntity.getData()
                    : getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowTitleModelEntity.class);
            if (title != null) {
                qfModuleAdapters.add(new TitleAdapter(mContext, title).setLine(moduleItemEntity.getLine()));
            }
            // Returning here keeps a title item from also being read as a comment below.
            return;
        }
        PaiReplyEntity reply = getInfoFlowEntity(moduleItemEntity.getData(), PaiReplyEntity.class);
        // A reply that could not be read, or whose id is 0 or negative, adds no row.
        if (reply != null && reply.getId() > 0) {
            qfModuleAdapters.add(new VideoCommentAdapter(mContext, reply, videoId).setLine(moduleItemEntity.getLine()));
        }
    }

    /** Scrolls so that the first comment block (its title) is at the top. */
    public void scrollToComment() {
        // Running sum of the rows of the adapters before the current one, which is the global
        // position of its first row; head adapters with 1 and 3 rows put the first title at
        // position 4.
        int position = 0;
        for (QfModuleAdapter adapter : getAdapters()) {
            if (adapter instanceof TitleAdapter || adapter instanceof VideoCommentAdapter) {
                // Offset 0 puts that row's top at the top of the list; with no title or comment
                // adapter in the list, nothing scrolls.
                layoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
            position += adapter.getItemCount();
        }
    }

    /**
     * Puts a new top-level comment first in the "全部评论" block, creating that block when the video
     * had no comments yet.
     */
    public void addReply(PaiReplyResultEntity reply) {
        if (reply == null || reply.getData() == null) {
            return;
        }
        List<QfModuleAdapter> adapters = getAdapters();
        VideoCommentAdapter commentAdapter = new VideoCommentAdapter(mContext, reply.getData(), videoId);
        int allTitle = -1;
        // The search runs from the end, so the last title is the one found, which is where
        // addReply appends a new "全部评论" block.
        for (int i = adapters.size() - 1; i >= 0; i--) {
            if (adapters.get(i) instanceof TitleAdapter) {
                allTitle = i;
                break;
            }
        }
        // If the last title names another block, for example when only "热门评论" exists, a new "全部评论"
        // block is appended after it rather than adding the comment to that block.
        if (allTitle >= 0 && "全部评论".equals(((TitleAdapter) adapters.get(allTitle)).getEntity().title)) {
            // Inserting right after the title puts the new comment first in its block.
            adapters.add(allTitle + 1, commentAdapter);
        } else {
            InfoFlowTitleModelEntity title = new InfoFlowTitleModelEntity();
            title.title = "全部评论";
            adapters.add(new TitleAdapter(mContext, title));
            adapters.add(commentAdapter);
        }
        // update() runs on the changed adapter list before the RecyclerView is told to redraw
        // everything; the insert shifts the position of every later row.
        update();
        notifyDataSetChanged();
    }

    /** One line of bold text naming a comment block. */
    static class TitleAdapter extends QfModuleAdapter<InfoFlowTitleModelEntity, TitleAdapter.TitleViewHolder> {

        private final Context context;
        private final InfoFlowTitleModelEntity entity;

        TitleAdapter(Context context, InfoFlowTitleModelEntity entity) {
            this.context = context;
            this.entity = entity;
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            // A single full-width cell that holds the one title row.
            return new SingleLayoutHelper();
        }

        @Override
        public InfoFlowTitleModelEntity getEntity() {
            return entity;
        }

        @Override
        public int getItemCount() {
            // Exactly one row per title, which the position sum in scrollToComment relies on.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Small: vlayout packs the view type with the adapter's index into one int.
            return 1;
        }

        @Override
        public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            // 14 dp in pixels: at a density of 2.0 this is 28 px, and the bottom padding is half
            // of that, 14 px.
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding / 2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.getPaint().setFakeBoldText(true);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TitleViewHolder(textView);
        }

        @Override
        public void bindData(TitleViewHolder holder, int position, int globalPosition) {
            ((TextView) holder.itemView).setText(entity.title);
        }

        static class TitleViewHolder extends RecyclerView.ViewHolder {
            TitleViewHolder(TextView itemView) {
                super(itemView);
            }
        }
    }
}
