/*
 * Bottom-anchored, full-width dialog that shows one user's name, avatar and VIP badge above a list
 * of recommended friends. The constructor inflates the layout and sizes the window, then initView
 * binds the views and attaches the adapter. Callers then pass the data through showGreet, which
 * fills the header, hands the list to the adapter and shows the dialog. Tapping a friend posts a
 * PaiGreetEvent on the application bus and closes the dialog. Tapping the root layout just closes
 * it.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.pai.PaiHiEntity;
import com.pelmevex.app101945.wedgit.adapter.PaiGreetAdpater;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import image.DisplayOptions;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PaiFriendRecommendDialog extends Dialog {
    public RecyclerView recyclerView;
    public PaiGreetAdpater adapter;
    public ImageView vipIcon;
    public TextView nameText;
    public ImageView avatarImage;
    /**
     * Starts as an empty list that is handed to the adapter in initView. showGreet gives the
     * adapter its own list argument and never writes to this field.
     */
    public List<PaiHiEntity.PaiHiData> friendList = null;
    public RelativeLayout rootLayout;
    public Context context;
    public View contentView;
    /**
     * Sent unchanged in every PaiGreetEvent posted from a friend click.
     */
    public String userId;

    public PaiFriendRecommendDialog(Context context, String userid) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.userId = userid;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pai_friend_recommend, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); ////设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.qf_anim_bottom);
        // The window must be at the bottom and match the parent's width with a height that wraps
        // its content, so the list height decides how tall the sheet is.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        friendList = new ArrayList<>();
        // Must run after the list is created and the content view is inflated, because initView
        // looks up views in contentView and builds the adapter from friendList.
        initView();
    }

    public final void initView() {
        avatarImage = contentView.findViewById(R.id.iv_avatar_greet);
        nameText = contentView.findViewById(R.id.tv_name_greet);
        vipIcon = contentView.findViewById(R.id.iv_vip_greet);
        adapter = new PaiGreetAdpater(this.context, friendList);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size tells the RecyclerView that adapter changes do not resize it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The root view fills the dialog, so a tap anywhere outside a child that handles clicks
        // closes the dialog.
        rootLayout =  contentView.findViewById(R.id.root_view);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
    }

    /**
     * The type is captured by the click listener and sent back in the event together with the
     * clicked position and userId. The header is set up inside a try block, so an exception there
     * is only printed, and the list is still set and the dialog still shown.
     */
    public void showGreet(int type,List<PaiHiEntity.PaiHiData> friendList, String avatar, String userName, boolean isVipUser) {
        try{
            this.nameText.setText(userName);
            if (isVipUser) {
                this.vipIcon.setVisibility(View.VISIBLE);
            } else {
                this.vipIcon.setVisibility(View.GONE);
            }
            // Joining the avatar to the empty string turns a null avatar into the text "null", so
            // the loader always gets a string. The default avatar is used both as the placeholder
            // and as the error image.
            ImageLoader.INSTANCE.loadImage(this.avatarImage, "" + avatar, DisplayOptions.Companion.newBuilder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
        } catch (Exception e) {
            e.printStackTrace();

        }

        adapter.setData(new PaiGreetAdpater.OnGreetClickListener() {
            @Override
            public void onGreetClick(int position) {
                //回掉-----点击对应好友 添加好友打招呼
                MyApplication.getBus().post(new PaiGreetEvent(type, position, userId));
                // Closes the dialog after each greet, so only one greet event is posted each time
                // the dialog is shown.
                dismiss();
            }
        }, friendList);
        show();
    }
}
