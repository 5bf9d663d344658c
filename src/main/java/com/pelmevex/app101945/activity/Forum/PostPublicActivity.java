/*
 * Runs a screen where the user composes a forum reply as a list of text-and-media items, uploads
 * the media and posts the reply. init reads the thread, post and reply targets from intent extras,
 * starts a location lookup and seeds the item list. The list's adapter reports focus changes,
 * emoji taps and video-compression requests back through bus events and messageHandler. When
 * publish is tapped, the items are stored and their media counted; if any media exists an upload
 * service is started, each returned key is collected, and uploadContent sends the request once the
 * key count reaches pendingCount. Selected videos are compressed on a worker thread, and the
 * result returns to the main thread as MSG_COMPRESS_SUCCESS. exitPage and onDestroy both delete
 * the temporary video directory.
 */
package com.pelmevex.app101945.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.EntityRequester;
import com.pelmevex.app101945.activity.Forum.adapter.ContentListAdapter;
import com.pelmevex.app101945.activity.Forum.adapter.EmojiPagerAdapter;
import com.pelmevex.app101945.activity.LoginActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.common.AppConfig;
import com.pelmevex.app101945.callback.HttpCallback;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.pelmevex.app101945.emoji.util.EditTextHelper;
import com.pelmevex.app101945.event.CloseEmojiEvent;
import com.pelmevex.app101945.event.contact.ContactSelectEvent;
import com.pelmevex.app101945.event.forum.MentionEvent;
import com.pelmevex.app101945.event.forum.QiniuKeyEvent;
import com.pelmevex.app101945.event.forum.ForumPublishEvent;
import com.pelmevex.app101945.entity.BaiduEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.pelmevex.app101945.entity.forum.AddImgTextEntity;
import com.pelmevex.app101945.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app101945.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app101945.service.UpLoadService;
import com.pelmevex.app101945.util.AppSettings;
import com.pelmevex.app101945.util.AtInserter;
import com.pelmevex.app101945.util.AtMentionParser;
import com.pelmevex.app101945.util.DeviceInfo;
import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.FileDeleter;
import com.pelmevex.app101945.util.LocationHelper;
import com.pelmevex.app101945.util.VideoCompressor;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import user.UserManager;
import com.pelmevex.app101945.wedgit.CircleIndicator;
import com.pelmevex.app101945.wedgit.ConfirmDialog;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.pelmevex.app101945.wedgit.KeyboardHeightObserver;
import com.pelmevex.app101945.wedgit.MyScrollView;
import com.pelmevex.app101945.wedgit.PasteEditText;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements KeyboardListener so the keyboard observer can call onKeyboardShown, which scrolls the
 * focused item into view above the keyboard.
 */
public class PostPublicActivity extends BaseActivity implements KeyboardHeightObserver.KeyboardListener {


    /**
     * Read with getStringExtra, so forumId is null when the caller omits this extra.
     */
    public static final String F_ID = "fid"; //所属论坛id

    public static final String T_ID = "t_id";
    public static final String P_ID = "p_id";

    public static final String R_ID = "r_Id";
    /**
     * The value under this key fills replyTouchId; when it equals the R_ID value, init replaces
     * replyToId with "0".
     */
    public static final String TOUCH_ID = "replyId";
    public static final String R_NAME = "r_Name";
    public static final String R_HINT_NAME = "r_hint_Name";
    /**
     * All three request codes take the same branch in onActivityResult, so they differ only to the
     * screens that return them.
     */
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int REQUEST_CODE_ADD_PHOTO = 522;
    public static final int REQUEST_CODE_TAKE_PHOTO = 523;
    /**
     * messageHandler handles MSG_COMPRESS_ING, MSG_COMPRESS_SUCCESS and MSG_REFRESH_IMAG; the
     * adapter receives the same handler, so it can send these codes too.
     */
    public static final int MSG_COMPRESS_ING = 100;
    public static final int MSG_COMPRESS_SUCCESS = 101;
    public static final int MSG_HIDE_KEYBROAD = 102;
    public static final int MSG_REFRESH_IMAG = 103;

