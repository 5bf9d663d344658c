/*
 * Loads a post by its id, then loads its comments in pages into a virtual-layout list where a
 * PostAdapter module sits above one VideoCommentAdapter module per comment. getData must succeed
 * first, because loadReplies reads pai's target id; a pull reloads both. page, loading, hasMore
 * and replyRequest are shared by the scroll loader, footer taps, the reply sender and the event
 * bus handlers, and only the newest comment request may change the list. While a reply is typed,
 * the reply bar replaces the bottom bar; likes and replies update pai's counts in place and redraw
 * them.
 */
package com.pelmevex.app101945.activity.Pai;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.adapter.EmojiPagerAdapter;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.pelmevex.app101945.event.contact.ContactSelectEvent;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.AtInserter;
import com.pelmevex.app101945.wedgit.AtUser;
import com.pelmevex.app101945.wedgit.CircleIndicator;
import com.pelmevex.app101945.wedgit.PasteEditText;
import com.pelmevex.app101945.wedgit.video.VideoCommentAdapter;
import com.qianfanyun.base.apiservice.ReplyService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.Collections;
import java.util.List;

import api.PaiApi;
import butterknife.ButterKnife;
import callback.HttpCallback;
import http.HttpClient;
import image.ImageLoader;
import loadmore.LoadMoreCallback;
import retrofit2.Call;
import user.UserManager;

/**
 * A pai post's page, opened with its id (string extra "id"): the post (author, text, pictures)
 * and its comments a page at a time, pulled to reload; at the bottom its comment and like counts.
 * Liking and commenting ask for a sign-in first; a tap on a comment answers it. A post the server
 * doesn't hold says so.
 */
public class PaiDetailActivity extends BaseActivity {
    Toolbar toolbar;
    RelativeLayout rlShare;
    RelativeLayout btnFinish;
    SwipeRefreshLayout swiperefreshlayout;
    RecyclerView recyclerView;
    RelativeLayout rlPaiDetailLike;
    LinearLayout linBottom;
    ImageView imgFace;
    PasteEditText etReplay;
    TextView btnReplay;
    LinearLayout linReplay;
    ImageView imvWriteComment;
    RelativeLayout relativeShare;
    TextView paiCommentNum;
    TextView paiZanNum;
    RelativeLayout paiComment;
    ViewPager emojiViewpager;
    CircleIndicator circleIndicator;
    LinearLayout linFace;
    ImageView imgKeboard;
    ImageView imvComment;
    ImageView imvLike;
    ImageView imvAt;
    RelativeLayout rlRedPacketHint;
    RelativeLayout rlRedPacket;
    ImageView imvRedPacket;
    ImageView imvShareNew;

