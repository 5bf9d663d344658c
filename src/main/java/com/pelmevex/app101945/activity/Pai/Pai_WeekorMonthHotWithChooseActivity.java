/*
 * Shows a two-column staggered grid of hot posts for one of three periods (today, this week, this
 * month), fetched page by page through EntityLoader.requestHotList. The period, hotType, comes
 * from a deep link's query parameter or from an intent extra. Tapping the title opens a popup for
 * the other two periods, and picking one clears the list and reloads page 1. Paging runs on shared
 * state: currentPage, isReady and hasMore are read by the scroll and refresh listeners and updated
 * by the load callback, which also sets the adapter's footer state. A publish button leads to
 * video recording, after runtime permission checks, or to the post editor, and bus events refresh
 * single items.
 */
package com.pelmevex.app101945.activity.Pai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityLoader;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app101945.activity.video.RecordVideoActivity;
import com.pelmevex.app101945.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.event.PaiRefreshEvent;
import com.pelmevex.app101945.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app101945.util.DisplayUtil;
import com.wangjing.utilslibrary.LogUtil;
import user.UserManager;
import com.pelmevex.app101945.wedgit.ChoiceDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class Pai_WeekorMonthHotWithChooseActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;
    /**
     * One-based page index. Scroll loads increment it, and swipe refresh and a period switch reset
     * it to 1.
     */
    private int currentPage = 1;
    /**
     * Size of the last loaded page, used by the scroll listener as how far ahead of the end to
     * start loading. While it is 0 the scroll listener seeds it from the item count.
     */
    private int pageSize;
    /**
     * 0 today, 1 this week, 2 this month. It indexes tabTitles, is sent as the type of each
     * request, and responses for any other type are discarded.
     */
    private int hotType;
    /**
     * Cleared by each scroll or refresh trigger and by onBefore, and set again in onAfter.
     */
    private boolean isReady = true; // 是否可以请求数据，防止数据错乱
    /**
     * Set to true only when a page comes back with at least one item.
     */
    private boolean hasMore = false;  // 是否有更多数据，没有更多的话不可以一直请求
    private StaggeredGridLayoutManager layoutManager;
    private PaiListAdapter adapter;
    private EntityLoader<Pai_WeekorMonthHotEntity> dataLoader;

    /**
     * Handed to PaiListAdapter at construction. Afterwards it is changed only through
     * adapter.clear and adapter.addData.
     */
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();
    /**
     * Used both as the deep-link query parameter name and as the intent extra key.
     */
    public static final String TYPE = "type";
    /**
     * 重新获取数据。
     */
    public static final int TRYAGAIN = 1;
    /**
     * Given to the adapter. A TRYAGAIN message reloads currentPage for the current hotType without
     * advancing the page, so the same page is fetched again.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN: {
                    loadData(currentPage, hotType);
                }
            }
        }
    };
    /**
     * All three must be granted before RecordVideoActivity starts. The ones still missing are
     * requested together under request code 0.
     */
    private String permissions[] = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<String> deniedPermissions = new ArrayList<>();

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up by id
        // in it. The bus registration here is undone in onDestroy.
        setContentView(R.layout.activity_pai__weekor_month_hot_with_choose);
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        setSlideBack();
        try {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // When the link has no type parameter, style_id is null and style_id + "" is
                    // the text "null". parseInt then throws, and the catch below sets hotType to
                    // 0.
                    String style_id = uri.getQueryParameter(TYPE);
                    // 链接中的 type 2、3 分别对应本周、本月
                    switch (Integer.parseInt(style_id + "")) {
                        case 2:
                            hotType = 1;
                            break;
                        case 3:
                            hotType = 2;
                            break;
                        // Any other number, for example 1 or 4, falls back to today.
                        default:
                            hotType = 0;
                            break;
                    }
                }
            } else {
                // If the activity was started without extras, getExtras() returns null. The
                // resulting exception is caught and hotType becomes 0.
                hotType = getIntent().getExtras().getInt(TYPE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hotType = 0;
        }
        // initViews must run before loadData, because it creates dataLoader and the adapter that
        // loadData and its callbacks use.
        initViews();
        initListeners();
        // The loading view stays up until the first response dismisses it in handleEntity or
        // replaces it with a failure view.
        mLoadingView.showLoading(false);
        // 数据加载
        loadData(currentPage, hotType);
    }

    private void initViews() {
        // A hotType outside 0..2 leaves the title text unchanged.
        switch (hotType) {
            case 0:
                tv_name.setText(tabTitles[0]);
                break;
            case 1:
                tv_name.setText(tabTitles[1]);
                break;
            case 2:
                tv_name.setText(tabTitles[2]);
                break;
        }
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the two periods other than the current one. For example, hotType 1 shows
                // choices 0 and 2.
                switch (hotType) {
                    case 0:
                        showTypePopup(tv_name, 1, 2);
                        break;
                    case 1:
                        showTypePopup(tv_name, 0, 2);
                        break;
                    case 2:
                        showTypePopup(tv_name, 0, 1);
                        break;
                }
            }
        });
        toolbar.setContentInsetsAbsolute(0, 0);
        dataLoader = new EntityLoader<Pai_WeekorMonthHotEntity>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Blocks scroll loads while page 1 reloads. The list is not cleared here, because
                // handleEntity clears it when page 1 arrives, so old items stay visible until
                // then.
                isReady = false;
                currentPage = 1;
                loadData(currentPage, hotType);
            }
        });

        // With two spans, findLastVisibleItemPositions returns one position per column, which is
        // why exactly two entries are read below.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept between callbacks so that onScrollStateChanged can use the position and
            // direction from the latest onScrolled.
            private int lastVisibleItem;
            private int dy;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                this.dy = dy;
                int[] positions = layoutManager.findLastVisibleItemPositions(null);
                // The larger of the two columns' last positions is the bottom-most visible item.
                lastVisibleItem = Math.max(positions[0], positions[1]);
                // pageSize 为0时，用当前条目数（最多10）作为预加载阈值
                if (pageSize == 0 && adapter.getItemCount() > 2) {
                    // For example, 6 items give a pageSize of 6 and 25 items give 10.
                    pageSize = adapter.getItemCount() < 10 ? adapter.getItemCount() : 10;
                }
                // 接近底部时提前加载下一页数据
                if (lastVisibleItem + 1 >= adapter.getItemCount() - pageSize && adapter.getItemCount() - lastVisibleItem <= 10 && isReady && hasMore && dy > 0) {
                    // Worked example: with 40 items and pageSize 10, lastVisibleItem 29 passes the
                    // first test (30 >= 30) but fails the second (40 - 29 = 11). At 30 both pass,
                    // so the load starts about ten items before the end. It also needs isReady,
                    // hasMore and a downward scroll (dy > 0).
                    LogUtil.d("onScrollStateChanged==》", "lastVisibleItem1=" + lastVisibleItem + ",totalCount=" + (adapter.getItemCount() - 1));
                    // Cleared at once, so further scroll events cannot request the same next page
                    // before onBefore runs.
                    isReady = false;
                    currentPage++;
                    loadData(currentPage, hotType);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
            /**
             *  监听滑动事件
             *  当滚动到最后一个条目的时候去加载下一页的数据
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fallback for when scrolling stops exactly on the last item, under the same
                // isReady, hasMore and downward-scroll guards.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && isReady && hasMore && dy > 0) {
                    isReady = false;
                    currentPage++;
                    loadData(currentPage, hotType);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter = new PaiListAdapter(this, dataList, pageHandler);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users who pass checkCanPost get the choice dialog. Everyone else is
                // sent to LoginActivity.
                if (UserManager.getInstance().isLogin()) {
                    if (!DisplayUtil.checkCanPost(mContext, 2)) {
                        return;
                    }
                    final ChoiceDialog dialog = new ChoiceDialog(Pai_WeekorMonthHotWithChooseActivity.this);
                    // The first listener records video after the permission check, and the second
                    // opens the post editor.
                    dialog.setOnClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPermissionsAndRecord();
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Pai_WeekorMonthHotWithChooseActivity.this, PaiPublishActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Intent intent = new Intent(Pai_WeekorMonthHotWithChooseActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                    // A long press opens PaiPublishActivity directly with these two flags,
                    // skipping both the choice dialog and checkCanPost.
                    intent.putExtra("long_click_publish_text", true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    LogUtil.d("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                // Returning true consumes the long press, so the click listener does not also
                // run when the touch is released.
                return true;
            }
        });
    }

    /**
     * Requests one page of one period. onBefore and onAfter bracket the request through isReady,
     * successes go through handleEntity, and errors show the failure view or the error footer
     * depending on the page.
     */
    private void loadData(final int page, final int type) {
        dataLoader.requestHotList(page, type, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Drops a late response for a period the user has since left. For example, if week
                // page 1 is still in flight when month is chosen, its items would otherwise be
                // added to the month list.
                if (type != hotType) {
                    return;
                }
                handleEntity((Pai_WeekorMonthHotEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                isReady = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Re-enables scroll loads once the request has finished.
                isReady = true;
                try {
                    // Stops the refresh spinner whether or not this load was started by a swipe.
                    swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request call, Exception e, int id) {
                // A failed first page shows the failed view with a retry. Later pages set footer
                // state 3 and stop scroll loads, so its retry loads the same page again.
                if (page == 1) {
                    mLoadingView.showFailed(id);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            // Retries with currentPage and the type captured by this request.
                            loadData(currentPage, type);
                        }
                    });
                } else {
                    // Scroll loads stay off until a later page 1 load returns items again.
                    hasMore = false;
                    adapter.setFooterState(3);
                }
            }

            // For a ret of 0, page 1 clears the adapter first, so a refresh or a period switch
            // replaces the list instead of appending to it. An empty page 1 shows the empty view.
            public void handleEntity(Pai_WeekorMonthHotEntity entity) {
                super.onSuccess(entity);
                try {
                    mLoadingView.dismissLoading();
                    if (entity.getRet() == 0) {
                        int size = entity.getData().size();
                        if (page == 1) {
                            adapter.clear();
                            if (size == 0) {
                                mLoadingView.showEmpty();
                            }
                        }
                        // Stores the latest page's item count, which the scroll listener uses as
                        // its look-ahead.
                        pageSize = size;
                        if (size > 0) {
                            hasMore = true;
                            adapter.setFooterState(1);
                        } else {
                            hasMore = false;
                            adapter.setFooterState(2);
                        }
                        // Appends the new items at the current end of the adapter.
                        adapter.addData(entity.getData(), adapter.getItemCount());
                        // A page of 1 to 4 items still leaves hasMore true but shows footer state
                        // 2. For example, 3 items give hasMore true and footer 2, so a further
                        // scroll can still request the next page.
                        if (size < 5) {
                            adapter.setFooterState(2);
                        }
                    } else {
                        // Any non-zero ret stops paging and shows footer state 3. The failure view
                        // with the ret code appears only while currentPage is 1.
                        hasMore = false;
                        adapter.setFooterState(3);
                        if (currentPage == 1) {
                            mLoadingView.showFailed(entity.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading();
                                    loadData(currentPage, type);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Called by the bus for PaiRefreshEvent, and asks the adapter to refresh the matching item by
     * module id and dynamic id.
     */
    public void onEventMainThread(PaiRefreshEvent event) {
        int moudle_id = event.getModuleId();
        int dynamic_id = event.getDynamicId();
        adapter.refreshItem(moudle_id, dynamic_id);
    }

    /**
     * Indexed by hotType 0..2.
     */
    private static final String tabTitles[] = new String[]{"今日热门", "本周热门", "本月热门"};

    private void showTypePopup(TextView tv_name, final int firstType, final int secondType) {
        View stateChoiceView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_hot_with_choose, null);
        TextView tv_first = (TextView) stateChoiceView.findViewById(R.id.tv_first);
        TextView tv_second = (TextView) stateChoiceView.findViewById(R.id.tv_second);
        tv_first.setText(tabTitles[firstType]);
        tv_second.setText(tabTitles[secondType]);

        // Full width, anchored below the title. The true flag makes the popup focusable while it
        // is shown.
        final PopupWindow popupWindow = new PopupWindow(stateChoiceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(tv_name);

        tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first removes the old period's items at once. hotType is set before
                // loadData, so the response's type matches it and is not dropped in onSuccess.
                adapter.clear();
                currentPage = 1;
                hotType = firstType;
                loadData(currentPage, firstType);
                Pai_WeekorMonthHotWithChooseActivity.this.tv_name.setText(tabTitles[hotType]);
                popupWindow.dismiss();
            }
        });
        tv_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                currentPage = 1;
                hotType = secondType;
                loadData(currentPage, secondType);
                Pai_WeekorMonthHotWithChooseActivity.this.tv_name.setText(tabTitles[hotType]);
                popupWindow.dismiss();
            }
        });
    }

    /* 检查权限，录制视频*/
    private void checkPermissionsAndRecord() {
        // Cleared on each call, so denials from an earlier attempt do not carry over.
        deniedPermissions.clear();
        // Below Android 6.0, permissions are granted at install time, so recording starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.size() == 0) {
                Intent intent = new Intent(this, RecordVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                // Request code 0 is the one handled in onRequestPermissionsResult.
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
            }
        } else {
            Intent intent = new Intent(this, RecordVideoActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // 没有结果时视为未授权
            boolean allGranted = false;
            // Stops at the first denial. For example, [granted, denied] leaves allGranted false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
                allGranted = true;
            }
            if (allGranted) {
                Intent intent = new Intent(this, RecordVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(this, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws every row each time the screen returns to the front.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.onBackPressed.
        finish();
    }
}
