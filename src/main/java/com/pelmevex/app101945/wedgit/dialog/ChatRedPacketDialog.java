/*
 * Shows a red packet from a chat message and lets the user try to claim it. show3 stores the
 * packet and shows the dialog, and updateView then picks the unopened, claimed or failed layout
 * from the packet's status. Tapping the coin starts an endless spin and sends the claim request.
 * The result rewrites the packet's status and failure text and switches the layout; depending on
 * the target type it then posts a bus event, sends a chat notice or updates the stored message.
 * onDismiss clears redPacket, and the request callbacks check it, so a reply that arrives after
 * closing changes nothing.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app101945.api.DataLoader;
import com.pelmevex.app101945.base.BaseDialog;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.easemob.utils.ChatMessageSender;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.pelmevex.app101945.entity.packet.ReceiveRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.pelmevex.app101945.event.bus.RedPacketRefreshEvent;
import com.pelmevex.app101945.event.packet.RedPacketTargetEvent;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.FrescoUtil;
import com.qianfanyun.base.util.LoginUtil;
import com.qianfanyun.base.util.RedPacketUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import user.UserManager;
import com.pelmevex.app101945.wedgit.GoldRotateAnimation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 聊天红包
 */
public class ChatRedPacketDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_open_red_packet)
    ConstraintLayout rlOpenRedPacket;
    @BindView(R.id.smv_avatar)
    SimpleDraweeView smvAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wishes)
    TextView tvWishes;
    @BindView(R.id.tv_failure_reason)
    TextView tvFailureReason;
    @BindView(R.id.goldRotationView)
    ImageView goldRotationView;
    @BindView(R.id.ll_get_money)
    ConstraintLayout llGetMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_into_wallet)
    TextView tvIntoWallet;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_wishes_big)
    TextView tvWishesBig;

    /**
     * Created on the first coin tap and dropped on dismiss, so each opening computes its pivot
     * from the coin's current size.
     */
    private GoldRotateAnimation rotateAnimation;//旋转
    /**
     * Set by show3 and nulled in onDismiss; a null value tells late callbacks that the dialog was
     * closed.
     */
    private ChatRedPacketEntity redPacket;
    /**
     * Taken in show3 and used for intents, toasts, resources and window size, so it is usable only
     * after show3.
     */
    private Context context;
    @BindView(R.id.rl_root)
    FrameLayout rlRoot;
    private MediaPlayer mediaPlayer;//播放金币音效
    /**
     * Created once and reused for every claim made from this dialog.
     */
    private DataLoader<ReceiveRedPacketEntity> receiveRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_red_packet;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindListeners() {
        goldRotationView.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rlOpenRedPacket.setOnClickListener(this);
    }

    @Override
    protected void updateView() {
        // Exceptions are printed and swallowed, so a failure part way through leaves the remaining
        // views unchanged.
        try {
            if (null != redPacket) {
                // Status 1 shows the unopened coin, statuses 2, 3 and 4 show the failure layout,
                // and anything else shows the unopened one. handleReceiveResult stores a
                // successful claim as 2, so reopening a claimed packet shows the failure layout,
                // and its text is the message the claim returned.
                switch (redPacket.getStatus()) {
                    case 1:
                        updateViewsByStatus(0);
                        break;
                    case 2:
                        updateViewsByStatus(2);
                        break;
                    case 3:
                        updateViewsByStatus(2);
                        break;
                    case 4:
                        updateViewsByStatus(2);
                        break;
                    default:
                        updateViewsByStatus(0);
                        break;
                }
                tvName.setText(redPacket.getUserName());
                tvWishes.setText(redPacket.getMsg());
                tvWishesBig.setText(redPacket.getMsg());
                FrescoUtil.loadImage(smvAvatar, Uri.parse(redPacket.getUserAvatar()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据红包状态 设置界面
     *
     * @param status 0 未领取 1 领取成功 2 领取失败
     */
    private void updateViewsByStatus(int status) {
        // Each branch sets the visibility of the six content sections itself. tvDetail depends on
        // the packet and is left untouched when redPacket is null.
        try {
            switch (status) {
                case 0:
                    tvWishesBig.setVisibility(View.VISIBLE);
                    tvWishes.setVisibility(View.GONE);
                    goldRotationView.setVisibility(View.VISIBLE);
                    tvFailureReason.setVisibility(View.GONE);
                    llGetMoney.setVisibility(View.GONE);
                    tvIntoWallet.setVisibility(View.GONE);
                    if (null != redPacket) {
                        // On the unopened layout the detail link is offered only to the packet's
                        // sender.
                        if (redPacket.getUid() == UserManager.getInstance().getUid()) {
                            tvDetail.setVisibility(View.VISIBLE);
                        } else {
                            tvDetail.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 1:
                    tvWishesBig.setVisibility(View.GONE);
                    tvWishes.setVisibility(View.VISIBLE);
                    goldRotationView.setVisibility(View.GONE);
                    tvFailureReason.setVisibility(View.GONE);
                    llGetMoney.setVisibility(View.VISIBLE);
                    tvIntoWallet.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    if (null != redPacket) {
                        // The failure text comes from the packet's failureMsg, which
                        // handleReceiveResult fills from the server message.
                        tvFailureReason.setText(redPacket.getFailureMsg());
                    }

                    tvWishesBig.setVisibility(View.GONE);
                    tvWishes.setVisibility(View.GONE);
                    goldRotationView.setVisibility(View.GONE);
                    tvFailureReason.setVisibility(View.VISIBLE);
                    llGetMoney.setVisibility(View.GONE);
                    tvIntoWallet.setVisibility(View.GONE);
                    if (null != redPacket) {
                        // After a failure the detail link is shown for PAI and POST packets and
                        // hidden for CHAT packets. For other target types it is shown only when
                        // the stored status is 3.
                        if (redPacket.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI
                                || redPacket.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
                            tvDetail.setVisibility(View.VISIBLE);
                        } else if (redPacket.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT) {
                            tvDetail.setVisibility(View.GONE);
                        } else {
                            if (redPacket.getStatus() == 3) {
                                tvDetail.setVisibility(View.VISIBLE);
                            } else {
                                tvDetail.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void show3(FragmentManager manager, ChatRedPacketEntity redPacket) {
        this.redPacket = redPacket;
        super.show(manager, ChatRedPacketDialog.class.getSimpleName());
        // getContext() can still be null right after show, so the current activity from
        // MyApplication is used as the context instead.
        context = getContext();
        if (context == null) {
            context = MyApplication.getInstance().getCurrentActivity();
        }

    }

    @Override
    public void onClick(View v) {
        // The root and the close icon both dismiss. Because setupWindow enables
        // setCanceledOnTouchOutside, taps outside the window close it too.
        switch (v.getId()) {
            case R.id.rl_root:
            case R.id.iv_close:

                dismiss();

                break;
            case R.id.tv_detail://红包详情

                // Both taps that reach further screens or the server require login, and
                // FastClickUtils drops taps that come too quickly after one another.
                if (!UserManager.getInstance().isLogin()) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (FastClickUtils.isFastClick()) {
                    return;
                }

                if (redPacket != null) {
                    // The detail screen receives the packet id under the "pid" extra.
                    Intent intent = new Intent(context, RedPacketDetailsActivity.class);//跳转红包详情
                    intent.putExtra("pid", redPacket.getPid());
                    startActivity(intent);
                }

                break;
            case R.id.goldRotationView:

                if (!UserManager.getInstance().isLogin()) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!LoginUtil.check(getContext(), 5)) {
                    return;
                }
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                // The animation is built on first use, once the coin has been laid out and its
                // size is known; later taps reuse it.
                if (rotateAnimation == null) {
                    createRotateAnimation(v);
                }
                // The spin starts before the request so the coin turns while waiting. A result
                // with data, onError or onDismiss clears it.
                v.startAnimation(rotateAnimation);
                requestReceive();

                break;
        }
    }

    /**
     * 领取红包
     */
    private void requestReceive() {
        // One loader serves every claim; each request is keyed by the packet's pid.
        if (receiveRequest == null) {
            receiveRequest = new DataLoader<>();
        }
        receiveRequest.receiveRedPacket(redPacket.getPid(), new HttpCallback<ReceiveRedPacketEntity>() {
            @Override
            public void onSuccess(ReceiveRedPacketEntity result) {
                handleReceiveResult(result);
            }

            @Override
            public void onError(com.squareup.okhttp.Request response, Exception e, int id) {
                super.onError(response, e, id);
                // Closed before the answer came: the coin is gone with the dialog.
                if (redPacket != null) {
                    goldRotationView.clearAnimation();
                }
            }

            /**
             * 领取结果展示
             */
            public void handleReceiveResult(ReceiveRedPacketEntity result) {
                super.onSuccess(result);
                // Closed before the answer came: onDismiss has let the packet go.
                if (redPacket == null) {
                    return;
                }
                // Only a reply with ret 0 and data changes anything; other replies leave the
                // dialog and the spinning coin as they are.
                if (result.getRet() == 0) {
                    if (result.getData() != null) {
                        goldRotationView.clearAnimation();
                        //处理红包状态
                        //界面和聊天消息以接口返回为准
                        if (result.getData().getStatus() == 1) {
                            redPacket.setStatus(2);
                        } else {
                            redPacket.setStatus(result.getData().getStatus());
                        }
                        // The server message becomes the failure text for every status, including
                        // the amount text on success.
                        redPacket.setFailureMsg(result.getData().getMsg());

                        switch (result.getData().getStatus()) {
                            case 1://领取成功 展示领取金额
                                playGoldSound();
                                // On success the server message is shown as the amount.
                                tvMoney.setText(result.getData().getMsg());
                                updateViewsByStatus(1);

                                //如果卡片型的红包需要增加领取数量
                                if (redPacket.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI
                                        || redPacket.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
                                    //增加红包领取数量
                                    MyApplication.getBus().post(new RedPacketTargetEvent(redPacket.getTargetType(), redPacket.getTargetId()));
                                } else {
                                    //处理消息状态 红包已经领取
                                    sendRedPacketMessage();
                                }

                                break;
                            case 2://领取红包全部领完
                                // When the packet is used up, the detail screen opens for this pid
                                // and the dialog closes.
                                Intent intent = new Intent(context, RedPacketDetailsActivity.class);//跳转红包详情
                                intent.putExtra("pid", redPacket.getPid());
                                context.startActivity(intent);
                                dismiss();

                                break;
                            case 3:
                                // Statuses 3 and 4 both show the server message on the failure
                                // layout.
                                tvFailureReason.setText(result.getData().getMsg());
                                updateViewsByStatus(2);
                                break;
                            case 4:
                                tvFailureReason.setText(result.getData().getMsg());
                                updateViewsByStatus(2);
                                break;
                        }
                        // For CHAT and GROUP packets, the packet with its newly set status is
                        // written back to the stored message through RedPacketUtils.
                        if (redPacket.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT
                                || redPacket.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
                            RedPacketUtils.updateMessageStatus(redPacket);//更新数据库消息状态
                        }
                    }
                }
            }
        });

    }

    /**
     * Sends a notice into the conversation of the original packet message. It does nothing without
     * a packet or a message id, when the current user sent the packet, or when the chat client has
     * no message with that id.
     */
    private void sendRedPacketMessage() {
        if (null == redPacket) {
            return;
        }
        if (TextUtils.isEmpty(redPacket.getEmMessageId())) {
            return;
        }
        if (redPacket.getUid() == UserManager.getInstance().getUid()) {
            return;
        }
        EMMessage redPacketMessage = EMClient.getInstance().chatManager().getMessage(redPacket.getEmMessageId());
        if (redPacketMessage == null) {
            return;
        }
        // The redirect entry points to the packet detail through a URL whose scheme is the
        // app_name_pinyin string and whose query carries the pid.
        String redPacketContent = "[{redirect_name:'红包',redirct_url:'" + context.getResources().getString(R.string.app_name_pinyin) + "://packetdetail/?pid=" + redPacket.getPid() + "'}]";

        JSONArray redirectArray = null;
        // If the array cannot be parsed, the error is printed and null is passed on as the
        // redirect.
        try {
            redirectArray = new JSONArray(redPacketContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String content = "" + redPacket.getUserName() + "";
        JSONObject extra = new JSONObject();
        try {
            extra.put("type", 1);
            extra.put("text", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String receiverId;
        String targetName;
        String targetImage;

        // In a one-to-one chat the notice goes back to the original sender, with the packet's
        // sender name and avatar. Otherwise it goes to the message's target, with the group name
        // and image read from message attributes, or empty when absent.
        if (redPacketMessage.getChatType() == EMMessage.ChatType.Chat) {
            receiverId = redPacketMessage.getFrom();
            targetName = redPacket.getUserName();
            targetImage = redPacket.getUserAvatar();
        } else {
            receiverId = redPacketMessage.getTo();
            targetName = redPacketMessage.getStringAttribute("groupname", "");
            targetImage = redPacketMessage.getStringAttribute("groupimage", "");
        }

        ChatMessageSender.sendMessage(content, redPacketMessage.getChatType(), receiverId,
                targetName, targetImage, 0, 0, false, extra, redirectArray);

        MyApplication.getBus().post(new RedPacketRefreshEvent(redPacket.getEid(), true));
    }

    private void createRotateAnimation(View v) {
        // The pivot is the view's centre from its current size: a 120 × 120 px coin gives (60,
        // 60), and a view not yet laid out gives (0, 0).
        final float centerX = v.getWidth() / 2.0f;
        final float centerY = v.getHeight() / 2.0f;

        rotateAnimation = new GoldRotateAnimation(context, 0, 359, centerX, centerY, 0, true);
        // Repeats without end, one cycle per 1000 ms at constant speed, until clearAnimation is
        // called.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1 * 1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // Order matters here. The spin is stopped and dropped, and the packet is cleared so
            // pending callbacks return early. The views are then reset to the unopened layout
            // before the base class handles the dismissal.
            if (rotateAnimation != null && rotateAnimation.hasStarted()) {
                goldRotationView.clearAnimation();
            }
            rotateAnimation = null;

            redPacket = null;

            updateViewsByStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDismiss(dialog);
    }

    @Override
    protected void setupWindow(Dialog dialog) {
        try {
            if (null != dialog && null != dialog.getWindow()) {
                // The window fills the screen, is centred, has no dim or blur behind it and uses
                // the RedPacketDialogTheme window animations.
                dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context));
                dialog.getWindow().setGravity(Gravity.CENTER);//设置位置
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);//动画效果
                dialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playGoldSound() {
        // The player is created once from the gold sound and started again on later claims;
        // without an attached context no sound plays.
        if (getContext() != null) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(getContext(), R.raw.gold);
            }
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is stopped and released only if it is playing when the view is destroyed.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
