package com.pelmevex.app101945.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfan.qfim.core.ImMessageManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import account.AccountManager;
import config.ConfigProvider;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import imageurl.ImageUrlHelper;

/**
 * Adapter that binds chat message rows. Each bind method casts the holder to the type its row
 * needs and wraps the work in a catch-all. Bad data or a mismatched holder is printed and skipped
 * rather than crashing, and the row keeps the views it had when it was recycled.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int ITEM_TYPE_ENCOUNTER_SENT = 10;
    public static final int ITEM_TYPE_TIP = 22;
    public static final int ITEM_TYPE_SENT_EXTRA = 31;
    public static final int ITEM_TYPE_RECEIVED_EXTRA = 32;

    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> messageKeys = new ArrayList<>();
    //浏览图片需要传list
    public final List<String> imageUrls = new ArrayList<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String myNickname;
    public final String chatId;
    public final String chatId2;
    public final Handler handler;
    public final String token;
    public final ClipboardManager clipboardManager;

    /**
     * A single shared transparent drawable, used as the say-hi picture placeholder so nothing is
     * visible while the image loads.
     */
    public final ColorDrawable transparentBg = new ColorDrawable(Color.parseColor("#00000000"));
    public ItemActionListener actionCallback;
    public boolean isEditMode;
    public String inputText;
    public String copyText = "";
    public String searchText;
    public ResultCallback callback;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    /**
     * Static field, shared by every adapter instance and kept after this adapter is gone.
     * openImagePreview depends on it being set.
     */
    public static Context appContext;

    /**
     * True as soon as searchText has been assigned any non-null value, including an empty string.
     */
    public boolean hasDraft() {
        return searchText != null;
    }

    /**
     * Menu entry that recalls a message. Conversation type 1 uses the one-to-one recall call and
     * any other type uses the group call. With no conversation the click does nothing.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getConversationOf(ChatActivityAdapter.this) != null) {
                        if (getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                            ImMessageManager.instance.recallMessage(message);
                        } else {
                            ImMessageManager.instance.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Menu entry that quotes a message. The refresh always runs first. If no message callback is
     * present, only the refresh happens.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshFreeCopyViews();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * Holder for a received classify row. Views are looked up once here by id and reused on every
     * rebind.
     */
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatarView;
        public LinearLayout classifyRow;
        public ImageView classify;
        public TextView content;

        public ReceivedClassifyViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatarView = view.findViewById(R.id.iv_userhead);
            classifyRow = view.findViewById(R.id.row_recv_classify);
            classify = view.findViewById(R.id.sdv_classify);
            content = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * The field is copied to a local first, so clearing callback between the null check and the
     * call cannot cause a NullPointerException.
     */
    public final void dispatchCallback(String text) {
        ResultCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.onResult(text);
        }
    }

    /**
     * Only non-null messages with chat type 1 and a status other than 2 are marked read.
     * Everything else is ignored.
     */
    public final void markMessageRead(QfMessage message) {
        if (message != null && message.getStatus() != 2 && message.getChat_type() == 1) {
            ImMessageManager.instance.markRead(message);
        }
    }

    /**
     * Binds a received classify row from the "classify_info" extension. Each inner key falls back
     * to "" when absent. If "classify_info" itself is missing, the text, image and click listener
     * are left as the recycled holder had them. The long-press menu offers quote and delete only,
     * and uses direction 1 like the other received rows.
     */
    public final void bindClassifyRecv(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ReceivedClassifyViewHolder viewHolder = (ReceivedClassifyViewHolder) holder;

            bindTimestamp(viewHolder.timestamp, position);
            bindMessageAvatar(message, viewHolder.avatarView);

            try {
                JSONObject classifyInfo = null;
                if (message.containsKey("classify_info")) {
                    classifyInfo = message.getJsonObjectExt("classify_info");
                }
                if (classifyInfo != null) {
                    String classInfoContent = "";
                    String classInfoImage = "";
                    String classInfoDirect = "";
                    if (classifyInfo.has("classify_info_content")) {
                        classInfoContent = classifyInfo.getString("classify_info_content");
                    }
                    if (classifyInfo.has("classify_info_image")) {
                        classInfoImage = classifyInfo.getString("classify_info_image");
                    }
                    if (classifyInfo.has("classify_info_direct")) {
                        classInfoDirect = classifyInfo.getString("classify_info_direct");
                    }
                    viewHolder.content.setText(classInfoContent);
                    // An empty image value falls back to the bundled no-image picture instead of a
                    // network load. Both paths use the same grey placeholder and error colour.
                    if (!TextUtils.isEmpty(classInfoImage)) {
                        // 远程图片
                        ImageLoader.instance.loadUrl(viewHolder.classify, classInfoImage,
                                DisplayOptions.factory.newBuilder().placeholderRes(R.color.color_c3c3c3).errorRes(R.color.color_c3c3c3).build());
                    } else {
                        // 本地图片
                        ImageLoader.instance.loadResource(viewHolder.classify, com.pelmevex.app101945.R.mipmap.bg_classify_noimage,
                                DisplayOptions.factory.newBuilder().placeholderRes(R.color.color_c3c3c3).errorRes(R.color.color_c3c3c3).build());
                    }
                    // classInfoDirect is reassigned above, so it is not effectively final. The
                    // anonymous listener can only capture it through this final copy.
                    final String classInfoDirect2 = classInfoDirect;
                    viewHolder.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlJumper.jump(getAppContext(), classInfoDirect2, false);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            viewHolder.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .show(viewHolder.classifyRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent counterpart of bindClassifyRecv. It also binds ack and delivered state, the sending
     * progress and status icon, and the current user's avatar. Sent rows use direction 2 and add
     * recall to the long-press menu.
     */
    public final void bindClassifySend(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {

            final ClassifySendViewHolder viewHolder = (ClassifySendViewHolder) holder;
            bindTimestamp(viewHolder.timestamp, position);
            bindAvatar(viewHolder.userHead);
            bindMessageViews(viewHolder.ack, viewHolder.delivered, message);
            bindVoiceProgress(position, viewHolder.sending, viewHolder.msgStatus);

            try {
                JSONObject classifyInfo = null;
                if (message.containsKey("classify_info")) {
                    classifyInfo = message.getJsonObjectExt("classify_info");
                }
                if (classifyInfo != null) {
                    String classInfoContent = "";
                    String classInfoImage = "";
                    String classInfoDirect = "";
                    if (classifyInfo.has("classify_info_content")) {
                        classInfoContent = classifyInfo.getString("classify_info_content");
                    }
                    if (classifyInfo.has("classify_info_image")) {
                        classInfoImage = classifyInfo.getString("classify_info_image");
                    }
                    if (classifyInfo.has("classify_info_direct")) {
                        classInfoDirect = classifyInfo.getString("classify_info_direct");
                    }
                    viewHolder.content.setText(classInfoContent);
                    if (!TextUtils.isEmpty(classInfoImage)) {
                        // 远程图片
                        ImageLoader.instance.loadUrl(viewHolder.classify, classInfoImage,
                                DisplayOptions.factory.newBuilder().errorRes(R.color.color_c3c3c3).placeholderRes(R.color.color_c3c3c3).build());
                    } else {
                        // 本地图片
                        ImageLoader.instance.loadResource(viewHolder.classify, com.pelmevex.app101945.R.mipmap.bg_classify_noimage,
                                DisplayOptions.factory.newBuilder().errorRes(R.color.color_c3c3c3).placeholderRes(R.color.color_c3c3c3).build());
                    }
                    final String classInfoDirect2 = classInfoDirect;
                    viewHolder.row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlJumper.jump(getAppContext(), classInfoDirect2, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // Concatenating with "" makes the extra a String whatever type getUid returns.
                    // The avatar click always opens the logged-in user's own profile.
                    intent.putExtra("uid", "" + AccountManager.getInstance().getUid());
                    getAppContext().startActivity(intent);
                }
            });

            viewHolder.row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(viewHolder.row);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when the flag equals exactly 1.
     */
    public final boolean isFeatureEnabled() {
        return ConfigProvider.getInstance().getFeatureFlag() == 1;
    }

    /**
     * Binds a sent card from the "card" extension. Fields are read one by one, so a JSONException
     * stops at the failing key. Fields read before it keep their values and later ones stay "".
     * The long-press menu offers delete and recall, with no quote.
     */
    public final void bindCardSend(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            CardSendViewHolder viewHolder = (CardSendViewHolder) holder;
            bindTimestamp(viewHolder.timestamp, position);
            bindAvatar(viewHolder.avatar);
            bindVoiceProgress(position, viewHolder.sendingProgress, viewHolder.statusIcon);
            String cardPicture = "";
            String cardTitle = "";
            String cardDesc = "";
            String cardRight = "";
            String cardBottom = "";
            String cardUrl = "";
            try {
                JSONObject cardObject = message.getJsonObjectExt("card");
                if (cardObject.has("icon")) {
                    cardPicture = cardObject.getString("icon");
                }
                if (cardObject.has("title")) {
                    cardTitle = cardObject.getString("title");
                }
                if (cardObject.has("desc")) {
                    cardDesc = cardObject.getString("desc");
                }
                if (cardObject.has("right")) {
                    cardRight = cardObject.getString("right");
                }
                if (cardObject.has("bottom")) {
                    cardBottom = cardObject.getString("bottom");
                }
                if (cardObject.has("url")) {
                    cardUrl = cardObject.getString("url");
                }
                if (cardObject.has("type")) {
                    cardObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageLoader.instance.loadUrl(viewHolder.giftPicture, cardPicture,
                    DisplayOptions.factory.newBuilder().errorRes(R.color.color_c3c3c3).placeholderRes(R.color.color_c3c3c3).build());
            viewHolder.giftName.setText(cardTitle);
            viewHolder.giftHot.setText(cardDesc);
            viewHolder.giftValue.setText(cardRight);
            // Bottom text and its divider line are shown together, and only when the text is
            // non-empty. GONE is set explicitly so a recycled holder does not keep a previous
            // card's bottom line.
            if (!TextUtils.isEmpty(cardBottom)) {
                viewHolder.sendMore.setVisibility(View.VISIBLE);
                viewHolder.detailLine.setVisibility(View.VISIBLE);
                viewHolder.sendMore.setText(cardBottom);
            } else {
                viewHolder.sendMore.setVisibility(View.GONE);
                viewHolder.detailLine.setVisibility(View.GONE);
            }
            final String cardUrl2 = cardUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlJumper.jump(getAppContext(), cardUrl2, false);
                }
            });

            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(2)
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(viewHolder.pictureLayout);

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Received card. A "type" of exactly 1 shows the buy-gift area, and a missing or different
     * type hides it. The long-press menu offers delete only.
     */
    public final void bindCardRecv(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            CardRecvViewHolder viewHolder = (CardRecvViewHolder) holder;
            bindTimestamp(viewHolder.timestamp, position);
            bindMessageAvatar(message, viewHolder.avatar);

            String cardPicture = "";
            String cardTitle = "";
            String cardDesc = "";
            String cardRight = "";
            String cardBottom = "";
            String cardUrl = "";
            int cardGiftType = 0;
            try {
                JSONObject cardObject = message.getJsonObjectExt("card");
                if (cardObject.has("icon")) {
                    cardPicture = cardObject.getString("icon");
                }
                if (cardObject.has("title")) {
                    cardTitle = cardObject.getString("title");
                }
                if (cardObject.has("desc")) {
                    cardDesc = cardObject.getString("desc");
                }
                if (cardObject.has("right")) {
                    cardRight = cardObject.getString("right");
                }
                if (cardObject.has("bottom")) {
                    cardBottom = cardObject.getString("bottom");
                }
                if (cardObject.has("url")) {
                    cardUrl = cardObject.getString("url");
                }
                if (cardObject.has("type")) {
                    cardGiftType = cardObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageLoader.instance.loadUrl(viewHolder.giftPicture, cardPicture,
                    DisplayOptions.factory.newBuilder().placeholderRes(R.color.color_c3c3c3).errorRes(R.color.color_c3c3c3).build());
            viewHolder.giftName.setText(cardTitle);
            viewHolder.giftHot.setText(cardDesc);
            viewHolder.giftValue.setText(cardRight);
            if (!TextUtils.isEmpty(cardBottom)) {
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.detailText.setText(cardBottom);
                viewHolder.detailLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.detailText.setVisibility(View.GONE);
                viewHolder.detailLine.setVisibility(View.GONE);
            }
            final String cardUrl2 = cardUrl;
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlJumper.jump(getAppContext(), cardUrl2, false);
                }
            });

            // Visibility is set on both branches because holders are recycled. Without the GONE
            // branch, a non-gift card could reuse a holder that still shows the buy button.
            if (cardGiftType == 1) {
                viewHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                viewHolder.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyGift(ChatActivityAdapter.this);
                    }
                });
            } else {
                viewHolder.buyGiftLayout.setVisibility(View.GONE);
            }

            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(1)
                            .addItem(new DeleteMenuItem(message))
                            .show(viewHolder.pictureLayout);

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the preview list from every URL in imageUrls, in order, and opens it at the message's
     * image position. Nothing opens when the list is empty or the position is negative. This reads
     * the static appContext, so that field must be assigned before a preview is requested.
     */
    public final void openImagePreview(String currentUrl, QfMessage message) {
        if (imageUrls.size() > 0 && message.getImagePosition() >= 0) {
            List<PhotoPreviewEntity> mPreviewList = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                PhotoPreviewEntity previewEntity = new PhotoPreviewEntity();
                previewEntity.src = imageUrls.get(i);
                mPreviewList.add(previewEntity);
            }
            if (mPreviewList.size() > 0) {
                PhotoSeeAndSaveChatActivity.navToActivity(appContext, mPreviewList, message.getImagePosition(), true);
            }
        }
    }

    /**
     * The holder cast sits outside the try block, so a holder of the wrong type throws out of this
     * method instead of being swallowed like in the other bind methods. Anything that fails after
     * the cast is caught and only printed.
     */
    public final void bindSayHi(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        ReceivedPictureViewHolder2 viewHolder = (ReceivedPictureViewHolder2) holder;


        try {
            bindTimestamp(viewHolder.timestamp, position);
            bindMessageAvatar(message, viewHolder.userHead);
            String image = "", msg = "", imageRedirectUrl = "";
            JSONObject sayHiObject = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");
            if (sayHiObject != null) {
                // JSONObject.getString throws JSONException when a key is absent. A "sayHi" object
                // missing age, distance, height, image or msg therefore aborts the whole bind. The
                // picture, click listeners and text then keep whatever the recycled holder showed
                // before.
                sayHiObject.getString("age");
                sayHiObject.getString("distance");
                sayHiObject.getString("height");
                image = sayHiObject.getString("image");
                msg = sayHiObject.getString("msg");
                imageRedirectUrl = "";
                if (sayHiObject.has("redirect_url")) {
                    imageRedirectUrl = sayHiObject.getString("redirect_url");
                }
                if (image == null) {
                    image = "";
                }
                if (msg == null) {
                    msg = "";
                }
            }

            // A failed load shows the friend-failure icon, and the placeholder stays transparent.
            ImageLoader.instance.loadUrl(viewHolder.picture, ImageUrlHelper.format(image),
                    DisplayOptions.factory.newBuilder().placeholderDrawable(transparentBg).errorRes(R.mipmap.icon_pai_friend_failure).build());

            final String imageRedirectUrl2 = imageRedirectUrl;
            viewHolder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no "redirect_url", tapping the row opens the chat partner's
                        // profile, tagged with enter_type "enter_jiayou". Otherwise the redirect
                        // URL is followed.
                        if (StringUtils.isEmpty(imageRedirectUrl2)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            UrlJumper.jump(getAppContext(), imageRedirectUrl2, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + getUserId(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });

            viewHolder.progress.setTag(position);
            viewHolder.content.setText(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the text passed to dispatchCallback.
     */
    public interface ResultCallback {
        void onResult(final String mSearchKey);
    }
}
