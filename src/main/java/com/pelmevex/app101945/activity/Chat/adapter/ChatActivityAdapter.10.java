package com.pelmevex.app101945.activity.Chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callback.DataCallback;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Pai.MapAddressPicker;
import com.pelmevex.app101945.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.FastClickUtil;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * Adapter for chat rows. Each nested holder binds the views of one row layout by id, and an id
 * missing from the inflated layout leaves that field null. The holders are static, so they keep no
 * reference to the adapter.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter holds the activity for its whole lifetime, so it must not outlive that activity.
     */
    public final AppCompatActivity activity;
    /**
     * Each single get, put or remove on a Hashtable is synchronized, but a check-then-put still
     * needs its own lock to be atomic. Hashtable also throws NullPointerException on a null key or
     * a null value, so both must exist before they are put.
     */
    public final Map<String, Timer> timers = new Hashtable<>();

    public boolean isEditMode;

    //聊天界面定位信息
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout locationLayout;
        public TextView location;
        public TextView timeView;
        public TextView receiveNameView;
        public ImageView avatar;

        public LocationViewHolder(View itemView) {
            super(itemView);
            // These explicit casts throw ClassCastException if the layout gives one of these ids
            // to a different widget type.
            receiveNameView = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            location = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * This class is non-static, so every listener keeps a reference to its adapter and, through
     * it, to the activity for as long as the view holding the listener lives.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng location;
        public String address;

        public LocationClickListener(LatLng location, String address) {
            this.location = location;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // A tap that follows the previous one too closely is dropped, so a double tap cannot
            // open the map picker twice.
            if (FastClickUtil.isFastClick()){
                return;
            }
            // Coordinates become strings through double concatenation, which uses Double.toString.
            // For example, 31.2304 becomes "31.2304", but a magnitude below 0.001 switches to
            // exponent form, so 0.0001 becomes "1.0E-4". location must be non-null here or the
            // click throws NullPointerException.
            MapAddressPicker.pick(getAppContext(),
                    location.latitude + "",
                    location.longitude + "",
                    address,
                    true,
                    "聊天发送位置信息",
                    new DataCallback<MapAddressResultData>() {
                        @Override
                        public void getData(MapAddressResultData data) {
                        }
                    }
            );
        }
    }

    public static class SentMessageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout messageLayout;
        public TextView time;
        public ImageView avatar;

        public LinearLayout pictureLayout;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentage;

        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;

        public SentMessageViewHolder(View itemView) {
            super(itemView);

            // This uses tv_time and sdv_head rather than timestamp and iv_userhead like most
            // holders here, so this row's layout must define these ids.
            messageLayout = itemView.findViewById(R.id.ll_sent_message);
            time = itemView.findViewById(R.id.tv_time);
            avatar = itemView.findViewById(R.id.sdv_head);

            pictureLayout = itemView.findViewById(R.id.rl_picture);
            pictureView = itemView.findViewById(R.id.iv_sendPicture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);

            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
        }
    }

    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextViewHolder(View itemView) {
            super(itemView);

            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * This binds exactly the same ids as SentTextViewHolder; only the holder class differs.
     */
    public static class SentTextStatusViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextStatusViewHolder(View itemView) {
            super(itemView);

            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }


    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView avatar;
        public TextView content;
        public ImageView sendFailIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;


        public SentReferenceViewHolder(View itemView) {
            super(itemView);

            // Like SentMessageViewHolder, this binds tv_time and sdv_head, so its layout must
            // carry those ids.
            time = itemView.findViewById(R.id.tv_time);
            avatar = itemView.findViewById(R.id.sdv_head);
            content = itemView.findViewById(R.id.tv_chatcontent);
            sendFailIcon = itemView.findViewById(R.id.imv_send_fail);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
        }
    }

    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public RelativeLayout pictureLayout;
        public TextView receiverName;
        public LinearLayout messageLayout;
        public FrameLayout referenceLayout;

        public ReceivedReferenceViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            // pictureLayout is typed RelativeLayout here, but CardRecvViewHolder and
            // ReceiveShareViewHolder store the same row_recv_pic id as a LinearLayout. The generic
            // findViewById casts on assignment, so each layout must give row_recv_pic the widget
            // type its own holder expects, or construction throws ClassCastException.
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }

    public static class CardSendViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureLayout;

        public ImageView giftPicture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMore;
        public View detailLine;

        public CardSendViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            // The id iv_send_Picture has a capital P, and resource ids are case-sensitive.
            giftPicture = itemView.findViewById(R.id.iv_send_Picture);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            sendMore = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
        }
    }

    public static class CardRecvViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public TextView receiverName;
        public ImageView giftPicture;
        public LinearLayout messageLayout;
        public LinearLayout pictureLayout;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;

        public TextView detailText;
        public TextView buyGiftText;
        public View detailLine;
        public FrameLayout buyGiftLayout;

        public CardRecvViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            // The id iv_receive_Picture also has a capital P. ReceivedPictureViewHolder binds the
            // same id.
            giftPicture = itemView.findViewById(R.id.iv_receive_Picture);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyGiftText = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);

        }
    }

    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;

        public TextView timestamp;
        public ImageView avatar;
        public ProgressBar progressBar;
        public TextView percentage;
        public TextView receiverName;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            avatar = itemView.findViewById(R.id.iv_userhead);

            pictureView = itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);
        }
    }

    public static class ReceivedPlainTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;

        //接受到的消息内容
        public TextView content;

        public ReceivedPlainTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    public static class GroupNoticeTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView groupNotice;
        public TextView timestamp;

        public GroupNoticeTimeViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            groupNotice = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * This binds the same two ids as GroupNoticeTimeViewHolder; only the holder class differs.
     */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView groupNotice;
        public TextView timestamp;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            groupNotice = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    public static class SentNamedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureLayout;
        public ImageView avatarImage;
        public TextView userName;

        public SentNamedMessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_msg);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            // avatarImage is read from smv_avatar, which is separate from the row's own avatar at
            // iv_userhead, so the layout needs both ids.
            avatarImage = itemView.findViewById(R.id.smv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }

    public static class ReceiveShareViewHolder extends RecyclerView.ViewHolder {
        /**
         * messageText is bound last from tv_msg, the same id that the sent named, red packet and
         * received red packet holders use for their text.
         */
        public TextView messageText;
        public ImageView avatar;
        public TextView userName;
        public ImageView avatarImage;
        public TextView timestamp;
        public LinearLayout pictureLayout;
        public TextView receiverName;

        public ReceiveShareViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            timestamp = itemView.findViewById(R.id.timestamp);
            // As in SentNamedMessageViewHolder, smv_avatar and iv_userhead are two separate image
            // ids.
            avatarImage = itemView.findViewById(R.id.smv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            messageText = itemView.findViewById(R.id.tv_msg);
        }
    }

    public static class SentShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureLayout;

        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;

        public SentShareViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);

            // The share fields are bound after the common sent-row fields. ReceivedShareViewHolder
            // uses the same three share ids.
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    public static class ReceivedShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView avatar;
        public TextView receiveName;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public LinearLayout picContainer;

        public ReceivedShareViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);

            // The container is looked up as row_rec_pic, not row_recv_pic as in most received
            // holders, so this layout must use that exact id.
            picContainer = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }


    public static class RedPacketHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public TextView contentView;
        public LinearLayout packetView;
        public TextView statusText;
        public ConstraintLayout packetLayout;

        public RedPacketHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            // The field named progressBar is bound to pb_sending, the id that the other sent
            // holders keep in sendingProgress.
            progressBar = itemView.findViewById(R.id.pb_sending);

            // packetView takes row_sent_pic, the id that the other sent holders store in
            // pictureLayout.
            packetView = itemView.findViewById(R.id.row_sent_pic);
            contentView = itemView.findViewById(R.id.tv_msg);
            statusText = itemView.findViewById(R.id.tv_status);
            // cl_bg_packet is read as a ConstraintLayout here and in ReceivedRedPacketViewHolder,
            // so both layouts must use that type for it.
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    public static class ReceivedRedPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView messageText;
        public LinearLayout pictureLayout;
        public TextView receiverName;
        public TextView statusText;
        public ConstraintLayout packetLayout;

        public ReceivedRedPacketViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            messageText = itemView.findViewById(R.id.tv_msg);
            // This shares the row_rec_pic id with ReceivedShareViewHolder, not row_recv_pic.
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * A single-method interface taking one string, so a lambda can implement it.
     */
    public interface TextCallback {
        void onText(String text);
    }

}
