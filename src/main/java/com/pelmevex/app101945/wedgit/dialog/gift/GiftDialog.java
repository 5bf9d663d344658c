/*
 * A bottom-anchored gift picker. Once the root layout is measured, it loads the gift list into a
 * pager, preselects the first gift and shows the balance. The selected gift and the count live in
 * the GiftManager singleton: this dialog changes them through the add and reduce touch handling,
 * and it listens to them to enable or grey out its controls. Pressing give sends the gift using
 * the source stored by showDialog. A paid order shows a GiftDisplayManager toast, posts
 * GiftSendEvent and GiftResultEvent on the app bus and dismisses. An unpaid order opens
 * PayActivity, and the send completes later in onEvent(PayResultEvent). Dismissal resets
 * GiftManager and unregisters this dialog from the bus.
 */
package com.pelmevex.app101945.wedgit.dialog.gift;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app101945.activity.My.wallet.PayActivity;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app101945.api.ApiRequest;
import com.pelmevex.app101945.base.BaseDialog;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app101945.entity.gift.GiftDialogEntity;
import com.pelmevex.app101945.entity.gift.GiftDisplayEntity;
import com.pelmevex.app101945.entity.gift.GiftSendApiEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app101945.event.gift.GiftSendEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.pelmevex.app101945.util.AppSettings;
import com.pelmevex.app101945.util.DisplayUtil;
import com.wangjing.utilslibrary.StringUtils;
import user.UserManager;
import com.pelmevex.app101945.wedgit.CircleIndicator;
import com.pelmevex.app101945.wedgit.ConfirmDialog;
import com.squareup.okhttp.Request;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GiftDialog extends BaseDialog {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.rl_reduce)
    RelativeLayout rlReduce;
    @BindView(R.id.imv_reduce)
    ImageView imvReduce;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.imv_add)
    ImageView imvAdd;
    @BindView(R.id.btn_give)
    Button btnGive;

    private ApiRequest<GiftDialogApiEntity> giftListRequest;
    private ApiRequest<GiftSendApiEntity> giftSendRequest;
    private ProgressDialog loadingDialog;
    private Context context;
    // 用于连续增减时使用
    private ScheduledExecutorService repeatExecutor;
    /**
     * Runs each step of the shared count on the thread that created this Handler rather than on
     * the executor thread. A message's what is the id of the pressed view, so rl_reduce lowers the
     * count and rl_add raises it. GiftManager's count listener then updates the number and the
     * reduce icon.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case R.id.rl_reduce:
                    GiftManager.getInstance().reduceCount();
                    break;
                case R.id.rl_add:
                    GiftManager.getInstance().addCount();
                    break;
            }
        }
    };

    /**
     * Set only by showDialog, and read by the give click for type, target id, recipient uid and
     * fid. The dialog therefore has to be shown through showDialog or showDialogWithIds before
     * give is pressed.
     */
    private GiftSourceEntity sourceEntity;
    /**
     * Set only by showDialogWithIds. When it stays empty, onDismiss posts no type-0 GiftSendEvent.
     */
    private String sourceId;
    private String sourceName;
    /**
     * Set to true before dismiss on either success path, so onDismiss does not also report the
     * dialog as closed without sending.
     */
    private boolean giftSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_dialog;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        context = getContext();
        // Registered here so onEvent(PayResultEvent) can finish an unpaid send. It is unregistered
        // in onDismiss.
        MyApplication.getBus().register(this);
        // Keeps every pager page instantiated instead of destroying and recreating pages as the
        // user swipes.
        viewpager.setOffscreenPageLimit(Integer.MAX_VALUE);
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("赠送中...");
        if(giftListRequest == null){
            giftListRequest = new ApiRequest<>();
        }
        // Deferred until after layout so that llRoot.getHeight() returns the measured height. The
        // status overlay is sized to cover the dialog body, shifted down 7dp, and only then does
        // the first load start.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getStatusView().getLayoutParams();
                lp.height = llRoot.getHeight();
                lp.topMargin = DisplayUtil.dpToPx(context, 7.0F);
                getStatusView().setLayoutParams(lp);
                loadGifts();
            }
        });
        // The failed state and the empty state both retry by running the same load again.
        getStatusView().setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGifts();
            }
        });
        getStatusView().setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGifts();
            }
        });
    }

    /**
     * Shows the loading state, then fetches the list. A ret of 0 with gifts fills the pager and
     * shows content; a ret of 0 with no gifts shows the empty message; any other ret, or a network
     * error, shows the error state with that code.
     */
    private void loadGifts(){
        getStatusView().setLoading(false);
        giftListRequest.execute(new HttpCallback<GiftDialogApiEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(GiftDialogApiEntity response) {
                super.onSuccess(response);
                // The response can arrive after the dialog's view is gone. In that case nothing is
                // touched.
                if (getView() == null) {
                    return;
                }
                if(response.getRet() == 0){
                    if(response.getData().getGifts().size() <= 0){
                        getStatusView().showMessage(false, "没有可选择的礼物哦");
                        return;
                    }
                    GiftPagerAdapter adapter = new GiftPagerAdapter(context, response.getData().getGifts());
                    viewpager.setAdapter(adapter);
                    circleIndicator.setViewPager(viewpager);
                    // For example, one page hides the indicator but keeps its space (INVISIBLE);
                    // two or more pages show it.
                    if(adapter.getCount() <= 1){
                        circleIndicator.setVisibility(View.INVISIBLE);
                    }else{
                        circleIndicator.setVisibility(View.VISIBLE);
                    }
                    // Posted so the selection runs after the pager has had a pass with its new
                    // adapter. GiftManager's select listener then enables add and give.
                    viewpager.post(new Runnable() {
                        @Override
                        public void run() {
                            if(response.getData().getGifts().size() > 0){
                                // 默认选择第一个礼物
                                GiftManager.getInstance().selectGift(response.getData().getGifts().get(0));
                            }
                        }
                    });
                    // 显示账户余额
                    tvRest.setText(response.getData().getGold());
                    getStatusView().showContent();
                }else{
                    getStatusView().showError(response.getRet());
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
                // The request id is passed on as the error code shown to the user.
                getStatusView().showError(id);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Each button gets its own listener instance, so each keeps its own downTime. Both share
        // the single repeatExecutor.
        rlReduce.setOnTouchListener(new RepeatTouchListener());
        rlAdd.setOnTouchListener(new RepeatTouchListener());
        // Example: a count of 1 greys out and disables reduce, a count of 2 enables it again, and
        // the label always shows the new count.
        GiftManager.getInstance().addCountListener(new GiftManager.GiftCountListener() {
            @Override
            public void onCountChanged(int newCount) {
                if(newCount <= 1){
                    imvReduce.setEnabled(false);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                }else{
                    imvReduce.setEnabled(true);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce);
                }
                tvGiftNum.setText(newCount + "");
            }

            @Override
            public void onCountEmpty() {
                imvReduce.setEnabled(false);
            }
        });
        // A new selection starts with reduce disabled and with add and give enabled. Clearing the
        // selection greys out and disables all three.
        GiftManager.getInstance().registerSelectListener(0, new GiftManager.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity dialogEntity) {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(true);
                btnGive.setEnabled(true);
            }

            @Override
            public void onGiftCleared() {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add_grey);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(false);
                btnGive.setEnabled(false);
            }
        });
        // Uses whatever gift and count GiftManager holds at the moment of the click. The request
        // object is created on the first click and reused afterwards.
        btnGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(giftSendRequest == null){
                    giftSendRequest = new ApiRequest<>();
                }
                final GiftManager manager = GiftManager.getInstance();
                final GiftDialogEntity gift = manager.getSelectedGift();
                giftSendRequest.execute(gift.getGid(), manager.getCount(), sourceEntity.getType(),
                        sourceEntity.getTargetId(), sourceEntity.getToUid(), sourceEntity.getFid(), new HttpCallback<GiftSendApiEntity>() {
                            @Override
                            public void onBefore(Request request) {
                                // Disables give while the request is in flight so a second tap
                                // cannot send a duplicate order. onAfter restores the button.
                                btnGive.setEnabled(false);
                                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                                btnGive.setText("赠送中");
                                super.onBefore(request);
                            }

                            @Override
                            public void onSuccess(GiftSendApiEntity response) {
                                super.onSuccess(response);
                                if(response.getRet() == 0){
                                    if(response.getData().getIs_pay() == 1){
                                        // 已支付，直接显示赠送成功
                                        GiftDisplayEntity displayEntity = new GiftDisplayEntity();
                                        displayEntity.setAvatar(UserManager.getInstance().getAvatar());
                                        displayEntity.setGiftName(gift.getName());
                                        displayEntity.setUserName(UserManager.getInstance().getUserName());
                                        displayEntity.setGiftCover(gift.getCover());
                                        displayEntity.setGiftCount(manager.getCount());
                                        // showGift receives the fragment manager before dismiss
                                        // removes this fragment. giftSent is set before dismiss so
                                        // that onDismiss posts no cancel event.
                                        GiftDisplayManager.getInstance().showGift(displayEntity, getFragmentManager());
                                        giftSent = true;
                                        dismiss();
                                        GiftSendEvent event = new GiftSendEvent();
                                        event.setType(1);
                                        event.setOrderId(response.getData().getOrder_id());
                                        event.setDisplayEntity(displayEntity);
                                        event.setSourceEntity(sourceEntity);
                                        event.setId(sourceId);
                                        event.setSourceName(sourceName);
                                        MyApplication.getBus().post(event);
                                        postResult(event);
                                    }else{
                                        // 未支付，先显示支付界面，支付成功回调后显示赠送成功
                                        Intent intent = new Intent(context, PayActivity.class);
                                        intent.putExtra("pay_info", response.getData().getOrder_id());
                                        startActivity(intent);
                                    }
                                }else if(response.getRet() == 815){
                                    // 金币不足，显示提示框
                                    showGoldNotEnoughDialog();
                                }
                            }

                            @Override
                            public void onError(Request request, Exception e, int id) {
                                super.onError(request, e, id);
                            }

                            @Override
                            public void onAfter() {
                                // Runs after every outcome, including a ret other than 0 or 815,
                                // which shows nothing else. It restores the give button to its
                                // idle look and text.
                                super.onAfter();
                                btnGive.setEnabled(true);
                                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                                btnGive.setText("赠送");
                            }
                        });
            }
        });
    }

    @Override
    protected void configWindow(Dialog dialog) {
        // Full screen width, content height, docked at the bottom, with no dim or blur behind it.
        // Touching outside the dialog cancels it.
        dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void show(FragmentManager fragmentManager, GiftSourceEntity sourceEntity){
        showDialog(fragmentManager, sourceEntity);
    }

    /** Tells the pages that listen for GiftResultEvent that the gift was sent. */
    private void postResult(GiftSendEvent sendEvent){
        GiftResultEvent resultEvent = new GiftResultEvent();
        resultEvent.setIsSuccess(1);
        resultEvent.setOrderId(sendEvent.getOrderId());
        resultEvent.setDisplayEntity(sendEvent.getDisplayEntity());
        MyApplication.getBus().post(resultEvent);
    }

    /**
     * Adds the fragment only if it is not already added, so calling it again just updates
     * sourceEntity. commitAllowingStateLoss avoids an exception when the host has already saved
     * its state.
     */
    public void showDialog(FragmentManager fragmentManager, GiftSourceEntity sourceEntity){
        this.sourceEntity = sourceEntity;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if(!isAdded()){
            ft.add(this, getClass().getSimpleName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The id and name are assigned after the add is committed. They are read only at send time and
     * on dismissal, not while the view is being built.
     */
    public void showDialogWithIds(FragmentManager fragmentManager, GiftSourceEntity sourceEntity,
                                  String id, String sourceName){
        showDialog(fragmentManager, sourceEntity);
        this.sourceId = id;
        this.sourceName = sourceName;
    }

    /**
     * Because GiftManager is a singleton, reset clears the selection and count for the next
     * dialog. Unregistering from the bus matches the register call in initData.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(!giftSent && !StringUtils.isEmpty(sourceId)){
            GiftSendEvent event = new GiftSendEvent();
            event.setType(0);
            event.setId(sourceId);
            event.setSourceName(sourceName);
            MyApplication.getBus().post(event);
        }
        GiftManager.getInstance().reset();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When open_buy_gold is 1, the prompt has earn, buy and cancel buttons, and buy opens the
     * wallet detail screen. Otherwise it has only earn and cancel. In both cases the extra (earn)
     * button opens gold_url in the web view screen.
     */
    public void showGoldNotEnoughDialog(){
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        if(AppSettings.getInstance().getConfig().getOpen_buy_gold() == 1){
            confirmDialog.setContent("", "您的" + AppSettings.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~",
                    "赚" + AppSettings.getInstance().getGoldName(), "去购买", "算了");
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MyWalletDetailActivity.class));
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }else{
            confirmDialog.setContent("", "您的" + AppSettings.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~",
                    "赚" + AppSettings.getInstance().getGoldName(), "算了");
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppSettings.getInstance().getConfig().getGold_url();
                Intent intent = new Intent(context, SystemWebviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * The first tick fires after 1000ms and later ticks follow at 100ms gaps. Each tick posts a
     * message with the pressed view's id to messageHandler.
     */
    private void startRepeat(final int viewId){
        if(repeatExecutor == null){
            repeatExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        repeatExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = viewId;
                messageHandler.sendMessage(message);
            }
        }, 1000, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels any pending ticks. The field is nulled because a shut-down executor
     * cannot schedule again, so the next press creates a new one.
     */
    private void stopRepeat(){
        if(repeatExecutor != null){
            repeatExecutor.shutdownNow();
            repeatExecutor = null;
        }
    }

    /**
     * Example: a 300ms tap stops the repeat before its first tick and then posts exactly one step.
     * A 1.5s hold gets ticks at about 1000, 1100 … 1500ms, roughly six steps, and the release only
     * stops the repeat. Returning true consumes every event, so the views receive no click
     * handling.
     */
    private class RepeatTouchListener implements View.OnTouchListener{
        private long downTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    startRepeat(v.getId());
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if(System.currentTimeMillis() - downTime > 1000){
                        stopRepeat();
                    }else{
                        stopRepeat();
                        Message msg = new Message();
                        msg.what = v.getId();
                        messageHandler.sendMessage(msg);
                    }
                    downTime = 0;
                    break;
            }
            return true;
        }
    }

    /**
     * Removes the fragment with commitAllowingStateLoss instead of calling the base dismiss. It
     * does nothing when the dialog has no fragment manager or is not added.
     */
    @Override
    public void dismiss() {
        if(getFragmentManager() != null){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if(isAdded()){
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Bus callback for payment results. Only result code 9000 completes the send. The display data
     * is rebuilt from GiftManager, which still holds the selection because reset runs only in
     * onDismiss. giftSent is set before dismiss so onDismiss posts no cancel event.
     */
    public void onEvent(PayResultEvent event){
        if(event.getResultCode() == 9000){
            // 支付成功，显示礼物
            final GiftManager manager = GiftManager.getInstance();
            final GiftDialogEntity gift = manager.getSelectedGift();
            GiftDisplayEntity displayEntity = new GiftDisplayEntity();
            displayEntity.setAvatar(UserManager.getInstance().getAvatar());
            displayEntity.setGiftName(gift.getName());
            displayEntity.setUserName(UserManager.getInstance().getUserName());
            displayEntity.setGiftCover(gift.getCover());
            displayEntity.setGiftCount(manager.getCount());
            GiftSendEvent sendEvent = new GiftSendEvent();
            sendEvent.setType(1);
            sendEvent.setOrderId(String.valueOf(event.getOrderId()));
            sendEvent.setDisplayEntity(displayEntity);
            sendEvent.setId(sourceId);
            sendEvent.setSourceEntity(sourceEntity);
            sendEvent.setSourceName(sourceName);
            MyApplication.getBus().post(sendEvent);
            postResult(sendEvent);
            giftSent = true;
            GiftDisplayManager.getInstance().showGift(displayEntity, getFragmentManager());
            dismiss();
        }
    }
}