    @BindView(R.id.linFace)
    LinearLayout linFace;
    @BindView(R.id.imgFace)
    ImageView imgFace;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.img_at)
    ImageView img_at;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;
    @BindView(R.id.rl_finish)
    Button rl_finish;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.emoji_viewpager)
    ViewPager emoji_viewpager;
    @BindView(R.id.sv_root)
    MyScrollView sv_root;
    @BindView(R.id.activity_publish)
    LinearLayout activity_publish;
    @BindView(R.id.tv_add_image_text)
    TextView tv_add_image_text;
    private ConfirmDialog confirmDialog;
    private String forumId;
    private ContentListAdapter contentAdapter;
    /**
     * Element 0 is created in initContentList before any other code runs, so publish, confirmExit
     * and onBackPressed can read its text without a size check.
     */
    private ArrayList<AddImgTextEntity> imgTextItems;
    private LinearLayoutManager layoutManager;
    private String contentJson;
    private ProgressDialog progressDialog;
    /**
     * Both stay null until the location callback accepts a result; String.valueOf on a null Double
     * gives the text "null", which is what uploadContent then sends.
     */
    private Double latitude, longitude;
    private LocationHelper locationHelper;
    private String hintName;
    private LocationClient locationClient;
    /**
     * Count of media entries to upload, set in publish; QiniuKeyEvent handling compares
     * uploadedKeys.size() with it to decide when uploading is complete.
     */
    private int pendingCount;
    /**
     * focusPosition and focusedEditText are set by the type_focus and TYPE_FIRST_ITEM events and
     * used for @ insertion, emoji input, showInput and keyboard scrolling.
     */
    private int focusPosition;
    private PasteEditText focusedEditText;

    public static final String F_TITLE = "threadtitle";
    private EntityRequester<ResultPublishForumEntity> publishRequest = new EntityRequester<>();
    /**
     * Filled by qiniu_image_key events and cleared at the start of each publish, so keys from an
     * earlier attempt are not counted again.
     */
    private List<ForumQiNiuKeyEntity> uploadedKeys = new ArrayList<>();
    private String threadId = "";
    private String postId = "";
    private String replyTouchId = "";
    private String replyToId = ""; //@发布的内容,0或id
    private String replyToName = "";
    private String extraText = "";
    private String threadTitle = ""; //帖子标题
    /**
     * Once true, finish exits without asking, even if publish then stops early because the user is
     * not logged in or the first item is empty.
     */
    private boolean publishRequested = false;

    /**
     * The duration is Integer.MAX_VALUE, so the bar stays visible until MSG_COMPRESS_SUCCESS
     * dismisses it.
     */
    private Snackbar processingSnackbar;
    /**
     * Target size for the compressed video, written by updateVideoSize or setVideoSize;
     * refreshImages also copies it onto each .mp4 entry.
     */
    private int compressWidth = 0;
    private int compressHeight = 0;
    /**
     * 1 means the height is fixed at 900 and the width is scaled; any other value fixes the width
     * at 900.
     */
    private int videoOrientation = 1;
    /**
     * Item index taken from MSG_COMPRESS_ING; while it is -1, a compression result is not written
     * into any item.
     */
    private int addPosition = -1;
    private boolean deleteOriginal = false;
    private KeyboardHeightObserver keyboardObserver;
    /**
     * Timestamp suffix of the latest compressed file name; it is written on the worker thread and
     * read by the handler to match item URLs against the output name.
     */
    private String compressSuffix;

    /**
     * Reads extras, prepares the dialogs and observers, then builds the views and starts location;
     * emojiAdapter must exist before initViews attaches it to the pager.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_public);
        ButterKnife.bind(this);

        setSlideBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);

        // Registration is paired with the unregister call in onDestroy; the onEvent methods below
        // receive bus events only while registered.
        MyApplication.getBus().register(this);

        processingSnackbar = Snackbar.make(activity_publish
                , "视频正在处理...",
                Integer.MAX_VALUE);

        // getExtras() returns null when the intent has no extras, so getString throws
        // NullPointerException here and the catch block applies the default.
        try {
            threadId = this.getIntent().getExtras().getString(T_ID, "");
        } catch (Exception e) {
            threadId = "";
        }

        try {
            postId = this.getIntent().getExtras().getString(P_ID, "");
        } catch (Exception e) {
            postId = "";
        }

        try {
            replyToId = this.getIntent().getExtras().getString(R_ID, "");
        } catch (Exception e) {
            replyToId = "";
        }

        try {
            replyToName = this.getIntent().getExtras().getString(R_NAME, "");
        } catch (Exception e) {
            replyToName = "";
        }

        try {
            replyTouchId = this.getIntent().getExtras().getString(TOUCH_ID, "");
        } catch (Exception e) {
            replyTouchId = "";
        }

        try {
            threadTitle = this.getIntent().getExtras().getString(F_TITLE, "");
        } catch (Exception e) {
            threadTitle = "";
        }

        // The "回复" fallback applies only when there is no extras bundle; a bundle without this key
        // gives an empty hint.
        try {
            hintName = this.getIntent().getExtras().getString(R_HINT_NAME, "");
        } catch (Exception e) {
            hintName = "回复";
        }

        // For example, R_ID "42" with replyId "42" sends replyToId "0" in the request.
        if (replyToId.equals(replyTouchId)) {
            replyToId = "0";
        }

        //初始化当前位置模块
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);


        // Not cancelable by back or by touching outside; publish shows it, and it is dismissed on
        // request success, request error or a comment_image_fail event.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("评论发布中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        forumId = getIntent().getStringExtra(F_ID);
        emojiAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        try {
            sv_root.smoothScrollTo(0, 0);
        } catch (Exception e) {

        }
        // Listener callbacks go to onKeyboardShown and onKeyboardClosed; the observer is released
        // in onDestroy.
        keyboardObserver = new KeyboardHeightObserver(this);
        keyboardObserver.setKeyboardListener(this);
        initViews();
        initLocation();

    }

    private void initViews() {
        confirmDialog = new ConfirmDialog(mContext);
        initFaceToggle();
        //初始化中间的多条目布局View
        initContentList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        emoji_viewpager.setAdapter(emojiAdapter);
        // The indicator is bound after the pager has its adapter, so it is created with the page
        // count.
        circleIndicator.setViewPager(emoji_viewpager);

    }

    private EmojiPagerAdapter emojiAdapter;

    /**
     * The emoji panel starts hidden. Each tap toggles it, sets the icon tint to match, and hides
     * the soft keyboard so the panel and keyboard are not shown together.
     */
    private void initFaceToggle() {
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换表情键盘和系统键盘
                if (linFace.getVisibility() == View.VISIBLE) {
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_pai_zan_tint));
                    linFace.setVisibility(View.VISIBLE);
                }
                hideInput();
            }
        });

    }


    /**
     * Only error codes 61 and 161 update the coordinates; any other code keeps the previous
     * values, which are null if no fix has been accepted yet.
     */
    private void initLocation() {
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                try {
                    if (baiduEntity.getErrorCode() == 61 || baiduEntity.getErrorCode() == 161) {
                        latitude = baiduEntity.getLatitude();
                        longitude = baiduEntity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 无论本地有无数据，默认要将一个点添加进去同时为第一个添加文字和添加图片数据
     */
    private void initContentList() {
        // Seeds one item carrying hintName, so the list is never empty; the adapter receives
        // messageHandler so it can post MSG_ codes back to this activity.
        imgTextItems = new ArrayList<>();
        AddImgTextEntity entity = new AddImgTextEntity();
        entity.setHintName(hintName);
        imgTextItems.add(entity);
        layoutManager = new LinearLayoutManager(this);
        rv_add_content.setLayoutManager(layoutManager);
        contentAdapter = new ContentListAdapter(this, imgTextItems, 2, messageHandler);
        rv_add_content.setAdapter(contentAdapter);
        contentAdapter.setAutoFocus(true);
    }

    /**
     * Handles publish, close, adding an image/text item and @ mention for the bound views.
     */
    @OnClick({R.id.rl_finish, R.id.tv_forum_publish, R.id.img_photo, R.id.img_at, R.id.tv_add_image_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forum_publish:
                // Set before publish runs, so after any publish tap, back or close skips the
                // unsaved-content prompt.
                publishRequested = true;
                hideInput();
                publish();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.img_photo:
            case R.id.tv_add_image_text:
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                }
                // Caps the list at 9 items: with 9 present only the toast appears; with 8 a tenth
                // tap adds the ninth item.
                if (imgTextItems.size() >= 9) {
                    Toast.makeText(this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
                } else {
                    AddImgTextEntity entity = new AddImgTextEntity();
                    contentAdapter.addItem(entity);
                    // Posted rather than called directly, so the scroll runs after the new item
                    // has been laid out and reaches the real bottom.
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sv_root.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                hideInput();
                break;
            case R.id.img_at:
                // Does nothing until an edit text has reported focus; the position and cursor sent
                // out return later in ContactSelectEvent, which uses them to find the item.
                if (focusedEditText != null) {
                    AtInserter.startSelectContact(mContext, String.valueOf(focusPosition), focusedEditText.getSelectionStart());
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
            case REQUEST_CODE_PHOTO:
            case REQUEST_CODE_ADD_PHOTO:
                int position = -1;
                if (data != null) {
                    position = data.getIntExtra("BACK_POSITION", -1);
                    videoOrientation = data.getIntExtra("orientation", 1);
                    refreshImages(position);
                }
                break;
        }
    }


    /**
     * Dispatches on the event's type string: upload keys, emoji panel hiding, emoji input, focus
     * tracking, failure and first-item focus.
     */
    public void onEvent(QiniuKeyEvent keyEvent) {
        if ("qiniu_image_key".equals(keyEvent.getType())) {
            ForumQiNiuKeyEntity qiniuKeyEntity = keyEvent.getQiniuKey();
            uploadedKeys.add(qiniuKeyEntity);
            //说明帖子的图片全部上传完毕
            if (uploadedKeys.size() == pendingCount) {
                uploadContent();
            }
        } else if ("type_hide_emoji".equals(keyEvent.getType())) {
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
        } else if ("type_emoji".equals(keyEvent.getType())) {
            if (focusedEditText != null) {
                // The last grid cell is the delete cell: with 21 emojis, position 20 deletes one
                // emoji and positions 0 to 19 insert the adapter's emoji.
                if (keyEvent.getPosition() + 1 != keyEvent.getEmojiList().size()) {
                    EditTextHelper.insertEmoji(focusedEditText, (Emojicon) keyEvent.getGridView().getAdapter().getItem(keyEvent.getPosition()));
                } else {
                    EditTextHelper.deleteEmoji(focusedEditText);
                }
            }
        } else if ("type_focus".equals(keyEvent.getType())) {
            // Gaining focus with the emoji panel open closes the panel, so the soft keyboard that
            // follows is not covered.
            if (keyEvent.hasFocus() && linFace.getVisibility() == View.VISIBLE) {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
            }
            focusPosition = keyEvent.getPosition();
            focusedEditText = (PasteEditText) keyEvent.getEditText();
        } else if ("comment_image_fail".equals(keyEvent.getType())) {
            Toast.makeText(getApplicationContext(),
                    "帖子回复失败"
                    , Toast.LENGTH_LONG).show();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if ("TYPE_FIRST_ITEM".equals(keyEvent.getType())) {
            focusedEditText = (PasteEditText) keyEvent.getEditText();
            focusPosition = 0;
        }
    }

    /**
     * Requests focus and forces the soft keyboard for the remembered edit text, and closes the
     * emoji panel; without a focused edit text it does nothing.
     */
    private void showInput() {
        try {
            if (focusedEditText != null) {
                focusedEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(focusedEditText, InputMethodManager.SHOW_FORCED);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                linFace.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar's window token is used because any view attached to this window can close the
     * keyboard.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /**
     * Validates, records the items, then uploads media or posts directly; the request itself is
     * sent by uploadContent.
     */
    private void publish() {
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Only the first item's text is checked, so text in later items does not count when the
        // first item is empty.
        if (StringUtils.isEmpty(imgTextItems.get(0).getInputContent())) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The application-wide forum list is cleared before it is filled, so it holds only this
        // publish's items.
        MyApplication.getForumPTList().clear();
        pendingCount = 0;
        uploadedKeys.clear();
        try {
            //去除掉最后一个添加的数据
            for (int i = 0; i < imgTextItems.size(); i++) {
                List<ForumQiNiuKeyEntity> imgPath = imgTextItems.get(i).getImagePath();
                // Removes a trailing "add" placeholder before counting: an item with a.jpg, b.jpg
                // and add loses the placeholder and adds 2 to pendingCount.
                if (imgPath.size() >= 1) {
                    ForumQiNiuKeyEntity entity = imgPath.get(imgPath.size() - 1);
                    if (entity.getUrl().equals("add")) {
                        imgPath.remove(entity);
                    }
                }
                pendingCount += imgPath.size();
            }
            MyApplication.getForumPTList().addAll(imgTextItems);
            contentJson = JSON.toJSONString(MyApplication.getForumPTList());
            progressDialog.show();

            // With media, the service is started with type 11 and the coordinates, and its keys
            // return as qiniu_image_key events; without media the reply is posted at once.
            if (pendingCount > 0) {
                Intent localIntent = new Intent(mContext, UpLoadService.class);
                localIntent.putExtra("type", 11);
                localIntent.putExtra("latitude", latitude);
                localIntent.putExtra("longitude", longitude);
                startService(localIntent);
            } else {
                uploadContent();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Builds fresh entities with only text and @ content, attaches the uploaded keys by item
     * index, collects mentioned user ids and sends the reply.
     */
    private void uploadContent() {
        List<AddImgTextEntity> tempEntities = new ArrayList<>();
        for (int i = 0; i < imgTextItems.size(); i++) {
            AddImgTextEntity entity = new AddImgTextEntity();
            entity.setInputContent(imgTextItems.get(i).getInputContent());
            entity.setAtContent(imgTextItems.get(i).getAtContent());
            tempEntities.add(entity);
        }

        // Each key goes to the item whose index equals the key's position: keys with positions 0,
        // 0 and 2 give item 0 two media and item 2 one.
        for (int i = 0; i < uploadedKeys.size(); i++) {
            ForumQiNiuKeyEntity entity = uploadedKeys.get(i);
            for (int j = 0; j < tempEntities.size(); j++) {
                AddImgTextEntity textEntity = tempEntities.get(j);
                textEntity.setPosition(j);
                if (entity.getPosition() == j) {
                    textEntity.addImage(entity);
                }
            }
        }

        List<String> uids = new ArrayList<>();
        for (int i = 0; i < tempEntities.size(); i++) {
            String atContent = tempEntities.get(i).getAtContent();
            // When an item has @ content, it replaces the plain text in the request, so the posted
            // text carries the mention markup.
            if (!StringUtils.isEmpty(atContent)) {
                tempEntities.get(i).setInputContent(atContent);
            }
            uids.addAll(AtMentionParser.parseUids(atContent));
        }

        int[] ats = new int[uids.size()];
        if (uids.size() > 0) {
            for (int i = 0; i < uids.size(); i++) {
                // Every parsed uid must be numeric; a non-numeric value makes Integer.valueOf
                // throw NumberFormatException before the request is sent.
                ats[i] = Integer.valueOf(uids.get(i));
            }
        }

        // final because the callback's handleResult reuses the same JSON in ForumPublishEvent.
        final String publishContent = JSON.toJSONString(tempEntities);
        publishRequest.publishReply(forumId, threadId, threadTitle,
                postId, replyTouchId, publishContent, replyToId, null, 3,
                String.valueOf(latitude), String.valueOf(longitude),
                DeviceInfo.getDeviceModel(), DeviceInfo.getSystemVersion(),
                MyApplication.getNetworkName(), "320", ats, new HttpCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        handleResult((ResultPublishForumEntity) response);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (MyApplication.getmSeletedImg() != null) {
                            MyApplication.getmSeletedImg().clear();
                        }
                    }

                    @Override
                    public void onError(Request call, Exception ex, int id) {
                        super.onError(call, ex, id);
                        Toast.makeText(getApplicationContext(),
                                "帖子回复失败"
                                , Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }


                    // Only ret 0 counts as success: it clears the image list, posts
                    // ForumPublishEvent with the thread id, shows any server tips and closes. Any
                    // other ret just removes the dialog.
                    public void handleResult(ResultPublishForumEntity result) {
                        super.onSuccess(result);
                        progressDialog.dismiss();
                        if (result.getRet() == 0) {
                            MyApplication.getAllImageList().clear();
                            int hasaffair = MyApplication.getInstance().getHasaffair();
                            ForumPublishEvent event = new ForumPublishEvent(
                                    null, publishContent, hasaffair, postId);
                            event.setTid(threadId);
                            MyApplication.getBus().post(event);
                            if (result.getData() != null && !StringUtils.isEmpty(result.getData().getTips())) {
                                Toast.makeText(getApplicationContext(),
                                        result.getData().getTips(), Toast.LENGTH_LONG).show();
                            }
                            // publishRequested is already true, so finish goes straight to
                            // exitPage without the confirmation dialog.
                            PostPublicActivity.this.finish();
                        }
                    }


                });
    }

    /**
     * 接收选中的@联系人，插入到对应的条目中
     */
    public void onEvent(ContactSelectEvent event) {
        try {
            int type = event.getType();
            String position = event.getPosition();
            ContactsDetailEntity detailEntity = event.getContact();
            int index = 0;
            if (!StringUtils.isEmpty(position)) {
                index = Integer.valueOf(position);
            }
            AddImgTextEntity textEntity = imgTextItems.get(index);
            if ("@".equals(textEntity.getInputContent())) {
                textEntity.setInputContent("");
                type = 0;
            }
            contentAdapter.insertAt(detailEntity.getNickname(), detailEntity.getUser_id(),
                    type);
            contentAdapter.focusItem(index);
            // Delayed by 300 ms and sharing showInputRunnable with CloseEmojiEvent, so the
            // keyboard reopens on the item that just received the mention.
            messageHandler.postDelayed(showInputRunnable, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the compression size from the reported dimensions before refreshImages, because
     * refreshImages copies compressWidth and compressHeight onto each .mp4 entry.
     */
    public void onEvent(MentionEvent event) {
        setVideoSize(event.getWidth(), event.getHeight());
        refreshImages(event.getPosition());
    }

    @Override
    public void finish() {
        if (publishRequested) {
            exitPage();
        } else {
            confirmExit();
        }
        hideInput();
    }

    private void confirmExit() {
        // Asks for confirmation when the first item has text or any image is selected; otherwise
        // it exits at once. The dialog listeners are set again on each call.
        if (!StringUtils.isEmpty(imgTextItems.get(0).getInputContent())
                || (MyApplication.getmSeletedImg() != null && MyApplication.getmSeletedImg().size() != 0)) {
            confirmDialog.showInfo(mContext.getString(R.string.forum_publish_finish_remind), mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel));
            confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPage();
                }
            });
            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            exitPage();
        }
    }

    /**
     * @param videoPath 视频路径
     * @功能描述 选中视频后压缩视频
     */
    private void onVideoSelected(final String videoPath) {
        updateVideoSize();

        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                compressVideo(videoPath);
            }
        }, 200);

    }

    /**
     * Uses the real display size on API 17 and later. For a 1080x2340 screen with orientation 1,
     * height becomes 900 and width becomes (1080/2340)*900, which is 415; otherwise width is 900
     * and height is 415.
     */
    private void updateVideoSize() {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            //新版本的android 系统有效，
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int wid = dm.widthPixels;
        int hig = dm.heightPixels;
        int temSize = 900;
        if (videoOrientation == 1) {
            compressHeight = temSize;
            compressWidth = (int) (((float) wid / hig) * temSize);
        } else {
            compressWidth = temSize;
            compressHeight = (int) (((float) wid / hig) * temSize);
        }
    }

    /**
     * 根据视频的height和width设置压缩后的视频大小
     */
    private void setVideoSize(int width, int height) {

        int temSize = 900;
        int videoWidth = width;
        int videoHeight = height;
        compressHeight = temSize;
        compressWidth = (int) (((float) videoWidth / videoHeight) * temSize);
        if (compressHeight > compressWidth) {
            videoOrientation = 1;
        } else {
            videoOrientation = 2;
        }
    }

    /**
     * 压缩视频
     */
    private void compressVideo(final String videoPath) {

        Thread thread = new Thread() {

            @Override
            public void run() {
                compress();
            }

            private void compress() {
                String type = ".mp4";
                String videoLath = "";
                if (videoPath.startsWith("file://")) {
                    videoLath = videoPath.replace("file://", "");
                }
                final File videoFile = new File(videoLath);
                if (!videoFile.exists()) {
                    LogUtil.error("没有找到原视频文件");
                    return;
                }
                final String videoName = videoFile.getName();
                // For an input clip.mp4 the output is clip<millis>comp.mp4; replace changes every
                // ".mp4" in the name, not only the extension.
                String tempStuffix = System.currentTimeMillis() + "comp" + type;
                compressSuffix = tempStuffix;
                final String compressVideoName = videoName.replace(type, tempStuffix);
                String newVideoPath = AppConfig.TEMP_VIDEO_DIR + compressVideoName;
                File temFile = new File(AppConfig.TEMP_VIDEO_DIR);
                if (!temFile.exists()) {
                    try {
                        temFile.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DisplayUtil.prepareDir(AppConfig.TEMP_VIDEO_DIR);
                try {
                    final File compressFile = new File(newVideoPath);
                    File dir = new File(getApplicationInfo().dataDir);
                    final VideoCompressor ffmpegRunner = new VideoCompressor(mContext, dir);
                    ffmpegRunner.compress(videoFile.getCanonicalPath(), compressFile.getCanonicalPath(),
                            compressWidth, compressHeight, new VideoCompressor.Callback() {
                                @Override
                                public void onOutput(String out) {
                                    LogUtil.debug("shellout", "shellout:" + out);
                                }

                                @Override
                                public void onComplete(int returnCode) {
                                    // The original is deleted only when MSG_COMPRESS_ING asked for
                                    // it and the compressor returned 0.
                                    if (deleteOriginal && returnCode == 0) {
                                        //删除原始视频
                                        videoFile.delete();
                                    }
                                    Message compressMsg = new Message();
                                    compressMsg.what = MSG_COMPRESS_SUCCESS;
                                    Bundle bundle = new Bundle();
                                    // On a nonzero return code the bundle stays empty, so the
                                    // handler reads a null name, finds no matching entry and only
                                    // dismisses the snackbar.
                                    if (returnCode == 0) {
                                        bundle.putString("COMPRESS_VIDEO_PATH", "file://" + compressFile.getPath());
                                        bundle.putString("COMPRESS_VIDEO_NAME", compressVideoName);
                                    }
                                    compressMsg.setData(bundle);
                                    messageHandler.sendMessage(compressMsg);
                                    LogUtil.info("压缩成功的地址:" + compressFile.getPath());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Closes the keyboard and dialog and deletes temporary videos before the real finish;
     * publishing and both confirmation paths end here.
     */
    private void exitPage() {
        hideInput();
        deleteTempFiles();
        confirmDialog.dismiss();
        super.finish();
    }

    private void deleteTempFiles() {
        try {
            FileDeleter.deleteDir(new File(AppConfig.TEMP_VIDEO_DIR));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors confirmExit's condition: with nothing entered it calls finish, which routes through
     * confirmExit and exits without a prompt; otherwise it shows the same dialog.
     */
    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(imgTextItems.get(0).getInputContent())
                && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg().size() == 0)) {
            finish();
        } else {
            confirmDialog.showInfo(mContext.getString(R.string.forum_publish_finish_remind), mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel));
            confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPage();
                }
            });
            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
    }

    /**
     * Reopens the keyboard after the emoji panel closes; the 300 ms delay lets the panel hide
     * before the keyboard appears.
     */
    public void onEvent(CloseEmojiEvent closeEmojiEvent) {
        //延迟300毫秒后再弹出软键盘
        messageHandler.postDelayed(showInputRunnable, 300);
    }

    /**
     * A single shared instance, so a delayed show posted by a mention and one posted by
     * CloseEmojiEvent use the same runnable.
     */
    private Runnable showInputRunnable = new Runnable() {
        @Override
        public void run() {
            showInput();
        }
    };

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInput();
        MyApplication.getBus().unregister(this);
        MyApplication.removemSeletedImg();
        MyApplication.getAllImageList().clear();
        if (keyboardObserver != null) {
            keyboardObserver.release();
        }
        deleteTempFiles();
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInput();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideInput();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        try {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            if (imgTextItems.size() == 1) {
                return;
            }
            if (layoutManager.findLastVisibleItemPosition() == focusPosition) {
                sv_root.smoothScrollBy(0, keyboardHeight);
            }
            int temFocusedPos = (firstItem + lastItem) / 2;
            if (((firstItem + lastItem) % 2) == 0) {
                if (focusPosition == temFocusedPos) {
                    sv_root.smoothScrollBy(0, 180);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onKeyboardClosed() {
    }

    /**
     * Created on the main thread with the activity, so the worker thread's sendMessage calls run
     * here on the UI thread.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reads the video path, target item and delete flag from the message, shows the
                // snackbar, then starts sizing and compression through onVideoSelected.
                case MSG_COMPRESS_ING:
                    processingSnackbar.show();
                    String videoLath = msg.getData().getString("VIDEO_PATH");
                    addPosition = msg.getData().getInt("ADD_POSITION");
                    deleteOriginal = msg.getData().getBoolean("IS_DELETE");
                    onVideoSelected(videoLath);
                    break;
                case MSG_COMPRESS_SUCCESS:
                    try {
                        processingSnackbar.dismiss();
                        MyApplication.getInstance().setComressing(false);
                        if (addPosition != -1) {
                            String vidLocalPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                            String vidName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                            List<ForumQiNiuKeyEntity> imgList = imgTextItems.get(addPosition).getImagePath();
                            for (int i = 0; i < imgList.size(); i++) {
                                ForumQiNiuKeyEntity entity = imgList.get(i);
                                String tempKey = entity.getUrl();
                                if (!"add".equals(tempKey)) {
                                    int lastIndex = tempKey.lastIndexOf("/") + 1;
                                    tempKey = tempKey.substring(lastIndex);
                                    tempKey = tempKey.replace(".mp4", compressSuffix);
                                    if (tempKey.equals(vidName)) {
                                        entity.setUrl(vidLocalPath);
                                        entity.setWidth(compressWidth);
                                        entity.setHeight(compressHeight);
                                        entity.setType(1);
                                    }
                                }
                            }
                            // The adapter redraws the item whose media was just replaced.
                            contentAdapter.updateItem(addPosition, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_REFRESH_IMAG:
                    //更新图片
                    contentAdapter.updateImages(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Replaces an item's media with the application's current selection and rebuilds the global
     * list of all media URLs; position -1 means no item and is ignored.
     */
    private void refreshImages(int position) {
        if (position != -1) {
            //判断选中的数量是否已达上限
            if (MyApplication.getmSeletedImg().size() == AppSettings.getInstance().getMaxSelectNum()) {
                List<ForumQiNiuKeyEntity> imagePath = imgTextItems.get(position).getImagePath();
                ForumQiNiuKeyEntity entity = imagePath.get(imagePath.size() - 1);
                if (entity.getUrl().equals("add")) {
                    imagePath.remove(entity);
                }
            }

            List<ForumQiNiuKeyEntity> imageList = new ArrayList<>();
            for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                ForumQiNiuKeyEntity imagePath = new ForumQiNiuKeyEntity();
                String url = MyApplication.getmSeletedImg().get(i);
                // Entries ending in .mp4 become type 1 with the current compression size; all
                // other entries become type 0 images.
                if (url.endsWith(".mp4")) {
                    imagePath.setWidth(compressWidth);
                    imagePath.setHeight(compressHeight);
                    imagePath.setType(1);
                } else {//0:图片
                    imagePath.setType(0);
                }
                imagePath.setUrl(url);
                imageList.add(imagePath);
            }
            //添加到外部论坛数据数据类
            imgTextItems.get(position).setImagePath(imageList);
            // The adapter refresh is posted as MSG_REFRESH_IMAG, so it runs on a later pass of the
            // main loop after the list has been replaced.
            Message msg = new Message();
            msg.what = MSG_REFRESH_IMAG;
            msg.arg1 = position;
            messageHandler.sendMessage(msg);
            //重新生成全部图片列表
            MyApplication.getAllImageList().clear();
            for (int i = 0; i < imgTextItems.size(); i++) {
                List<ForumQiNiuKeyEntity> list = imgTextItems.get(i).getImagePath();
                for (int j = 0; j < list.size(); j++) {
                    ForumQiNiuKeyEntity qiNiuKeyEntity = list.get(j);
                    if (!qiNiuKeyEntity.getUrl().equals("add")) {
                        MyApplication.getAllImageList().add(list.get(j).getUrl());
                    }
                }
            }
        }
    }

}
