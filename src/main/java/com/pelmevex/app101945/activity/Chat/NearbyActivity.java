/*
 * Shows a paged list of nearby users to a logged-in user, and fetches the device location again
 * before every page load. Every load path goes through requestLocation: first open,
 * pull-to-refresh, scroll to the end, filter change and retry. On a valid fix it calls
 * loadNearbyData with the coordinates, the three filter values and the current page. Responses
 * reach onDataLoaded, which fills the adapter and advances page. The callbacks share page,
 * isFirstPage and isLoadingMore, which decide whether results replace or extend the list, whether
 * errors appear on the full-screen loading view or the list footer, and whether scrolling may
 * start another load.
 */
package com.pelmevex.app101945.activity.Chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.PagedDataLoader;
import com.pelmevex.app101945.activity.Chat.adapter.ChatNearbyAdapter;
import com.pelmevex.app101945.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.entity.BaiduEntity;
import com.pelmevex.app101945.entity.chat.NearbyEntity;
import com.pelmevex.app101945.util.LocationHelper;
import com.wangjing.utilslibrary.LogUtil;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.NetworkUtils;
import com.wangjing.utilslibrary.StringUtils;
import user.UserManager;
import com.pelmevex.app101945.wedgit.dialog.NearbyDialog;
import com.pelmevex.app101945.wedgit.ConfirmDialog;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

public class NearbyActivity extends BaseActivity {
    /**
     * Set from the runtime class name in init; passed to the loader with each request and used as
     * the log tag.
     */
    private String className;
    /**
     * Created in init, and created again in loadNearbyData if it is null; onDestroy clears it.
     */
    private PagedDataLoader<NearbyEntity> dataLoader;
    private LinearLayoutManager layoutManager;
    private ChatNearbyAdapter nearbyAdapter;
    private LocationHelper locationHelper;
    /**
     * Replaced with a fresh instance after every successful fix through RESET_LOACTIONCLIENT, so
     * the next locate uses a new client.
     */
    private LocationClient locationClient;

    private NearbyDialog nearbyDialog;

    /**
     * True until the first response with ret 0, and set back to true when page 1 comes back empty.
     * While it is true, loading, failure and empty states use mLoadingView instead of the list
     * footer. Pull-to-refresh does not reset it.
     */
    private boolean isFirstPage = true;
    /**
     * Page number sent with the next request; refresh and filter changes reset it to 1, and
     * onDataLoaded advances it.
     */
    private int page = 1;
    private boolean hasMore = true;

