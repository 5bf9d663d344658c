/*
 * Hosts the send-red-packet form: it reads a SendPacketEntity from the intent, titles the toolbar
 * by target type and requests the account base settings before showing anything.
 * onBaseSettingReceived either shows a retryable failure or loads the person fragment for chat
 * targets and the group fragment for any other target. The activity is registered on the
 * application bus from init until onDestroy, and a PayResultEvent with code 9000 closes it after
 * posting a RedPacketEvent for the same target.
 */
package com.pelmevex.app101945.activity.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app101945.fragment.chat.sendPersonRedPacketFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import account.AccountManager;

import setting.BaseSettingListener;

import com.pelmevex.app101945.event.RedPacketEvent;

/*
 * @Description: 发红包
 */
public class SendRedPacketActivity extends BaseActivity implements BaseSettingListener {

    public Toolbar toolbar;
    public static final String TAG = "SendRedPacketActivity";
    public SendPacketEntity packetEntity;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        MyApplication.getBus().register(this);
        if (mLoadingView != null){
            mLoadingView.showLoading();
        }
        findToolbar();
        initView();

    }

    @Override
    public void setAppTheme() {

    }

    private void findToolbar() {
        toolbar = ((Toolbar) findViewById(R.id.tool_bar));
    }

    private void initView() {

        // intent data
        if (getIntent() != null) {
            packetEntity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        }
        // Without an entity there is nothing to send, so the screen finishes before the settings
        // request is made and no fragment is loaded.
        if (packetEntity == null) {
            finish();
            return;

        }
        // Chat and group targets get the plain title; any other target type is titled as a share
        // red packet.
        if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT
                || packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
            setBaseBackToolbar(toolbar, "发红包");
        } else {
            setBaseBackToolbar(toolbar, "发分享红包");
        }

        // init view
        AccountManager.getInstance().getBaseSetting(this);

        // Tapping the container itself hides the soft keyboard.
        findViewById(R.id.fl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(SendRedPacketActivity.this);
            }
        });

    }

    public static void closeKeyboard(SendRedPacketActivity activity) {
        activity.hideSoftKeyboard();
    }

    @Override
    public void onBaseSettingReceived(boolean result) {
        if (result) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
        } else {
            if (mLoadingView != null) {
                // The retry click repeats the settings request, which calls back into this method
                // again.
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountManager.getInstance().getBaseSetting(SendRedPacketActivity.this);
                    }
                });
            }
            return;
        }
        //  load fragment
        Bundle bundle = new Bundle();
        // The fragment receives the same entity under the key the activity read it from.
        bundle.putSerializable("red_packet_entity", packetEntity);
        if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT) {
            loadRootFragment(R.id.fl_container, sendPersonRedPacketFragment.newInstance(bundle));
        } else {
            loadRootFragment(R.id.fl_container, sendGroupRedPacketFragment.newInstance(bundle));
        }

    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only result code 9000 acts: it posts the target type and id so other screens can update the
     * packet state, then finishes; other codes leave the screen open.
     */
    public void onEvent(PayResultEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getResultCode()) {
            case 9000:
                //支付完成后关掉这个页面并发送红包状态改变事件
                if (packetEntity != null) {
                    MyApplication.getBus().post(new RedPacketEvent(packetEntity.getTargetType(), packetEntity.getTargetId()));
                }
                finish();
                break;
            default:
                break;
        }
    }
}
