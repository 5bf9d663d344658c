/*
 * Builds the sheet's second page in code and sends its one request. The state comes from the
 * arguments bundle in newInstance, is written out by onSaveInstanceState and read back in
 * onCreate, and the setters change it from the sheet; reload rebuilds the rows from it whenever
 * the view exists. A confirm tap calls submit, whose success sends message 3 to the sheet's
 * handler; any other answer only shows a toast. The static row helper also builds the first page's
 * rows.
 */
package com.pelmevex.app101945.classify.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app101945.classify.entity.ClassifyBottomEntity;
import com.qianfanyun.base.entity.BaseEntity;

import api.ClassifyApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * Second page of ClassifyBottomSheetDialog. Mode 1 refreshes the info; modes 2 and 3 pin it at a
 * place (location, position; selected: it is pinned there, and the page takes it back). Done, it
 * tells the sheet (message 3) to close and post the refresh; cancel (message 0) only closes.
 */
public class ClassifyRefreshFragment extends Fragment {

    /**
     * Set only in newInstance; when it is null, row adds no click listener and submit's success
     * sends nothing.
     */
    private Handler handler;
    private ClassifyBottomEntity bottomEntity;
    private int showMode;
    /**
     * Column of the pin place, counted from 1 as the tip shows it; 1 when no value was given.
     */
    private int topLocation = 1;
    /**
     * Place within the column, counted from 0: the tip shows it plus one.
     */
    private int topPosition;
    /**
     * True when the info already sits pinned there; the confirm row then takes the pin back and
     * submit sends 0 instead of 1.
     */
    private boolean topSelected;
    private LinearLayout page;

    public static ClassifyRefreshFragment newInstance(Bundle bundle, Handler handler) {
        ClassifyRefreshFragment fragment = new ClassifyRefreshFragment();
        fragment.setArguments(bundle);
        fragment.handler = handler;
        // Fields are filled at once so the setters and reload work on the given values before any
        // view exists.
        fragment.showMode = bundle.getInt("showMode");
        fragment.bottomEntity = (ClassifyBottomEntity) bundle.getSerializable("bottomEntity");
        fragment.topLocation = bundle.getInt("topLocation", 1);
        fragment.topPosition = bundle.getInt("topPosition");
        fragment.topSelected = bundle.getBoolean("isSelected");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: the values saved under the same keys as the arguments replace the
        // field defaults.
        if (savedInstanceState != null) {
            showMode = savedInstanceState.getInt("showMode");
            bottomEntity = (ClassifyBottomEntity) savedInstanceState.getSerializable("bottomEntity");
            topLocation = savedInstanceState.getInt("topLocation", 1);
            topPosition = savedInstanceState.getInt("topPosition");
            topSelected = savedInstanceState.getBoolean("isSelected");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("showMode", showMode);
        outState.putSerializable("bottomEntity", bottomEntity);
        outState.putInt("topLocation", topLocation);
        outState.putInt("topPosition", topPosition);
        outState.putBoolean("isSelected", topSelected);
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setBottomEntity(ClassifyBottomEntity bottomEntity) {
        this.bottomEntity = bottomEntity;
    }

    /**
     * Changing the pin place rebuilds the page at once so the tip and the confirm label follow.
     */
    public void setTopState(int topLocation, int topPosition, boolean topSelected) {
        this.topLocation = topLocation;
        this.topPosition = topPosition;
        this.topSelected = topSelected;
        reload();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // page must be set first; before that, reload returns without doing anything.
        reload();
        return page;
    }

    /** Shows the page of the current mode. */
    public void reload() {
        if (page == null) {
            return;
        }
        page.removeAllViews();
        // Any mode other than 1 is a pin page, so 2, 3 and a missing mode (0) all show the pin
        // rows.
        final boolean top = showMode != 1;
        // With topLocation 2 and topPosition 0 the tip names column 2, place 1.
        TextView tip = row(page, top ? "置顶位置：第" + topLocation + "栏第" + (topPosition + 1) + "位" : "刷新后信息排到列表最前", null, 0);
        tip.setTextColor(Color.parseColor("#999999"));
        page.addView(tip);
        TextView confirm = row(page, top ? (topSelected ? "取消置顶" : "置顶") : "刷新", null, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(top);
            }
        });
        page.addView(confirm);
        // Sends message 0 through the sheet's handler.
        page.addView(row(page, "取消", handler, 0));
    }

    private void submit(boolean top) {
        ClassifyApi api = HttpClient.getInstance().create(ClassifyApi.class);
        int infoId = bottomEntity.getInfo_id();
        // The last pin argument is 1 to pin and 0 to take the pin back; e.g. topSelected false
        // sends 1.
        Call<BaseEntity<Void>> call = top ? api.topInfo(infoId, topLocation, topPosition, topSelected ? 0 : 1) : api.refreshInfo(infoId);
        // Success tells the sheet through message 3; the other two hooks only toast the server's
        // text or a fixed network message.
        call.enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
                if (handler != null) {
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                toast(response.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                toast("网络异常，请稍后再试");
            }
        });
    }

    private void toast(String text) {
        // The answer may arrive after the fragment leaves its activity; without a context no toast
        // is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** One line of the sheet; with a handler, a tap sends it message what. */
    static TextView row(ViewGroup parent, String text, final Handler handler, final int what) {
        TextView row = new TextView(parent.getContext());
        // 14 dp in pixels: at density 2.75 this is 38.5, truncated to 38 px on each side.
        int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        // The tip and confirm rows get no listener here; confirm gets its own in reload.
        if (handler != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(what);
                }
            });
        }
        return row;
    }
}
