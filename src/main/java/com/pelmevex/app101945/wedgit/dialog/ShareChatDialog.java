/*
 * Shows a centred dialog that forwards one shared item to one or more recent chats, with an
 * optional text message. showShareDialog is the entry point: it copies the targets, stores the
 * ShareEntity, resolves a context and, for a local image, reads the image size before showing.
 * onStart then shows either a single avatar and name or a grid of targets, checks the share type
 * and previews the title, content or image. The send button either downloads a remote image first,
 * with the handler resuming in sendToChats, or calls sendToChats directly. sendToChats messages
 * each target and then posts ShareSuccessEvent.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.base.BaseDialog;
import com.pelmevex.app101945.easemob.utils.ChatMessageSender;
import com.pelmevex.app101945.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.pelmevex.app101945.event.bus.ShareSuccessEvent;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.FileDeleter;
import com.pelmevex.app101945.util.FrescoUtil;
import com.pelmevex.app101945.wedgit.adapter.ShareChatAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享到聊天
 */

public class ShareChatDialog extends BaseDialog {
    /**
     * Resolved in showShareDialog, falling back to the current activity when the fragment has no
     * context yet; used for toasts, the progress dialog and dp conversion.
     */
    private Context context;
    private GridLayoutManager gridLayoutManager;

    /**
     * Filled only by showShareDialog, which reuses the same list by clearing it first.
     */
    private List<ChatRecentlyEntity> shareTargets;
    private ShareChatAdapter adapter;
    private ShareEntity shareEntity;
    /**
     * Pixel size of a local type-2 image, read in showShareDialog and left unchanged for other
     * shares; showShareImage uses a default box while either value is not positive.
     */
    private int imageWidth;
    private int imageHeight;

    private ProgressDialog progressDialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView smvAvatar;
    @BindView(R.id.smv_image)
    SimpleDraweeView smvImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Receives the result of FileDeleter.downloadImage, which the send button starts with this
     * handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://下载完成
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // msg.obj is taken as a String and replaces the image URL, so sendToChats
                    // sends that value rather than the remote URL.
                    shareEntity.setImageUrl((String) msg.obj);
                    sendToChats();
                    break;
                case 102://下载失败
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Relies on showShareDialog having set shareTargets and shareEntity. The target views are
     * filled before the share is checked, and each failed check dismisses the dialog and returns
     * before the send button text is set.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The same instance can be shown again, so text typed during an earlier showing is cleared
        // here.
        etContent.setText("");
        if (shareTargets.size() == 1) {
            smvAvatar.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            FrescoUtil.loadImage(smvAvatar, Uri.parse(shareTargets.get(0).getUserAvatar()));
            tvName.setText(shareTargets.get(0).getUserName());
        } else {
            smvAvatar.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(shareTargets);
        }

