/*
 * Bottom-anchored reply dialog for a post, with an emoji pager, an @-mention picker and a send
 * button. A caller opens it with show2 to reply to the post, or with showReply to reply to one
 * entry of the post's reply list. Both store the target post, reply id and nickname, and the
 * fragment is added only once. onCreateView binds the views, registers on the app event bus and
 * wires the listeners; typing @ or tapping the @ icon opens the contact list, whose
 * ContactSelectEvent comes back through onEvent to insert a mention. On send, the text, location
 * and device details go to the server; on success a local Reply is prepended to the post, the
 * adapter is refreshed and the dialog is dismissed.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.adapter.EmojiPagerAdapter;
import com.pelmevex.app101945.api.EntityLoader;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.BaiduEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app101945.entity.SimpleReplyEntity;
import com.pelmevex.app101945.event.CloseEmojiEvent;
import com.pelmevex.app101945.event.contact.ContactSelectEvent;
import com.pelmevex.app101945.util.AtInserter;
import com.pelmevex.app101945.util.DeviceInfo;
import com.pelmevex.app101945.util.LocationHelper;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;
import user.UserManager;
import com.baidu.location.LocationClient;

/**
 * 时刻的回复框(带Emoji表情)
 * <p>
 * 回复View
 */

public class PaiReplyView extends DialogFragment {


