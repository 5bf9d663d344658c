/*
 * Shows the signed-in user's wallet: balance, gold, reward coin, an optional tips banner and an
 * optional rebate card, with buttons and links to recharge, withdraw, purchase, detail pages and
 * web pages. On start it redirects to login if needed and then requests base settings. Wallet data
 * is only fetched once the settings callback succeeds, so gold naming is available first. getData
 * fills the views and stores walletData, withdrawalNumber and several URLs, which onClick later
 * reads. Reloads are triggered by swipe-to-refresh, pay events on the application bus, result code
 * 109, the retry on the failed page, and onResume after a failed page once the user is logged in.
 */
package com.pelmevex.app101945.activity.My.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.BindPhoneActivity;
import com.pelmevex.app101945.activity.My.RedPacketListActivity;
import com.pelmevex.app101945.activity.VerifySetPayPwdActivity;
import com.pelmevex.app101945.activity.login.OneClickVerifyPhoneActivity;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.util.AccountNavigator;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import callback.HttpCallback;

import api.WalletService;

import account.AccountManager;

import http.HttpClient;

import setting.BaseSettingListener;

import retrofit2.Call;

import event.PayResultRefreshEvent;

import user.UserManager;

/**
 * Acts as its own click listener for every wired view and as the base-setting callback. The bus
 * delivers the onEvent methods by their parameter type.
 */