    /**
     * Filter values sent with every request; they stay 0 until the filter dialog reports new ones.
     */
    private int filterSex = 0;
    private int filterAge = 0;
    private int filterDistance = 0;
    /**
     * Starts true so that scrolling cannot trigger a load before the first response. Success, error
     * and an aborted locate all clear it.
     */
    private boolean isLoadingMore = true;
    /**
     * Last fix as strings, written by the locate callbacks before each load.
     */
    private String longitude, latitude;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.nearby_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout_nearby)
    SwipeRefreshLayout swiperefreshlayout;


    /**
     * Message codes handled by handler, which is also passed to ChatNearbyAdapter.
     */
    public static final int FootView_GET_DATA_AGAIN = 1204;
    public static final int RESET_LOACTIONCLIENT = 1205;


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so both
     * messages are queued and handled there rather than inline.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sets footer state 5 and starts a new locate-and-load cycle, the same steps a
                // scroll to the end takes.
                case FootView_GET_DATA_AGAIN:
                    nearbyAdapter.setFooterState(5);
                    requestLocation();
                    break;
                // Stops the client used for the last fix and swaps in a new one; the null check
                // skips this once onDestroy has cleared the field.
                case RESET_LOACTIONCLIENT:
                    if (locationClient != null) {
                        locationClient.stop();
                        locationClient = new LocationClient(NearbyActivity.this);
                    }
                    break;
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);
        setSlideBack();
        tool_bar.setContentInsetsAbsolute(0,0);
        className = this.getClass().getName();

        // A logged-out user closes the screen before any view, loader or location client is set
        // up, so no location request is made.
        if (!UserManager.getInstance().isLogin()) {
            finish();
            return;
        }
        initViews();
        // The full-screen loader stays up until the first locate is aborted or the first response
        // arrives.
        mLoadingView.showLoading(true);
        dataLoader = new PagedDataLoader<NearbyEntity>();
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);
        requestLocation();
    }


    @Override
    protected void setAppTheme() {
    }

    protected void initData() {

    }

    private void initViews() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Passing handler gives the adapter the same message queue that handles the two codes
        // above.
        nearbyAdapter = new ChatNearbyAdapter(this, handler);
        recyclerView.setAdapter(nearbyAdapter);
        nearbyDialog = new NearbyDialog(this);

        initListeners();
    }

    private void initListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1. The old rows stay until a non-empty page 1
                // arrives, and then onDataLoaded clears them.
                nearbyAdapter.setFooterState(5);
                page = 1;
                requestLocation();
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the last adapter position is visible and scrolling
                // has stopped. For example, with 21 items, last visible position 20 matches but 19
                // does not. isLoadingMore is set before locating, so further idle events cannot
                // start a second request.
                if (layoutManager.findLastVisibleItemPosition() + 1 == nearbyAdapter
                        .getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isLoadingMore) {
                        nearbyAdapter.setFooterState(5);
                        isLoadingMore = true;
                        requestLocation();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter dialog cannot be opened while a refresh is running.
                if (!swiperefreshlayout.isRefreshing()) {
                    nearbyDialog.show();
                }
            }
        });

        nearbyDialog.setOnFilterChangeListener(new NearbyDialog.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(int age, int sex, int distance) {
                // A new filter clears the list at once and restarts from page 1 with the spinner
                // shown; onAfter or onLocateAborted hides the spinner again.
                filterSex = sex;
                filterAge = age;
                filterDistance = distance;
                page = 1;
                swiperefreshlayout.setRefreshing(true);
                nearbyAdapter.clear();
                requestLocation();
            }
        });
    }

    /**
     * Used when a fix fails although GPS or Wi-Fi is on; confirming opens the system details page
     * of the package named by R.string.package_name.
     */
    private void showPermissionDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();

                Intent intent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:"
                        + DisplayUtil.getString(R.string.package_name)));
                // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show("请检查是否打开定位权限", "去设置", "取消");
    }

    /**
     * Without a network, nothing is requested and the loading states are cleared.
     */
    private void requestLocation() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            onLocateAborted();
            return;
        }
        locationHelper.locate(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                // A null longitude, or one equal to Double.MIN_VALUE, counts as no fix.
                if (baiduEntity.getLongitude() != null && baiduEntity.getLongitude() != Double.MIN_VALUE) {
                    longitude = baiduEntity.getLongitude() + "";
                    latitude = baiduEntity.getLatitude().toString();

                    if (StringUtils.isEmpty(longitude)) {
                        longitude = "";
                    }

                    if (StringUtils.isEmpty(latitude)) {
                        latitude = "";
                    }

                    loadNearbyData(longitude, latitude);

                    // The client is reset only after a successful fix; after a failed fix the same
                    // client is used on the next call.
                    handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                } else {
                    // The loading state is cleared first. The permission dialog is then shown when
                    // GPS is enabled or Wi-Fi is connected, and the GPS dialog otherwise.
                    onLocateAborted();
                    if (isGpsEnabled() || isWifiConnected(NearbyActivity.this)) {
                        showPermissionDialog();
                    } else {
                        showGpsDialog();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 124 is handled here. A granted first result repeats the
        // locate-and-load steps of requestLocation, but a failed fix here shows a dialog without
        // calling onLocateAborted, so loading indicators and isLoadingMore stay as they were.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.locate(locationClient, new LocationHelper.LocationCallback() {
                    @Override
                    public void response(BaiduEntity baiduEntity) {
                        if (baiduEntity.getLongitude() != null && baiduEntity.getLongitude() != Double.MIN_VALUE) {
                            longitude = baiduEntity.getLongitude() + "";
                            latitude = baiduEntity.getLatitude().toString();

                            if (StringUtils.isEmpty(longitude)) {
                                longitude = "";
                            }

                            if (StringUtils.isEmpty(latitude)) {
                                latitude = "";
                            }

                            loadNearbyData(longitude, latitude);

                            handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                        } else {
                            if (isGpsEnabled() || isWifiConnected(NearbyActivity.this)) {
                                showPermissionDialog();
                            } else {
                                showGpsDialog();
                            }
                        }
                    }
                });
            } else {
                // Any other result, including an empty grantResults array, finishes the activity
                // and shows a short toast.
                finish();
                Toast.makeText(this,"没有权限无法进行操作哦",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears what a finished load would have cleared: isLoadingMore and the refresh spinner. It
     * then hides the full-screen loader on the first page, or sets footer state 8 otherwise.
     */
    private void onLocateAborted() {
        isLoadingMore = false;
        if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
        if (isFirstPage) {
            mLoadingView.dismissLoadingView();
        } else {
            nearbyAdapter.setFooterState(8);
        }
    }

    private void showGpsDialog() {
        ConfirmDialog confirmDialog = createGpsDialog();
        confirmDialog.show("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    private void loadNearbyData(final String longitude, final String latitude) {
        if (dataLoader == null) {
            dataLoader = new PagedDataLoader<NearbyEntity>();
        }

        // Captures the page at send time so that a reply arriving after refresh or a filter change
        // has reset page is dropped. For example, page 3 is sent, a refresh sets page to 1, and
        // the page-3 reply sees 3 != 1 and is ignored.
        final int requestPage = page;
        dataLoader.loadPage(longitude, latitude, filterSex, filterAge, filterDistance, page,
                className, new HttpCallback<NearbyEntity>() {
                    @Override
                    public void onSuccess(NearbyEntity nearbyEntity) {
                        super.onSuccess(nearbyEntity);
                        // Cleared even when the reply is dropped below, so that scrolling can load
                        // again.
                        isLoadingMore = false;
                        if (requestPage != page) {
                            return;
                        }
                        onDataLoaded(nearbyEntity);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Logs this request's parameters, with className as the tag.
                        LogUtil.log(className, longitude + "," + latitude + "," + filterSex + "," + filterAge + "," + filterDistance + "," + page);
                        if (isFirstPage) {
                            mLoadingView.showLoading(true);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int errorCode) {
                        // An error on the first page shows the full-screen failure view with a
                        // retry that locates again; later pages set footer state 8 instead.
                        isLoadingMore = false;
                        if (isFirstPage) {
                            mLoadingView.showFailed(true, errorCode);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestLocation();
                                }
                            });
                        } else {
                            nearbyAdapter.setFooterState(8);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Hides the refresh spinner after success and error alike.
                        if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void onDataLoaded(NearbyEntity nearbyEntity) {
        // A non-zero ret is handled like a request error, with ret passed as the error code.
        if (nearbyEntity.getRet() != 0) {
            if (isFirstPage) {
                mLoadingView.showFailed(true, nearbyEntity.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestLocation();
                    }
                });
            } else {
                nearbyAdapter.setFooterState(8);
            }
        } else {
            // The first response with ret 0 ends the full-screen loading phase, even if it has no
            // rows.
            if (isFirstPage) {
                mLoadingView.dismissLoadingView();
                isFirstPage = false;
            }

            if (nearbyEntity.getData().size() != 0) {
                // Page 1 replaces the current rows and later pages append. Either way page
                // advances by one, for example from 1 to 2 after the first page.
                if (page == 1) {
                    nearbyAdapter.clear();
                    nearbyAdapter.addAll(nearbyEntity.getData());
                    page++;
                } else {
                    nearbyAdapter.addAll(nearbyEntity.getData());
                    page++;
                }
                nearbyAdapter.setFooterState(6);
            } else {
                // An empty page 1 returns to the full-screen state: isFirstPage is set again and
                // the empty view offers a retry. page is decremented here and incremented below,
                // so it stays at 1.
                if (page == 1) {
                    isFirstPage = true;
                    mLoadingView.showEmpty(R.mipmap.icon_empty, "附近咋一个人都没有呢");
                    page--;
                    mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading(true);
                            requestLocation();
                        }
                    });
                } else {
                    // An empty later page sets footer state 7, and page still advances below; for
                    // example, an empty page 4 leaves page at 5.
                    nearbyAdapter.setFooterState(7);
                }
                page++;
            }
        }
    }

    /**
     * Builds the dialog shown when neither GPS nor Wi-Fi is available; confirming opens the
     * general system settings screen.
     */
    private ConfirmDialog createGpsDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.DialogTheme);
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return confirmDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that neither runs after teardown, and the client is
        // stopped before its field is cleared.
        handler.removeMessages(FootView_GET_DATA_AGAIN);
        handler.removeMessages(RESET_LOACTIONCLIENT);
        layoutManager = null;
        dataLoader = null;
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = null;
        locationHelper = null;
        nearbyDialog = null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * True only when an active network exists and it is Wi-Fi; any other transport, or no network,
     * gives false.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo != null
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports whether the GPS provider is enabled, not whether a fix is available.
     */
    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }
}