    /**
     * Input field that also supplies getAbbContent and getAtUid, both read when the reply is sent
     * and again when the local Reply is built.
     */
    @BindView(R.id.et_input)
    PasteEditText etInput;
    @BindView(R.id.cb_emoji)
    CheckBox cbEmoji;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.ll_reply_root)
    LinearLayout llReplyRoot;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.ll_emoji_root)
    LinearLayout llEmojiRoot;
    @BindView(R.id.imv_at)
    ImageView imvAt;

    /**
     * Built in init with etInput, so emoji pages are tied to the same field the user types in.
     */
    EmojiPagerAdapter emojiAdapter;

    /**
     * Loader whose sendPaiReply performs the request; it is created fresh in each onCreateView.
     */
    private EntityLoader<SimpleReplyEntity> replyApi;

    /**
     * Post being replied to; after a successful send its reply list and reply count are changed in
     * place.
     */
    private InfoFlowPaiEntity paiEntity;

    private int paiId = 0; //回复的贴的Id


    /**
     * Adapter for the list that shows paiEntity's replies; it is notified after the new reply is
     * prepended.
     */
    private RecyclerView.Adapter adapter;

    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * Stays null until a location result with error code 61 or 161 arrives. Until then
     * String.valueOf turns it into the text "null" in the request.
     */
    private Double latitude;
    private Double longitude;

    /**
     * 0 means the reply targets the post itself; onResume and handleSendSuccess both branch on
     * this value.
     */
    private int replyId = 0; //回复的Id
    /**
     * Copied from the chosen reply in showReply and copied onto the local Reply after a successful
     * send.
     */
    private int replyUserId = 0;
    private String replyNickname = ""; //回复某一个的那一个人的名字,如果 为""表示回复楼主

    /**
     * 默认为true,
     * 为false时忽略这一次@的Text变化，然后恢复检查.
     */
    private boolean atCheckEnabled = true;

    /**
     * Created on the thread that builds the fragment and used to delay showKeyboardTask by 200 ms.
     */
    private Handler handler = new Handler();

    private IBinder windowToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.reply_view, container, false);
        // Views are bound before init and the listeners run, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so the onEvent methods receive events only
        // while the view exists.
        MyApplication.getBus().register(this);

        replyApi = new EntityLoader<>();

        init();

        LogUtil.print("onCreateView input=======>" + etInput.getText().toString());

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        // Touching outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);


        if (etInput != null) {
            //输入框里只有@时,忽略下一次@的检查.
            if ("@".equals(etInput.getText().toString())) {
                // The text watcher consumes this flag on its next onTextChanged and then sets it
                // back to true.
                atCheckEnabled = false;
            } else {
                atCheckEnabled = true;
            }
        }
        return dialog;
    }

    private void init() {
        // The indicator is attached only after the pager has its adapter, so it can follow the
        // pages.
        emojiAdapter = new EmojiPagerAdapter(getChildFragmentManager(), etInput);
        emojiViewpager.setAdapter(emojiAdapter);
        circleIndicator.setViewPager(emojiViewpager);

        bindListeners();



        // Location is requested once per view creation; the client is stopped in onDestroyView or
        // onDestroy.
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(getContext());
        initLocation();
    }

    private void bindListeners() {

        //表情开关
        cbEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Emoji panel and soft keyboard are kept apart: showing one hides the other.
                if (isChecked) {
                    llEmojiRoot.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    llEmojiRoot.setVisibility(View.GONE);
                    showKeyboard();
                }

            }
        });

        // 发送按钮
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!StringUtils.isEmpty(etInput.getText().toString())) {

                    // Send is disabled before the request so repeated taps cannot start a second
                    // send; onError and handleSendSuccess enable it again.
                    btnSend.setEnabled(false);
                    hideKeyboard();
                    sendReply(); //发送回复
                } else {
                    Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, final int before, final int count) {
                // Button style follows whether the field is empty: white text and the send
                // background when there is text, grey and disabled when it is empty.
                if (!StringUtils.isEmpty(etInput.getText().toString())) {
                    if (btnSend != null) {
                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        btnSend.setBackgroundResource(R.drawable.shape_can_send_btn);
                        btnSend.setEnabled(true);
                    }
                } else {
                    if (btnSend != null) {
                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                        btnSend.setEnabled(false);
                        btnSend.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                    }
                }

                final String text = str.toString();
                /**
                 * 在判断是@的时候.增加 atCheckEnabled的检查.如果是true才进行判断是不是开启  @窗口
                 */
                if (atCheckEnabled) {
                    // Opens the contact list only when exactly one character was inserted and it
                    // is an @ at position start. Typing @ after "hi" gives start 2, count 1 and
                    // charAt(2) == '@', so the list opens; pasting "@bob" has count 4 and does
                    // not.
                    if (!StringUtils.isEmpty(text) && start >= 0 && start < etInput.getText().length() && text.charAt(start) == '@' && count == 1) {
                        // The class name is passed as a tag, and onEvent(ContactSelectEvent)
                        // compares against it to accept only selections meant for this dialog.
                        AtInserter.openAtList(getContext(), PaiReplyView.this.getClass().getName());
                    }
                } else {
                    // A skipped check lasts for one change only; restoring the flag makes the
                    // following change checked again.
                    atCheckEnabled = true;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keyboard visibility follows the field's focus.
                if (hasFocus == false) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
            }
        });


        imvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker without an @ typed; onEvent then finds no @ before the cursor
                // and deletes nothing.
                AtInserter.openAtList(getContext(), PaiReplyView.this.getClass().getName());
            }
        });


    }


    /**
     * 获取定位
     */
    private void initLocation() {
        locationHelper.requestLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                // Exceptions while reading the result are only printed, so a failed lookup never
                // reaches the dialog.
                try {
                    // Coordinates are copied only for codes 61 and 161; any other result leaves
                    // latitude and longitude unchanged.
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

    @Override
    public void onStart() {
        super.onStart();

        //设置弹窗大小为屏幕宽度
        final DisplayMetrics metrics = new DisplayMetrics();
        // The window takes the full display width, keeps its current height and sits at the bottom
        // of the screen.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        showKeyboard();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The hint is chosen from replyId: 0 gives the reply-to-post hint, otherwise the target's
        // nickname is appended, so nickname "A" gives "回复A".
        if (replyId == 0) {
            etInput.setHint("回复楼主");
        } else {
            etInput.setHint("回复" + replyNickname);
        }
    }

    public void show2(FragmentManager manager, InfoFlowPaiEntity paiEntity, IBinder windowToken, final RecyclerView.Adapter adapter) {

        // An index of -1 makes showReply leave the reply-target fields untouched, so the target is
        // set back to the post first.
        resetReplyTarget();
        showReply(manager, paiEntity, -1, windowToken, adapter);

    }


    /**
     * replyIndex must be -1 or a valid index into paiEntity.getReplies(), otherwise get throws.
     * Calling this on a dialog that is already added only updates the target.
     * commitAllowingStateLoss lets the add go through even after the host has saved its state.
     */
    public void showReply(FragmentManager manager, InfoFlowPaiEntity paiEntity, int replyIndex, IBinder windowToken, final RecyclerView.Adapter adapter) {
        this.paiEntity = paiEntity;
        this.paiId = paiEntity.getId();
        if (replyIndex != -1) {
            this.replyId = paiEntity.getReplies().get(replyIndex).getId();
            this.replyNickname = paiEntity.getReplies().get(replyIndex).getNickname();
            replyUserId = this.paiEntity.getReplies().get(replyIndex).getReply_user_id();
        }

        this.windowToken = windowToken;
        this.adapter = adapter;

        if (!isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, "dialogFragmnet");
            transaction.commitAllowingStateLoss();

            // The keyboard is requested after 200 ms, once the dialog window exists and etInput
            // has a window token.
            handler.postDelayed(showKeyboardTask, 200);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * One shared Runnable, so onDestroy can remove every pending post of it with a single
     * removeCallbacks.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };


    private void hideKeyboard() {
        // Does nothing until etInput is attached to a window.
        if (etInput != null && etInput.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        // Does nothing without a window token, which is why callers retry it through delayed
        // posts.
        if (etInput != null && etInput.getWindowToken() != null) {
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etInput, 0);
        }

    }


    /**
     * 发送回复
     */
    private void sendReply() {

        // The spinner is shown in onBefore and dismissed in onAfter, so it spans exactly the
        // request.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在发送回复");

        // Sends the post id, the reply id (0 for the post), the field's content, latitude and
        // longitude as strings, device name, system version, network name and the mentioned user
        // ids.
        replyApi.sendPaiReply(paiId,
                replyId,
                etInput.getAbbContent(),
                2,
                String.valueOf(latitude),
                String.valueOf(longitude),
                DeviceInfo.getDeviceName(),
                DeviceInfo.getSystemVersion(),
                MyApplication.getNetworkName(),
                "320", etInput.getAtUid(), new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {

                        handleSendSuccess((SimpleReplyEntity) data);

                    }


                    @Override
                    public void onBefore(com.squareup.okhttp.Request request) {
                        super.onBefore(request);
                        try {
                            progressDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(com.squareup.okhttp.Request req, Exception e, int j) {
                        try {
                            // On failure the text stays in the field and send is enabled again, so
                            // the user can retry.
                            Toast toast = Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT);

                            toast.show();
                            progressDialog.dismiss();
                            btnSend.setEnabled(true);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }


                    // Called from onSuccess with the cast result. Only ret 0 updates the post and
                    // closes the dialog; any other ret keeps it open and only enables send again.
                    public void handleSendSuccess(SimpleReplyEntity data) {
                        super.onSuccess(data);
                        try {
                            if (data.getRet() == 0) {
                                // The success toast is shown only when getHasaffair returns 0.
                                if (MyApplication.getInstance().getHasaffair() == 0) {
                                    Toast toast = Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                }


                                InfoFlowPaiEntity.Reply reply = new InfoFlowPaiEntity.Reply();

                                UserDataEntity user = UserManager.getInstance().getUserDataEntity();

                                // Read again from the field, which still holds the sent text at
                                // this point.
                                reply.setContent(etInput.getAbbContent());

                                // A reply to another reply also records that reply's nickname and
                                // user id.
                                if (replyId == 0) {
                                    reply.setNickname(user.getUsername());
                                } else {
                                    reply.setNickname(user.getUsername());
                                    reply.setReply_nickname(replyNickname);
                                    reply.setReply_user_id(replyUserId);
                                }

                                reply.setId(data.getData().getId());
                                reply.setUser_id(UserManager.getInstance().getUid());

                                // Prepended at index 0 so the newest reply comes first, and the
                                // count rises by one to match.
                                paiEntity.getReplies().add(0, reply);
                                paiEntity.setReply_num(paiEntity.getReply_num() + 1);
                                adapter.notifyDataSetChanged();
                                // dismiss runs before resetReplyTarget, so the next show starts
                                // with replyId 0 and an empty nickname.
                                PaiReplyView.this.dismiss();
                                resetReplyTarget();

                            }


                            btnSend.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 选择某一个@联系人
     */
    public void onEvent(ContactSelectEvent event) {
        // The tag sent by openAtList is this class's full name; endsWith rejects selections made
        // for other screens.
        if (getClass().getName().endsWith(event.getTag())) {

            // Checks the character just before the cursor: with "hi @" and the cursor at 4, index
            // 3 is checked. A typed @ is deleted there, because the inserted AtUser brings its own
            // @ prefix and would otherwise produce @@.
            int selectionStart = etInput.getSelectionStart() - 1;

            String etInputStr = etInput.getText().toString();
            if (selectionStart >= 0 && selectionStart < etInputStr.length() && etInputStr.charAt(selectionStart) == '@') {
                etInput.getText().delete(selectionStart, selectionStart + 1);
            }

            AtUser atObject = new AtUser();
            atObject.setPrefix("@");
            atObject.setNickname(event.getContact().getNickname());
            atObject.setUserId(event.getContact().getUser_id());
            etInput.setObject(atObject);

            // Hides the emoji panel and brings the keyboard back after the contact screen closes.
            handler.postDelayed(showKeyboardTask, 200);
            llEmojiRoot.setVisibility(View.GONE);
        }
    }

    public void onEvent(CloseEmojiEvent event) {
        // Same delayed keyboard return as after a contact choice, without inserting anything.
        handler.postDelayed(showKeyboardTask, 200);
        llEmojiRoot.setVisibility(View.GONE);
    }


    @Override
    public void onStop() {
        LogUtil.log("replyView", "onStop");
        super.onStop();
    }

    @Override
    public void onPause() {
        LogUtil.log("replyView", "onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Pending keyboard posts are removed first, so none of them runs on a destroyed fragment.
        handler.removeCallbacks(showKeyboardTask);


        super.onDestroy();
        hideKeyboard();
        LogUtil.log("replyView", "onDestory");
        // onDestroyView may already have stopped and cleared the client; the null check keeps it
        // from being stopped twice.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtil.log("replyView", "onDismiss");
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.log("replyView", "onCancel");
        super.onCancel(dialog);
    }

    @Override
    public void onDetach() {
        LogUtil.log("replyView", "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        LogUtil.log("replyView", "onDestoryView");
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        MyApplication.getBus().unregister(this);
    }


    /**
     * 重置回复目标--->默认 回复楼主.
     */
    private void resetReplyTarget() {
        this.replyId = 0;
        this.paiId = 0;
        replyNickname = "";
    }


}
