/*
 * Lets the user pick a place near their current position and returns it to the calling screen. It
 * first gets a location fix through LocationHelper and LocationClient. It then runs keyword
 * searches for nearby places through the map library's PoiSearch, and the results arrive in
 * poiListener, which appends them to PoiAdapter. The fields location, pageNum and hasMore are
 * shared by the search bar callbacks, the scroll listener, the result listener and
 * ActivityHandler. Typing is debounced through handler message 1, reaching the end of the list
 * loads the next page, and message 2 finishes the activity with the chosen place.
 */
package com.pelmevex.app101945.activity.Chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.adapter.PoiAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.entity.BaiduEntity;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.LocationHelper;
import com.pelmevex.app101945.wedgit.ConfirmDialog;
import com.pelmevex.app101945.wedgit.SearchForumBar;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.lang.ref.WeakReference;
import java.util.List;

public class PickAddressActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SearchForumBar searchBar;

    //adapter
    private PoiAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Debounce delay in milliseconds between the last text change and the search it triggers.
     */
    private final int searchDelay = 500;
    /**
     * Zero-based page index sent with each nearby search; reset to 0 for every new keyword and
     * incremented by the scroll listener for the next page.
     */
    private int pageNum = 0;

    //searchPoi
    private PoiSearch poiSearch;
    /**
     * Stays null until a location fix succeeds; searchPoi does nothing while it is null, so
     * searches only ever run around a real fix.
     */
    private LatLng location;

    //定位
    private LocationHelper locationHelper;
    private LocationClient locationClient;

    /**
     * Handed to the adapter as well as used here; it handles messages 1 (debounced search), 1103
     * (search current page) and 2 (place chosen).
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * Recomputed from every search result and checked before loading another page on scroll.
     */
    private boolean hasMore = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_address);
        // 设置可以滑动返回
        setSlideBack();
        initViews();
        setupViews();
        // Until a fix arrives, location stays null, so searchPoi returns without touching poiSearch.
        startLocation();
    }

    @Override
    protected void setAppTheme() {
    }

    protected void initData() {
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchBar = (SearchForumBar) findViewById(R.id.search_forum_Bar);
    }

    private void setupViews() {
        //Toolbar
        setBaseBackToolbar(toolbar, "");

        adapter = new PoiAdapter(this, handler);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果已经是最后一个Item在进行加载更多
                if ((layoutManager.findLastCompletelyVisibleItemPosition() + 1) == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE && hasMore) {

                    // 1103: loading footer
                    adapter.setFooterState(1103);

                    // Incremented before the request, so the search asks for the page after the
                    // one already shown.
                    pageNum++;
                    searchPoi(searchBar.getSearchText());
                }
            }
        });
        searchBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onSearch(String s) {
                hideKeyboard(recyclerView);

                // A blank or whitespace-only query only shows a toast; otherwise the list is
                // cleared and paging restarts at page 0 before searching with the untrimmed text.
                if (!s.trim().isEmpty()) {
                    adapter.clear();
                    pageNum = 0;
                    searchPoi(s);
                } else {
                    Toast.makeText(PickAddressActivity.this, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClear() {
                // Clearing hides the list and drops results and page position, so the next search
                // starts fresh.
                recyclerView.setVisibility(View.INVISIBLE);
                adapter.clear();
                pageNum = 0;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChange(String s) {
                if (!TextUtils.isEmpty(s)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Dropping any pending message 1 means only the last keystroke within the
                    // delay searches; keystrokes at 0 ms and 300 ms give one search at 800 ms.
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    handler.sendEmptyMessageDelayed(1, searchDelay);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The search object, its listener, the helper and the client are created once and then
        // reused on later calls.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiListener);
            locationHelper = new LocationHelper();
            locationClient = new LocationClient(this);
        }
        //开始定位
        locationHelper.requestLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                // A null longitude or one equal to Double.MIN_VALUE is treated as a failed fix.
                // With neither GPS enabled nor Wi-Fi connected the settings dialog is shown,
                // otherwise the permission dialog.
                if (baiduEntity.getLongitude() == null || baiduEntity.getLongitude() == Double.MIN_VALUE) {
                    //定位失败
                    if (!isGpsEnabled() && !isWifiConnected(PickAddressActivity.this)) {
                        //提示打开GPS定位
                        showGpsDialog();
                    } else {
                        //权限未打开
                        showPermissionDialog();
                    }
                } else {
                    location = new LatLng(baiduEntity.getLatitude(), baiduEntity.getLongitude());
                    // Text typed before the fix arrived is searched straight away; with no text
                    // the list stays hidden.
                    if (TextUtils.isEmpty(searchBar.getSearchText())) {
                        recyclerView.setVisibility(View.INVISIBLE);
                    } else {
                        searchPoi(searchBar.getSearchText());
                    }

                }
            }
        });
    }

    /**
     * 搜索POI
     *
     * @param searchKey 关键词
     */
    private void searchPoi(String searchKey) {
        //POI搜索
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }

        if (location == null) {
            return;
        }
        // The search is asynchronous: up to 10 places per page within a 100000 m radius, nearest
        // first, with results delivered to poiListener.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(searchKey)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(location)
                .pageNum(pageNum)
                .radius(100000)
                .pageCapacity(10));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending debounced searches are removed so none of them runs against the destroyed search
        // object.
        handler.removeCallbacksAndMessages(null);
        //释放POI搜索
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }

    //region 搜索回调

    /**
     * 设置搜索POI回调
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            //返回的坐标List
            List<PoiInfo> data = poiResult.getAllPoi();
            // Pages are zero-based, so with current page 2 of 3 total, 2 + 1 < 3 is false and
            // scroll loading stops.
            hasMore = poiResult.getCurrentPageNum() + 1 < poiResult.getTotalPageNum();
            // Results are appended, so page 0 relies on the earlier clear and later pages extend
            // the list.
            adapter.addData(data);
            // 1105: no more footer, 1104: default footer
            if (adapter.getItemCount() <= 1) {
                adapter.setFooterState(1105);
            } else {
                adapter.setFooterState(1104);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

    };

    /**
     * As an inner class it reads and changes the activity's fields directly; the WeakReference is
     * only checked for null.
     */
    private class ActivityHandler extends Handler {
        private WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                switch (msg.what) {
                    // Debounced search: paging restarts and the list is cleared before searching
                    // the bar's current text.
                    case 1:
                        pageNum = 0;
                        adapter.clear();
                        searchPoi(searchBar.getSearchText());
                        break;
                    // Searches the current text at the existing pageNum without resetting it or
                    // clearing the list.
                    case 1103:
                        searchPoi(searchBar.getSearchText());
                        break;
                    case 2:
                        // A place was tapped: it goes back to the screen that asked (name, latitude, longitude).
                        PoiInfo place = (PoiInfo) msg.obj;
                        Intent result = new Intent();
                        result.putExtra("name", place.name);
                        // Coordinates are sent as strings, not doubles, so the receiver must parse
                        // them.
                        result.putExtra("latitude", String.valueOf(place.location.latitude));
                        result.putExtra("longitude", String.valueOf(place.location.longitude));
                        setResult(RESULT_OK, result);
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * True only when an active network exists and it is Wi-Fi; no active network gives false.
     */
    private static boolean isWifiConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }

    private boolean isGpsEnabled() {
        // Checks only whether the GPS provider is enabled, not whether a fix is available.
        LocationManager locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void showPermissionDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens this app's details page in system settings, with the package name taken
                // from a string resource, so the user can grant the location permission.
                Intent intentn = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intentn.addCategory(Intent.CATEGORY_DEFAULT);
                intentn.setData(Uri.parse("package:" + DisplayUtil.getString(R.string.package_name)));
                intentn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentn);
            }
        });

        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show("请检查是否打开定位权限", "去设置", "取消");
    }

    private void showGpsDialog() {
        // Reuses the settings dialog builder and only sets its message and button labels.
        final ConfirmDialog dialog = createSettingsDialog();
        dialog.show("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    private ConfirmDialog createSettingsDialog() {
        // Cancel just dismisses the dialog; confirm dismisses it and opens the general system
        // settings screen.
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.DialogTheme);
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
                Intent i = new Intent(Settings.ACTION_SETTINGS);
                startActivity(i);
            }
        });
        return dialog;
    }


    //endregion

    /**
     * 隐藏键盘
     *
     * @param view view
     */
    private void hideKeyboard(View view) {
        // Uses the given view's window token, so the view must be attached to a window for the
        // keyboard to be hidden.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