    /**
     * A page with fewer than this many comments is taken as the last: 10 keeps paging, 7 stops it.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The string id from the intent; it fetches the post and is passed to the list adapters, while
     * comment requests use pai's target id instead.
     */
    private String id;
    /**
     * Null until the first post answer arrives. like and showReplyBar return while it is null, and
     * loadReplies and sendReply read its target id.
     */
    private PaiNewDetailEntity pai;
    private PayContentVideoDetailAdapter adapter;
    /**
     * The next comment page to request. It is set to 1 before a reload and raised only after a
     * page succeeds, so a failed page is asked for again with the same number.
     */
    private int page = 1;
    /**
     * Both flags are read by the scroll loader below: loading blocks overlapping requests and
     * hasMore stops paging after a short page.
     */
    private boolean loading;
    private boolean hasMore;
    /** Counts comment page requests; only the latest one's answer is shown. */
    private int replyRequest;
    /** The comment that the reply bar answers; 0 for the post itself. */
    private int replyId;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_detail);
        ButterKnife.bind(this);
        // Registration lets the onEvent methods below receive login, comment tap and contact
        // events; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        id = getIntent().getStringExtra("id");
        btnFinish.setOnClickListener(v -> finish());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes the recycler's shared view pool and the same layout manager the list
        // uses.
        adapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), layoutManager, id);
        recyclerView.setAdapter(adapter);
        // 1108 (no comments yet) opens the reply bar, 1106 (a page failed) asks for it again.
        adapter.setOnFooterClickListener(footerState -> {
            if (footerState == 1108) {
                showReplyBar(0, null);
            } else if (footerState == 1106) {
                loadReplies();
            }
        });
        // The loader asks canLoadMore and isLoading before calling loadMore. page already points
        // at the next page because onSuc advanced it.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getThreshold() {
                return 0;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean canLoadMore() {
                return hasMore;
            }

            @Override
            public void loadMore() {
                adapter.setFooterState(1103);
                loadReplies();
            }
        }));
        // A pull reloads the post, and its success resets page to 1 and reloads the comments.
        swiperefreshlayout.setOnRefreshListener(this::getData);
        ((View) imvWriteComment.getParent()).setOnClickListener(v -> showReplyBar(0, null));
        paiComment.setOnClickListener(v -> adapter.scrollToComment());
        rlPaiDetailLike.setOnClickListener(v -> like());
        // The emoji pages write into etReplay, the same field sendReply reads.
        emojiViewpager.setAdapter(new EmojiPagerAdapter(getSupportFragmentManager(), etReplay));
        circleIndicator.setViewPager(emojiViewpager);
        // The keyboard is hidden before the emoji panel is shown, and the keyboard button hides
        // the panel again.
        imgFace.setOnClickListener(v -> {
            hideSoftKeyboard();
            linFace.setVisibility(View.VISIBLE);
        });
        imgKeboard.setOnClickListener(v -> linFace.setVisibility(View.GONE));
        // The @ list is tagged with this class's name; onEvent(ContactSelectEvent) accepts only
        // picks carrying that tag.
        imvAt.setOnClickListener(v -> AtInserter.openAtList(this, getClass().getName()));
        btnReplay.setOnClickListener(v -> sendReply());
        mLoadingView.showLoading(false);
        getData();
    }

    /** The post, then (from the first page) its comments. */
    private void getData() {
        HttpClient.getInstance().create(PaiApi.class).getPaiDetail(id).enqueue(new HttpCallback<BaseEntity<PaiNewDetailEntity>>() {
            @Override
            public void onSuc(BaseEntity<PaiNewDetailEntity> response) {
                mLoadingView.dismissLoadingView();
                // Replaces the post entity with the fresh one, so a refresh drops any local like
                // or reply count changes.
                pai = response.getData();
                showCounts();
                page = 1;
                // Comments are fetched only after the post, because their request needs pai's
                // target id.
                loadReplies();
            }

            @Override
            public void onOtherRet(BaseEntity<PaiNewDetailEntity> response, int ret) {
                // A non-success answer, such as a post the server doesn't hold, shows the server's
                // text with a back button instead of a retry.
                mLoadingView.showEmpty(response.getText(), false);
                mLoadingView.showBackButton(v -> finish());
            }

            @Override
            public void onFail(Call<BaseEntity<PaiNewDetailEntity>> call, Throwable t, int httpCode) {
                mLoadingView.showFailed(false, httpCode);
                // The retry shows the loading view again and repeats the whole post load.
                mLoadingView.setOnFailedClickListener(v -> {
                    mLoadingView.showLoading(false);
                    getData();
                });
            }

            @Override
            public void onAfter() {
                // Runs after every outcome, so the pull spinner stops whether the load succeeded
                // or failed.
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    /** The next page of comments; the first one starts the list again under the post. */
    private void loadReplies() {
        loading = true;
        // Each call takes a new number; an answer whose number is no longer the latest (for
        // example a page 2 load overtaken by a refresh) is dropped.
        final int request = ++replyRequest;
        HttpClient.getInstance().create(PaiApi.class).getReplyList(pai.getTarget_id(), page).enqueue(new HttpCallback<BaseEntity<List<PaiReplyEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiReplyEntity>> response) {
                if (request != replyRequest) {
                    return;
                }
                // A null data list is handled as no comments.
                List<PaiReplyEntity> replies = response.getData() == null ? Collections.emptyList() : response.getData();
                List<QfModuleAdapter> modules = adapter.getAdapters();
                // The first page rebuilds the module list from scratch: the post first, then the
                // comments title only when there is at least one comment, then the comments.
                if (page == 1) {
                    modules.clear();
                    modules.add(new PostAdapter(pai));
                    if (!replies.isEmpty()) {
                        ModuleItemEntity title = new ModuleItemEntity();
                        title.setType(PayContentVideoDetailAdapter.TYPE_TITLE);
                        InfoFlowTitleModelEntity titleEntity = new InfoFlowTitleModelEntity();
                        titleEntity.title = "全部评论";
                        title.setData(titleEntity);
                        adapter.addData(Collections.singletonList(title));
                    }
                }
                // Each comment becomes its own module.
                for (PaiReplyEntity reply : replies) {
                    modules.add(new VideoCommentAdapter(PaiDetailActivity.this, reply, id));
                }
                // update and notifyDataSetChanged run after the modules change, so the list shows
                // the new modules.
                adapter.update();
                adapter.notifyDataSetChanged();
                hasMore = replies.size() >= PAGE_SIZE;
                // Example: page 1 with 0 comments gives 1108 (a tap opens the reply bar); page 2
                // with 10 gives 1104 and page becomes 3; page 3 with 4 gives 1105.
                adapter.setFooterState(page == 1 && replies.isEmpty() ? 1108 : hasMore ? 1104 : 1105);
                page++;
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiReplyEntity>> response, int ret) {
                if (request == replyRequest) {
                    // Both failure kinds show 1106, whose tap calls loadReplies with the unchanged
                    // page.
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiReplyEntity>>> call, Throwable t, int httpCode) {
                if (request == replyRequest) {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onAfter() {
                if (request == replyRequest) {
                    // Only the newest request clears loading, so an overtaken one cannot end a
                    // later load early.
                    loading = false;
                }
            }
        });
    }

    private void showCounts() {
        paiCommentNum.setText(String.valueOf(pai.getReply_num()));
        paiZanNum.setText(String.valueOf(pai.getLike_num()));
        imvLike.setImageResource(pai.getIs_liked() == 1 ? R.mipmap.ic_forum_like_selected : R.mipmap.ic_forum_like_unselected);
    }

    /** One tap likes the post, the next takes the like back; shown at once, undone if refused. */
    private void like() {
        if (pai == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.gotoLogin(this);
            return;
        }
        // The change is shown before the server answers. Example: is_liked 0 and 5 likes become 1
        // and 6; if the request is refused, setLiked(false) restores 0 and 5.
        final boolean liked = pai.getIs_liked() == 0;
        setLiked(liked);
        // The button stays disabled until onAfter, so a second tap cannot flip the state before
        // the first answer arrives.
        rlPaiDetailLike.setEnabled(false);
        HttpClient.getInstance().create(PaiApi.class).likeItem(pai.getTarget_id() + "", 0, 1).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                setLiked(!liked);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                setLiked(!liked);
            }

            @Override
            public void onAfter() {
                rlPaiDetailLike.setEnabled(true);
            }
        });
    }

    private void setLiked(boolean liked) {
        // Moves is_liked and like_num together, so the count always shifts by exactly one in the
        // direction of the new state.
        pai.setIs_liked(liked ? 1 : 0);
        pai.setLike_num(pai.getLike_num() + (liked ? 1 : -1));
        showCounts();
    }

    /** Opens the reply bar for the post (replyId 0) or one of its comments, once signed in. */
    private void showReplyBar(int replyId, String name) {
        if (pai == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.gotoLogin(this);
            return;
        }
        // When FaceAuthLimitUtil reports a limit for 1, the bar stays closed.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        // Saved for sendReply, which copies it when sending.
        this.replyId = replyId;
        etReplay.setHint(replyId == 0 ? "回复楼主" : "回复" + name);
        // The reply bar takes the bottom bar's place; closeReplyBar swaps them back.
        linBottom.setVisibility(View.GONE);
        linReplay.setVisibility(View.VISIBLE);
        etReplay.requestFocus();
    }

    private void closeReplyBar() {
        // Clears the typed text so the next reply starts empty.
        etReplay.setText("");
        hideSoftKeyboard();
        linFace.setVisibility(View.GONE);
        linReplay.setVisibility(View.GONE);
        linBottom.setVisibility(View.VISIBLE);
    }

    /** Sends the text; a comment on the post shows first under 全部评论, a reply to a comment reloads the comments. */
    private void sendReply() {
        // getAbbContent is the text that gets sent; text that is only spaces counts as empty.
        String text = etReplay.getAbbContent().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入回复内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied so the answer is handled for the comment this reply was sent to, even if the bar
        // is reopened for another comment before the answer arrives.
        final int repliedId = replyId;
        // The button is disabled until onAfter, which keeps a second send from going out while one
        // is in flight.
        btnReplay.setEnabled(false);
        HttpClient.getInstance().create(ReplyService.class).replyPai(pai.getTarget_id(), repliedId, text, 0).enqueue(new HttpCallback<BaseEntity<PaiReplyCallBackEntity>>() {
            @Override
            public void onSuc(BaseEntity<PaiReplyCallBackEntity> response) {
                closeReplyBar();
                // The server returns the new total as text, which is parsed and stored on pai.
                pai.setReply_num(Integer.parseInt(response.getData().getReply_num()));
                showCounts();
                if (repliedId == 0) {
                    // A comment on the post is added straight to the list. If the footer still
                    // said there were no comments (1108), it now says there are no more (1105).
                    adapter.addReply(response.getData().getReply());
                    if (adapter.getFooterState() == 1108) {
                        adapter.setFooterState(1105);
                    }
                } else {
                    // A reply to a comment reloads the comment list from page 1 so the reply
                    // shows.
                    page = 1;
                    loadReplies();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                Toast.makeText(PaiDetailActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                btnReplay.setEnabled(true);
            }
        });
    }

    /** Signed in from the page: the post is shown again with the user's own like state. */
    public void onEvent(LoginEvent event) {
        // Refetches the post after a sign-in so its like state belongs to the signed-in user.
        getData();
    }

    /** A tap on one of this post's comments (VideoCommentAdapter) answers it. */
    public void onEvent(ReplyInfoEvent event) {
        // Accepts only comment events for this post's target id; events for other posts are
        // ignored.
        if (pai != null && event.getSideId() == pai.getTarget_id() && "comment".equals(event.getType())) {
            showReplyBar(event.getReplyId(), event.getReplyUsername());
        }
    }

    /** A user picked from the @ list is mentioned in the reply. */
    public void onEvent(ContactSelectEvent event) {
        if (getClass().getName().equals(event.getTag())) {
            AtUser atUser = new AtUser();
            atUser.setPrefix("@");
            atUser.setNickname(event.getContact().getNickname());
            atUser.setUserId(event.getContact().getUser_id());
            // The contact becomes an @ mention object inside the reply field.
            etReplay.setObject(atUser);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches the finished screen.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /** The post at the top of the list: its author, text and pictures. */
    static class PostAdapter extends QfModuleAdapter<PaiNewDetailEntity, RecyclerView.ViewHolder> {

        /**
         * The entity given when the module is built; a refresh builds a new PostAdapter instead of
         * changing this one.
         */
        private final PaiNewDetailEntity entity;

        PostAdapter(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            // A single-item layout, which fits the one row this module always has.
            return new SingleLayoutHelper();
        }

        @Override
        public PaiNewDetailEntity getEntity() {
            return entity;
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is built in code as a vertical column with 14dp padding on every side,
            // rather than inflated from a layout.
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = DensityUtils.dp2px(parent.getContext(), 14);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(layout) {
            };
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, int position, int globalPosition) {
            LinearLayout layout = (LinearLayout) holder.itemView;
            Context context = layout.getContext();
            // Clears old children first so a rebound holder doesn't stack a second copy of the
            // post.
            layout.removeAllViews();
            TextView name = new TextView(context);
            name.getPaint().setFakeBoldText(true);
            // A missing author shows an empty name.
            name.setText(entity.getAuthor() == null ? "" : entity.getAuthor().getUsername());
            layout.addView(name);
            TextView content = new TextView(context);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setTextColor(Color.parseColor("#222222"));
            content.setPadding(0, DensityUtils.dp2px(context, 8), 0, 0);
            content.setText(entity.getContent());
            layout.addView(content);
            if (entity.getAttaches() != null) {
                for (CommonAttachEntity attach : entity.getAttaches()) {
                    // The full URL is used when present, otherwise the thumbnail; an attachment
                    // with neither is skipped.
                    String url = TextUtils.isEmpty(attach.getUrl()) ? attach.getThumb_url() : attach.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    ImageView picture = new ImageView(context);
                    picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    picture.setBackgroundColor(0xFFDDE3EA);
                    // Each picture is full width and 200dp high, with an 8dp gap above it.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 200));
                    params.topMargin = DensityUtils.dp2px(context, 8);
                    layout.addView(picture, params);
                    ImageLoader.INSTANCE.loadImage(picture, url);
                }
            }
        }
    }
}
