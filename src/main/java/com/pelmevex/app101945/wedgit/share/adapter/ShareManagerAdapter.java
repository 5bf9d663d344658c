/*
 * Builds the tiles of a share or more-actions panel and runs the action each tile stands for. The
 * caller gives a list of integer action ids and a Handler, then sets the LocalShareEntity that
 * describes the shown content; each bind picks an icon, a label and a click listener by id. Simple
 * actions only post a message code to the Handler, whose owner reacts to it. Other actions start
 * activities, show dialogs, request storage permission or call the forum and pai APIs. The network
 * callbacks report success back through the same Handler, often with message 7 for collect or
 * follow and 4 for delete.
 */
package com.pelmevex.app101945.wedgit.share.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import permission.PermissionCallback;
import com.pelmevex.app101945.util.PermissionHelper;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.SetBakNameActivity;
import com.pelmevex.app101945.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app101945.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.AccountVerifyUtil;
import com.qianfanyun.base.util.ClipboardUtil;
import com.qianfanyun.base.util.PermissionSettingUtil;
import com.qianfanyun.base.util.ReportUtil;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.DownVideoDialog;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.StringUtils;

import dialog.TipDialog;

import callback.HttpCallback;
import callback.SuccessCallback;

import config.AppConstants;
import config.UrlConfig;

import event.ForumFollowEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.ForumApi;
import api.PaiApi;

import http.HttpClient;

import retrofit2.Call;

import storage.SpUtil;

import tip.PermissionTipManager;

import track.CollectTracker;

import user.UserManager;

import account.AccountManager;

/**
 * One ViewHolder type serves every action; the id at each position, not the view type, decides how
 * a tile is drawn and what a tap does. Most click handlers read shareEntity when tapped, and cases
 * 5, 7, 10, 12, 13 and 16 also read it while binding, so it must be set before the list is bound.
 */