public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {

    public static final String TAG = "MyWalletDetailActivity";
    public Toolbar toolbar;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout walletLayout;
    public RelativeLayout balanceLayout;
    public RelativeLayout goldLayout;
    public RelativeLayout jingliGoldLayout;
    public Button withdrawalButton;
    public Button rechargeButton;
    public Button purchaseButton;
    public LinearLayout goldCenterLayout;
    public LinearLayout goldMallLayout;
    public LinearLayout tipsLayout;
    public TextView assetDetailText;
    public TextView consumptionDetailText;
    public TextView rewardDetailText;
    public TextView titleText;
    public TextView goldCenterText;
    public TextView goldMallText;
    public TextView balanceText;
    public TextView goldText;
    public TextView goldTitleText;
    public TextView goldTitleText1;
    public TextView tipsText;
    public TextView balanceText1;
    public TextView goldText1;
    public ConstraintLayout redPacketRecordLayout;
    public LinearLayout bottomLayout;
    public TextView jiangliGoldText;
    public ImageView jiangliQuestionIcon;
    public Button cashButton;
    public ForegroundColorSpan tipsColorSpan;
    /**
     * Last successfully loaded wallet data; it stays null until the first successful response and
     * is read by onClick to pass the gold name to the asset detail page.
     */
    public MyWalletDetailEntity.MyWalletDetailData walletData;
    /**
     * Balance string from the last response, handed to the withdrawal page under
     * "withdrawal_number".
     */
    public String withdrawalNumber;
    public int tipsType;
    public String cashUrl;
    public String rewardTip;
    /**
     * True only for a VIEW-intent launch that made this activity the task root; onBackPressed then
     * goes to main instead of just finishing.
     */
    public boolean isRootTask = false;//真正的根任务
    public BaseSettingDataEntity settingData;
    public String consumptionDetailUrl;
    public ConstraintLayout rebateLayout;
    public TextView rebateText, rebateDescText;
    public String rebateUrl;
    /**
     * Filled from the wallet response; while null or empty, openUrl shows a toast instead of
     * navigating.
     */
    public String goldCenterUrl, goldMallUrl, goldUrl, balanceUrl,storeUrl;

    @Override
    public void init(Bundle savedInstanceState) {
        // findViews must run before the toolbar inset, initView and bindClickListeners, since all
        // of them dereference the view fields it assigns.
        setContentView(R.layout.activity_my_wallet_detail);
        setSlideBack();// 设置侧滑返回
        // Registration lets the pay-result onEvent handlers fire; it is undone in onDestroy.
        MyApplication.getBus().register(this);
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        bindClickListeners();

        // The login redirect sits inside this null check, so it only runs when a loading view
        // exists.
        if (mLoadingView != null) {//设置加载动画显示
            mLoadingView.showLoading(false);
            if (!UserManager.getInstance().isLogin()) {//未登陆跳到未登录页
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                // Stops the settings request from starting on an activity that is already
                // finishing.
                return;//必须return
            }
        }
        //路由唤起此页面，是否为程序的根任务
        if (getIntent() != null && "android.intent.action.VIEW".equals(getIntent().getAction())) {
            isRootTask = isTaskRoot();
        }
        // No wallet request is made here; onBaseSettingReceived starts it once settings arrive.
        AccountManager.getInstance().requestBaseSetting(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        withdrawalButton = (Button) findViewById(R.id.btn_withdrawal);
        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        purchaseButton = (Button) findViewById(R.id.btn_purchase);
        goldCenterLayout = (LinearLayout) findViewById(R.id.ll_gold_center);
        goldMallLayout = (LinearLayout) findViewById(R.id.ll_gold_mall);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
        balanceLayout = (RelativeLayout) findViewById(R.id.rl_balance);
        goldLayout = (RelativeLayout) findViewById(R.id.rl_gold);
        walletLayout = (RelativeLayout) findViewById(R.id.rl_wallet);
        consumptionDetailText = (TextView) findViewById(R.id.tv_consumption_detail);
        rewardDetailText = (TextView) findViewById(R.id.tv_reward_detail);
        assetDetailText = (TextView) findViewById(R.id.tv_asset_detail);
        goldCenterText = (TextView) findViewById(R.id.tv_gold_center);
        goldMallText = (TextView) findViewById(R.id.tv_gold_mall);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        goldText = (TextView) findViewById(R.id.tv_gold);
        balanceText1 = (TextView) findViewById(R.id.tv_balance1);
        goldText1 = (TextView) findViewById(R.id.tv_gold1);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        goldTitleText = (TextView) findViewById(R.id.tv_gold_title);
        goldTitleText1 = (TextView) findViewById(R.id.tv_gold_title1);
        redPacketRecordLayout = (ConstraintLayout) findViewById(R.id.cl_red_packet_record);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        titleText = (TextView) findViewById(R.id.tv_title);
        jingliGoldLayout = (RelativeLayout) findViewById(R.id.rl_jingli_gold);
        jiangliGoldText = (TextView) findViewById(R.id.tv_jiangli_gold);
        cashButton = (Button) findViewById(R.id.btn_tixian);
        jiangliQuestionIcon = (ImageView) findViewById(R.id.tv_jiangli_question);

        rebateLayout = (ConstraintLayout) findViewById(R.id.cl_rebate);
        rebateText = (TextView) findViewById(R.id.tv_rebate);
        rebateDescText = (TextView) findViewById(R.id.des_rebate);
    }

    private void bindClickListeners() {
        withdrawalButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        goldCenterLayout.setOnClickListener(this);
        goldMallLayout.setOnClickListener(this);
        assetDetailText.setOnClickListener(this);
        consumptionDetailText.setOnClickListener(this);
        rewardDetailText.setOnClickListener(this);
        redPacketRecordLayout.setOnClickListener(this);
        cashButton.setOnClickListener(this);
        jiangliQuestionIcon.setOnClickListener(this);
        rebateLayout.setOnClickListener(this);
    }

    private void initView() {

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull calls getData again; the request's onAfter stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Labels are the gold name plus a suffix, e.g. gold name "X" gives "X商城" and "X中心". The
        // mall label can later be replaced by the server's store name.
        goldMallText.setText(AccountManager.getInstance().getGoldName().concat("商城"));
        goldCenterText.setText(AccountManager.getInstance().getGoldName().concat("中心"));
        // Width is a fraction of the screen, e.g. a 1080 px wide screen gives 1080 / 2.7 = 400 px.
        balanceText1.setWidth((int) (DensityUtils.getScreenWidth(mContext) / 2.7f));

        setUniversalTitle(titleText);
    }

    /**
     * Asynchronous fetch of wallet details. Failures and non-success codes show the failed page,
     * whose retry calls getData again. Success updates the views and cached fields, and onAfter
     * clears the swipe spinner.
     */
    private void getData() {
        HttpClient.getInstance().create(WalletService.class).getWalletDetail().enqueue(new HttpCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {
            @Override
            public void onFail(Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call, Throwable t, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> result) {
                if (mLoadingView != null)
                    mLoadingView.dismissLoadingView();
                // With null data the loading view is still dismissed, but no view or field
                // changes.
                if (result.getData() != null) {
                    MyWalletDetailEntity.MyWalletDetailData data = result.getData();
                    walletData = result.getData();

                    // Kept for the question-mark dialog in onClick.
                    rewardTip = data.getEncourage_desc();
                    jiangliGoldText.setText(new SpanUtils().append(data.getEncourage_coin()).append("元").setFontSize(12, true).create());
                    // An empty tip hides the banner; otherwise bindTipsClick styles its text and
                    // wires its tap.
                    if (TextUtils.isEmpty(data.getTips())) {
                        tipsLayout.setVisibility(View.GONE);
                    } else {
                        bindTipsClick(data);
                    }
                    if (!TextUtils.isEmpty(data.getGold_store_name())) {
                        goldMallText.setText(data.getGold_store_name());
                    }

                    goldCenterUrl = data.getGold_url() ;
                    goldMallUrl = data.getStore_url() ;
                    cashUrl = data.getEncourage_transfer_url();
                    // Swaps the generic wallet block for the separate balance and gold cards.
                    walletLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.VISIBLE);
                    goldLayout.setVisibility(View.VISIBLE);

                    goldTitleText.setText(data.getGold_name());
                    SpannableStringBuilder balanceTextBuilder = new SpanUtils().append(data.getBalance()).append("元").setFontSize(12, true).create();
                    balanceText.setText(balanceTextBuilder);

                    SpannableStringBuilder goldTextBuilder = new SpanUtils().append(data.getGold()).append("个").setFontSize(12, true).create();
                    goldText.setText(goldTextBuilder);

                    withdrawalNumber = data.getBalance();

                    // A flag of 0 hides its button. Nothing here makes these buttons visible
                    // again, so a button hidden by one response stays hidden after later reloads.
                    if (data.getBuy_gold() == 0) {
                        purchaseButton.setVisibility(View.GONE);
                    }

                    if (data.getCash() == 0) {
                        withdrawalButton.setVisibility(View.GONE);
                    }

                    if (data.getCharge() == 0) {
                        rechargeButton.setVisibility(View.GONE);
                    }

                    // Unlike the buttons above, the cash button follows the transfer URL in both
                    // directions.
                    if (StringUtils.isEmpty(data.getEncourage_transfer_url())) {
                        cashButton.setVisibility(View.GONE);
                    } else {
                        cashButton.setVisibility(View.VISIBLE);
                    }

                    // These amounts become clickable only after walletData has been set, so
                    // onClick can read walletData for their ids without a null check.
                    balanceText.setOnClickListener(MyWalletDetailActivity.this);
                    goldText.setOnClickListener(MyWalletDetailActivity.this);
                    jiangliGoldText.setOnClickListener(MyWalletDetailActivity.this);

                    // The store entry row shows only when the flag equals exactly 1.
                    if (data.getShow_store_entry() == 1) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    consumptionDetailUrl = data.getRecord();

                    // There is no else branch: once shown, the rebate card stays visible and
                    // rebateUrl keeps its old value. e.g. a name "A" with profit "1.5" shows "A收益"
                    // and "今日预估收益：1.5元".
                    if (1 == data.getOpen_tbk()) {
                        rebateLayout.setVisibility(View.VISIBLE);
                        rebateText.setText(data.getTbk_name() + "收益");
                        rebateDescText.setText("今日预估收益：" + data.getTbk_today_profit() + "元");
                        rebateUrl = data.getTbk_url();
                    }
                }
            }

            // Shows the entity's own ret value on the failed page, not the ret parameter.
            @Override
            public void onOtherRet(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> result, int ret) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(result.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
                // Checks isRefreshing so loads started by init, resume or events don't touch an
                // idle spinner.
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Colors the action phrase in the tip and makes the banner tappable. Type 1 highlights
     * "绑定手机号", type 2 "去设置", type 3 stays plain, and any other type shows an error toast. Taps
     * start a page for result with request code 100, and onActivityResult reacts to its result
     * code.
     */
    public final void bindTipsClick(final MyWalletDetailEntity.MyWalletDetailData data) {
        // One span instance is reused across reloads.
        if (tipsColorSpan == null) {
            tipsColorSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        tipsType = data.getTips_type();

        String tips = data.getTips();
        SpannableString spannableString = new SpannableString(tips);
        int color_start;
        switch (data.getTips_type()) {
            case 1:
                // lastIndexOf picks the final occurrence and 5 is the phrase length, e.g.
                // "请先绑定手机号" gives start 2 and end 7.
                color_start = tips.lastIndexOf("绑定手机号");
                spannableString.setSpan(tipsColorSpan, color_start, color_start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                // e.g. "未设置支付密码，去设置" gives start 8 and end 11, covering the three characters
                // "去设置".
                color_start = data.getTips().lastIndexOf("去设置");
                spannableString.setSpan(tipsColorSpan, color_start, color_start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                break;
            default:
                Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                break;
        }

        tipsText.setText(spannableString);
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The type is read from the data captured when the banner was bound, not from the
                // tipsType field.
                switch (data.getTips_type()) {
                    case 1:
                        // The one-click verify page is told its purpose through "comeType";
                        // otherwise the dedicated bind or verify page opens.
                        if (AccountNavigator.isOneClickVerifyEnabled(mContext)) {
                            intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "bind_newphone");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), 100);
                        }
                        break;
                    case 2:
                        if (AccountNavigator.isOneClickVerifyEnabled(mContext)) {
                            intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "verify_phone_setpaypwd");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                        }
                        break;
                    case 3:
                        break;
                    default:
                        Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * View-click entry that goes through onBackPressed, so the root-task rule still applies.
     */
    public void finish(View v) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code: 108 hides the tips banner, 109
        // reloads the wallet, and other codes are ignored.
        switch (resultCode) {// resultCode为回传的标记
            case 108:
                tipsLayout.setVisibility(View.GONE);
                break;
            case 109:
                getData();
                break;
        }
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_withdrawal:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                intent = new Intent(this, MyWalletWithdrawalActivity.class);
                intent.putExtra("withdrawal_number", withdrawalNumber);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, MyWalletRechargeActivity.class));
                break;
            case R.id.btn_purchase:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, MyWalletPurchaseActivity.class));
                break;
            case R.id.ll_gold_center:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                openUrl(goldCenterUrl);
                break;
            case R.id.ll_gold_mall:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                openUrl(goldMallUrl);
                break;
            // The "1" variants share the handling of the main amount views.
            case R.id.tv_balance1:
            case R.id.tv_balance:
                MyAssetDetailActivity.navToActivity(this, 0, walletData.getGold_name());
                break;
            case R.id.tv_gold1:
            case R.id.tv_gold:
                MyAssetDetailActivity.navToActivity(this, 2, walletData.getGold_name());
                break;
            case R.id.tv_jiangli_gold:
                MyAssetDetailActivity.navToActivity(this, 1, walletData.getGold_name());
                break;
            case R.id.tv_consumption_detail:
                openUrl(consumptionDetailUrl);
                break;
            case R.id.tv_reward_detail:
                startActivity(new Intent(this, MyRewardDetailActivity.class));
                break;
            case R.id.tv_asset_detail:
                // Its listener is bound before any data loads, so walletData may still be null
                // here; the tap is then ignored.
                if (walletData == null) {
                    break;
                }
                MyAssetDetailActivity.navToActivity(this, 0, walletData.getGold_name());
                break;
            case R.id.btn_tixian:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                openUrl(cashUrl);
                break;
            case R.id.cl_red_packet_record:
                startActivity(new Intent(mContext, RedPacketListActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_jiangli_question:
                // The dialog appears only when the response supplied a reward description, and its
                // OK button just dismisses it.
                if (!StringUtils.isEmpty(rewardTip)) {
                    Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.getContentTextView().setGravity(Gravity.LEFT);
                    dialog.showInfo(rewardTip, "确定");
                    dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.cl_rebate:
                // No fast-click guard here, unlike the other URL entries.
                openUrl(rebateUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty URLs, e.g. before the first successful load, show the "网络错误" toast instead of
     * navigating.
     */
    public final void openUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            AgreementNavigator.navigate(mContext, url, null);
        } else {
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A deep link that started the task returns to main rather than leaving an empty task.
        if (isRootTask) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init so the bus stops delivering events to a destroyed
        // activity.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the failed page is showing and the user is now logged in. With settings
        // cached it refreshes the gold labels and reloads; otherwise it requests settings and lets
        // the callback load.
        if (mLoadingView != null && mLoadingView.isShowingFailed()) {//未登录失败页面则不调用
            if (UserManager.getInstance().isLogin()) {//登陆后，调用获取钱包信息接口
                mLoadingView.showLoading(false);
                if (AccountManager.getInstance().hasBaseSetting()){
                    goldMallText.setText(AccountManager.getInstance().getGoldName().concat("商城"));
                    goldCenterText.setText(AccountManager.getInstance().getGoldName().concat("中心"));
                    getData();
                } else{
                    AccountManager.getInstance().requestBaseSetting(this);
                }
            }
        }
    }

    /**
     * A pay result may change balance or gold, so the whole wallet is reloaded.
     */
    public void onEvent(PayResultEvent payResultEvent) {
        LogUtil.e(TAG, "onEvent---PayResultEvent");
        getData();
    }

    /**
     * Handled the same way as PayResultEvent.
     */
    public void onEvent(PayResultRefreshEvent payResultRefreshEvent) {
        LogUtil.e(TAG, "onEvent---PayResultRefreshEvent");
        getData();
    }

    @Override
    public void onBaseSettingReceived(boolean isReceived) {
        LogUtil.e("onBaseSettingReceived", "收到onBaseSettingSucceed ==" + isReceived);
        if (isReceived) {
            if (UserManager.getInstance().isLogin()) {//登陆后，调用获取钱包信息接口
                getData();
            }
        } else {
            if (mLoadingView != null){
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AccountManager.getInstance().requestBaseSetting(MyWalletDetailActivity.this);
                    }
                });
            }
        }
    }
}
