/*
 * Lists the articles of the user whose uid comes in the intent, page by page, in a RecyclerView
 * driven by a VirtualLayoutManager and a PersonArticleAdapter. getData requests the current page
 * and cursor. On page 1 its callback replaces the list and fills the avatar and name header; later
 * pages are appended. Each success also stores the returned cursor and sets hasMore and the footer
 * state. Swipe-to-refresh resets page to 1, scrolling to the last item while hasMore is true loads
 * page + 1, and after a failure the footer or a full-screen retry runs getData again. Scrolling
 * also fades the title bar to white and reveals the compact user info.
 */
package com.pelmevex.app101945.activity.My;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.adapter.PersonArticleAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PayListEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.wangjing.utilslibrary.ColorUtils;

import image.DisplayOptions;
import image.ImageLoader;

import callback.HttpCallback;

import api.UserApi;

import http.HttpClient;

import retrofit2.Call;

public class PersonArticleActivity extends BaseActivity {
    @BindView(R.id.back_article)
    ImageView backIv;
    @BindView(R.id.sw_article)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_article)
    RecyclerView rv;

    @BindView(R.id.rl_title_article)
    RelativeLayout rl_title;
    @BindView(R.id.titlelayout_article)
    RelativeLayout titlelayout;
    @BindView(R.id.ll_info_article)
    LinearLayout ll_info;
    @BindView(R.id.avatar_article)
    ImageView avatarIv;
    @BindView(R.id.username_article)
    TextView nameTv;

    private VirtualLayoutManager layoutManager;
    private PersonArticleAdapter adapter;
    /**
     * One-based page number sent with each request. Page 1 selects the replace-and-header path in
     * onSuc and the full-screen states in showFail.
     */
    private int page = 1;
    /**
     * Paging cursor returned by the server and sent back with the next request; it starts at 0.
     */
    private int cursor;
    private String uid = "";
    /**
     * Gate for loading more. It is set from hasModuleData after each success and cleared before a
     * load starts, so one scroll triggers one request.
     */
    private boolean hasMore = false;

    private void getData() {
        UserApi userApi = HttpClient.getInstance().create(UserApi.class);
        userApi.getPersonArticles(uid, page, cursor).enqueue(new HttpCallback<BaseEntity<PayListEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Stops the refresh spinner only if it is running; the null check covers the case
                // where the view field is not set.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<PayListEntity.DataEntity>> call, Throwable t, int errorType) {
                showFail(errorType);
            }

            @Override
            public void onSuc(BaseEntity<PayListEntity.DataEntity> entity) {
                if (entity.getData() != null) {
                    cursor = entity.getData().getCursor();
                    // Only the first page replaces the list and fills the header from ext. Later
                    // pages are appended only when their feed is non-empty.
                    if (page == 1) {
                        adapter.cleanData();
                        adapter.addData(entity.getData());
                        PayListEntity.DataEntity.UserEntity userEntity = entity.getData().getExt();
                        // Concatenating with an empty string turns a null icon into the text
                        // "null" rather than passing null to the loader. The default avatar serves
                        // as both placeholder and error image.
                        ImageLoader.INSTANCE.loadImage(avatarIv, userEntity.getIcon()+"", DisplayOptions.Companion.newBuilder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
                        nameTv.setText(userEntity.getUsername() + "的内容作品");
                    } else {
                        if (entity.getData().getFeed() != null && entity.getData().getFeed().size() > 0) {
                            adapter.addData(entity.getData());
                        }
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    // With no data, only page 1 shows the empty state; a later page with no data
                    // leaves the list as it is.
                    if (page == 1) {
                        mLoadingView.showEmpty(true);
                    }
                }
                // hasModuleData decides whether more pages exist: footer 1104 with hasMore true,
                // or footer 1105 with hasMore false. This also runs when data is null, which gives
                // 1105.
                if (entity.getData() != null && entity.getData().hasModuleData()) {
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    hasMore = false;
                    adapter.setFooterState(1105);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PayListEntity.DataEntity> entity, int errortype) {
                showFail(errortype);
            }
        });
    }


    /**
     * The footer always shows state 1106, the state whose click runs getData again. On page 1 the
     * loading view also switches to a failure screen with its own retry.
     */
    private void showFail(int errorType) {
        adapter.setFooterState(1106);
        if (page == 1) {
            mLoadingView.showFailed(true, errorType);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_article);
        setSlideBack();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The loading view is shown only when an intent is present; without one, nothing is
            // set up or requested.
            mLoadingView.showLoading(false);
            uid = getIntent().getStringExtra("uid");
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            layoutManager = new VirtualLayoutManager(this);
            // The adapter shares the RecyclerView's view pool, and ModuleDivider reads its
            // sub-adapters, so the adapter must exist before the decoration is added.
            adapter = new PersonArticleAdapter(this, rv.getRecycledViewPool(), layoutManager);
            rv.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int lastVisiblePosition;
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Loads more only when scrolling stops with the last item visible: with 21
                    // items, a lastVisiblePosition of 20 matches.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (hasMore) {
                            // Cleared before the request so that further idle events at the bottom
                            // cannot start another load until onSuc sets it again. page is
                            // advanced before getData reads it.
                            hasMore = false;
                            adapter.setFooterState(1103);
                            page += 1;
                            getData();
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Fades the title bar. At 0 or less it is transparent. Up to 350 px its white
                    // alpha is distance/350, so 175 gives 0.5. Beyond 350 it is solid white and
                    // the user info is shown.
                    if (getScollYDistance() <= 0) {
                        rl_title.setBackgroundColor(Color.TRANSPARENT);
                        ll_info.setVisibility(View.GONE);
                    } else if (getScollYDistance() > 0 && getScollYDistance() <= 350) {
                        float scale = (float) getScollYDistance() / 350;
                        rl_title.setBackgroundColor(ColorUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.white), scale));
                        ll_info.setVisibility(View.GONE);
                    } else {
                        rl_title.setBackgroundColor(Color.WHITE);
                        ll_info.setVisibility(View.VISIBLE);
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
                @Override
                public void onFooterClick(int status) {
                    // Only a tap on the failure footer retries, and the retry reuses the current
                    // page; other footer states are ignored.
                    if (status == 1106) {
                        getData();
                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts from page 1, so the response replaces the list instead of
                    // appending to it.
                    hasMore = true;
                    page = 1;
                    getData();
                }
            });

            getData();
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * 获取scrollY方法
     */
    public int getScollYDistance() {
        // Estimates the scroll offset by assuming every item is as tall as the first visible one:
        // position 2, height 300 and top -50 give 2 * 300 + 50 = 650. Returns 0 when no view is
        // found for that position.
        int position = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            return position * view.getHeight() - view.getTop();
        }
        return 0;
    }
}
