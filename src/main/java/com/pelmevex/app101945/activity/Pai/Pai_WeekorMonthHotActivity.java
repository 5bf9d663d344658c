/*
 * Shows a paged two-column list of hot posts, where the launch extra TYPE picks the title and the
 * request type, and offers a button for recording or publishing. init wires the views and starts
 * the first load. loadPage then fetches one page through EntityLoader, and its callback either
 * appends the rows or shows a failed or empty state. The fields page, loading and lastLoadFailed
 * are shared by the scroll listener, the pull-to-refresh listener, the handler and the callback,
 * and together they decide whether the next request advances to a new page or repeats the current
 * one. An event-bus subscription, registered in init and removed in onDestroy, keeps reply counts
 * in step with events posted elsewhere.
 */
package com.pelmevex.app101945.activity.Pai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityLoader;
import com.pelmevex.app101945.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app101945.activity.video.RecordVideoActivity;
import com.pelmevex.app101945.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app101945.event.PaiRefreshEvent;
import com.wangjing.utilslibrary.LogUtil;
import user.UserManager;
import com.pelmevex.app101945.wedgit.ChoiceDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class Pai_WeekorMonthHotActivity extends BaseActivity {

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
     * Message code the handler below acts on. The handler is given to the adapter.
     */
    public static final int TRYAGAIN = 1;
    public static final String TYPE = "type";

    /**
     * Page the next request asks for, starting at 1. It only advances after a load that did not
     * fail.
     */
    private int page = 1;
    /**
     * Starts true so the scroll listener cannot ask for more before the first request's onAfter
     * clears it.
     */
    private boolean loading = true;
    /**
     * Set by any failed load and cleared by a successful one. When true, the next scroll-to-end
     * retries the same page instead of page + 1.
     */
    private boolean lastLoadFailed = false;
    private StaggeredGridLayoutManager layoutManager;
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();
    private PaiListAdapter adapter;
    private EntityLoader<Pai_WeekorMonthHotEntity> dataLoader;
    private int hotType;
    /**
     * A TRYAGAIN message reloads the current page and type. Any other message code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    loadPage(page, hotType);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every permission the video recorder needs. On Android M and later, startRecordVideo asks
     * only for the ones not yet granted.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private List<String> deniedPermissions = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_weekhot);
        // Registered here and unregistered in onDestroy, so PaiRefreshEvent reaches
        // onEventMainThread only while the activity exists.
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        setSlideBack();
        // getExtras() returns null when the intent has no extras, so the call throws and the catch
        // falls back to type 1, the same value as the getInt default.
        try{
            hotType= getIntent().getExtras().getInt(TYPE,1);
        }catch (Exception e){
            hotType=1;
        }
        // initViews must run before loadPage, because it creates dataLoader and the adapter that
        // the callback writes into.
        initViews();
        bindListeners();
        mLoadingView.showLoading(false);
        loadPage(page,hotType);
    }

    private void initViews() {
        // Type 1 selects the first title. Any other value selects the second.
        if(hotType==1){
            tv_name.setText("本周热门");
        }else{
            tv_name.setText("本月热门");
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        dataLoader = new EntityLoader<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing resets to page 1, which makes handleEntity clear the adapter before
                // it adds the new rows.
                page = 1;
                loadPage(page,hotType);
            }
        });
        // Two vertical columns, so findLastVisibleItemPositions returns one position per column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The larger of the two column positions is the last item actually on screen. For
                // example, if the columns end at 18 and 19, the value is 19.
                int[] into = layoutManager.findLastVisibleItemPositions(null);
                lastVisiblePosition = Math.max(into[0], into[1]);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The listener fires once scrolling stops on the adapter's last item and no
                // request is in flight. With 20 items and a last visible position of 19, 19 + 1 ==
                // 20 triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == adapter.getItemCount() && !loading) {
                    // Setting loading here blocks repeat triggers until onAfter runs for this
                    // request.
                    loading = true;
                    // After a failure the page number stays the same, so a failed page 3 is
                    // requested again as page 3.
                    if (!lastLoadFailed) {
                        page++;
                    }
                    loadPage(page,hotType);
                    LogUtil.d("onScrollStateChanged==》", "到底啦");

                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter shares dataList and gets the handler, through which TRYAGAIN reloads can be
        // sent.
        adapter = new PaiListAdapter(this, dataList,handler);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        rl_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A logged-in user gets a two-choice dialog: the first listener records video and the
        // second opens PaiPublishActivity. Both close the dialog. Anyone not logged in goes to
        // LoginActivity.
        rl_pai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否有登录用户，如果有登陆用户， 有登陆用户则进行拍图编辑操作，如果不存在登录用户，则调转登录页面
                if (UserManager.getInstance().isLoggedIn()){
                    final ChoiceDialog dialog = new ChoiceDialog(Pai_WeekorMonthHotActivity.this);
                    dialog.setOnClickListeners(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startRecordVideo();
                            dialog.dismiss();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Pai_WeekorMonthHotActivity.this, PaiPublishActivity.class);
                            Pai_WeekorMonthHotActivity.this.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else {
                    Intent intent = new Intent(Pai_WeekorMonthHotActivity.this, com.pelmevex.app101945.activity.LoginActivity.class);
                    Pai_WeekorMonthHotActivity.this.startActivity(intent);
                }
            }
        });

        // Returning true consumes the long press, so the click listener does not also run. The
        // extras open the publish screen in text mode without the photo selector.
        rl_pai.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //检查是否有登录用户，如果有登陆用户， 有登陆用户则进行拍图编辑操作，如果不存在登录用户，则调转登录页面
                if (UserManager.getInstance().isLoggedIn()){
                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text", true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    LogUtil.d("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(mContext, com.pelmevex.app101945.activity.LoginActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
    }


    /**
     * Inside this callback the page parameter shadows the field. The checks in onError and the
     * first check in handleEntity test the requested page, while the retry listeners and the
     * failure branch in handleEntity read the field.
     */
    private void loadPage(final int page,final int hotType) {
        dataLoader.getWeekOrMonthHotList(page,hotType,new HttpCallback<Pai_WeekorMonthHotEntity>() {
            @Override
            public void onSuccess(Pai_WeekorMonthHotEntity entity) {
                handleEntity(entity);
            }


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            // onAfter ends every request. It re-enables scroll loading and stops the refresh
            // spinner, and any exception from those calls is printed and ignored.
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    loading = false;
                    swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                lastLoadFailed = true;
                // A failure on the first page replaces the list with the failed view, whose click
                // shows loading and requests the field's page again. A failure on a later page
                // only changes the list footer to state 3.
                if (page == 1) {
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            loadPage(Pai_WeekorMonthHotActivity.this.page,hotType);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }

            // onSuccess routes here. Any exception inside, including one from a null data list, is
            // caught and printed, which leaves the loading view and footer as they were.
            public void handleEntity(Pai_WeekorMonthHotEntity entity) {
                super.onSuccess(entity);
                try {
                    mLoadingView.dismissLoadingView();
                    // A ret of 0 counts as success. Any other value is treated as a failure and
                    // passed to showFailed as the error code.
                    if (entity.getRet() == 0) {
                        lastLoadFailed = false;
                        int size = entity.getData().size();
                        if (page == 1) {
                            // Page 1 replaces the list instead of appending to it. An empty first
                            // page shows the empty view, and because its size of 0 is at most 5 it
                            // still gets footer state 2.
                            adapter.clear();
                            if (size == 0) {
                                mLoadingView.showEmpty();
                            }
                        }

                        // Inserting at the current item count appends the new rows after the
                        // existing ones.
                        adapter.addData(entity.getData(), adapter.getItemCount());
                        // A batch of up to 5 items (none included) gets footer state 2, a larger
                        // one 1. Every failure path uses 3.
                        if (size <= 5) {
                            adapter.setFooterState(2);
                        } else {
                            adapter.setFooterState(1);
                        }
                    } else{
                        lastLoadFailed = true;
                        adapter.setFooterState(3);
                        // This check reads the field instead of the requested page, so the
                        // full-screen failure appears only while the field is still 1.
                        if (Pai_WeekorMonthHotActivity.this.page == 1) {
                            mLoadingView.showFailed(entity.getRet());
                            //加载失败，点击重新加载
                            mLoadingView.setOnFailedClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading();
                                    loadPage(Pai_WeekorMonthHotActivity.this.page,hotType);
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
    protected void setAppTheme() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Called on the main thread by the bus. It updates the reply count of the item whose id
     * matches the event.
     */
    public void onEventMainThread(PaiRefreshEvent event) {
        int id = event.getId();
        int replyCount = event.getReplyCount();
        adapter.updateReplyCount(id, replyCount);
    }

    /**
     * 调转到视频录制页面
     */
    private void startRecordVideo() {
        // Cleared on each call, so permissions listed by an earlier attempt are not requested
        // again.
        deniedPermissions.clear();
        // Before Android M, permissions are granted at install time, so the recorder opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.size() == 0) {
//                当权限被赋予之后才会执行调转video录制页面
                startActivity(new Intent(Pai_WeekorMonthHotActivity.this, RecordVideoActivity.class));
                // The recorder slides in from the bottom and the current screen has no exit
                // animation.
                overridePendingTransition(R.anim.slide_in_bottom,0);
            } else {
                // Request code 0 is the value onRequestPermissionsResult matches.
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
            }
        } else {
            startActivity(new Intent(Pai_WeekorMonthHotActivity.this, RecordVideoActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom,0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // An empty result array, as when the request is interrupted, counts as not granted. A
            // single denial also fails the whole set and shows a toast instead of opening the
            // recorder.
            boolean hasPermission = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                startActivity(new Intent(Pai_WeekorMonthHotActivity.this,
                        RecordVideoActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom,0);
            } else {
                Toast.makeText(this, R.string.camera_author_failure, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // Other request codes go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of going through the superclass handling.
        finish();
    }
}
