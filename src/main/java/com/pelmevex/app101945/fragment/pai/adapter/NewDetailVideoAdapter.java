/*
 * Drives a RecyclerView of video detail pages, where each PaiNewDetailEntity becomes either a
 * video page (VideoViewHolder) or an ad slot (GdtViewHolder), chosen by the entity's type.
 * onBindViewHolder fills a video page through a chain of bind helpers that set text, icons and
 * click handlers. onViewAttachedToWindow then refreshes the follow button and posts
 * bindVideoLayout, so sizes are read only after layout. Like, follow, reply and reward actions
 * change the entity in place and then its holder's views, and the like requests roll the change
 * back on failure. Adapter-wide flags (publishFailed, loginPending, followLoginPending) and the
 * entity list are read and changed by callers through public methods such as markPublishFailed,
 * resetFlags, setList and deletePai.
 */
package com.pelmevex.app101945.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.RankListActivity;
import com.pelmevex.app101945.activity.Forum.SystemPostActivity;
import com.pelmevex.app101945.activity.GiftListActivity;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.Pai.RewardActivity;
import com.pelmevex.app101945.activity.Pai.MapAddressPicker;
import com.pelmevex.app101945.activity.adapter.LeaderboardAdapter;
import com.pelmevex.app101945.entity.live.userBean;
import com.pelmevex.app101945.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app101945.util.AffairHelper;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.webviewlibrary.WebViewHelper;
import com.pelmevex.app101945.wedgit.VideoLikeView;
import com.pelmevex.app101945.wedgit.VideoGestureListener;
import com.pelmevex.app101945.wedgit.previewredpacket.CircleTaskProgress;
import com.pelmevex.app101945.wedgit.video.ExpandTextView;
import com.pelmevex.app101945.wedgit.video.JsCommentListView;
import com.pelmevex.app101945.wedgit.video.VideoCommentListView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.pelmevex.app101945.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app101945.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FullscreenUtil;
import com.qianfanyun.base.util.ScreenUtil;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.util.PaiUtil;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayerControl;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import image.ImageLoader;

import dialog.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import api.ForumApi;
import api.PaiApi;
import api.UserApi;

import http.HttpClient;

import callback.HttpCallback;

import mediasdk.ConfigManager;

import account.AccountManager;

import callback.DataCallback;

import user.UserManager;

import listener.NoDoubleClickListener;

import com.qianfanyun.base.util.AdLoader;
import com.qianfanyun.base.util.AdLoader.AdListener;

import com.qianfanyun.base.util.ImageSizeUtil;

import retrofit2.Call;

