package com.pelmevex.app101945.activity.Chat.adapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ExpressionApi;
import audio.AudioPlayManager;
import callback.HttpCallback;
import download.DownloadCallback;
import download.VoiceDownloader;
import listener.DataCallback;
import http.HttpClient;
import user.UserManager;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.Pai.MapAddressPicker;
import com.pelmevex.app101945.activity.Pai.VideoPlayActivity;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app101945.util.MessageSummaryUtil;
import com.pelmevex.app101945.util.SmileUtils;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ImMessageManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.ImageSaver;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.LogUtil;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * RecyclerView adapter for chat messages. It binds red packets, sensitive-content hints and
 * quoted-message bars, and builds long-press menus whose entries act on a single QfMessage.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by every adapter instance. Resources, colors and dialogs in this
     * class are resolved through it.
     */
    public static Context appContext;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_CUSTOM = 10;
    public static final int TYPE_SEND_RED_PACKET = 20;
    public static final int TYPE_RECEIVED_RED_PACKET = 21;
    public static final int ITEM_TYPE_TIP = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENSITIVE_HINT = 31;
    public Custom2btnDialog confirmDialog;
    /**
     * Hashtable rejects null keys and values, so every timer must be stored under a non-null
     * message key.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> imageUrls = new ArrayList<>();
    public final List<String> messageIds = new ArrayList<>();
    /**
     * Keyed by message id. bindReferenceView reuses an entry here instead of downloading the voice
     * clip again.
     */
    public Map<String, DownloadTask> customPopups = new HashMap<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String uid;
    public final String userName;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final Handler handler;
    public final String toUid;
    public final String toUserName;
    public boolean isSelectMode;
    public final ClipboardManager clipboardManager;
    public final float density;

    /**
     * Holder for sensitive-content hints; bindSensitiveHint casts to this type, so the view type
     * must map to this layout.
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);

            hintTitle = itemView.findViewById(R.id.tv_hint_title);
            contentView = itemView.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * Menu entry that recalls one message through the private or group path, depending on the
     * conversation type.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no conversation nothing is recalled. Type 1 uses the private recall;
                    // every other type uses the group recall.
                    if (getConversationOf(ChatActivityAdapter.this) != null) {
                        if (getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                            ImMessageManager.INSTANCE.recallPrivateMessage(message);

                        } else {
                            ImMessageManager.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }
    }

    /**
     * Menu entry that hands the message to the message callback as a quote.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // refreshFreeCopyViews runs before the quote callback, and it runs even when
                    // no callback is set.
                    refreshFreeCopyViews();

                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }
    }

    /**
     * Menu entry that adds the given image URL to the user's expressions.
     */
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final String expression;

        public AddEmojiMenuItem(String expression) {
            this.expression = expression;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToExpression(ChatActivityAdapter.this, expression);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }
    }

    /**
     * Menu entry that saves the given image URL.
     */
    public class SaveImageMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final String text;

        public SaveImageMenuItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveImage(ChatActivityAdapter.this, text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

    public final void saveFile(String path) {
        // Both outcomes are reported by a long toast. An error shows the message ImageSaver passes
        // back.
        ImageSaver.save(path, new ImageSaver.SaveCallback() {
            @Override
            public void onError(String s) {
                Toast.makeText(getAppContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String s) {
                Toast.makeText(getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }
        });

    }


    public final void bindAvatar(ImageView emphasisView) {
        // Concatenating with "" turns a null avatarUrl2 into the string "null", so Uri.parse
        // always receives a non-null string.
        ImageLoader.INSTANCE.load(emphasisView, Uri.parse("" + avatarUrl2));

        emphasisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                // The uid extra is always the current user's uid from UserManager, converted to a
                // string, whatever avatar was bound.
                intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                getAppContext().startActivity(intent);
            }
        });

    }

    /**
     * This field initializer runs during construction, so AppStateUtils must already hold a
     * context when the adapter is created.
     */
    public final Drawable cornerDrawable = AppStateUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);

    public final void bindSensitiveHint(RecyclerView.ViewHolder vh, int pos, QfMessage message) {
        HintViewHolder hintViewHolder = (HintViewHolder) vh;
        // The "sensitive_hint" ext is read as a JSON object whose "title" and "des" fill the two
        // text views.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.getStringExt("sensitive_hint"));
        hintViewHolder.hintTitle.setText(jsonObject.getString("title"));
        hintViewHolder.contentView.setText(jsonObject.getString("des"));
    }

    /**
     * Only a successful add gives feedback; failure and other return codes are silent.
     */
    public final void collectExpression(String message) {
        HttpClient.getInstance().create(ExpressionApi.class).addExpression(message).enqueue(new HttpCallback<BaseEntity<EveryBigSmileExpression>>() {
            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> t) {
                Toast.makeText(getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int errorCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<EveryBigSmileExpression> t, int ret) {

            }
        });


    }

    public final void showLongClickMenu(View targetView, String imageUrl, QfMessage message) {

        // The menu is shown only after the collection-state request succeeds. A failure, a
        // non-success return or null data shows no menu at all.
        HttpClient.getInstance().create(ExpressionApi.class).getCollectionState(imageUrl).enqueue(new HttpCallback<BaseEntity<ExpressionCollectionState>>() {
            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> t) {

                List<ChatLongClickPopupWindow.MenuItem> items = new ArrayList<>();
                // The "add to expressions" entry is added only when the status is 0. Any other
                // status gives the three-item menu.
                if (t.getData() != null) {

                    // Status 0 means the image is not collected yet, so "add to expressions" is offered
                    if (t.getData().getStatus() == 0) {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setMode(1)
                                .addItem(new AddEmojiMenuItem(imageUrl))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new SaveImageMenuItem(imageUrl))
                                .addItem(new DeleteMenuItem(message))
                                .showAt(targetView);
                    } else {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setMode(1)
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new SaveImageMenuItem(imageUrl))
                                .addItem(new DeleteMenuItem(message))
                                .showAt(targetView);
                    }
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int errorCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<ExpressionCollectionState> t, int ret) {

            }
        });


    }

    /**
     * Everything in this method sits inside a catch-all, so any failure stops binding at that
     * point without reporting an error.
     */
    public final void bindRedPacketHolder(RecyclerView.ViewHolder vh, int pos, QfMessage message) {

        try {
            RedPacketHolder redPacketHolder = (RedPacketHolder) vh;
            bindTimeText(redPacketHolder.timeView, pos);
            bindAvatar(redPacketHolder.avatar);
            bindVoiceProgress(pos, redPacketHolder.progressBar, redPacketHolder.statusIcon);

            // The defaults, an empty title and status 0, mean missing fields render as an unopened
            // packet with the "查看红包" label.
            String title = "";
            int status = 0;
            JSONObject redPacketJson = null;
            try {
                if (message.containsKey("red_packet")) {
                    redPacketJson = message.getJsonObjectExt("red_packet");
                }

                if (redPacketJson.has("red_packet_msg")) {
                    title = redPacketJson.getString("red_packet_msg");
                }

                if (redPacketJson.has("red_packet_status")) {
                    status = redPacketJson.getInt("red_packet_status");
                }
                LogUtil.debug("绑定红包状态 -->" + redPacketJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            redPacketHolder.contentView.setText(title);

            // Statuses 2, 3 and 4 use the dimmed 40 tint with their own labels. Any other value,
            // including 0, uses the full color.
            switch (status) {
                case 2:
                    redPacketHolder.statusText.setText("已领取");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;

                case 3:
                    redPacketHolder.statusText.setText("红包已领完");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;

                case 4:
                    redPacketHolder.statusText.setText("红包已失效");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;

                default:
                    redPacketHolder.statusText.setText("查看红包");
                    redPacketHolder.packetView.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }


            redPacketHolder.packetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRedPacketClick(ChatActivityAdapter.this, message);
                }
            });


            redPacketHolder.packetView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Red packets get only delete and recall in mode 2, with no quote or save
                    // entries.
                    ChatLongClickPopupWindow
                            .with(getAppContext())
                            .setMode(2)
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .showAt(redPacketHolder.packetView);

                    return true;
                }
            });
        } catch (Exception e) {

        }

    }

    public final void showResendDialog(QfMessage message, int position) {
        // One dialog is created lazily and reused. Its button listeners are replaced on every
        // call, so the message and position from the latest call are the ones resent.
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before resending, so the dialog is closed whether or not the resend
                // succeeds.
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
                resendMessage(ChatActivityAdapter.this, message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }

    /**
     * Shows the quoted message bar when the message carries a "reference_message" ext and hides it
     * otherwise. The GONE branch matters because recycled views would otherwise keep a previous
     * message's quote visible.
     */
    public final void bindReferenceView(ViewGroup layout, QfMessage message) {
        if (message.containsKey("reference_message")) {
            final QfMessage reference = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);
            layout.setVisibility(View.VISIBLE);
            TextView textView = layout.findViewById(R.id.tv_reference);
            // The quote line is "<from_nickname>：<summary>". For example, a nickname "Ann" gives
            // "Ann：" followed by the summary of the quoted message.
            String text = reference.getStringExt("from_nickname") + "：" + MessageSummaryUtil.getSummary(reference);

            textView.setText(SmileUtils.getSmiledText(appContext, text, textView, R.color.color_15bfff));

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The casts below assume type 2 is image, 4 is video and 5 is location
                    // content. A content object of another class throws ClassCastException in the
                    // click handler. Other types fall through to default and do nothing.
                    switch (reference.getType()) {
                        case 1:
                            //自定义
                            if (reference.containsKey("classify_info")) {
                                if (reference.containsKey("classify_info")) {
                                    JSONObject jsonObject = reference.getJsonObjectExt("classify_info");
                                    if (jsonObject == null) {
                                        return;
                                    }
                                    String classifyContent = "";
                                    String classifyImageURL = "";
                                    String classifyDirect = "";
                                    try {
                                        if (jsonObject.has("classify_info_content")) {
                                            classifyContent = jsonObject.getString("classify_info_content");
                                        }

                                        if (jsonObject.has("classify_info_image")) {
                                            classifyImageURL = jsonObject.getString("classify_info_image");
                                        }

                                        if (jsonObject.has("classify_info_direct")) {
                                            classifyDirect = jsonObject.getString("classify_info_direct");
                                        }
                                        UrlJumper.jump(getAppContext(), classifyDirect, false);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                            } else if (reference.containsKey("shareInfo")) {
                                int shareType = reference.getFastJsonObjectExt("shareInfo").getInteger("shareType");
                                // Share type 5 jumps by shareDirect alone, using an empty string
                                // when the key is absent. Every other share type goes through the
                                // title/content/URL branch below.
                                if (shareType == 5) {
                                    if (reference.containsKey("shareInfo")) {
                                        JSONObject jsonObject = reference.getJsonObjectExt("shareInfo");
                                        try {
                                            String shareDirect = "";
                                            if (jsonObject.has("shareDirect")) {
                                                shareDirect = jsonObject.getString("shareDirect");
                                            }
                                            UrlJumper.jump(getAppContext(), shareDirect, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }

                                } else {

                                    if (reference.containsKey("shareInfo")) {
                                        JSONObject jsonObject = reference.getJsonObjectExt("shareInfo");
                                        if (jsonObject == null) {
                                            return;
                                        }

                                        String shareTitle = "";
                                        String shareContent = "";
                                        String shareImageURL = "";
                                        String shareDirect = "";
                                        String shareURL = "";
                                        try {
                                            if (jsonObject.has("shareTitle")) {
                                                shareTitle = jsonObject.getString("shareTitle");
                                            }

                                            if (jsonObject.has("shareContent")) {
                                                shareContent = jsonObject.getString("shareContent");
                                            }

                                            if (jsonObject.has("shareImageURL")) {
                                                shareImageURL = jsonObject.getString("shareImageURL");
                                            }

                                            if (jsonObject.has("shareDirect")) {
                                                shareDirect = jsonObject.getString("shareDirect");
                                            }

                                            if (jsonObject.has("shareURL")) {
                                                shareURL = jsonObject.getString("shareURL");
                                            }

                                            if (TextUtils.isEmpty(shareContent)) {

                                            }


                                            UrlJumper.jump(getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareURL, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }


                                    }
                                }

                            } else {

                                // A type 1 reference with neither classify_info nor shareInfo is
                                // plain text, shown in full in a dialog.
                                DisplayTextDialog textDialog = new DisplayTextDialog();
                                textDialog.setText(reference.getContent());
                                textDialog.show(getActivity(ChatActivityAdapter.this).getSupportFragmentManager(), "");
                            }
                            break;
                        case 2:
                            QfImageMessageContent content = (QfImageMessageContent) reference.getContentObject();
                            String url = content.getUrl();
                            List<PhotoPreviewEntity> previewEntityList = new ArrayList<>();
                            PhotoPreviewEntity previewEntity = new PhotoPreviewEntity();
                            previewEntity.src = url;
                            previewEntityList.add(previewEntity);
                            // Opens a one-item preview at index 0 containing only the quoted image
                            // URL.
                            PhotoSeeAndSaveChatActivity.navToActivity(getAppContext(), previewEntityList, 0, true);
                            break;

                        case 3:
                            // If a DownloadTask is already held for this message id, it is
                            // restarted with auto-play and the fresh download below is skipped.
                            if (customPopups.containsKey(reference.getId())) {
                                DownloadTask task = customPopups.get(reference.getId());
                                task.setAutoPlay(true);
                                task.start();
                                return;
                            }

                            VoiceDownloader.INSTANCE.download(reference, new DownloadCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onSuccess(@NonNull String path) {

                                    // Stops whatever AudioPlayManager is playing first, so the
                                    // quoted voice clip does not overlap another clip.
                                    AudioPlayManager.INSTANCE.stop(AppStateUtils.getTopActivity());

                                    MediaPlayer mediaPlayer = new MediaPlayer();
                                    try {
                                        mediaPlayer.setDataSource(path);
                                        // prepare() is synchronous and blocks the thread this
                                        // callback runs on until the file is ready.
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                        // The player is released only when playback reaches
                                        // completion; it is never released if playback does not
                                        // complete.
                                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mediaPlayer) {
                                                mediaPlayer.release();
                                            }
                                        });

                                    } catch (IOException e) {
                                        // IOException from setDataSource or prepare is rethrown
                                        // unchecked, so it propagates out of the download
                                        // callback.
                                        throw new RuntimeException(e);
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull String error) {

                                }
                            });

                            break;
                        case 4:
                            QfVideoMessageContent videoContent = (QfVideoMessageContent) reference.getContentObject();
                            //视频
                            Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                            intent.putExtra("video_path", videoContent.getUrl());
                            // The video opens without the long-press dialog. Width and height come
                            // from the quoted content so the player can size the view before
                            // loading.
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", videoContent.getCover());
                            intent.putExtra("width", videoContent.getWidth());
                            intent.putExtra("height", videoContent.getHeight());
                            intent.putExtra("no_loop", false);
                            getActivity(ChatActivityAdapter.this).startActivity(intent);
                            break;

                        case 5:

                            QfLocationMessageContent content2 = (QfLocationMessageContent) reference.getContentObject();

                            String presentAddress = content2.getAddress();
                            double lng = content2.getLng();
                            double lat = content2.getLat();
                            // Coordinates are passed as strings built by concatenation. For
                            // example, lat 31.2 becomes "31.2". The picked result is ignored.
                            MapAddressPicker.open(getAppContext(), "" + lat, "" + lng, presentAddress, true, "聊天发送位置信息", new DataCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData mapAddressResultData) {
                                }
                            });

                            break;

                        default:
                            break;
                    }


                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the list in place by send_time, oldest first. Equal times compare as 0, and
     * Collections.sort is stable, so messages sent at the same moment keep their current relative
     * order.
     */
    public void sortMessages(List<QfMessage> messages) {

        Collections.sort(messages, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage o1, QfMessage o2) {

                if (o1.getSend_time() > o2.getSend_time()) return 1;
                else if (o1.getSend_time() == o2.getSend_time()) return 0;
                else return -1;
            }
        });

    }
}
