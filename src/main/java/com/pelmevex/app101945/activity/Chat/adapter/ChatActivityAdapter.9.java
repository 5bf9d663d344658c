package com.pelmevex.app101945.activity.Chat.adapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * Holders for each chat row kind, sent and received. Each constructor looks up its views once, so
 * binding code can use the fields directly. Every cast needs the view under that id to have that
 * type, or the constructor throws ClassCastException. An id missing from the inflated layout
 * leaves its field null.
 */
public class ChatActivityAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE = 0x02;
    /**
     * Public and mutable, starting false; callers set it directly.
     */
    public boolean isEditMode = false;

    public static class SentMessageViewHolder2 extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;
        public ImageView msg_status;
        public TextView tv_content;
        public Button btnSend;


        /**
         * iv_userhead is looked up under R.id.imageView, not R.id.iv_userhead as in most holders,
         * so the sent text layout must use that id.
         */
        public SentMessageViewHolder2(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.imageView);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            // No cast here: the generic findViewById infers Button from the field type. The
            // runtime check still happens on assignment, so a view of another type throws
            // ClassCastException.
            btnSend = itemView.findViewById(R.id.btn_send);
        }

    }

    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView cover_img;
        public TextView classify_content;
        public LinearLayout row_recv_classify;

        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            cover_img = (ImageView) itemView.findViewById(R.id.sdv_classify);
            // classify_content reads R.id.tv_content, the same id the text and picture rows use
            // for their content.
            classify_content = (TextView) itemView.findViewById(R.id.tv_content);
            row_recv_classify = (LinearLayout) itemView.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * 收 图片
     */
    public class ReceivedPictureViewHolder2 extends RecyclerView.ViewHolder {
        public ReceivedPictureViewHolder2(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv_Picture = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            bt_view = (VariableStateButton) itemView.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            row_recv_pic = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
        }

        /**
         * These fields are declared after the constructor. Java runs instance initialization
         * before the constructor body whatever the textual order, and with no initializers here
         * the constructor's assignments stand. The same holds for table and tv_pair_des in both
         * pair holders.
         */
        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView iv_Picture;
        public TextView tv_name;
        public TextView percentage;
        public ProgressBar progressBar;
        public TextView tv_content;
        public VariableStateButton bt_view;
        public RelativeLayout row_recv_pic;
    }

    /**
     * Declared without static, like the received picture, pair, mixed and template holders. These
     * can only be built through an adapter instance (adapter.new SentPictureViewHolder(view)), and
     * each keeps a reference to it. The other holders are static and need no instance.
     */
    public class SentPictureViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView iv_sendPicture;
        public TextView tv_content;
        public VariableStateButton bt_view;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public RelativeLayout row_sent_pic;

        public SentPictureViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv_sendPicture = (ImageView) itemView.findViewById(R.id.iv_send_Picture);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            bt_view = (VariableStateButton) itemView.findViewById(R.id.bt_view);
            row_sent_pic = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }

    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_receive_name;
        public ImageView iv_userhead;
        public RelativeLayout ll_voice;
        public ImageView iv_voice;
        public TextView tv_length;
        public ImageView iv_unread_voice;
        public ProgressBar pb_sending;

        public ItemVoice_ReceivedViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tv_receive_name = (TextView) itemView.findViewById(R.id.tv_receive_name);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            ll_voice = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_length = (TextView) itemView.findViewById(R.id.tv_length);
            iv_unread_voice = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    public static class ClassifySendViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public LinearLayout row_sent_classify;
        public ImageView cover_img;
        public TextView classify_content;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;

        public ClassifySendViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            row_sent_classify = (LinearLayout) itemView.findViewById(R.id.row_sent_classify);
            cover_img = (ImageView) itemView.findViewById(R.id.sdv_classify);
            classify_content = (TextView) itemView.findViewById(R.id.tv_content);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public RelativeLayout sent_voice;
        public ImageView iv_voice;
        public TextView tv_length;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;

        /**
         * The sent voice layout uses tv_time, sdv_head and ll_voice where received rows use
         * timestamp and iv_userhead. Sent video and sent location rows follow the same sent-side
         * ids.
         */
        public SentVoiceViewHolder(View itemView) {
            super(itemView);
            sent_voice = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            iv_userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_length = (TextView) itemView.findViewById(R.id.tv_length);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    public static class SentVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public ImageView iv;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public ImageView msg_status;
        public ImageView status_btn;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView msg_cover;
        public TextView tv_ack;
        public TextView tv_delivered;

        public SentVideoViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            iv_userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            iv = ((ImageView) itemView.findViewById(R.id.chatting_content_iv));
            tv_file_name = ((TextView) itemView.findViewById(R.id.chatting_size_iv));
            tv_file_size = ((TextView) itemView.findViewById(R.id.chatting_length_iv));
            status_btn = ((ImageView) itemView.findViewById(R.id.chatting_status_btn));
            progressBar = ((ProgressBar) itemView.findViewById(R.id.progressBar));
            percentage = ((TextView) itemView.findViewById(R.id.percentage));
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            msg_cover = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    public static class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_name;
        public ImageView iv_userhead;
        public ImageView iv;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public ImageView msg_status;
        public ImageView msg_cover;

        public ReceivedVideoViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            tv_file_name = ((TextView) itemView.findViewById(R.id.chatting_size_iv));
            tv_file_size = ((TextView) itemView.findViewById(R.id.chatting_length_iv));
            // msg_status is bound to chatting_status_btn, the view that SentVideoViewHolder keeps
            // as status_btn. The received video row has no separate msg_status lookup.
            msg_status = ((ImageView) itemView.findViewById(R.id.chatting_status_btn));
            msg_cover = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tv_receive_name;
        public ImageView iv_userhead;
        public LinearLayout ll_container;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public TextView tv_file_state;
        public ProgressBar pb_sending;
        public ImageView img_gif;

        public ReceivedFileViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tv_receive_name = (TextView) itemView.findViewById(R.id.tv_receive_name);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            tv_file_state = (TextView) itemView.findViewById(R.id.tv_file_state);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            // img_gif takes R.id.sdv_gif, the same id SentFileViewHolder keeps as sdv_gif next to
            // its fl_gif container.
            img_gif = (ImageView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public LinearLayout ll_container;
        public TextView tv_file_name;
        public TextView tv_file_size;
        public TextView tv_file_state;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;
        public TextView percentage;
        public LinearLayout fl_gif;
        public ImageView sdv_gif;

        public SentFileViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            tv_file_state = (TextView) itemView.findViewById(R.id.tv_file_state);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            fl_gif = (LinearLayout) itemView.findViewById(R.id.fl_gif);
            sdv_gif = (ImageView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_location;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar loadingPb;
        public RelativeLayout rel_location;

        public SentLocationViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            iv_userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            // loadingPb holds the view under R.id.pb_sending, which the other holders call
            // pb_sending.
            loadingPb = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            rel_location = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    public class SentPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_age;
        public TextView tv_height;
        public ImageView smv_my_header;
        public ImageView smv_he_header;
        public ImageView msg_status;
        public TextView tv_ack;
        public TextView tv_delivered;
        public ProgressBar pb_sending;
        public RelativeLayout row_sent_pic;

        public SentPairViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            smv_my_header = (ImageView) itemView.findViewById(R.id.smv_my_header);
            smv_he_header = (ImageView) itemView.findViewById(R.id.smv_he_header);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_height = (TextView) itemView.findViewById(R.id.tv_height);
            tv_pair_des = (TextView) itemView.findViewById(R.id.tv_pair_des);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            tv_ack = (TextView) itemView.findViewById(R.id.tv_ack);
            tv_delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            // table is looked up as a plain View, so R.id.line1 may be any view type without a
            // cast failure.
            table = (View) itemView.findViewById(R.id.line1);
            row_sent_pic = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }

        public View table;
        public TextView tv_pair_des;
    }

    public class ReceivedPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView iv_userhead;
        public TextView tv_age;
        public TextView tv_height;
        public ImageView smv_my_header;
        public ImageView smv_he_header;
        public RelativeLayout row_sent_pic;

        public ReceivedPairViewHolder(View itemView) {
            super(itemView);

            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            smv_my_header = (ImageView) itemView.findViewById(R.id.smv_my_header);
            smv_he_header = (ImageView) itemView.findViewById(R.id.smv_he_header);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            table = (View) itemView.findViewById(R.id.line1);
            tv_height = (TextView) itemView.findViewById(R.id.tv_height);
            tv_pair_des = (TextView) itemView.findViewById(R.id.tv_pair_des);

            // The received pair row looks up R.id.row_sent_pic as well and has no status, ack,
            // delivered or progress views. Binding code must not touch those for this holder.
            row_sent_pic = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }

        public View table;
        public TextView tv_pair_des;
    }

    public class MixedItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_timestamp;
        public ImageView sdv_top;
        public TextView tv_top_inner_title;
        public TextView tv_top_outer_title;
        public RecyclerView recyclerView;
        public MixedItemAdapter adapter;

        public MixedItemViewHolder(@NonNull View view) {
            super(view);
            tv_timestamp = view.findViewById(R.id.tv_timestamp);
            sdv_top = view.findViewById(R.id.sdv_top);
            tv_top_inner_title = view.findViewById(R.id.tv_top_inner_title);
            tv_top_outer_title = view.findViewById(R.id.tv_top_outer_title);
            recyclerView = view.findViewById(R.id.recyclerView);

            // The nested list gets its layout manager, adapter and divider once, when the holder
            // is built. A recycled holder keeps the same MixedItemAdapter, so binding only has to
            // refill it. This line throws NullPointerException if the row layout has no
            // R.id.recyclerView, because findViewById then returns null.
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.getAppContext()));
            adapter = new MixedItemAdapter(ChatActivityAdapter.getAppContext());
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.getAppContext()));
            // Nested scrolling is off so the inner list does not take scroll gestures away from
            // the chat list that contains it.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Returns whatever the public field holds now, not necessarily the adapter set on
         * recyclerView in the constructor.
         */
        public MixedItemAdapter getAdapter() {
            return adapter;
        }
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_timestamp;
        public TextView tv_title;
        public TextView tv_date;
        public RecyclerView recyclerView;
        public TextView tv_content;
        public RelativeLayout rl_detail;
        public View divider;

        /**
         * Final, so this stays the one adapter attached to recyclerView for the holder's whole
         * life. In MixedItemViewHolder the field is public and not final, and assigning it would
         * make getAdapter() return an adapter the list does not show.
         */
        public final TemplateItemAdapter adapter;

        public TemplateViewHolder(@NonNull View view) {
            super(view);
            tv_timestamp = view.findViewById(R.id.tv_timestamp);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            recyclerView = view.findViewById(R.id.recyclerView);
            tv_content = view.findViewById(R.id.tv_content);
            rl_detail = view.findViewById(R.id.rl_detail);
            divider = view.findViewById(R.id.divider);

            // This row uses FullyLinearLayoutManager rather than the plain LinearLayoutManager of
            // the mixed row. As there, the row layout must contain R.id.recyclerView or this line
            // throws NullPointerException.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(ChatActivityAdapter.getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new TemplateItemAdapter(ChatActivityAdapter.getAppContext());
            recyclerView.setAdapter(adapter);
        }

        public TemplateItemAdapter getAdapter() {
            return adapter;
        }
    }
}