public class NewDetailVideoAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for every item. setList and replaceEntity clear and refill it, and addData
     * appends to it. getData hands out this same instance, so any change made through it needs a
     * matching notify call.
     */
    private List<PaiNewDetailEntity> entities = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Created lazily by showProgress and reused for every follow or unfollow request.
     * dismissProgress closes it.
     */
    private ProgressDialog progressDialog;
    /**
     * One LayoutParams instance shared by the spaceView of every VideoViewHolder. Its height is
     * set once in the constructor.
     */
    private LinearLayout.LayoutParams coverLayoutParams;
    /**
     * The list this adapter feeds. Its width and height drive isTallVideo and the cover sizing in
     * bindVideoLayout, and postVideoLayout queues work on it.
     */
    private RecyclerView recyclerView;

    /**
     * Installed on each page's share layout by bindShare. It receives only the clicked view, not
     * the entity.
     */
    private View.OnClickListener clickListener;
    /**
     * Passed unchanged to JsCommentListView when the entity has a reply_url.
     */
    private String commentKey;

    /**
     * Forwarded to VideoCommentListView.show as one of its arguments.
     */
    private int sourceType;

    /**
     * Holds the LeaderboardAdapter created by the most recent bindRewardList call, so
     * bindRewardUsers fills the reward list of whichever page was bound last.
     */
    private LeaderboardAdapter leaderboardAdapter;
    //错误标识--发布失败
    private boolean publishFailed = false;
    //错误标识--点赞登录
    private boolean loginPending = false;
    /**
     * Set when a follow tap had to start login first. isFollowPending reports it and resetFlags
     * clears it.
     */
    private boolean followLoginPending = false;
    private FragmentManager fragmentManager;
    /**
     * Hold the latest reply dialog from showReplyDialog; each call replaces them.
     */
    private VideoCommentView commentView;
    private JsReplyView replyView;
    private ReplyConfig replyConfig;

    private Activity activity;

    /**
     * Receives onFail2 with the stored adapter position when an ad slot fails to load.
     */
    private OnFailCallback callback;

    /**
     * Tinted like icon, built on the first liked bind and then set into the likeImage of every
     * liked page.
     */
    private Drawable likeDrawable;

    private GestureDetector gestureDetector;

    /**
     * Its visibility at the moment a VideoViewHolder is created picks that holder's pileLayout
     * left margin.
     */
    private CircleTaskProgress taskProgress;

    /**
     * Stores the collaborators and builds the shared spacer params. The spacer height is twice the
     * window height, so a 2000 px window gives a 4000 px spacer.
     */
    public NewDetailVideoAdapter(Context context, RecyclerView recyclerView, CircleTaskProgress taskProgress, Activity activity, FragmentManager fragmentManager, OnFailCallback callback) {
        this.context = context;
        this.taskProgress = taskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        layoutInflater = LayoutInflater.from(context);
        this.callback = callback;
        coverLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        coverLayoutParams.height = ScreenUtil.getWindowHeight(activity) * 2;

    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setCommentKey(String commentKey) {
        this.commentKey = commentKey;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null entity maps to 127, which equals VIDEO_TYPE, so it still gets a video page. Otherwise
     * the entity's own type is returned, and it must be one that onCreateViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        if (entities == null || entities.get(position) == null) {
            return 127;
        }
        return entities.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 127 inflates a video page and 501 an ad slot. An ad holder keeps its GdtAdEntity
        // and position so that onViewAttachedToWindow can load the ad later.
        switch (viewType) {
            case VIDEO_TYPE:
                return new VideoViewHolder(layoutInflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
            case VIDEO_AD:
                return new GdtViewHolder(layoutInflater.inflate(R.layout.layout_video_detail_ad, parent, false));
        }
        return null;
    }

    public void removeItem(int position) {
        // Negative positions, such as the -1 that indexOfTarget returns, are ignored.
        // notifyItemRemoved announces just this removal, so neighbours animate instead of all
        // items rebinding.
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Stored on the holder so the attach, layout and fullscreen code can read the entity
            // later without a position.
            PaiNewDetailEntity entity = entities.get(position);
            videoViewHolder.setEntity(entity);

            // A target_id of zero or less marks an item with no server id: the interceptor stub
            // covers it and decorLayout is hidden, and toggleLike ignores such items as well. Any
            // other id hides the stub again, which matters because holders are recycled.
            if (entity.getTarget_id() <= 0) {
                bindPublishStub(videoViewHolder);
                videoViewHolder.getDecorLayout().setVisibility(View.GONE);
            } else {
                hideInterceptor(videoViewHolder);
                videoViewHolder.getDecorLayout().setVisibility(View.VISIBLE);
            }
            // These helpers install click handlers that close over this entity, so each handler
            // acts on the item that was bound when it was set.
            bindVideoGesture(videoViewHolder, entity);
            bindActions(videoViewHolder, entity);
            bindItem(videoViewHolder, entity);
            bindReward(videoViewHolder, entity);
            bindRewardList(videoViewHolder, entity);
            bindVideoLink(videoViewHolder, entity);
            // Status 1 shows the share controls. Other values use INVISIBLE, so their space in the
            // layout is kept.
            if (entity.getStatus() == 1) {
                videoViewHolder.shareLayout.setVisibility(View.VISIBLE);
                videoViewHolder.getShareText().setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.shareLayout.setVisibility(View.INVISIBLE);
                videoViewHolder.getShareText().setVisibility(View.INVISIBLE);

            }
            // The fullscreen button appears only when the first attachment is wider than tall:
            // 1920x1080 shows it and 1080x1920 hides it. Pages with no attachments hide it too.
            if (entity.getAttaches().size() > 0) {
                if (entity.getAttaches().get(0).getWidth() > entity.getAttaches().get(0).getHeight()) {
                    videoViewHolder.fullLookImage.setVisibility(View.VISIBLE);
                    videoViewHolder.fullLookImage.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Entering fullscreen sets the flag first, because bindVideoLayout at
                            // the end of this handler reads it. The system bars are then hidden
                            // and the top activity is forced to landscape.
                            entity.setFullVideo(true);
                            FullscreenUtil.setStatusBar(AppStateUtils.getTopActivity(), false);
                            FullscreenUtil.setNavigationBar(AppStateUtils.getTopActivity(), false);
                            AppStateUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            // body is removed from outerParent before it is added to the
                            // activity's content view, because Android refuses to add a view that
                            // still has a parent.
                            ViewGroup contentParent = ((ViewGroup) (AppStateUtils.getTopActivity().findViewById(android.R.id.content)));
                            ((VideoViewHolder) holder).outerParent.removeView(((VideoViewHolder) holder).body);
                            contentParent.addView(((VideoViewHolder) holder).body);
                            ((VideoViewHolder) holder).tinyImage.setVisibility(View.VISIBLE);
                            // tinyImage becomes the exit control, while the info, option, bottom
                            // and fullscreen controls are hidden.
                            videoViewHolder.infoLayout.setVisibility(View.GONE);
                            videoViewHolder.optionListLayout.setVisibility(View.GONE);
                            videoViewHolder.bottomLayout.setVisibility(View.GONE);
                            videoViewHolder.fullLookImage.setVisibility(View.GONE);
                            ((VideoViewHolder) holder).tinyImage.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // Exiting reverses the entry steps. The flag is cleared, the
                                    // controls and bars are restored, portrait is forced, and body
                                    // moves from the content view back into outerParent.
                                    entity.setFullVideo(false);
                                    ((VideoViewHolder) holder).tinyImage.setVisibility(View.GONE);
                                    videoViewHolder.infoLayout.setVisibility(View.VISIBLE);
                                    videoViewHolder.optionListLayout.setVisibility(View.VISIBLE);
                                    videoViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                                    videoViewHolder.fullLookImage.setVisibility(View.VISIBLE);
                                    FullscreenUtil.setStatusBar(AppStateUtils.getTopActivity(), true);
                                    FullscreenUtil.setNavigationBar(AppStateUtils.getTopActivity(), true);
                                    AppStateUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    ViewGroup contentParent = ((ViewGroup) (AppStateUtils.getTopActivity().findViewById(android.R.id.content)));
                                    contentParent.removeView(((VideoViewHolder) holder).body);
                                    ((VideoViewHolder) holder).outerParent.addView(((VideoViewHolder) holder).body);
                                    // Runs with isFullVideo false, so the bottom margin and the
                                    // cover scale are recomputed for the list layout.
                                    bindVideoLayout(videoViewHolder, videoViewHolder.getEntity());
                                }
                            });

                            // With isFullVideo true this only zeroes the video container's bottom
                            // margin.
                            bindVideoLayout(videoViewHolder, videoViewHolder.getEntity());
                        }
                    });
                } else {
                    videoViewHolder.fullLookImage.setVisibility(View.GONE);
                }
            } else {
                videoViewHolder.fullLookImage.setVisibility(View.GONE);
            }

        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder adViewHolder = (GdtViewHolder) holder;
            // Ad data and position are only stored here; the ad itself is loaded on attach.
            adViewHolder.setAdEntity(entities.get(position).getGdtAdEntity());
            adViewHolder.setAdPosition(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // Re-evaluated on every attach because followAuthor changes is_followed on every
            // entity by the same author without notifying the adapter. Pages scrolled back into
            // view pick up the new state here.
            bindFollowButton(viewHolder, viewHolder.getEntity());
            // Pages without attachments have no video to size, so the layout pass is skipped.
            if (viewHolder.getEntity().getAttaches() == null || viewHolder.getEntity().getAttaches().size() == 0) {
                return;
            }
            postVideoLayout(viewHolder, viewHolder.getEntity());
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            // Each attach clears and reloads the ad, and the matching detach releases the shared
            // AdLoader instance.
            loadAd(gdtViewHolder, gdtViewHolder.getAdEntity().getAndroid_ad_id(), gdtViewHolder.getAdPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // Drops the comment list reference set by the reply button, so the holder no longer
            // keeps it after leaving the window.
            viewHolder.setCommentListView(null);
        } else if (holder instanceof GdtViewHolder) {
            AdLoader.getInstance().release();
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * 隐藏拦截
     *
     * @param holder
     */
    private void hideInterceptor(VideoViewHolder holder) {
        // Setting GONE on a ViewStub that has already been inflated hides the view it inflated,
        // which is how a republished item loses its cover.
        if (holder.getInterceptorStub() != null) {
            holder.getInterceptorStub().setVisibility(View.GONE);
        }
    }

    private void bindItem(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // Precondition: getAuthor() must be non-null, because bindAvatar, bindAuthor and
        // bindFollowButton call it without a check.
        bindLocation(holder, entity);
        bindContent(holder, entity);
        bindAvatar(holder, entity);
        bindAuthor(holder, entity);
        bindIpLocation(holder, entity);
        bindFollowButton(holder, entity);
        bindTopic(holder, entity);
    }

    /**
     * 绑定IP地址
     *
     * @param holder
     * @param entity
     */
    private void bindIpLocation(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // An empty or null ip_location hides the label. Any other value is shown as given.
        String ipLocation = entity.getIp_location();
        if (TextUtils.isEmpty(ipLocation)) {
            holder.getIpAddressText().setVisibility(View.GONE);
        } else {
            holder.getIpAddressText().setVisibility(View.VISIBLE);
            holder.getIpAddressText().setText(ipLocation);
        }
    }

    private void bindLocation(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // A null location hides the label. A tap passes lat, lng and the location string to
        // MapAddressPicker with a callback that ignores the result.
        if (entity.getLocation() == null) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns a null name into the text null instead of
            // throwing.
            holder.locationText.setText("" + entity.getLocation().getString());
            holder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapAddressPicker.pick(context, "" + entity.getLocation().getLat(), "" + entity.getLocation().getLng(), entity.getLocation().getString(), true, "", new DataCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            }
                    );
                }
            });
        }
    }

    private void bindContent(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // Empty content hides the text entirely. Otherwise the span-built text gets a 290dp width
        // and the entity's saved expand state.
        if (StringUtils.isEmpty(entity.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            ExpandTextView contentText = holder.contentText;
            // The last argument, target_type 2, sets the ExpandTextView mode. onExpand below
            // splits on the same value.
            contentText.setExpandText(ContentSpanUtil.buildContent(context, contentText, "" + entity.getContent(), true, entity.getTags(), entity.getFrom(), 1, entity.getAuthor().getUser_id(), true, R.color.white_ffffff, false), DensityUtils.dp2px(context, 290.0F), entity.isExpand(), entity.getTarget_type() == 2);
            holder.contentText.setExpandListener(new ExpandTextView.OnExpandListener() {
                @Override
                public void onCollapse(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }

                @Override
                public void onExpand(ExpandTextView view) {
                    // For target_type 2 the expand state is saved on the entity, so a rebind
                    // restores it. Any other type instead finishes SystemPostActivity and opens
                    // the thread page. For example, target_id 42 builds the app scheme followed by
                    // ://thread/?tid=42&replyid=0.
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        AppStateUtils.finishActivity(SystemPostActivity.class);
                        UrlJumper.jump(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                }
            });
            // Forum threads open the thread page when the text is clicked
            if (entity.getTarget_type() == 1) {
                holder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppStateUtils.finishActivity(SystemPostActivity.class);
                        UrlJumper.jump(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                });
            } else {
                // Cleared for other types, so a recycled holder does not keep a previous thread's
                // click handler.
                holder.contentText.setOnClickListener(null);
            }
        }
    }

    private void bindPublishStub(VideoViewHolder holder) {
        // The listener fires only on the first inflation. On later binds the stub is already
        // inflated, and setVisibility just shows the view it produced.
        holder.getInterceptorStub().setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // publishFailed is read at tap time, so markPublishFailed changes the
                        // message even for a stub inflated earlier. The failed message points to
                        // the drafts; the other says publishing is still running.
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        holder.getInterceptorStub().setVisibility(View.VISIBLE);
    }

    private void bindShare(VideoViewHolder holder) {
        // Every page shares the same clickListener.
        holder.shareLayout.setOnClickListener(clickListener);
    }

    /**
     * 绑定话题
     *
     * @param holder
     * @param entity
     */
    private void bindTopic(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // Only the first tag is shown. A null or empty tag list hides the topic row, and a tap
        // follows the tag's direct link.
        final TopicEntity.DataEntity topic = entity.getTags() != null && entity.getTags().size() > 0 ? entity.getTags().get(0) : null;
        if (topic != null) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicText.setText("" + topic.getName());
            holder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlJumper.jump(context, topic.getDirect(), false);
                }
            });
        } else {
            holder.topicLayout.setVisibility(View.GONE);
        }
    }

    private void bindAvatar(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // The avatar is concatenated with an empty string before Uri.parse, so a null avatar is
        // parsed as the text null.
        AvatarLoader.INSTANCE.loadAvatar(holder.avatarImage, Uri.parse("" + entity.getAuthor().getAvatar()));
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlJumper.jump(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    private void bindActions(VideoViewHolder holder, PaiNewDetailEntity entity) {
        bindReply(holder, entity);
        bindLike(holder, entity);
        bindShare(holder);
        bindRedPacket(holder, entity.getHas_package());
    }

    public void bindRedPacket(VideoViewHolder holder, int hasRedPacket) {
        // Any non-zero has_package shows the red packet icon; zero hides it.
        if (hasRedPacket != 0) {
            holder.redPacketImage.setVisibility(View.VISIBLE);
            holder.redPacketImage.setImageResource(R.mipmap.icon_pai_red_packet);
        } else {
            holder.redPacketImage.setVisibility(View.GONE);
        }

    }

    private void bindReply(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // The hint bar always opens the reply editor with emoji closed. The reply icon below opens
        // the comment list instead.
        holder.getSayHintText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(holder, entity, false);
            }
        });
        holder.replyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reply_url uses VideoCommentListView, kept on the holder until the page
                // detaches. A non-empty reply_url uses JsCommentListView, built with commentKey
                // and reply_url, which is skipped when FastClickUtils.isFastClick() returns true.
                if (TextUtils.isEmpty(entity.getReply_url())) {
                    holder.setCommentListView(new VideoCommentListView());
                    holder.getCommentListView().setOnReplyListener(new VideoCommentListView.OnReplyListener() {
                        @Override
                        public void onReply(PaiReplyCallBackEntity replyEntity) {
                            // Each reply adds one to reply_num and refreshes the label. For
                            // example, reply_num 0 becomes 1, and the label changes from the
                            // placeholder word to 1.
                            int replyNum = entity.getReply_num() + 1;
                            entity.setReply_num(replyNum);
                            holder.setReplyCount("" + replyNum);
                        }
                    });
                    holder.getCommentListView().show(context, fragmentManager, entity.getTarget_id(), entity.getReply_num(), sourceType, entity.getContent(), entity.getReply_anonymous_type(), entity.getAuthor().getUsername() + "(楼主)", entity.getAuthor());
                } else {
                    if (!FastClickUtils.isFastClick()) {
                        JsCommentListView jsCommentListView = new JsCommentListView(context, fragmentManager, entity.getReply_num(), entity.getTarget_id(), commentKey, entity.getReply_url());
                        jsCommentListView.setForumId(entity.getForum_id());
                        LogUtil.debug("小视频帖子实体" + JSON.toJSONString(entity));
                        jsCommentListView.setOnReplySuccess(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                int replyNum = entity.getReply_num() + 1;
                                entity.setReply_num(replyNum);
                                holder.setReplyCount("" + replyNum);
                                return null;
                            }
                        });
                        jsCommentListView.show();
                    }
                }
            }
        });
        // Set on every bind so a recycled holder shows this entity's count. setReplyCount turns 0
        // into the placeholder word.
        holder.setReplyCount("" + entity.getReply_num());
    }

    private void bindLike(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        // is_liked 1 shows the tinted icon in ConfigHelper's main color. Any other value shows the
        // white icon.
        if (entity.getIs_liked() == 1) {
            if (likeDrawable == null) {
                likeDrawable = DrawableUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context));
            }
            holder.likeImage.setImageDrawable(likeDrawable);
        } else {
            holder.likeImage.setImageResource(R.mipmap.video_zan_white);
        }
        // setLikeCount shows the placeholder word when the count is 0.
        holder.setLikeCount("" + entity.getLike_num());


        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickable is cleared on every tap. It is turned back on in the login branch
                // below, when a fast click is skipped, or in the like request's onAfter.
                holder.likeImage.setClickable(false);
                if (UserManager.getInstance().isLogin()) {
                    if (!FastClickUtils.isFastClick()) {
                        // toggleLike also calls setEnabled(false) until the request's onAfter
                        // runs. The double-tap path checks isEnabled, so neither the tap nor the
                        // double tap can start a second like while one is in flight.
                        toggleLike(entity, holder, false);
                    } else {
                        holder.likeImage.setClickable(true);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    holder.likeImage.setClickable(true);
                    // Only this logged-out like tap sets loginPending. isCommentPending reports
                    // it.
                    loginPending = true;
                }
            }
        });
        // likeEnable drives the like controls; the reply controls always show. INVISIBLE keeps
        // their space in the layout.
        if (!entity.likeEnable()) {
            holder.likeImage.setVisibility(View.INVISIBLE);
            holder.likeNumText.setVisibility(View.INVISIBLE);
        } else {
            holder.likeNumText.setVisibility(View.VISIBLE);
            holder.likeImage.setVisibility(View.VISIBLE);
        }
        holder.replyImage.setVisibility(View.VISIBLE);
        holder.replyNumText.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定用户名
     *
     * @param holder
     * @param entity
     */
    private void bindAuthor(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // The username is shown with an @ prefix. A tap follows the author's direct link, the same
        // as an avatar tap.
        holder.usernameText.setText("@" + entity.getAuthor().getUsername());
        holder.usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlJumper.jump(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    private void bindFollowButton(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // The button shows only when is_followed is neither -1 nor 1 and the author is not the
        // logged-in user; for example, another user with is_followed 0 shows it. In every other
        // case both the button and its background twin are hidden.
        if (entity.getAuthor().getIs_followed() != -1 && entity.getAuthor().getIs_followed() != 1
                && entity.getAuthor().getUser_id() != UserManager.getInstance().getUserId()) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged out, a tap opens login and sets followLoginPending. Logged in,
                    // followAuthor sends the request.
                    if (UserManager.getInstance().isLogin()) {
                        followAuthor(entity, holder);
                    } else {
                        AgreementNavigator.gotoLogin(context);
                        followLoginPending = true;
                    }
                }
            });
        } else {
            holder.followButton.setVisibility(View.GONE);
            holder.getFollowBgButton().setVisibility(View.GONE);
        }
    }

    private void bindVideoGesture(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // Reset first so a recycled holder never starts with the 2.0X badge showing. Pages without
        // attachments get no touch handling here.
        holder.getSpeedLayout().setVisibility(View.GONE);
        if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
            final GestureDetector detector = new GestureDetector(context, new VideoGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event lets the detector keep the whole gesture,
                    // which show press, double tap and confirmed single tap all depend on.
                    return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                    super.onShowPress(e);
                    // A press held past the detector's show-press delay plays the video at double
                    // speed. The touch listener below restores 1.0 on release.
                    PlayerControl.INSTANCE.setSpeed(2.0F);
                    holder.getSpeedLayout().setVisibility(View.VISIBLE);
                    holder.getSpeedText().setText("2.0X");
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (entity.likeEnable()) {
                        // The like hint stub is hidden on the first double tap, whether or not the
                        // user is logged in.
                        if (holder.likeHintStub != null) {
                            holder.likeHintStub.setVisibility(View.GONE);
                        }

                        if (UserManager.getInstance().isLogin()) {
                            // Centres the like animation on the touch point. A tap at x 500 with a
                            // 200 px wide view puts its left edge at 400; width / 2 is integer
                            // division.
                            holder.videoLikeView.setX(e.getX() - holder.videoLikeView.getWidth() / 2);
                            holder.videoLikeView.setY(e.getY() - holder.videoLikeView.getHeight() / 2);
                            holder.videoLikeView.playLikeAnimation();
                            // A double tap only ever likes. toggleLike runs only when is_liked is
                            // 0 and likeImage is enabled; an already liked item gets just the
                            // animation.
                            if (entity.getIs_liked() == 0 && holder.likeImage.isEnabled()) {
                                toggleLike(entity, holder, false);
                            }
                        } else {
                            AgreementNavigator.gotoLogin(context);
                        }
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Single tap: playState 3 (playing) pauses and shows playImage, 4 (paused)
                    // plays and hides it, and other states do nothing.
                    int playState = NewDetailVideoFragment.playState;
                    if (playState == 3) {
                        PlayerControl.INSTANCE.pause();
                        holder.playImage.setVisibility(View.VISIBLE);
                    } else if (playState == 4) {
                        PlayerControl.INSTANCE.play();
                        holder.playImage.setVisibility(View.GONE);
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });
            holder.videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Checked before the detector sees the event, so lifting the finger after a
                    // long press drops back to normal speed.
                    if (holder.getSpeedLayout().getVisibility() == View.VISIBLE && event.getAction() == MotionEvent.ACTION_UP) {
                        PlayerControl.INSTANCE.setSpeed(1.0F);
                        holder.getSpeedLayout().setVisibility(View.GONE);
                    }
                    // The detector's result becomes the touch result. Since onDown returns true,
                    // the view consumes the gesture.
                    return detector.onTouchEvent(event);
                }
            });
        }
    }

    public void bindVideoLink(VideoViewHolder holder, PaiNewDetailEntity entity) {
        final String linkUrl = entity.getLink_url();
        String linkIcon = entity.getLink_icon();
        String linkText = entity.getLink_text();
        // An empty link_url hides the whole link row. Within a shown row the icon is optional and
        // is hidden when link_icon is empty.
        if (TextUtils.isEmpty(linkUrl)) {
            holder.getVideoLinkLayout().setVisibility(View.GONE);
        } else {
            holder.getVideoLinkLayout().setVisibility(View.VISIBLE);
            holder.getVideoLinkLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementNavigator.openLink(context, linkUrl);
                }
            });
            if (TextUtils.isEmpty(linkIcon)) {
                holder.getVideoLinkImage().setVisibility(View.GONE);
            } else {
                holder.getVideoLinkImage().setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.loadImage(holder.getVideoLinkImage(), linkIcon);
            }
            holder.getVideoLinkText().setText(linkText);
        }

    }

    public void resetFlags() {
        // Clears both login-pending flags; publishFailed is not reset here.
        loginPending = false;
        followLoginPending = false;
    }

    /**
     * Item view types, matched against the entities' getType values in onCreateViewHolder.
     */
    private static final int VIDEO_TYPE = 127;
    private static final int VIDEO_AD = 501;

    /**
     * 隐藏进度条
     */
    private void dismissProgress() {
        // Does nothing when showProgress has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 等RecyclerView布局完成后再刷新视频界面
     *
     * @param itemHolder
     */
    private void postVideoLayout(final VideoViewHolder itemHolder, final PaiNewDetailEntity entity) {
        // Posting to the RecyclerView defers bindVideoLayout until after the pending layout. By
        // then playerBottomLayout and the list report real sizes rather than 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                bindVideoLayout(itemHolder, entity);
            }
        });
    }

    /**
     * 视频的太短的图片处理
     *
     * @param itemHolder
     * @param attachEntity
     * @param listWidth
     * @param listHeight
     */
    private void bindCoverImage(VideoViewHolder itemHolder, CommonAttachEntity attachEntity, int listWidth, int listHeight) {
        // Tablets, and attachments that are landscape or square, always fit the cover inside the
        // view.
        if (DensityUtils.isPad(context)) { //pad处理
            itemHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            int viewWidth = attachEntity.getWidth();
            int viewHeight = attachEntity.getHeight();
            if (viewWidth >= viewHeight) {
                itemHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                // For portrait attachments the expected video height is getScale(screenWidth,
                // width, 1) times the attachment height, plus 32dp. It is compared with the screen
                // height less 85dp: a shorter result uses FIT_CENTER, and an equal or taller one
                // uses CENTER_CROP.
                int screenWidth = DensityUtils.getScreenWidth(activity);
                int screenHeight = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(context, 85.0F);
                Double fittleVideoHeight = ImageSizeUtil.getScale(screenWidth, attachEntity.getWidth(), 1) * attachEntity.getHeight() + DensityUtils.dp2px(context, (float) 32.0);
                if (fittleVideoHeight < screenHeight) {
                    itemHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    itemHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        try {
            // Loading is skipped once the activity is destroyed. Any loader exception is printed
            // rather than thrown, which leaves the previous image in place.
            if (!activity.isDestroyed()) {
                ImageLoader.INSTANCE.loadImage(itemHolder.coverImage, "" + attachEntity.getThumb_url());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void bindVideoLayout(VideoViewHolder itemHolder, PaiNewDetailEntity entity) {
        // Fullscreen uses a zero bottom margin and leaves the cover as it is.
        if (entity.isFullVideo()) {
            int screenWidth = DensityUtils.getScreenWidth(activity);
            int screenHeight = DensityUtils.getScreenHeight(activity);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemHolder.videoContainer.getLayoutParams();
            layoutParams.bottomMargin = 0;
            itemHolder.videoContainer.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemHolder.videoContainer.getLayoutParams();
            // On tall lists or tablets the video stops above the bottom bar, so the margin equals
            // that bar's height; otherwise the margin is 0 and the video runs under the bar.
            // playerBottomLayout is looked up by the same id as bottomLayout.
            int bottomDistance = isTallVideo() || DensityUtils.isPad(context) ? itemHolder.playerBottomLayout.getHeight() : 0;
            // The params are reassigned only when the margin differs, which avoids a layout
            // request on every attach.
            if (layoutParams.bottomMargin != bottomDistance) {
                layoutParams.bottomMargin = bottomDistance;
                itemHolder.videoContainer.setLayoutParams(layoutParams);
            }
            // Reads the first attachment without a check. Both callers, the attach path and the
            // fullscreen handlers, reach this only after confirming that attachments exist.
            bindCoverImage(itemHolder, entity.getAttaches().get(0), recyclerView.getWidth(), recyclerView.getHeight() - bottomDistance);
        }

    }

    /**
     * 列表高宽比是否不小于2
     */
    private boolean isTallVideo() {
        // Ratio examples: a 1080x2340 list gives 2.17 and counts as tall, while 1080x1920 gives
        // 1.78 and does not.
        int width = recyclerView.getWidth();
        return (float) recyclerView.getHeight() / width >= 2.0F;
    }

    /**
     * 关注作者
     *
     * @param entity
     * @param itemHolder
     */
    public void followAuthor(final PaiNewDetailEntity entity, final VideoViewHolder itemHolder) {
        // The button stays disabled until the request's onAfter. is_followed 0 sends 1 (follow),
        // and any other value sends 0 (unfollow), each with its own progress message.
        itemHolder.followButton.setEnabled(false);
        int isFollow;
        if (entity.getAuthor().getIs_followed() == 0) {
            showProgress("关注中...");
            isFollow = 1;
        } else {
            showProgress("取关中...");
            isFollow = 0;
        }

        HttpClient.getInstance().create(UserApi.class).followUser("" + entity.getAuthor().getUser_id(), isFollow).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                if (itemHolder != null && itemHolder.followButton != null) {
                    itemHolder.followButton.setEnabled(true);
                }
                dismissProgress();
            }

            @Override
            public void onSuc(BaseEntity<String> result) {
                // Only ret 0 changes state. The tapped page's button is updated and the entity's
                // flag flipped, then that flag is copied to every entity in the list with the same
                // author user_id.
                if (result.getRet() == 0) {
                    if (entity.getAuthor().getIs_followed() == 0) {
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        itemHolder.updateFollowState(1, false, null, null);
                        entity.getAuthor().setIs_followed(1);
                    } else {
                        Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();
                        itemHolder.updateFollowState(0, false, null, null);
                        entity.getAuthor().setIs_followed(0);
                    }
                    int uid = entity.getAuthor().getUser_id();
                    // The copy runs without a notify call. The other pages' follow buttons refresh
                    // when they reattach and bindFollowButton runs again.
                    for (int i = 0; i < entities.size(); i++) {
                        PaiNewDetailEntity entity1 = entities.get(i);
                        if (entity1.getAuthor() != null && entity1.getAuthor().getUser_id() == uid) {
                            if (entity.getAuthor().getIs_followed() == 1) {
                                entity1.getAuthor().setIs_followed(1);
                            } else {
                                entity1.getAuthor().setIs_followed(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int ret) {

            }
        });
    }

    public PaiNewDetailEntity getEntityAt(int position) {
        return entities.get(position);
    }

    public void toggleLike(final PaiNewDetailEntity entity, final VideoViewHolder holder, final boolean isSub) {
        // Items with no server id (target_id 0 or less) are ignored.
        if (entity.getTarget_id() <= 0) {
            return;
        }
        // The count is saved as text before any change, so both rollback paths in sendLikeRequest
        // can restore it.
        final String countBefore = entity.getLike_num() + "";
        holder.likeImage.setEnabled(false);
        final int isLiked = entity.getIs_liked();
        // The click animation starts first. The count, the icon and the request all happen in
        // onAnimationEnd, so the update shows only after the animation.
        final AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        animatorSet.setTarget(holder.likeImage);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // Worked case: like_num 10 becomes 11 when is_liked is 0, or 9 when it is 1. A
                    // result below 0 is clamped to 0.
                    if (!(entity.getLike_num() + "").contains("w")) {
                        int likeNum = entity.getLike_num();
                        if (isLiked == 1) {
                            likeNum -= 1;
                        } else if (isLiked == 0) {
                            likeNum += 1;
                        }
                        if (likeNum < 0) {
                            likeNum = 0;
                        }
                        entity.setLike_num(likeNum);
                        holder.setLikeCount(likeNum + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // is_liked is flipped here, before the request is sent, so sendLikeRequest reads
                // the new state.
                if (isLiked == 1) {
                    holder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    entity.setIs_liked(0);
                } else if (isLiked == 0) {
                    holder.likeImage.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context)));
                    entity.setIs_liked(1);
                }
                sendLikeRequest(entity, holder, countBefore, isSub);
            }
        });

    }

    private void sendLikeRequest(final PaiNewDetailEntity entity, final VideoViewHolder holder, final String countBefore, final boolean isSub) {
        // isLiked here is the state after the toggle: 1 means a like is being sent, 0 an unlike.
        // target_type 1 goes through ForumApi.thumbsUp, and any other value through
        // PaiApi.likeItem.
        final int isLiked = entity.getIs_liked();
        holder.likeImage.setEnabled(false);
        if (entity.getTarget_type() == 1) {
            HttpClient.getInstance().create(ForumApi.class).thumbsUp(isLiked, entity.getAuthor().getUser_id() + "", entity.getTarget_id() + "", entity.getContent() + "", 3).enqueue(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int code) {
                    // A network failure is routed to onOtherRet, so failures and non-zero ret
                    // values share one rollback.
                    onOtherRet(null, code);
                }

                @Override
                public void onAfter() {

                    // Both enabled and clickable are restored, undoing toggleLike's
                    // setEnabled(false) and the tap handler's setClickable(false).
                    holder.likeImage.setEnabled(true);
                    holder.likeImage.setClickable(true);
                }

                @Override
                public void onSuc(BaseEntity<ThumbsUpEntity> result) {
                    if (entity.getTarget_type() == 1) {
                        PaiUtil.updateLike(entity.getTarget_id(), isLiked == 1);
                    } else {
                        // Every call to toggleLike in this adapter passes isSub as false, so for
                        // those calls only the PaiUtil.updateLike branch runs.
                        if (isSub) {
                            if (result.getData() != null) {
                                holder.setLikeCount(countBefore);
                                int oldNum = Integer.parseInt(countBefore);
                                if (oldNum < 0) {
                                    oldNum = 0;
                                }
                                entity.setLike_num(oldNum);
                            }
                        } else {
                            PaiUtil.updateLike(entity.getTarget_id(), isLiked == 1);
                        }
                    }


                    // A new state of 0 (just unliked) is recorded with action 2 and a new state of
                    // 1 with action 1, both with 6 as the last argument.
                    if (isLiked == 0) {
                        ConfigManager.getStatistics().recordAction(String.valueOf(UserManager.getInstance().getUserId()),
                                String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                    } else {
                        ConfigManager.getStatistics().recordAction(String.valueOf(UserManager.getInstance().getUserId()),
                                String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                    }
                    // Task info is shown only when the new state is 1 and the response carries
                    // data.
                    if (isLiked == 1 && result.getData() != null) {
                        AffairHelper.show(1, result.getData().task_info);
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<ThumbsUpEntity> result, int ret) {
                    // Rollback: the count is restored from countBefore (for example 11 back to
                    // 10), and is_liked and the icon are flipped back to their state before the
                    // tap.
                    holder.setLikeCount(countBefore);
                    int oldNum = Integer.parseInt(countBefore);
                    if (oldNum < 0) {
                        oldNum = 0;
                    }
                    entity.setLike_num(oldNum);
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        holder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        holder.likeImage.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context)));
                    }
                }
            });
            //小视频
        } else {
            // isSub is sent as 1 or 0 in the second argument.
            HttpClient.getInstance().create(PaiApi.class).likeItem(entity.getTarget_id() + "", isSub ? 1 : 0, 1).enqueue(new HttpCallback<BaseEntity<Void>>() {

                @Override
                public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                    onOtherRet(null, code);
                }

                @Override
                public void onAfter() {
                    holder.likeImage.setEnabled(true);
                    holder.likeImage.setClickable(true);
                }

                @Override
                public void onOtherRet(BaseEntity<Void> result, int ret) {
                    // Same rollback as the thumbsUp branch: the count comes from countBefore, and
                    // the like state and icon are flipped back.
                    holder.setLikeCount(countBefore);
                    int oldNum = Integer.parseInt(countBefore);
                    if (oldNum < 0) {
                        oldNum = 0;
                    }
                    entity.setLike_num(oldNum);
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        holder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        holder.likeImage.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context)));
                    }
                }

                @Override
                public void onSuc(BaseEntity<Void> result) {
                    if (entity.getTarget_type() == 1) {
                        PaiUtil.updateLike(entity.getTarget_id(), isLiked == 1);
                    } else {
                        if (isSub) {
                            if (result.getData() != null) {
                                holder.setLikeCount(countBefore);
                                int oldNum = Integer.parseInt(countBefore);
                                if (oldNum < 0) {
                                    oldNum = 0;
                                }
                                entity.setLike_num(oldNum);
                            }
                        } else {
                            PaiUtil.updateLike(entity.getTarget_id(), isLiked == 1);
                        }
                    }
                    if (isLiked == 0) {
                        ConfigManager.getStatistics().recordAction(String.valueOf(UserManager.getInstance().getUserId()),
                                String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                    } else {
                        ConfigManager.getStatistics().recordAction(String.valueOf(UserManager.getInstance().getUserId()),
                                String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                    }

                }
            });
        }

    }

    /**
     * These size and URL getters read only the first attachment. They return 0 or an empty string
     * when there are no attachments, and the position must be in range.
     */
    public int getWidthAt(int position) {
        PaiNewDetailEntity entity = entities.get(position);
        List<CommonAttachEntity> list = entity.getAttaches();
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.get(0).getWidth();
    }

    public int getHeightAt(int position) {
        PaiNewDetailEntity entity = entities.get(position);
        List<CommonAttachEntity> list = entity.getAttaches();
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.get(0).getHeight();
    }

    public String getPlayUrlAt(int position) {
        PaiNewDetailEntity entity = entities.get(position);
        List<CommonAttachEntity> list = entity.getAttaches();
        if (list == null || list.size() == 0) {
            return "";
        }
        return list.get(0).getPlay_url();
    }

    public boolean isFullVideoAt(int position) {
        PaiNewDetailEntity entity = entities.get(position);
        return entity.isFullVideo();
    }


    public void setList(List<PaiNewDetailEntity> entities) {
        // The incoming items are copied into the adapter's own list, so later changes to the
        // argument list do not reach the adapter.
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void addData(List<PaiNewDetailEntity> entities) {
        // Appends and announces only the new range. Five existing items plus three new ones give
        // notifyItemRangeInserted(5, 3).
        int start = this.entities.size();
        this.entities.addAll(entities);
        notifyItemRangeInserted(start, entities.size());
    }

    public List<PaiNewDetailEntity> getData() {
        return this.entities;
    }

    public int indexOfTarget(int targetId) {
        // Linear scan that returns the first item with that target_id, or -1 when none matches.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getTarget_id() == targetId) {
                return i;
            }
        }
        return -1;
    }

    public String getDirectAt(int position) {
        // Any exception, such as an out-of-range position or a null author, yields an empty
        // string.
        try {
            return entities.get(position).getAuthor().getDirect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void markPublishFailed() {
        this.publishFailed = true;
    }

    public boolean isFollowPending() {
        return followLoginPending;
    }

    public boolean isCommentPending() {
        return loginPending;
    }

    public void replaceEntity(PaiNewDetailEntity entity) {
        // Leaves exactly one item and rebinds everything.
        entities.clear();
        entities.add(entity);
        notifyDataSetChanged();
    }

    public void deletePai(int targetId) {
        // Removes only the first item with that target_id; an unknown id changes nothing.
        int position = indexOfTarget(targetId);
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    private void showReplyDialog(final VideoViewHolder holder, final PaiNewDetailEntity entity, boolean showEmoji) {
        // Logged-out users are sent to login. Logged-in users return early when
        // FaceAuthLimitUtil.isLimited(1) is true.
        if (UserManager.getInstance().isLogin()) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // Without a reply_url, VideoCommentView is used. Its success callback raises reply_num
            // and also passes the new reply to PaiUtil.addReply, which the JsReplyView path below
            // does not call.
            if (TextUtils.isEmpty(entity.getReply_url())) {
                commentView = new VideoCommentView();
                commentView.show(fragmentManager, entity.getTarget_id(), 0, entity.getAuthor().getUsername() + "(楼主)", entity.getContent(), showEmoji, entity.getReply_anonymous_type());
                commentView.setOnReplySuccess(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity replyEntity) {
                        int replyNum = entity.getReply_num() + 1;
                        holder.setReplyCount("" + replyNum);
                        entity.setReply_num(replyNum);
                        PaiUtil.addReply(entity.getTarget_id(), replyEntity.getReply().getData());
                        return null;
                    }
                });
            } else {
                // With a reply_url, a JsReplyView is configured through ReplyConfig. The
                // placeholder prefers the account's comment hint and falls back to the string
                // resource.
                replyView = new JsReplyView();
                replyConfig = new ReplyConfig();
                replyConfig.page_title_pre = "回复 ";
                replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                if (TextUtils.isEmpty(AccountManager.getInstance().getCommentHint())) {
                    replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
                } else {
                    replyConfig.contentPlaceholder = AccountManager.getInstance().getCommentHint();
                }
                replyConfig.hideUser = entity.getReply_anonymous_type();
                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;
                replyConfig.emoticon = 1;
                replyConfig.at = 1;
                replyConfig.attach = 3;
                replyConfig.filter_type = 1;
                replyConfig.callBackName = "";
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                // The author's uid is passed as text, and reply-related ids are passed as the
                // string 0.
                replyView.show(fragmentManager, replyConfig, WebViewHelper.getBaseUrl(context), true, 0, entity.getForum_id(), entity.getTarget_id(), "0", "" + entity.getAuthor().getUid(), "0", entity.getContent(), null);
                replyView.setOnReplyListener(new JsReplyView.OnReplyListener() {
                    @Override
                    public void onReply(PaiReplyCallBackEntity replyEntity) {
                        int replyNum = entity.getReply_num() + 1;
                        holder.setReplyCount("" + replyNum);
                        entity.setReply_num(replyNum);
                    }
                });
            }
        } else {
            AgreementNavigator.gotoLogin(context);
        }
    }

    /**
     * Holds the view references of one video page plus the entity last bound to it. As an inner
     * class it uses the adapter's context, coverLayoutParams and taskProgress, and the adapter's
     * bind helpers read its private fields directly.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * body is the movable page content: fullscreen moves it between outerParent and the
         * activity's content view.
         */
        private ConstraintLayout body;
        private ConstraintLayout outerParent;

        private ConstraintLayout decorLayout;
        private VariableStateButton followButton;
        private VariableStateButton followBgButton;
        private RelativeLayout shareLayout;
        private TextView shareText;

        private AliyunRenderView videoView;
        private ImageView redPacketImage;
        private ImageView playImage;
        private ImageView giftImage;

        //info外层
        private LinearLayout infoLayout;
        private RTextView locationText;
        private RecyclerView rewardList;
        private ExpandTextView contentText;
        private ImageView avatarImage;
        private TextView usernameText;
        private LinearLayout topicLayout;
        private TextView topicText;
        private TextView ipAddressText;

        //底部选择层
        private LinearLayout optionListLayout;
        private TextView durationText;
        private AppCompatSeekBar seekBar;
        private RelativeLayout bottomLayout;

        //底部评论层
        private RelativeLayout playerBottomLayout;
        private LinearLayout pileLayout;
        private TextView sayHintText;
        private VideoCommentListView commentListView;
        private ImageView likeImage;
        private TextView likeNumText;
        private ImageView replyImage;
        private TextView replyNumText;
        private LinearLayout speedLayout;

        // 占位，完全占屏
        private View spaceView;

        //拦截 占位
        private ViewStub interceptorStub;
        private ViewStub likeHintStub;
        private ViewStub scrollHintStub;
        /**
         * Set in onBindViewHolder and read by the attach code, bindVideoLayout and the fullscreen
         * handlers.
         */
        private PaiNewDetailEntity entity;
        //点赞展示图
        private VideoLikeView videoLikeView;
        private TextView speedText;
        private FrameLayout videoContainer;

        private ImageView coverImage;

        private LinearLayout videoLinkLayout;

        private ImageView videoLinkImage;

        private TextView videoLinkText;
        private ProgressBar loadingProgress;

        private ImageView fullLookImage;

        private ImageView tinyImage;


        public ViewStub getInterceptorStub() {
            return interceptorStub;
        }

        public ConstraintLayout getDecorLayout() {
            return decorLayout;
        }

        public LinearLayout getVideoLinkLayout() {
            return videoLinkLayout;
        }

        public ImageView getVideoLinkImage() {
            return videoLinkImage;
        }

        public TextView getVideoLinkText() {
            return videoLinkText;
        }

        public PaiNewDetailEntity getEntity() {
            return entity;
        }

        public VariableStateButton getFollowBgButton() {
            return followBgButton;
        }

        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        /**
         * isFollow 1 shows the followed text on the main color at 60% alpha and reveals
         * followBgButton; any other value restores the plain follow look. A new click listener is
         * installed only when isFromOther is true; this adapter always passes false with nulls.
         */
        public void updateFollowState(int isFollow, boolean isFromOther, PaiNewDetailEntity entity, VideoViewHolder holder) {
            followButton.setVisibility(View.VISIBLE);
            if (isFollow == 1) {
                followButton.setText("已关注");
                followButton.setBgColor(ColorUtils.INSTANCE.getAlphaColor(ConfigHelper.getColorMainInt(context), 0.6f));
                followBgButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setText("关注");
                followButton.setBgColor(ConfigHelper.getColorMainInt(context));
                followBgButton.setVisibility(View.GONE);
            }
            if (isFromOther) {
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            followAuthor(entity, holder);
                        } else {
                            AgreementNavigator.gotoLogin(context);
                            followLoginPending = true;
                        }
                    }
                });
            }
        }

        public void setLikeCount(String newLikeCount) {
            try {
                // The text 0 shows the like placeholder word, and unparsable text such as abc also
                // falls back to it through the catch. The text 12 shows 12.
                if (Integer.parseInt(newLikeCount) == 0) {
                    likeNumText.setText("点赞");
                } else {
                    likeNumText.setText(newLikeCount + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
                likeNumText.setText("点赞");
            }
        }

        public void setReplyCount(String newReplyCount) {
            try {
                // Same rule as setLikeCount, with the comment word as the placeholder.
                if (Integer.parseInt(newReplyCount) == 0) {
                    replyNumText.setText("评论");
                } else {
                    replyNumText.setText(newReplyCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                replyNumText.setText("评论");
            }
        }

        public VideoViewHolder(View itemView) {
            super(itemView);
            shareText = itemView.findViewById(R.id.tv_share);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            outerParent = itemView.findViewById(R.id.out_parent);
            body = itemView.findViewById(R.id.body);

            speedLayout = itemView.findViewById(R.id.ll_speed);
            speedText = itemView.findViewById(R.id.tv_speed);

            coverImage = itemView.findViewById(R.id.sdv_cover);
            videoContainer = itemView.findViewById(R.id.fl_video_container);

            loadingProgress = itemView.findViewById(R.id.progressBar_loading);
            videoView = itemView.findViewById(R.id.videoView);
            // Keeps the screen awake while the video view is shown.
            videoView.setKeepScreenOn(true);
            decorLayout = itemView.findViewById(R.id.cl_decor);
            likeImage = itemView.findViewById(R.id.imv_like);
            likeNumText = itemView.findViewById(R.id.tv_like_num);
            replyImage = itemView.findViewById(R.id.imv_reply);
            replyNumText = itemView.findViewById(R.id.tv_reply_num);
            shareLayout = itemView.findViewById(R.id.imv_share);
            locationText = itemView.findViewById(R.id.tv_location);
            contentText = itemView.findViewById(R.id.tv_content);
            avatarImage = itemView.findViewById(R.id.ca_avatar);
            usernameText = itemView.findViewById(R.id.tv_username);
            followButton = itemView.findViewById(R.id.btn_follow);
            followBgButton = itemView.findViewById(R.id.btn_follow_bg);
            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicText = itemView.findViewById(R.id.tv_topic);
            giftImage = itemView.findViewById(R.id.imv_gift);
            rewardList = itemView.findViewById(R.id.rv_reward_list_player);
            playImage = itemView.findViewById(R.id.imv_play);
            videoLikeView = itemView.findViewById(R.id.videoLikeView);
            redPacketImage = itemView.findViewById(R.id.imv_red_packet);
            fullLookImage = itemView.findViewById(R.id.iv_full_look);
            tinyImage = itemView.findViewById(R.id.iv_tiny);

            interceptorStub = itemView.findViewById(R.id.stub_interceptor);
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint);
            pileLayout = itemView.findViewById(R.id.pileLayout);
            ipAddressText = itemView.findViewById(R.id.tv_ip_address);

            likeHintStub = itemView.findViewById(R.id.stub_like_hint);
            infoLayout = itemView.findViewById(R.id.ll_info);
            optionListLayout = itemView.findViewById(R.id.layout_option_list_player);
            seekBar = itemView.findViewById(R.id.seek_list_player);
            // Uses the same id as bottomLayout, so both fields point at one view.
            playerBottomLayout = itemView.findViewById(R.id.ll_bottom);
            durationText = itemView.findViewById(R.id.duration_list_player);
            sayHintText = itemView.findViewById(R.id.ll_say_something);

            // The hint is read once, when the holder is created. A later change to the account
            // hint reaches only holders created afterwards.
            if (TextUtils.isEmpty(AccountManager.getInstance().getCommentHint())) {
                sayHintText.setText(R.string.video_comment_hint);
            } else {
                sayHintText.setText(AccountManager.getInstance().getCommentHint());
            }
            spaceView = itemView.findViewById(R.id.space_video_list);
            // Every holder shares the adapter's single coverLayoutParams, so changing it would
            // resize every spacer.
            spaceView.setLayoutParams(coverLayoutParams);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pileLayout.getLayoutParams();
            // The margin is fixed at creation from taskProgress's current visibility: 44dp when it
            // is gone, 105dp otherwise.
            if (taskProgress.getVisibility() == View.GONE) {
                layoutParams.leftMargin = DensityUtils.dp2px(context, 44.0F);
            } else {
                layoutParams.leftMargin = DensityUtils.dp2px(context, 105.0F);
            }
            pileLayout.setLayoutParams(layoutParams);
            videoLinkLayout = itemView.findViewById(R.id.ll_video_link);
            videoLinkImage = itemView.findViewById(R.id.imv_video_link);
            videoLinkText = itemView.findViewById(R.id.tv_video_link);
        }

        public LinearLayout getSpeedLayout() {
            return speedLayout;
        }

        public TextView getShareText() {
            return shareText;
        }

        public TextView getIpAddressText() {
            return ipAddressText;
        }

        public TextView getSpeedText() {
            return speedText;
        }

        public TextView getSayHintText() {
            return sayHintText;
        }

        public VideoCommentListView getCommentListView() {
            return commentListView;
        }

        public void setCommentListView(VideoCommentListView commentListView) {
            this.commentListView = commentListView;
        }
    }

    /**
     * Ad page holding the container that AdLoader fills and the root made visible once an ad
     * shows. adEntity and adPosition are stored at bind time and used on attach.
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout adContainer;
        private FrameLayout rootLayout;
        private GdtAdEntity adEntity;
        private int adPosition;

        public int getAdPosition() {
            return adPosition;
        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdPosition(int adPosition) {
            this.adPosition = adPosition;
        }

        public void setAdEntity(GdtAdEntity adEntity) {
            this.adEntity = adEntity;
        }

        public GdtViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_video_detail_ad);
            rootLayout = itemView.findViewById(R.id.root_video_detail_ad);
        }
    }

    private void showProgress(String text) {
        // One dialog is created lazily and reused; each call only changes its message before
        // showing it.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    /**
     * Implemented by the owner to react when an ad slot fails to load.
     */
    public interface OnFailCallback {
        void onFail2(int position);
    }

    private void loadAd(final GdtViewHolder viewHolder, String androidId, final int position) {
        // Old ad views are removed before each load, because the same holder is loaded again on
        // every attach.
        viewHolder.adContainer.removeAllViews();
        AdLoader.getInstance().show(context, androidId, viewHolder.adContainer, new AdListener() {
            @Override
            public void loadFail() {
                // Reports the position stored at bind time, so the owner can act on that slot.
                callback.onFail2(position);
            }

            @Override
            public void onAdShow() {
                // Makes the ad root visible once the ad shows.
                viewHolder.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        });
    }

    private void bindReward(VideoViewHolder holder, final PaiNewDetailEntity entity) {

        // reward_mode 1 opens the reward screen, 2 opens a gift dialog, and any other value hides
        // the button. Both modes refuse the author with a toast. When logged out, mode 1 starts
        // LoginActivity directly, while mode 2 uses AgreementNavigator.gotoLogin.
        if (entity.getReward_mode() == 1) {
            holder.giftImage.setVisibility(View.VISIBLE);
            holder.giftImage.setImageResource(R.mipmap.video_send_reward);
            holder.giftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        CommonUserEntity entity1 = entity.getAuthor();
                        if (entity1.getUser_id() == UserManager.getInstance().getUserId()) {
                            Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                        } else {
                            RewardDataEntity rewardDataEntity = new RewardDataEntity();
                            rewardDataEntity.setToUid(entity1.getUser_id());
                            // target_type 1 maps to 1 and any other value to 2. The gift branch
                            // and bindRewardList use the same mapping.
                            if (entity.getTarget_type() == 1) {
                                rewardDataEntity.setTargetType(1);
                            } else {
                                rewardDataEntity.setTargetType(2);
                            }
                            rewardDataEntity.setTargetLink("");
                            rewardDataEntity.setTargetTid(entity.getTarget_id());
                            rewardDataEntity.setTargetSource(0);
                            rewardDataEntity.setNeedUrl(true);
                            Intent intent = new Intent(context, RewardActivity.class);
                            intent.putExtra("data", rewardDataEntity);
                            context.startActivity(intent);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else if (entity.getReward_mode() == 2) {
            holder.giftImage.setVisibility(View.VISIBLE);
            holder.giftImage.setImageResource(R.mipmap.video_send_gift);
            holder.giftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        if (UserManager.getInstance().getUserId() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog giftDialog = new GiftDialog();
                            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
                            giftSourceEntity.setTargetId(entity.getTarget_id());
                            giftSourceEntity.setToUid(entity.getAuthor().getUser_id());
                            if (entity.getTarget_type() == 1) {
                                giftSourceEntity.setType(1);
                            } else {
                                giftSourceEntity.setType(2);
                            }
                            giftDialog.show(fragmentManager, giftSourceEntity);
                        }
                    } else {
                        AgreementNavigator.gotoLogin(context);
                    }
                }
            });
        } else {
            holder.giftImage.setVisibility(View.GONE);
        }
    }


    private void bindRewardList(VideoViewHolder holder, final PaiNewDetailEntity entity) {
        // The third argument, true, reverses the horizontal layout, so items are placed starting
        // from the right edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true);
        linearLayoutManager.setStackFromEnd(false);
        holder.rewardList.setLayoutManager(linearLayoutManager);
        // A new LeaderboardAdapter on every bind replaces the shared field, which bindRewardUsers
        // then fills.
        leaderboardAdapter = new LeaderboardAdapter(context, new HashMap<>(), true);
        holder.rewardList.setAdapter(leaderboardAdapter);
        int rewardCountMap = 0;
        try {
            // reward_str 12 gives 12 and an empty string gives 0. Non-numeric text such as abc
            // falls back to the size of reward_list, or 0 when there is no list.
            rewardCountMap = TextUtils.isEmpty(entity.getReward_str()) ? 0 : Integer.parseInt(entity.getReward_str());
        } catch (Exception e) {
            rewardCountMap = entity.getReward_list() != null ? entity.getReward_list().size() : 0;
        }
        bindRewardUsers(entity.getReward_list(), rewardCountMap);
        leaderboardAdapter.setOnMoreClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {

                // A more tap with mode 1 opens RankListActivity with tid, type and a
                // RewardDataEntity. With mode 2 it opens GiftListActivity for a result with
                // request code 564 through the activity, so the result goes to that activity and
                // not to this adapter.
                if (entity.getReward_mode() == 1) {
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("tid", entity.getTarget_id());
                    RewardDataEntity rewardDataEntity = new RewardDataEntity();
                    rewardDataEntity.setToUid(entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        rewardDataEntity.setTargetType(1);
                        intent.putExtra("type", 1);
                    } else {
                        rewardDataEntity.setTargetType(2);
                        intent.putExtra("type", 2);

                    }
                    rewardDataEntity.setTargetLink("");
                    rewardDataEntity.setTargetTid(entity.getTarget_id());
                    rewardDataEntity.setTargetSource(0);
                    rewardDataEntity.setNeedUrl(true);
                    intent.putExtra("data", rewardDataEntity);
                    context.startActivity(intent);
                } else if (entity.getReward_mode() == 2) {
                    Intent intent = new Intent(context, GiftListActivity.class);
                    intent.putExtra("target_id", entity.getTarget_id());
                    intent.putExtra("author_id", entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        intent.putExtra("from_type", 1);
                    } else {
                        intent.putExtra("from_type", 2);
                    }
                    activity.startActivityForResult(intent, 564);
                }
                return null;
            }
        });
    }

    public void bindRewardUsers(List<CommonUserEntity> users, int allRewardCount) {
        // A null or empty list leaves the adapter as created. Up to three users become avatar
        // entries, then one all-null userBean is appended, so 5 users give 4 entries and 2 users
        // give 3.
        if (users != null && users.size() > 0) {
            int rewardUserCount = users.size();
            if (users.size() > 3) {
                rewardUserCount = 3;
            }
            List<userBean> avatars = new ArrayList<>();
            for (int i = 0; i < rewardUserCount; i++) {
                CommonUserEntity entity = users.get(i);
                // user_id fills both of the first two userBean fields, and the avatar fills the
                // third.
                userBean rewardItemEntity = new userBean(entity.getUser_id(), entity.getUser_id(), entity.getAvatar(), null, null, null, null, null, null, null, null);
                avatars.add(rewardItemEntity);
            }
            avatars.add(new userBean(null, null, null, null, null, null, null, null, null, null, null));
            leaderboardAdapter.setData(avatars, allRewardCount);
        }
    }
}