public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate the layout, read strings, show toasts and start activities.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * Receives every outcome of a tap as a message code; the adapter never handles these codes
     * itself.
     */
    public Handler handler;
    /**
     * Shared by all tiles and the network callbacks; the view-author, sort and collect actions
     * change it in place, so later binds show the new state.
     */
    public LocalShareEntity shareEntity;
    /**
     * Ordered action ids, one tile per entry; ids without a case, such as 11 or 17, get no icon,
     * label or listener from this adapter.
     */
    public List<Integer> actionIds;
    /**
     * Created on the first save-video tap and reused by later taps.
     */
    public DownVideoDialog videoDialog;

    /**
     * Only stores its arguments; shareEntity stays null until setShareEntity is called.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> actionIds) {
        this.context = context;
        this.handler = handler;
        this.actionIds = actionIds;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Used by the collect, remark-name and report actions when no user is logged in.
     */
    private void openLogin() {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
    }

    @Override
    public int getItemCount() {
        // The tile count is the size of actionIds, so duplicate ids give duplicate tiles.
        return actionIds.size();
    }

    /**
     * Draws the tile for the action id at this position and installs its click listener on the
     * icon, not on the whole item view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
        // Holders are recycled, and case 16 can dim a tile to half alpha, so alpha is reset to
        // full before every bind.
        actionViewHolder.itemView.setAlpha(1.0f);
        switch (actionIds.get(position)) {
            // Refresh only posts message 1; the Handler's owner does the reload.
            case 1:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_refresh);
                actionViewHolder.title.setText(context.getString(R.string.forum_refresh));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
            case 2:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_copy_url);
                actionViewHolder.title.setText(context.getString(R.string.forum_copy_url));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For source 0 with no link, the URL is built from the thread-detail base
                        // plus the tid; for example tid "123" gives that base followed by "123".
                        // Any other source, or a non-empty link, uses the link as is, even if it
                        // is empty.
                        final String link = shareEntity.getLink();
                        String url;
                        if (shareEntity.getFrom() == 0 && StringUtils.isEmpty(link)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(UrlConfig.getUrl(UrlConfig.THREAD_DETAIL)).append(shareEntity.getTid());
                            url = sb.toString();
                        } else {
                            url = link;
                        }
                        String shareWord;
                        // A non-empty share word takes precedence over the URL as the copied text.
                        if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                            shareWord = shareEntity.getShareWord();
                        } else {
                            shareWord = url;
                        }
                        // The "" + prefix turns a null share word into the text "null" rather than
                        // passing null; the toast runs from the clipboard callback.
                        ClipboardUtil.INSTANCE.copy("QFCommand", "" + shareWord, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                        });
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 3:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_manager);
                actionViewHolder.title.setText(context.getString(R.string.forum_manager));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url;
                        // Source 2 opens the user-management page for the author, source 0 the
                        // thread-management page, for example tid "55" and author 7 give
                        // "?tid=55&uid=7", and every other source opens pai management with only
                        // the tid.
                        if (shareEntity.getFrom() == 2) {
                            url = AppConstants.BASE_URL + "audit-view/userManager/" + shareEntity.getAuthorId();
                        } else if (shareEntity.getFrom() == 0) {
                            url = UrlConfig.getUrl(UrlConfig.THREAD_MANAGE) + "?tid=" + shareEntity.getTid() + "&uid=" + shareEntity.getAuthorId();
                        } else {
                            url = UrlConfig.getUrl(UrlConfig.PAI_MANAGE) + "?id=" + shareEntity.getTid();
                        }
                        UrlJumper.jump(context, url, true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 4:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                actionViewHolder.title.setText(context.getString(R.string.forum_delete));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(999);
                        // Message 999 is sent before the dialog appears; content with a share red
                        // packet (status 1) gets the longer warning dialog, anything else the
                        // plain one.
                        if (shareEntity.getRedPacketStatus() == 1) {
                            final TipDialog dialog = new TipDialog(context);
                            dialog.showInfo("您在内容中设置了“分享红包”，确定要删除此内容吗？", "删除后，余额将在24小时内原路返回至您的账户中", "确定删除", "我再想想");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Source 0 means a forum thread and uses the thread delete
                                    // call; every other source is deleted as a pai post.
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThreadRequest();
                                    } else {
                                        deletePost();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            //设置按钮字体颜色
                            dialog.getConfirmButton().setTextColor(Color.parseColor("#0072FF"));
                            // Both buttons of the red-packet warning dialog are set to the same
                            // blue.
                            dialog.getCancelButton().setTextColor(Color.parseColor("#0072FF"));
                        } else {
                            final Custom2btnDialog dialog = new Custom2btnDialog(context);
                            dialog.showInfo("确定要删除此内容吗", "确定删除", "我再想想");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThreadRequest();
                                    } else {
                                        deletePost();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }

                    }
                });
                break;
            case 5:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_add_red_packet);
                actionViewHolder.title.setText(context.getResources().getString(R.string.add_share_red_packet));
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tid that is not an integer is only logged, and the red packet then
                        // targets id 0.
                        int tId = 0;
                        try {
                            tId = Integer.parseInt(shareEntity.getTid());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (shareEntity.getFrom() == 0) {
                            handler.sendEmptyMessage(999);
                            // The red-packet page opens only when the account check passes and the
                            // global red-packet switch equals 1; otherwise only message 999 is
                            // sent.
                            if (AccountVerifyUtil.check(context, 1) && AccountManager.getInstance().getRedPacketSwitch() == 1) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, tId);
                                // The first use writes the forum flag and rebinds this tile so its
                                // "new" tag hides; the pai branch keeps a separate flag.
                                if (!SpUtil.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                                    SpUtil.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    ShareManagerAdapter.this.notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                context.startActivity(intent);
                            }
                        } else {
                            handler.sendEmptyMessage(999);
                            if (AccountVerifyUtil.check(context, 2) && AccountManager.getInstance().getRedPacketSwitch() == 1) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, tId);
                                if (!SpUtil.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                                    SpUtil.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    ShareManagerAdapter.this.notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // The "new" tag shows until the flag for the current source type is set, so forum
                // and pai content track first use apart.
                if (shareEntity.getFrom() == 0) {
                    if (SpUtil.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                        actionViewHolder.newTag.setVisibility(View.GONE);
                    } else {
                        actionViewHolder.newTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (SpUtil.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                        actionViewHolder.newTag.setVisibility(View.GONE);
                    } else {
                        actionViewHolder.newTag.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 6:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_red_packet_record);
                actionViewHolder.title.setText(context.getResources().getString(R.string.red_packet_record));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                        intent.putExtra("pid", shareEntity.getPid());
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 7:
                // Only 1 and 0 set icon and title; other values set neither here.
                int isCollect = shareEntity.getIsCollect();
                if (isCollect == 1) {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_collected);
                    actionViewHolder.title.setText(context.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_collect_normal);
                    actionViewHolder.title.setText(context.getString(R.string.forum_collect));
                }
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            int tId = 0;
                            try {
                                int newState;
                                // The requested state is the opposite of the current one, for
                                // example isCollect 1 gives newState 0, which uncollects.
                                if (shareEntity.getIsCollect() == 1) {
                                    newState = 0;
                                } else {
                                    newState = 1;
                                }
                                String userId = UserManager.getInstance().getUid() + "";
                                // Source 0 is a thread, 1 a pai post and 6 a forum followed
                                // through its head-forum info; any other source does nothing on
                                // tap, not even message 999.
                                if (shareEntity.getFrom() == 0) {
                                    handler.sendEmptyMessage(999);
                                    // A non-numeric tid throws here and is caught below, which
                                    // shows the collect-failed toast and skips the request.
                                    tId = Integer.valueOf(shareEntity.getTid());
                                    if (newState == 1) {
                                        CollectTracker.getInstance().record(userId, shareEntity.getTid(), shareEntity.gettTitle(), "4", true);
                                    }else{
                                        CollectTracker.getInstance().record(userId, shareEntity.getTid(), shareEntity.gettTitle(), "4", false);
                                    }
                                    collectThread(tId, newState, position);
                                } else if (shareEntity.getFrom() == 1) {
                                    handler.sendEmptyMessage(999);
                                    if (newState == 1) {
                                        CollectTracker.getInstance().record(userId, shareEntity.getTid(), shareEntity.gettTitle(), "6", true);
                                    }else{
                                        CollectTracker.getInstance().record(userId, shareEntity.getTid(), shareEntity.gettTitle(), "6", false);
                                    }
                                    // The pai collect call receives only the tid; newState only
                                    // picks the toast and the value in message 7.
                                    favoriteThread(newState);
                                } else if (shareEntity.getFrom() == 6) {
                                        handler.sendEmptyMessage(999);
                                        if (newState == 1) {
                                            CollectTracker.getInstance().record(
                                                    userId,
                                                    shareEntity.getTid(),
                                                    shareEntity.gettTitle(),
                                                    "1",
                                                    true
                                            );
                                        } else {
                                            CollectTracker.getInstance().record(
                                                    userId,
                                                    shareEntity.getTid(),
                                                    shareEntity.gettTitle(),
                                                    "1",
                                                    false
                                            );
                                        }
                                        // Follow state is kept on the head-forum entity, which the
                                        // follow callback updates.
                                        followForum(newState, shareEntity.getHeadForumInfo());
                                    }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            openLogin();
                        }
                    }
                });
                break;
            case 8:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_bakname);
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.title.setText(context.getResources().getString(R.string.set_bak_name));
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            boolean isFirstEnter;
                            String userName;
                            // An existing remark name is edited in place; without one the other
                            // user's name is offered and the screen is told it is a first entry.
                            if (!TextUtils.isEmpty(shareEntity.getRemarkName())) {
                                isFirstEnter = false;
                                userName = shareEntity.getRemarkName();
                            } else {
                                isFirstEnter = true;
                                userName = shareEntity.getOtherName();
                            }
                            Intent intent = new Intent(context, SetBakNameActivity.class);
                            intent.putExtra("user_name", userName);
                            // In this action the tid field carries the other user's id and is
                            // parsed to an int for the activity.
                            intent.putExtra("user_id", Integer.parseInt(shareEntity.getTid()));
                            intent.putExtra("first_enter", isFirstEnter);
                            context.startActivity(intent);
                            handler.sendEmptyMessage(999);
                        } else {
                            openLogin();
                        }
                    }
                });
                break;
            case 9:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_report);
                actionViewHolder.title.setText(context.getString(R.string.forum_report));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(999);
                        if (!UserManager.getInstance().isLogin()) {
                            openLogin();
                        } else {
                            // Source 0 needs a non-zero author id and a non-empty tid or shows a
                            // failure toast; source 1 reports a pai post, source 2 reports a
                            // circle, with the user when report type is not 1, and any other
                            // source does nothing.
                            switch (shareEntity.getFrom()) {
                                case 0:
                                    if (shareEntity.getAuthorId() != 0 && !TextUtils.isEmpty(shareEntity.getTid())) {
                                        ReportUtil.reportThread(context, Integer.valueOf(shareEntity.getTid()), shareEntity.getAuthorId());
                                    } else {
                                        Toast.makeText(context, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    ReportUtil.reportPai(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    break;
                                case 2:
                                    if (shareEntity.getReportType() == 1) {
                                        ReportUtil.reportCircle(context, shareEntity.getReportBelongId());
                                    } else {
                                        ReportUtil.reportCircleWithUser(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    }
                                    break;
                            }
                        }
                    }
                });
                break;
            case 10:
                // The label shows the opposite of the current blacklist state.
                if (shareEntity.isIntoBlackList()) {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    actionViewHolder.title.setText(context.getResources().getString(R.string.person_pull_out_blacklist));
                } else {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    actionViewHolder.title.setText(context.getResources().getString(R.string.person_pull_into_blacklist));
                }
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blacklisted users send 11 and others 10; the adapter leaves
                        // isIntoBlackList alone, so the Handler's owner must update the entity
                        // before a rebind shows the new label.
                        if (shareEntity.isIntoBlackList()) {
                            handler.sendEmptyMessage(11);
                        } else {
                            handler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            case 12:
                // The label names the mode a tap switches to, so while only the author's posts are
                // shown it offers to show all.
                if (shareEntity.isViewMaster()) {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_view_all);
                    actionViewHolder.title.setText(context.getString(R.string.forum_view_all));
                } else {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_view_author);
                    actionViewHolder.title.setText(context.getString(R.string.forum_view_author));
                }
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        // arg1 carries the new mode, for example isViewMaster true gives arg1 0
                        // and sets the flag to false; the flag flips before the rebind so the tile
                        // shows the next choice.
                        if (shareEntity.isViewMaster()) {
                            message.arg1 = 0;
                            shareEntity.setViewMaster(false);
                        } else {
                            shareEntity.setViewMaster(true);
                            message.arg1 = 1;
                        }
                        ShareManagerAdapter.this.notifyItemChanged(position);
                        message.what = 12;
                        handler.sendMessage(message);
                    }
                });
                break;
            case 13:
                // The icon and label follow the current order flag.
                if (shareEntity.isOrderDesc()) {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_sort_desc);
                    actionViewHolder.title.setText(context.getString(R.string.forum_sort_desc));
                } else {
                    actionViewHolder.icon.setImageResource(R.mipmap.icon_sort_asc);
                    actionViewHolder.title.setText(context.getString(R.string.forum_sort_asc));
                }
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        message.what = 13;
                        // Unlike case 12, arg1 carries the old order: descending gives arg1 1 and
                        // then sets the flag to false.
                        if (shareEntity.isOrderDesc()) {
                            message.arg1 = 1;
                            shareEntity.setOrderDesc(false);
                        } else {
                            message.arg1 = 0;
                            shareEntity.setOrderDesc(true);
                        }
                        // The rebind reads the flag already flipped above, so the tile updates
                        // before the Handler sees message 13.
                        ShareManagerAdapter.this.notifyItemChanged(position);
                        handler.sendMessage(message);
                    }
                });
                break;
            case 14:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_to_page);
                actionViewHolder.title.setText(context.getString(R.string.forum_to_page));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only posts message 14; choosing the page is left to the Handler's owner.
                        handler.sendEmptyMessage(14);
                    }
                });
                break;
            case 15:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_share_edit);
                actionViewHolder.title.setText(context.getResources().getString(R.string.edit));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens whatever edit URL the entity carries, then posts message 999.
                        UrlJumper.jump(context, shareEntity.getAllowEditUrl(), true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 16:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_share_save);
                actionViewHolder.title.setText(context.getResources().getString(R.string.save_to_photo));
                actionViewHolder.newTag.setVisibility(View.GONE);
                // 作者关闭下载时仅作者本人可保存
                if (shareEntity.getVideoAllow() != 0 || UserManager.getInstance().getUid() == shareEntity.getAuthorId()) {
                    // This branch runs when the author allows downloads (videoAllow non-zero) or
                    // the logged-in user is the author.
                    actionViewHolder.itemView.setAlpha(1.0f);
                    actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With storage write permission already granted the download starts at
                            // once; otherwise an explanation dialog comes first.
                            if (PermissionHelper.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                handler.sendEmptyMessage(999);
                                if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                    // The dialog is shown on the current activity's fragment
                                    // manager, so that activity must be a FragmentActivity.
                                    if(videoDialog == null) {
                                        videoDialog = new DownVideoDialog();
                                    }
                                    videoDialog.show(((FragmentActivity) AppStateUtils.getCurrentActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                } else {
                                    Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The system permission request runs only after the user confirms
                                // this explanation dialog; cancel just closes it.
                                final StoragePermissionDialog dialog = new StoragePermissionDialog(context,
                                        "保存图片/视频到本地相册");
                                dialog.show();
                                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        PermissionTipManager.INSTANCE.show("保存图片/视频到本地相册");
                                        // The tip shown just before is dismissed in both
                                        // callbacks, whether permission is granted or denied.
                                        PermissionHelper.with(AppStateUtils.getCurrentActivity())
                                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .request(new PermissionCallback() {
                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean all) {
                                                        PermissionTipManager.INSTANCE.dismiss();
                                                        // When the denial covers all requested permissions
                                                        // the app settings page is opened; a partial denial
                                                        // only shows a toast.
                                                        if (all) {
                                                            PermissionSettingUtil.openSettings(context, 1);
                                                        } else {
                                                            Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        PermissionTipManager.INSTANCE.dismiss();
                                                        // Only a full grant starts the download, the same
                                                        // way as the already-granted path above.
                                                        if (all) {
                                                            handler.sendEmptyMessage(999);
                                                            if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                                                if(videoDialog == null) {
                                                                    videoDialog = new DownVideoDialog();
                                                                }
                                                                videoDialog.show(((FragmentActivity) AppStateUtils.getCurrentActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                                            } else {
                                                                Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Tiles whose download the author has closed stay visible but dimmed, and a
                    // tap only shows a toast.
                    actionViewHolder.itemView.setAlpha(0.5f);
                    actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            // Removing a fan is left to the Handler's owner through message 20.
            case 20:
                actionViewHolder.icon.setImageResource(R.mipmap.icon_remove_fan);
                actionViewHolder.title.setText(context.getResources().getString(R.string.remove_fan));
                actionViewHolder.newTag.setVisibility(View.GONE);
                actionViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(20);
                    }
                });
                break;
            // Unknown ids set nothing, so such a tile keeps the layout's defaults or what its
            // recycled holder last showed.
            default:
                break;
        }

    }

    /**
     * Every position uses the same layout regardless of viewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        return new ActionViewHolder(view);
    }

    /**
     * Holds the views of one tile; onBindViewHolder changes only icon, title and newTag.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout itemLayout;
        public TextView newTag;

        public ActionViewHolder(View itemView) {
            super(itemView);
            // The layout holds two icon views; this adapter hides the first and draws into the
            // custom one.
            itemView.findViewById(R.id.icon_share).setVisibility(View.GONE);
            icon = itemView.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            title = itemView.findViewById(R.id.text_title);
            itemLayout = itemView.findViewById(R.id.ll_item);
            newTag = itemView.findViewById(R.id.imv_new);
        }
    }

    /**
     * Sends the tid and the fid as strings; on success it toasts and posts message 4, and on any
     * failure nothing is reported here.
     */
    public final void deleteThreadRequest() {
        HttpClient.getInstance().create(ForumApi.class).deleteThread(shareEntity.getTid(), shareEntity.getFid() + "").enqueue(new SuccessCallback<BaseEntity<Void>>() {
            @Override
            public void onSuccess(BaseEntity<Void> data) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Marks or unmarks a thread as collected; collect is 1 to collect and 0 to uncollect, and
     * position is the tile to redraw on success.
     */
    public final void collectThread(int tid, final int collect, int position) {
        final int positionTemp = position;
        // The click handler has already sent 999, so that message is posted twice for a thread
        // collect.
        handler.sendEmptyMessage(999);
        HttpClient.getInstance().create(ForumApi.class).collectThread(tid, collect).enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> baseEntityCall, Throwable t, int errCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> body, int errCode) {

            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> data) {
                // Only a successful reply stores the new state and redraws the tile, so after a
                // failure the tile keeps its old label.
                shareEntity.setIsCollect(collect);
                ShareManagerAdapter.this.notifyItemChanged(positionTemp);
                // A collect shows the favorite toast built from the reply's data; an uncollect
                // shows a plain toast.
                if (collect == 1) {
                    CollectToastUtil.INSTANCE.showToast(data.getData().getFavorite(), tid, 2);
                } else if (collect == 0) {
                    Toast.makeText(context, "" + "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
                // Message 7 carries the new state in arg1 for the Handler's owner.
                Message message = new Message();
                message.arg1 = collect;
                message.what = 7;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Collects or uncollects a pai post; the request itself carries only the tid.
     */
    public final void favoriteThread(final int collect) {
        // Unlike collectThread, success does not write isCollect or redraw the tile; only toast
        // and message 7 report the change.
        HttpClient.getInstance().create(PaiApi.class).collectPai("" + shareEntity.getTid()).enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onSuc(BaseEntity<CollectResponse> data) {
                // Uncollect gets a plain toast; collect parses the tid again for the favorite
                // toast.
                if (collect == 0) {
                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (collect == 1) {
                    CollectToastUtil.INSTANCE.showToast(data.getData().getFavorite(), Integer.parseInt(shareEntity.getTid()), 1);
                }
                Message message = new Message();
                message.arg1 = collect;
                message.what = 7;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> baseEntityCall, Throwable t, int errType) {
            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> body, int errCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Deletes a pai post by numeric id; a tid that fails to parse is logged and id 0 is sent.
     */
    public final void deletePost() {
        int tId = 0;
        try {
            tId = Integer.parseInt(shareEntity.getTid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().create(PaiApi.class).deletePai(tId).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> data) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> baseEntityCall, Throwable t, int errType) {
            }

            // A reply with another result code shows the server's text as a toast; "" + turns a
            // null text into "null".
            @Override
            public void onOtherRet(BaseEntity<Void> body, int errCode) {
                Toast.makeText(context, "" + body.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }

        });
    }

    /**
     * Follows or unfollows the forum named by the tid; follow is 1 or 0 and forumExtEntity is the
     * head-forum info whose flag and data feed the event.
     */
    public final void followForum(final int follow, final InfoFlowForumExtEntity forumExtEntity) {
        HttpClient.getInstance().create(ForumApi.class).followForum(shareEntity.getTid(), follow).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> baseEntityCall, Throwable t, int errCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> body, int errCode) {

            }

            // Everything below runs only on success; failures leave the entity, the app state and
            // the handler untouched.
            @Override
            public void onSuc(BaseEntity<Void> data) {
                String toastText;
                // Writes the new follow state onto the forum entity and picks the matching toast.
                if (follow == 0) {
                    forumExtEntity.setIsfavor(0);
                    toastText = "取消收藏成功";
                } else {
                    forumExtEntity.setIsfavor(1);
                    toastText = "收藏成功";
                }
                int fid = forumExtEntity.getFid();
                String name = forumExtEntity.getName();
                String logo = forumExtEntity.getLogo();
                ForumFollowEvent favoriteEvent = new ForumFollowEvent();
                favoriteEvent.setFollow(follow);
                favoriteEvent.setFromAllPlat(shareEntity.isFromSourceByAllPlat());
                favoriteEvent.setFid(fid);
                favoriteEvent.setName(name);
                favoriteEvent.setLogo(logo);
                // The child-platform index is added only for content from the all-platform source.
                if (shareEntity.isFromSourceByAllPlat()) {
                    favoriteEvent.setChildPlatIndex(shareEntity.getChildPlatIndex());
                }
                // Updates the app-wide follow record first, then posts the event to the app bus so
                // other screens can update.
                MyApplication.followForumPlate(fid + "", follow);
                MyApplication.getBus().post(favoriteEvent);
                Toast.makeText(context, "" + toastText, Toast.LENGTH_SHORT).show();
                // Reports through message 7 with arg1 set to the new follow state, as the collect
                // calls do.
                Message message = new Message();
                message.arg1 = follow;
                message.what = 7;
                handler.sendMessage(message);

            }
        });
    }

    /**
     * Must be called before the list is bound and before any tap; replacing the entity does not
     * rebind tiles already on screen.
     */
    public void setShareEntity(LocalShareEntity entity) {
        this.shareEntity = entity;
    }

}
