package com.pelmevex.app101945.activity.Pai;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.PlainScreen;
import com.pelmevex.app101945.wedgit.CircleIndicator;
import com.pelmevex.app101945.wedgit.PasteEditText;
import com.qianfanyun.base.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * A pai's page: its layout with the views its binding names; the title shows what it was opened
 * with and back closes it. The pai itself is not loaded here.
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

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_detail);
        ButterKnife.bind(this);
        toolbar.setTitle(PlainScreen.text(this));
        btnFinish.setOnClickListener(v -> finish());
    }
}