        // When title, content and image URL are all empty, there is nothing to share.
        if (TextUtils.isEmpty(shareEntity.getTitle()) && TextUtils.isEmpty(shareEntity.getContent())
                && TextUtils.isEmpty(shareEntity.getImageUrl())) {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        // Type 2 is an image share and needs an image URL. Types 0 and 1 preview the first
        // non-empty value among title, content and image, in that order. Any other type is
        // rejected.
        if (shareEntity.getShareType() == 2) {
            if (TextUtils.isEmpty(shareEntity.getImageUrl())) {
                Toast.makeText(getContext(), "图片地址不能为空", Toast.LENGTH_SHORT).show();
                dismiss();
                return;
            }
            showShareImage();
        } else if (shareEntity.getShareType() == 0 || shareEntity.getShareType() == 1) {
            if (!TextUtils.isEmpty(shareEntity.getTitle())) {
                smvImage.setVisibility(View.GONE);
                tvContent.setText("" + shareEntity.getTitle());
            } else if (!TextUtils.isEmpty(shareEntity.getContent())) {
                smvImage.setVisibility(View.GONE);
                tvContent.setText("" + shareEntity.getContent());
            } else if (!TextUtils.isEmpty(shareEntity.getImageUrl())) {
                showShareImage();
            }
        } else {
            Toast.makeText(getContext(), "暂不支持该类型", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        if (shareTargets.size() > 1) {
            tvSend.setText("" + shareTargets.size() + ")");
        } else {
            tvSend.setText("");
        }
    }

    /**
     * Fits the preview inside 55% of the screen width and 30% of its height. Example: on a 1080 by
     * 1920 screen the box is 594 by 576, so a 1188 by 800 image becomes 594 wide and 800 * 594 /
     * 1188 = 400 high. Without a known size the preview is 594 wide and 200dp high.
     */
    private void showShareImage() {
        smvImage.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = smvImage.getLayoutParams();
        int maxWidth = (int) (DisplayUtil.getScreenWidth(MyApplication.getInstance().getCurrentActivity()) * 0.55f);
        int maxHeight = (int) (DisplayUtil.getScreenHeight(MyApplication.getInstance().getCurrentActivity()) * 0.3f);
        if (imageHeight > 0 && imageWidth > 0) {
            int scaledHeight = imageHeight;
            if (imageWidth < maxWidth) {
                layoutParams.width = imageWidth;
            } else {
                layoutParams.width = maxWidth;
                // 按宽度缩放比例缩放高度
                scaledHeight = imageHeight * maxWidth / imageWidth;
            }
            // The height is capped by itself, so a tall image is squeezed rather than narrowed: a
            // 500 by 2000 image on that screen becomes 500 by 576.
            layoutParams.height = scaledHeight < maxHeight ? scaledHeight : maxHeight;
        } else {
            layoutParams.width = maxWidth;
            layoutParams.height = DisplayUtil.dp2px(context, 200);
        }
        smvImage.setLayoutParams(layoutParams);
        // Remote URLs are loaded as they are; any other value becomes a file URI built from the
        // package name and the stored path.
        if (shareEntity.getImageUrl().startsWith("http")) {
            smvImage.setImageURI(Uri.parse(shareEntity.getImageUrl()));
        } else {
            smvImage.setImageURI(Uri.parse("file://" + context.getPackageName() + "/" + shareEntity.getImageUrl()));
        }
        tvContent.setText("");
    }

    //去除输入框中的内容
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Exceptions are caught and printed so that super.onDismiss still runs.
        try {
            etContent.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDismiss(dialog);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Six columns with 9dp between cells and no spacing on the outer edges.
        int spacing = DisplayUtil.dp2px(MyApplication.getInstance().getCurrentActivity(), 9f);
        gridLayoutManager = new GridLayoutManager(getContext(), 6);
        adapter = new ShareChatAdapter(getContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, spacing, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Splits the spacing among the cells of a row so that every gap between columns is equal.
     * Without edges, with 6 columns and 18px spacing, column 0 gets left 0 and right 15 and column
     * 1 gets left 3 and right 12, so the gap between them is 15 + 3 = 18.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;//必须传递的参数，列数
        private int spacing;//必须传递的参数，间距
        private boolean includeEdge;//边缘

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // With edges the outer sides also get full spacing: with 6 columns and 18px,
                // column 0 gets left 18 and right 3, and column 1 gets left 15, again making gaps
                // of 18.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                //第一行留出上边距
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) { //非第一行留出上边距
                    outRect.top = spacing;
                }
            }
        }
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Only a visible preview of a remote image is downloaded before sending; every
                // other share goes straight to sendToChats.
                if (smvImage.getVisibility() == View.VISIBLE && shareEntity.getImageUrl().startsWith("http")) {
                    // The progress dialog is created once and reused on later sends; the handler
                    // dismisses it when the download finishes or fails.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(context);
                    }
                    progressDialog.setMessage("正在下载图片");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    FileDeleter.downloadImage(shareEntity.getImageUrl(), handler);
                } else {
                    sendToChats();
                }
            }
        });

    }

    /**
     * Messages the targets in list order, then shows a toast, dismisses and posts
     * ShareSuccessEvent. The typed text goes to each target as a separate text message after the
     * share, and only when it is non-empty after trimming.
     */
    private void sendToChats() {
        String text = etContent.getText().toString().trim();
        for (ChatRecentlyEntity entity : shareTargets) {
            EMMessage.ChatType type;
            // Chat type 0 means a one-to-one chat; any other value is sent as a group chat.
            if (entity.getChatType() == 0) {
                type = EMMessage.ChatType.Chat;
            } else {
                type = EMMessage.ChatType.GroupChat;//默认群发
            }

            // Image shares, and shares that carry only an image URL, go out as image messages; all
            // others become link messages.
            if (shareEntity.getShareType() == 2) {
                ChatMessageSender.sendImageMessage(type, entity.getUid(), entity.getUserName(), entity.getUserAvatar(),
                        0, 0, false, shareEntity.getImageUrl(), null);
            } else if (TextUtils.isEmpty(shareEntity.getTitle()) && TextUtils.isEmpty(shareEntity.getContent())
                    && !TextUtils.isEmpty(shareEntity.getImageUrl())) {
                ChatMessageSender.sendImageMessage(type, entity.getUid(), entity.getUserName(), entity.getUserAvatar(),
                        0, 0, false, shareEntity.getImageUrl(), null);
            } else {
                // ShareEntity from values map to enum indices that are numbered differently: from
                // 0 gives index 2, from 1 gives 1, from 2 gives 3, from 4 gives 5 and from 5 gives
                // 6; from 3 and unknown values keep index 0.
                int from = QFShareFromType.QFShareFromTypeOther.getIndex();
                switch (shareEntity.getFrom()) {
                    case 0:
                        from = QFShareFromType.QFShareFromTypeForum.getIndex();
                        break;
                    case 1:
                        from = QFShareFromType.QFShareFromTypeLocal.getIndex();
                        break;
                    case 2:
                        from = QFShareFromType.QFShareFromTypeTopic.getIndex();
                        break;
                    case 4:
                        from = QFShareFromType.QFShareFromTypeHomepage.getIndex();
                        break;
                    case 5:
                        from = QFShareFromType.QFShareFromTypeSpecialTopic.getIndex();
                        break;
                }
                ChatMessageSender.sendLinkMessage("" + shareEntity.getTitle(), type,
                        entity.getUid(), entity.getUserName(), entity.getUserAvatar(),
                        0, 0, false, shareEntity.getTitle(), shareEntity.getContent(), shareEntity.getImageUrl(),
                        shareEntity.getDirect(), shareEntity.getLink(), from);
            }

            if (!TextUtils.isEmpty(text)) {
                ChatMessageSender.sendTextMessage(text, type, entity.getUid(), entity.getUserName(), entity.getUserAvatar(), 0, 0,
                        false, null);
            }
        }

        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        dismiss();

        MyApplication.getBus().post(new ShareSuccessEvent());
    }

    private void hideKeyboard() {
        // Skipped when the fragment has no activity, since the input service comes from it.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void setDialogSize(Dialog dialog) {
        // Fixed 310dp width, with the height wrapping the content; exceptions are printed rather
        // than thrown.
        try {
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(DisplayUtil.dp2px(context, 310.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty targets or a null entity only show a toast and return without showing the
     * dialog.
     */
    public void showShareDialog(androidx.fragment.app.FragmentManager manager, List<ChatRecentlyEntity> entities, ShareEntity shareEntity) {
        if (entities == null || entities.size() <= 0 || shareEntity == null) {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareTargets == null) {
            shareTargets = new ArrayList<>();
        } else {
            shareTargets.clear();
        }
        shareTargets.addAll(entities);
        this.shareEntity = shareEntity;
        context = getContext() != null ? getContext() : MyApplication.getInstance().getCurrentActivity();

        // inJustDecodeBounds makes decodeFile read only the image size, treating the URL as a file
        // path; if decoding fails the sizes come back non-positive and showShareImage uses its
        // default box.
        if (shareEntity.getShareType() == 2 && !shareEntity.getImageUrl().startsWith("http")) {
            // 如果是下载到本地的图片，需要本地判断宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(shareEntity.getImageUrl(), options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
        }
        super.show(manager, ShareChatDialog.class.getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_chat;
    }

    /**
     * Source indices sent with link messages; sendToChats picks one from the entity's from value.
     */
    enum QFShareFromType {
        QFShareFromTypeOther(0),
        QFShareFromTypeLocal(1),
        QFShareFromTypeForum(2),
        QFShareFromTypeTopic(3),
        QFShareFromTypeImage(4),
        QFShareFromTypeHomepage(5),
        QFShareFromTypeSpecialTopic(6);
        private int index;

        QFShareFromType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
