package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.newforum.entity.CoverStyle;
import com.pelmevex.app101945.newforum.entity.CoverStyleEntity;
import com.pelmevex.app101945.newforum.widget.SetCoverRecycleView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cover of the post being written: its cover styles (none, one picture, three pictures, a
 * video) over the post's pictures (SetCoverRecycleView, in the style's pick mode). Done hands the
 * picked pictures and the style to the opener's listener and closes.
 */
public class SetCoverActivity extends BaseActivity {

    public interface OnCoverSetListener {
        void onCoverSet(List<CommonAttachEntity> attachList, int show_type);
    }

    public static OnCoverSetListener coverSetListener;

    private List<CommonAttachEntity> attaches;
    /** The pictures the style can pick from (the adapter's list). */
    private final List<CommonAttachEntity> shown = new ArrayList<>();
    /** The pictures picked (the adapter's choose list). */
    private final List<CommonAttachEntity> chosen = new ArrayList<>();
    private final List<CoverStyleEntity> styles = new ArrayList<>();
    private int style = CoverStyle.NOIMAGE;
    private SetCoverRecycleView coverList;
    private LinearLayout styleBar;
    private TextView tvFinish;

    @Override
    public void setAppTheme() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_cover);
        ((TextView) findViewById(R.id.tv_post_title)).setText(getIntent().getStringExtra("title"));
        attaches = (List<CommonAttachEntity>) getIntent().getSerializableExtra("attaches");
        int images = 0;
        int videos = 0;
        for (CommonAttachEntity attach : attaches) {
            if (attach.getType() == 2) {
                videos++;
            } else {
                images++;
            }
        }
        addStyle(R.string.cover_none, CoverStyle.NOIMAGE, true);
        addStyle(R.string.cover_one_image, CoverStyle.ONEIMAGE, images >= 1);
        addStyle(R.string.cover_three_images, CoverStyle.THREEIMAGE, images >= 3);
        addStyle(R.string.cover_video, CoverStyle.VIDEO, videos >= 1);
        styleBar = findViewById(R.id.ll_cover_style);
        tvFinish = findViewById(R.id.tv_finish);
        coverList = findViewById(R.id.cover_list);
        // The style numbers are the adapter's modes: 0 preview, 1 single, 2 multiple, 3 video cover.
        coverList.dealWithData(shown, style, chosen, this::showDone);
        pick(styles.get(0));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        tvFinish.setOnClickListener(v -> {
            if (chosen.size() != need()) {
                return;
            }
            if (coverSetListener != null) {
                coverSetListener.onCoverSet(new ArrayList<>(chosen), style);
            }
            finish();
        });
    }

    private void addStyle(int name, int style, boolean enable) {
        CoverStyleEntity entity = new CoverStyleEntity();
        entity.name = getString(name);
        entity.style = style;
        entity.isEnable = enable;
        styles.add(entity);
    }

    /** Switches to the style: picks start over, a picture style lists the pictures only. */
    private void pick(CoverStyleEntity picked) {
        style = picked.style;
        chosen.clear();
        shown.clear();
        for (CommonAttachEntity attach : attaches) {
            attach.setChooseForPreview(false);
            if (attach.getType() != 2 || style == CoverStyle.NOIMAGE || style == CoverStyle.VIDEO) {
                shown.add(attach);
            }
        }
        styleBar.removeAllViews();
        for (CoverStyleEntity entity : styles) {
            entity.isSelect = entity == picked;
            TextView tab = new TextView(this);
            tab.setText(entity.name);
            tab.setGravity(Gravity.CENTER);
            tab.setEnabled(entity.isEnable);
            tab.setTextColor(getResources().getColor(entity.isSelect ? R.color.color_main
                    : entity.isEnable ? R.color.color_333333 : R.color.color_c3c3c3));
            if (entity.isEnable) {
                tab.setOnClickListener(v -> pick(entity));
            }
            styleBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        coverList.setCurrentStyle(style);
        showDone();
    }

    /** The pictures the style takes: none, one, three or one video. */
    private int need() {
        return style == CoverStyle.NOIMAGE ? 0 : style == CoverStyle.THREEIMAGE ? 3 : 1;
    }

    /** Done is open once the style has all its pictures. */
    private void showDone() {
        tvFinish.setEnabled(chosen.size() == need());
        tvFinish.setTextColor(getResources().getColor(chosen.size() == need() ? R.color.color_main : R.color.color_c3c3c3));
    }

    public static void navToActivity(Context context, List<CommonAttachEntity> attachList, String title, OnCoverSetListener listener) {
        coverSetListener = listener;
        Intent intent = new Intent(context, SetCoverActivity.class);
        intent.putExtra("attaches", new ArrayList<>(attachList));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
