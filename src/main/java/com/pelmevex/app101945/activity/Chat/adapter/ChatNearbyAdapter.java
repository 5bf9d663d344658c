/*
 * Lists nearby people on top of FooterListAdapter, which supplies the list, the footer slot and
 * setFooterState. This class only replaces the footer text and tap handling, using its own state
 * numbers 5 to 8, and binds each person's avatar, name, distance and sign.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.entity.chat.NearbyEntity;
import com.qianfanyun.base.util.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby people, then a footer with the paging state: 5 loading, 6 more to come, 7 no more,
 * 8 failed (a tap asks the screen to load again, handler what 1204). Tapping a person opens
 * their profile.
 */
public class ChatNearbyAdapter extends FooterListAdapter<NearbyEntity.NearbyData> {

    public ChatNearbyAdapter(Context context, Handler handler) {
        // Starts in state 5, so the footer reads loading until the screen sets another state.
        super(context, handler, new ArrayList<>(), R.layout.item_chat_nearby, 5);
    }

    public void addAll(List<NearbyEntity.NearbyData> data) {
        addData(data);
    }

    @Override
    protected void bindFooter(TextView footer) {
        // Any state other than 5, 6 or 7 shows the failure text.
        footer.setText(footerState == 5 ? "正在加载…" : footerState == 6 ? "上拉加载更多"
                : footerState == 7 ? "已经到底了" : "加载失败，点击重试");
        // Only state 8 is tappable, and the null clears a listener left on a recycled footer;
        // unlike the base class, the tap leaves the state as is for the screen to change.
        footer.setOnClickListener(footerState != 8 ? null : v -> handler.sendEmptyMessage(1204));
    }

    @Override
    protected void bindItem(View row, final NearbyEntity.NearbyData person) {
        // The concatenation turns a null avatar into the text "null", so Uri.parse always gets a
        // string.
        AvatarLoader.INSTANCE.loadAvatar((ImageView) row.findViewById(R.id.iv_avatar), Uri.parse("" + person.getAvatar()));
        ((TextView) row.findViewById(R.id.tv_name)).setText(person.getUsername());
        ((TextView) row.findViewById(R.id.tv_distance)).setText(person.getDistance());
        ((TextView) row.findViewById(R.id.tv_sign)).setText(person.getSign());
        row.setOnClickListener(v -> {
            Intent intent = new Intent(context, PersonHomeActivity.class);
            // The uid goes to the profile screen as a string extra.
            intent.putExtra("uid", String.valueOf(person.getUid()));
            context.startActivity(intent);
        });
    }
}
