/*
 * Shows one user's home page and the follow, chat, greeting, gift, share and blacklist actions
 * offered on it. init resolves the target uid from a view-intent query or from the extras and
 * builds the header list, then getData fetches the user detail. For a personal page,
 * applyHeaderInfo copies the server's ext fields (follow and blacklist flags, tabs, privacy
 * values, share data) into the fields below, and showPageContent builds the tab pager from them.
 * Each action sends a request, then updates those shared fields and the header adapter, and posts
 * events on the application bus so list screens can follow along. The activity registers on that
 * bus in init and unregisters in onDestroy, and its onEvent handlers apply changes made on other
 * screens to this page.
 */
package com.pelmevex.app101945.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app101945.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app101945.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app101945.entity.pai.PaiHiEntity;
import com.pelmevex.app101945.fragment.person.AlbumFragment;
import com.pelmevex.app101945.fragment.person.BlendFragment;
import com.pelmevex.app101945.fragment.person.DataListFragment;
import com.pelmevex.app101945.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app101945.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.UpdateMyFollowEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app101945.entity.my.CompanyActivityEntity;
import com.pelmevex.app101945.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.ResultHolder;
import com.qianfanyun.base.util.TabNavigator;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareListener;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import image.DisplayOptions;
import image.ImageLoader;

import com.pelmevex.app101945.wedgit.ConfirmDialog;
import dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import api.PaiFriendApi;

import userservice.BlacklistApi;
import api.UserApi;

import account.AccountManager;

import im.ImSender;

import statusbar.StatusBarHelper;

import callback.HttpCallback;

import config.AppConstants;

import config.AppConstants;

import user.UserManager;

import http.HttpClient;

import event.ActiveEvent;
import event.FollowChangeEvent;
import event.FollowStateEvent;
import event.NicknameEvent;
import event.RefreshEvent;
import event.UserFollowEvent;
import event.ZanActiveEvent;

import remark.RemarkEvent;

import activestate.ActiveStateEvent;

import retrofit2.Call;

import androidx.annotation.NonNull;

import tab.OnTabSelectListener;

public class PersonHomeActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches, together with RESULT_OK, to refetch the page
     * with getData(true); that call refreshes the header but keeps the existing tabs.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;

    public static final int REQUEST_CODE_LIST = 291;

    /**
     * Passed to PaiFriendRecommendDialog as its tag, and compared with the tag of each
     * PaiGreetEvent, so that only greetings started from this screen are sent by sendGreet.
     */
    public static final String TAG = "PersonHomeActivity";

    public static final String KEY_BLACK_LIST = "BLACK_LIST";
    /**
     * ButterKnife fills these views in ButterKnife.bind(this) inside init(Bundle), so none of them
     * may be touched before that call.
     */
    @BindView(R.id.tabs)
    QFSlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.view_active_company)
    LinearLayout activeView;
    @BindView(R.id.iv_sayhi_company)
    RImageView ivSayhi;
    @BindView(R.id.iv_gift_company)
    RImageView ivGift;
    @BindView(R.id.iv_active_company)
    RImageView ivActive;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;


    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    /**
     * The label on this button chooses what a tap does in onClick: "关注" (follow) calls
     * confirmFollow and "聊天" (chat) calls startChat. requestFollow and the scroll listener set
     * that label.
     */
    @BindView(R.id.bt_care_top)
    VariableStateButton btTopFollow;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;

    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    /**
     * Shown only while the personal page is scrolled fully up, so that the title bar then shows
     * the avatar loaded in getData.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivTopAvatar;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    /**
     * Hosts a SystemWebViewFragment for the share URL when the fetched user is not a personal
     * account (is_user other than 1).
     */
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.space_company)
    View topSpace;
    /**
     * Shown in place of the tab strip and pager when the server sends no tabs, with image and text
     * taken from a type-140 head item if one exists.
     */
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;

    /**
     * userId starts at 0 and is set from the server response. userType 1 selects the personal
     * layout, and any other value selects the enterprise-style white title bar.
     */
    public int userId, userType;
    public String username, avatarUrl, remarkName;


    /**
     * Tab descriptors from the server's ext data. setupViewPager maps each tab type to a fragment,
     * and an empty list means the no-content view is shown instead.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabMenu = new ArrayList<>();
    /**
     * Id of the logged-in user, read in init. Comparing it with userId hides the activity entry
     * and the top follow button on one's own page.
     */
    public int myUserId;
    public boolean isVip = false;
    /**
     * 1 when the viewed user has blacklisted the current user; confirmFollow then shows a refusal
     * toast instead of sending the follow request.
     */
    public int in_her_blacklist = 0;
    /**
     * follow_status is 1 while the current user follows the viewed user and 0 otherwise. It is set
     * from ext data, from a successful requestFollow and from FollowChangeEvent.
     */
    public int follow_status, is_service_account;
    public int isMeetActive;
    public CompanyActivityPagerAdapter mCompanyActivityPagerAdapter;
    public VirtualLayoutManager mVirtualLayoutManager;
    public UserHeaderDelegateAdapter mHeaderAdapter;
    public PaiFriendRecommendDialog paiFriendRecommendDialog;
    /**
     * Copied from the server's ext data. It controls the remove-fan option in the share dialog and
     * is forwarded in the active-list events and to AlbumFragment.
     */
    public int is_be_followed;
    /**
     * Created in initUnfollowPopup and shared by follow, unfollow and remove-fan requests; each
     * caller sets its own message before showing it.
     */
    public ProgressDialog followDialog;
    public PopupWindow unfollowPopup;
    public View unFollowView;
    public GiftDialog giftDialog;
    /**
     * These entry flags, read from intent extras, decide which list event requestFollow and
     * onEvent(FollowChangeEvent) post, so the list that opened this page can update its row at
     * activePosition.
     */
    public boolean isFrom24Active = false;
    public boolean isFromTotalActive = false;
    public boolean isFromZanActive = false;
    public int activePosition = -1;
    /**
     * Privacy values from home_page_privacy, -1 until applyHeaderInfo runs. They are forwarded to
     * AlbumFragment and carried in the active-list events.
     */
    public int user_list_how_long = -1;
    public int user_list_who = -1;
    public ShareDialog shareDialog;
    public CompanyActivityEntity.ExtItemEntity.ShareBean share;
    /**
     * 1 when the current user has put the viewed user on the blacklist. It is set from server data
     * and by a successful updateBlacklist, and passed to the share dialog so it can offer either
     * adding or removing.
     */
    public int in_blacklist;
    public ConfirmDialog confirmDialog;
    public BlacklistApi blacklistApi;
    public ResultHolder<ResultUserCheckRelationEntity> mResultHolder2;
    public ProgressDialog loadingDialog;
    /**
     * blacklistMessage holds the action wording set before the request, and toastMessage holds the
     * text the callbacks choose; onAfter shows toastMessage.
     */
    public String blacklistMessage = "";

    public String toastMessage = "";
    public String hxId;
    /**
     * String id of the viewed user, resolved by init(). It is "0" when nothing usable was found,
     * and init(Bundle) then skips the fetch.
     */
    public String uid = "";
    public String topAvatarUrl;
    /**
     * Latest user detail from getData. Item 0 of its top list holds the header data whose fan
     * count is adjusted locally after follow changes.
     */
    public CompanyActivityEntity.DataEntity page_data;
    /**
     * From the intent; the value "enter_jiayou" makes setupViewPager open the tab of type 3
     * instead of the first tab.
     */
    public String enterType;
    /**
     * Index in tabMenu of the tab whose type is 3, or -1 when there is no such tab.
     */
    public int pagerPosition = -1;
    public boolean isMainTaskActivity = false;
    public boolean isAlbumRefresh = false;
    /**
     * Set after a successful follow change. The scroll listener then pushes follow_status into the
     * header adapter once, the next time the page is scrolled near its top, and clears the flag.
     */
    public boolean isRefresh = false;

    /**
     * Cleared on the restricted-page path in getData so that the share dialog is built without its
     * share option.
     */
    public boolean canShared = true;

    /**
     * action 1 removes userId from the blacklist and action 0 adds it. loadingDialog is created in
     * init(), so this must run after init. While the request is pending, the share button is not
     * clickable, which keeps a second blacklist request from starting.
     */
    private void updateBlacklist(final int action, String block_user_id) {
        if (blacklistApi == null) {
            blacklistApi = new BlacklistApi();
        }
        if (action == 1) {
            blacklistMessage = "移出黑名单";
            loadingDialog.setMessage("正在移出黑名单...");
        } else if (action == 0) {
            blacklistMessage = "拉进黑名单";
            loadingDialog.setMessage("正在加入黑名单...");
        }
        rl_share.setClickable(false);
        loadingDialog.show();
        blacklistApi.request(String.valueOf(action), block_user_id, new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    // Adding to the blacklist also sets the share dialog's follow state to false;
                    // removing leaves it unchanged.
                    if (action == 1) {

                    } else if (action == 0) {
                        if (shareDialog != null) {
                            shareDialog.setFollowState(false);
                        }
                    }
                    // Wording plus "成功" (success), for example "拉进黑名单成功". in_blacklist then
                    // records the new state, so the next openShare offers the opposite action.
                    toastMessage = blacklistMessage + "成功";
                    if (action == 0) {
                        in_blacklist = 1;//表示用户已经在黑名单里
                    } else {
                        in_blacklist = 0;//表示用户已经不在黑名单里
                    }
                } catch (Exception e) {
                    toastMessage = blacklistMessage + "失败";
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errType) {
                // A network failure shows the app's generic request-failed string instead of the
                // action wording.
                toastMessage = mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int errCode) {
                // Shows the server's text. Concatenating with "" turns a null text into the string
                // "null" instead of throwing.
                toastMessage = entity.getText() + "";
            }

            @Override
            public void onAfter() {
                // Closes the dialog, makes the share button clickable again and shows the one
                // toast chosen by whichever result callback ran. The null checks allow for views
                // or dialogs that are already gone.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Spinner dialog created lazily by getHiData and reused on later greetings.
     */
    public ProgressDialog hiDialog;

    /**
     * Needs share, which is set by applyHeaderInfo or by the restricted-page share icon; without
     * it only a "数据加载中" (loading) toast appears. Missing names fall back step by step: for an
     * empty username and uid "42", name becomes "uid:42" and a personal page gets the title
     * "uid:42的个人主页，快来关注吧".
     */
    private void openShare() {
        if (share == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }

        String name = username;
        if (TextUtils.isEmpty(name)) {
            name = "uid:" + uid;
        }
        String title = share.getTitle();
        if (StringUtils.isEmpty(title)) {
            if (userType == 1) {
                title = name + "的个人主页，快来关注吧";
            } else {
                title = name + "的企业主页，快来关注吧";
            }
        }
        // An empty share content falls back to the app's default share text string.
        String subTitle = share.getContent();
        if (StringUtils.isEmpty(subTitle)) {
            subTitle = getString(R.string.share_default_content);
        }
        String direct = share.getUrl();

        String shareImg = share.getPic();
        // The dialog is built once, so its option flags reflect the state at the first openShare.
        // Report is hidden on one's own page, and blacklist is offered only on another user's page
        // while follow_status is 1. Later follow changes reach it only through setFollowState.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 2)
                    .setShowReport(UserManager.getInstance().getUserId() != userId)
                    .setShowBlacklist(UserManager.getInstance().getUserId() != userId && follow_status == 1)
                    .setShowRemark(userId != myUserId)
                    .setShowAuthor(AccountManager.getInstance().getAuthorFlag() == 1)
                    .setShowBeFollowed(is_be_followed == 1)
                    .setShowShare(canShared)
                    .build();
        }

        // The share URL is the link, the pic is the image and share.getDirect() is passed as well.
        // The numeric arguments are passed to ShareEntity unchanged.
        ShareEntity mShareContent = new ShareEntity(String.valueOf(userId), title, direct, subTitle, shareImg, 2, 0, 0, 1, share.getDirect());
        mShareContent.setUserName(name);
        mShareContent.setUserAvatar(avatarUrl);
        mShareContent.setIsUser(userType);
        // The report and blacklist data carries in_blacklist and remarkName. The report type is 1
        // for a personal page and 2 otherwise, and the author id is set only when the account's
        // author flag is 1.
        LocalShareEntity reportData = new LocalShareEntity(direct, 2, String.valueOf(userId), in_blacklist == 1, remarkName, name, null);
        reportData.setReportBelongId(userId);
        if (userType == 1) {
            reportData.setReportType(1);
        } else {
            reportData.setReportType(2);
        }
        reportData.setReportUid(userId);
        if (AccountManager.getInstance().getAuthorFlag() == 1) {
            reportData.setAuthorId(userId);
        }

        shareDialog.show(mShareContent, reportData, null);
        // The listener is replaced on every openShare, so its callbacks always act on the userId
        // current at the last call.
        shareDialog.setShareListener(new ShareListener() {

            @Override
            public void onRemoveFan() {
                super.onRemoveFan();
                removeFan();
            }

            // Adding to the blacklist requires login and a confirmation that shows the username,
            // or the uid when username is null. The button listeners are set again on each show,
            // so one confirm tap sends exactly one updateBlacklist(0, …).
            @Override
            public void onAddBlacklist() {
                super.onAddBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                confirmDialog.show(username == null ? uid : username, "确定", "取消");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBlacklist(0, String.valueOf(userId));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

            }

            // Removal requires login but, unlike adding, asks for no confirmation.
            @Override
            public void onRemoveBlacklist() {
                super.onRemoveBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                    return;
                }
                updateBlacklist(1, String.valueOf(userId));
            }

        });
    }

    /**
     * Opens a gift dialog with source type 4 and both the receiver and the target set to userId.
     * giftDialog is cleared right after show, so each tap creates a fresh dialog. A
     * GiftResultEvent with success 1 later refetches the page.
     */
    private void sendGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity sourceEntity = new GiftSourceEntity();
            sourceEntity.setType(4);
            sourceEntity.setToUid(userId);
            sourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), sourceEntity);
            giftDialog = null;
        } else {
            goLogin();
        }
    }

    /**
     * Chat needs login. The target is passed as the extras "uid", "nickname" and "headimagename".
     */
    private void startChat() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", "" + userId);
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatarUrl);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * Opens login with the extra PERSON_HOME set to 1.
     */
    private void goLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * Fetches the greeting options for userId behind a spinner. An empty or missing list only
     * shows the server text. Otherwise the recommend dialog, tagged with TAG, lists them;
     * onEvent(PaiGreetEvent) sends a greeting only for events carrying that same tag.
     */
    private void getHiData() {
        if (hiDialog == null) {
            hiDialog = DialogFactory.createProgressDialog(this);
            hiDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            hiDialog.setMessage("正在加载中...");
        }
        if (hiDialog != null) {
            hiDialog.show();
        }
        HttpClient.getInstance().create(PaiFriendApi.class).getHiList(userId).enqueue(new HttpCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> entity) {
                if (entity.getData() == null || entity.getData().size() <= 0) {
                    Toast.makeText(mContext, entity.getText() + "", Toast.LENGTH_SHORT).show();
                } else {
                    if (paiFriendRecommendDialog == null) {
                        paiFriendRecommendDialog = new PaiFriendRecommendDialog(mContext, TAG);
                    }
                    paiFriendRecommendDialog.showGreet(userId, entity.getData(), avatarUrl, username, isVip);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable t, int errType) {
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, int errorNo) {
            }

            @Override
            public void onAfter() {
                if (hiDialog != null && hiDialog.isShowing()) {
                    hiDialog.dismiss();
                }
            }
        });
    }

    /**
     * Following needs login and is refused with a long toast when in_her_blacklist is 1.
     * followDialog is created in initUnfollowPopup during init, so it is not null here.
     */
    public final void confirmFollow() {
        if (UserManager.getInstance().isLogin()) {
            if (in_her_blacklist == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
            } else {
                followDialog.setMessage("正在关注...");
                requestFollow(1);
            }
        } else {
            goLogin();
        }
    }

    /**
     * status 1 follows and 0 unfollows. The top button stays disabled until onAfter, so repeated
     * taps cannot send overlapping requests, and the dialog is dismissed then shown again so it
     * restarts with the caller's message.
     */
    public final void requestFollow(final int status) {
        btTopFollow.setEnabled(false);
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.show();
        }
        HttpClient.getInstance().create(UserApi.class).followUser("" + userId, status).enqueue(new HttpCallback<BaseEntity<String>>() {
            // Set only when onSuc sees ret 0; onAfter uses it to skip the local fan-count update
            // after a failed request.
            private boolean succeeded = false;

            @Override
            public void onSuc(BaseEntity<String> entity) {
                if (entity.getRet() == 0) {
                    if (shareDialog != null) {
                        shareDialog.setFollowState(status == 1);
                    }
                    follow_status = status;
                    isRefresh = true;
                    succeeded = true;
                    MyApplication.getBus().post(new FollowChangeEvent(String.valueOf(userId), status, false));
                    // Only one list event is posted: the like-list event if this page was opened
                    // from that list, otherwise the 24-hour or total active-list event, otherwise
                    // none. Each carries activePosition and the new status.
                    if (isFromZanActive) {
                        ZanActiveEvent event = new ZanActiveEvent();
                        event.setActivePosition(activePosition);
                        event.setFollowStatus(status);
                        event.setFromZan(isFromZanActive);
                        event.setBeFollowed(is_be_followed);
                        event.setListHowLong(user_list_how_long);
                        event.setListWho(user_list_who);
                        MyApplication.getBus().post(event);
                    } else if (isFrom24Active || isFromTotalActive) {
                        ActiveEvent event = new ActiveEvent();
                        event.setActivePosition(activePosition);
                        event.setFrom24Active(isFrom24Active);
                        event.setFromTotalActive(isFromTotalActive);
                        event.setFollowStatus(status);
                        event.setBeFollowed(is_be_followed);
                        event.setListHowLong(user_list_how_long);
                        event.setListWho(user_list_who);
                        MyApplication.getBus().post(event);
                    }
                    // After a follow, the button shows "聊天" (chat) on an orange background and
                    // TabNavigator selects tab 2. After an unfollow its label is left for the
                    // scroll listener to reset.
                    if (status == 1) {
                        btTopFollow.setText("聊天");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        TabNavigator.instance.selectTab(mContext, 2);
                    }
                    MyApplication.getBus().post(new UserFollowEvent(userId, status));
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errType) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int errCode) {
            }


            @Override
            public void onAfter() {
                //开启btfollow
                btTopFollow.setEnabled(true);
                if (followDialog != null) {
                    if (followDialog.isShowing()) {
                        followDialog.dismiss();
                    }
                }
                // Runs after every outcome shown here, so the button is always enabled again; only
                // a succeeded request goes on to change the header.
                if (!succeeded) {
                    return;
                }
                // Adjusts the fan count in header item 0 without refetching: for fans "12", a
                // follow writes "13" and an unfollow writes "11". A null page_data or a
                // non-numeric fans value throws, the exception is caught, and the header stays as
                // it was.
                try {
                    List<ModuleItemEntity> top = page_data.getTop();
                    //顶部信息
                    ModuleItemEntity moduleItemEntity = page_data.getTop().get(0);
                    //数据部分
                    PersonHeadItemEntity entity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                    int followNum = Integer.parseInt(entity.getFans());
                    if (status == 0) {
                        entity.setFans(followNum - 1 + "");
                    } else {
                        entity.setFans(followNum + 1 + "");
                    }
                    // Serialize-then-parse stores the data as a fastjson JSONObject again, which
                    // getInfoFlowEntity needs for its cast on the next update.
                    moduleItemEntity.setData(JSON.parse(JSON.toJSONString(entity)));
                    top.set(0, moduleItemEntity);
                    page_data.setTop(top);
                    mHeaderAdapter.refreshData(page_data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates followDialog, which confirmFollow and requestFollow rely on, and a focusable popup
     * with a transparent background. Tapping the popup's view closes it and sends requestFollow(0)
     * when the user is logged in.
     */
    public final void initUnfollowPopup() {
        if (followDialog == null) {
            followDialog = DialogFactory.createProgressDialog(mContext);
            followDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        unFollowView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        unfollowPopup = new PopupWindow(unFollowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        unfollowPopup.setContentView(unFollowView);
        unfollowPopup.setTouchable(true);
        final ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        unfollowPopup.setBackgroundDrawable(dw);
        unFollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    followDialog.setMessage("正在取消关注...");
                    unfollowPopup.dismiss();
                    requestFollow(0);
                } else {
                    goLogin();
                }
            }
        });
    }

    /**
     * Loads the detail for uid. isRefresh is forwarded to showPageContent, where true keeps the
     * current tabs and pager and only the header is rebuilt.
     */
    private void getData(final boolean isRefresh) {
        mLoadingView.showLoading();
        HttpClient.getInstance().create(UserApi.class).getUserDetail(uid + "").enqueue(new HttpCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            // On network failure, the retry button closes the activity rather than fetching again.
            @Override
            public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable t, int errType) {
                if (mLoadingView != null) {
                    mLoadingView.showFailure(false, errType);
                    mLoadingView.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> entity, int errCode) {
                if (mLoadingView != null) {
                    // errCode 10006 with data present shows a restricted user page. The fields are
                    // filled from that data, userType is forced to 1, and showUserState receives
                    // the server text and the follow flag.
                    if (10006 == errCode && entity.getData() != null) {
                        userType = 1;
                        int is_followed = entity.getData().getIs_follow();
                        in_blacklist = entity.getData().getIn_blacklist();
                        userId = entity.getData().getUser_id();
                        username = entity.getData().getUsername();
                        is_be_followed = entity.getData().getIs_be_followed();
                        mLoadingView.showUserState("" + userId, is_followed == 1, false, true, entity.getText());
                        mLoadingView.setFinishListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // The share icon builds a share link of BASE_URL plus
                        // "wap-view/homepage/profile/" plus userId and turns off the share option.
                        // When userId is 0, it then takes uid, so openShare passes that id to the
                        // dialog.
                        mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                share = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                String direct = AppConstants.BASE_URL + "wap-view/homepage/profile/" + (userId);
                                share.setDirect(direct);
                                share.setUrl(direct);
                                canShared = false;
                                if (userId == 0) {
                                    userId = Integer.parseInt(uid);
                                }
                                openShare();
                            }
                        });
                    } else {
                        //普通处理
                        mLoadingView.showErrorText(false, entity.getText());
                    }
                    // On both the restricted path and the error path, the retry button finishes
                    // the activity.
                    mLoadingView.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, 0);
                }
            }

            // The order matters here. applyHeaderInfo sets tabMenu and userType before
            // showPageContent and updateTitleBarState read them. The avatar, the VIP flag and the
            // gender come from item 0 of page_data's top list.
            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> entity) {
                if (entity.getData() != null) {
                    page_data = entity.getData();
                    CompanyActivityEntity.ExtItemEntity ext_data = entity.getData().getExt();

                    try {
                        if (ext_data.getUser() != null) {
                            CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = ext_data.getUser();
                            userId = userInfo.getUser_id();

                            hxId = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //个人用户类型
                    if (entity.getData().getExt().getIs_user() == 1) {
                        mHeaderAdapter.refreshData(entity.getData());
                        applyHeaderInfo(ext_data);
                        //展示页面内容
                        showPageContent(entity.getData(), isRefresh);
                        updateTitleBarState(userType);
                        //头像赋值
                        PersonHeadItemEntity headData = getInfoFlowEntity(page_data.getTop().get(0).getData(), PersonHeadItemEntity.class);
                        topAvatarUrl = headData.getUser().getAvatar();
                        isVip = headData.getUser().getIs_vip() == 1;
                        try {
                            ImageLoader.INSTANCE.loadImage(ivTopAvatar, topAvatarUrl,
                                    DisplayOptions.Companion.newBuilder().placeholder(R.mipmap.icon_default_avatar)
                                            .error(R.mipmap.icon_default_avatar)
                                            .build());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        /**
                         * 查看他人主页时，按性别展示活动入口
                         */
                        if (headData.getUser().getGender() == 0 || myUserId == userId) {
                            activeView.setVisibility(View.GONE);
                        } else {
                            activeView.setVisibility(View.VISIBLE);
                            if (headData.getUser().getGender() == 1) {
                                ivActive.setImageResource(R.mipmap.ic_active_boy);
                            } else {
                                ivActive.setImageResource(R.mipmap.ic_active_girl);
                            }
                        }


                    } else {
                        flShopContainer.setVisibility(View.VISIBLE);
                        SystemWebViewFragment fragment = SystemWebViewFragment.newInstance(entity.getData().getExt().getShare().getUrl(), "", true);
                        loadRootFragment(R.id.fl_shop_container, fragment);
                    }
                    // A logged-off account (is_logoff 1) never shows the activity entry. A missing
                    // ext is caught here.
                    try {
                        if (entity.getData().getExt().getIs_logoff() == 1) {
                            activeView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A successful response without data shows the empty state instead of the
                    // page.
                    mLoadingView.showSuccess();
                } else {
                    mLoadingView.showEmpty();
                }
            }
        });

    }

    /**
     * 角色转变时，调用，更新UI显示 图片，字体颜色区别主页风格
     *
     * @param userType
     */
    private void updateTitleBarState(int userType) {
        // Personal pages start with a transparent bar, white icons and no divider, and the
        // scrollable layout's toolbar height is set to 43dp plus the status bar height. Other
        // pages get a white bar, a divider and gray icons.
        if (userType == 1) {//个人
            updateIconColors(userType);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtils.dp2px(PersonHomeActivity.this, 43) + StatusBarHelper.getStatusBarHeight(PersonHomeActivity.this));
        } else {//企业
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIconColors(userType);
        }
    }

    /**
     * 更新头部图标颜色 左侧返回箭头 右侧转发按钮
     *
     * @param userType 用户信息 个人或企业
     */
    private void updateIconColors(int userType) {
        // 1 tints the back and share icons white; any other value tints them #666666. The scroll
        // listener passes 0 to get gray icons once the bar is opaque.
        if (userType == 1) {
            icon_arrow_left.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    /**
     * @param transparency 根据背景设置 Toolbar 颜色渐变
     */
    private void updateTitleAlpha(float transparency) {
        // Refreshes the title texts and passes transparency with the #333333 text color to
        // ColorUtils.blendColor. The remark is wrapped in full-width parentheses and hidden when
        // empty. applyHeaderInfo passes 0, and the scroll listener passes its scroll fraction.
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        tv_title_bakname.setTextColor(ColorUtils.instance.blendColor(ContextCompat.getColor(mContext, R.color.color_333333), transparency));
        tv_title_username.setTextColor(ColorUtils.instance.blendColor(ContextCompat.getColor(mContext, R.color.color_333333), transparency));
    }

    /**
     * 设置页面item数据
     *
     * @param extItemEntity ext数据
     */
    private void applyHeaderInfo(CompanyActivityEntity.ExtItemEntity extItemEntity) {
        // A null ext changes nothing. The copied fields are read later by the follow, share,
        // blacklist and pager code. userType 1 gives a black root and dark status bar; other types
        // get a white root and light status bar.
        if (extItemEntity != null) {
            in_her_blacklist = extItemEntity.getIn_her_blacklist();
            tabMenu = extItemEntity.getTabs();
            follow_status = extItemEntity.getIs_follow();
            is_be_followed = extItemEntity.getIs_be_followed();
            is_service_account = extItemEntity.getIs_service_account();
            userType = extItemEntity.getIs_user();
            if (extItemEntity.getUser() != null) {
                username = extItemEntity.getUser().getUsername();
                avatarUrl = extItemEntity.getUser().getAvatar();
                remarkName = extItemEntity.getRemark_name();
                tv_title_username.setText(username);
                updateTitleAlpha(0);
            }
            isMeetActive = extItemEntity.getIs_join_meet();
            // The privacy entry is read without a null check, unlike the user entry above.
            PrivacyEntity privacyEntity = extItemEntity.getHome_page_privacy();
            user_list_how_long = privacyEntity.getUser_list_how_long();
            user_list_who = privacyEntity.getUser_list_who();
            share = extItemEntity.getShare();
            in_blacklist = extItemEntity.getIn_blacklist();
            if (userType == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarHelper.setStatusBarDark(PersonHomeActivity.this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarHelper.setStatusBarLight(PersonHomeActivity.this);

            }
        }
    }

    /**
     * Sends greeting number message to uid. When the response carries a non-empty message, it is
     * also relayed through ImSender. The success toast appears for any successful response,
     * relayed or not.
     */
    private void sendGreet(int uid, int message) {
        HttpClient.getInstance().create(PaiFriendApi.class).sendHi(uid, message, 0).enqueue(new HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                PaiChatEntity.PaiChatData data = entity.getData();
                if (data != null && data.getMessage() != null && data.getMessage().length() > 0) {
                    ImSender.instance.sendPaiMessage(data, new ImCore.SendCallback() {
                        @Override
                        public void onSendFailed(@NonNull QfMessage qfMessage, int i, @NonNull String s) {

                        }

                        @Override
                        public void onSendSuccess(@NonNull QfMessage qfMessage) {

                        }
                    });
                }
                Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable t, int errType) {
            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> entity, int errCode) {
            }
        });
    }

    /**
     * Drives the title bar from the scroll position. On a personal page, trans = currentY / maxY,
     * so currentY 300 of maxY 600 gives 0.5 for both the background and the title text.
     */
    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

            @Override
            public void onScroll(int currentY, int maxY) {
                // A pending follow change reaches the header adapter only once the page is within
                // 300 of its top.
                if (currentY < 300) {
                    if (isRefresh) {
                        isRefresh = false;
                        mHeaderAdapter.refreshFollowStatus(follow_status);
                    }
                }
                if (userType == 1) {
                    float trans = (float) currentY / (float) maxY;
                    rl_title.setBackgroundColor(ColorUtils.instance.blendColor(ContextCompat.getColor(mContext, R.color.white), trans));
                    updateTitleAlpha(trans);
                    // Only a fraction of exactly 1, meaning fully scrolled, switches to the
                    // collapsed look: light status bar, avatar, top button, divider and gray
                    // icons. Any smaller value restores the expanded look.
                    if (trans == 1) {
                        StatusBarHelper.setStatusBarLight(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        //置顶关注按钮
                        try{
                            // The top button is hidden on one's own page or for a logged-off
                            // account. Otherwise it shows "关注" in blue when not following and "聊天"
                            // in orange when following. A null page_data is caught.
                            if (myUserId == userId || page_data.getExt().getIs_logoff() != 0) {
                                btTopFollow.setVisibility(View.GONE);
                            } else {
                                if (follow_status == 0) {
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                }
                                else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIconColors(0);
                    } else {
                        StatusBarHelper.setStatusBarDark(PersonHomeActivity.this);
                        divider_bottom.setVisibility(View.GONE);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        updateIconColors(1);
                    }
                } else {
                    // Non-personal pages only fade the title over the first 200 pixels: currentY
                    // 100 gives 0.5, and positions past 200 leave the last value in place.
                    if (currentY <= 200) {
                        updateTitleAlpha(currentY / 200f);
                    }
                }
            }

        });

    }

    /**
     * Binds the views before init() so that the view setup there can run. The fetch is skipped
     * when uid is empty or "0", and the empty view is hidden instead.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        if (TextUtils.isEmpty(uid) || uid.equals("0")) {
            mLoadingView.setEmptyVisible(false);
        } else {
            mLoadingView.setLoadingVisible(false);
            getData(false);
        }
        setListener();
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Registration is guarded so that a repeated init does not register twice on the bus. The
     * local uid shadows the field until the final assignment below.
     */
    private void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        String uid = "0";
        // For a view intent, the uid query parameter is used. When it is missing, the logged-in
        // user's own id is used; without login, the login screen opens and this activity finishes.
        // Any exception resets uid to "0".
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    uid = uri.getQueryParameter("uid");
                    if (uid == null) {
                        if (UserManager.getInstance().isLogin()) {
                            uid = UserManager.getInstance().getUserId() + "";
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                        }
                    }
                    enterType = uri.getQueryParameter("enter_type");
                    if (isTaskRoot()) {
                        isMainTaskActivity = true;
                    } else {
                        isMainTaskActivity = false;
                    }

                }
            } catch (Exception e) {
                uid = "0";
                e.printStackTrace();
            }
        } else if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                uid = getIntent().getStringExtra("uid");
            }
            isMainTaskActivity = getIntent().getBooleanExtra("isGoToMain", false);
            enterType = getIntent().getStringExtra("enter_type");
        }
        isFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        isFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        isFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        myUserId = UserManager.getInstance().getUserId();
        // A null or empty uid becomes "0", the value init(Bundle) treats as no user.
        if (StringUtils.isEmpty(uid)) {
            uid = "0";
        }
        // Sizes the top spacer to the status bar height so that content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams);
        PersonHomeActivity.this.uid = uid;
        mVirtualLayoutManager = new VirtualLayoutManager(PersonHomeActivity.this);
        mHeaderAdapter = new UserHeaderDelegateAdapter(PersonHomeActivity.this, rv_header.getRecycledViewPool(), mVirtualLayoutManager, scrollableLayout,false);
        // A zero change duration makes header items redraw at once when refreshData rebinds them
        // after follow changes.
        if (rv_header.getItemAnimator() != null) {
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, mHeaderAdapter.getAdapters()));
        rv_header.setLayoutManager(mVirtualLayoutManager);
        rv_header.setAdapter(mHeaderAdapter);
        // userId is still its initial value here; showPageContent repeats this check once the real
        // id has been loaded.
        if (myUserId == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveVisibility();
        }
        // Dialog for blacklist requests; tapping outside it does not cancel it.
        loadingDialog = DialogFactory.createProgressDialog(mContext);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        initUnfollowPopup();
        setUniversalTitle(tv_title_username);
    }

    /**
     * Hides the activity entry when the say-hi setting is not 1 and the gift flag is 1, meaning
     * neither greeting nor gifts are offered.
     */
    public final void updateActiveVisibility() {
        if (getSayHi(mContext) != 1 && AccountManager.getInstance().getGiftFlag() == 1) {//打招呼与礼物入口都不可用时隐藏
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks other_setting, then global_icon, then chat in the app config to read say_hi. A missing
     * level or any exception leaves the result at 0.
     */
    public int getSayHi(Context context) {
        int sayHi = 0;
        try {
            Global_icon chat = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (chat != null) {
                Chat hi = chat.getChat();
                if (hi != null) {
                    sayHi = hi.getSay_hi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sayHi;

    }

    /**
     * 移除粉丝
     */
    public final void removeFan() {
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.setMessage("正在移除粉丝...");
            followDialog.show();
        }
        HttpClient.getInstance().create(UserApi.class).removeFollower("" + UserManager.getInstance().getUserId(), 2, userId).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                //移除粉丝成功的时候
                Toast.makeText(mContext, "移除粉丝成功", Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(new UpdateMyFollowEvent());
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errType) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int errCode) {
            }

            @Override
            public void onAfter() {
                if (followDialog.isShowing()) {
                    followDialog.dismiss();
                }
            }
        });
    }

    /**
     * 处理页面内容
     *
     * @param page_data 主页数据
     * @param isRefresh 是否为刷新
     */
    public final void showPageContent(CompanyActivityEntity.DataEntity page_data, boolean isRefresh) {
        List<ModuleItemEntity> head = page_data.getHead();
        NoDataEntity noDataEntity = null;
        exit:
        {
            if (head != null && head.size() > 0) {
                for (int i = 0; i < head.size(); i++) {
                    ModuleItemEntity entity = head.get(i);
                    if (entity.getType() == 140) {
                        noDataEntity = getInfoFlowEntity(entity.getData(), NoDataEntity.class);
                        break exit;
                    }
                }
            }
        }
        if (!isRefresh) {
            // With tabs present, the strip and pager are shown and built; the activity entry is
            // hidden on one's own page and otherwise follows the config.
            if (tabMenu != null && tabMenu.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (myUserId == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveVisibility();
                }
                setupViewPager();
            } else {
                // Without tabs, the no-content view is shown and scrolling is turned off. The
                // activity entry follows the config only when a type-140 message exists, and is
                // hidden otherwise.
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    updateActiveVisibility();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else
                    activeView.setVisibility(View.GONE);
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    /**
     * Builds one fragment per tab type: 3 is the data list (its index is recorded), 1, 4 and 5 are
     * blend lists of that type, 2 is the album with the privacy and follow values, and 6 is a web
     * view of the tab URL. Tab types outside 1 to 6 add no fragment.
     */
    private void setupViewPager() {
        if (tabMenu == null) {
            tabMenu = new ArrayList<>();
        }
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabMenu.size(); i++) {
            switch (tabMenu.get(i).getType()) {
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    pagerPosition = i;
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, user_list_who, user_list_how_long, follow_status, is_be_followed));
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newInstance(tabMenu.get(i).getUrl(), "", false, true));
                    break;
            }
        }
        mCompanyActivityPagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabMenu, fragments);
        mViewPager.setAdapter(mCompanyActivityPagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // The scrollable layout follows the scroll of the current child; the cast requires each
        // fragment to implement ScrollHelper.ScrollChild.
        if (fragments.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollChild((ScrollHelper.ScrollChild) fragments.get(0));
        }
        // Tab styles 3 and 2 restyle the strip with bold text and zero padding; style 3 uses a
        // title-width indicator and style 2 a half-width one.
        if (AppConstants.tabStyle == 3) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3);
            mPagerSlidingTabStrip.setIndicatorHeight(5);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setTabPadding(0, 0, 0, 0);
        }
        if (AppConstants.tabStyle == 2) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setTabPadding(0, 0, 0, 0);
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //更新子view滚动，主要为了让监听ScrollView，使得页面正确联动
                scrollableLayout.getHelper().setCurrentScrollChild((ScrollHelper.ScrollChild) fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabPreselect(int position) {

            }

            @Override
            public void onTabUnselect(int position) {
            }
        });

        // Entering from "enter_jiayou" opens the type-3 tab when one exists.
        if ("enter_jiayou".equals(enterType)) {
            // 从加油入口进入时直接切到资料列表页
            if (pagerPosition != -1) {
                mViewPager.setCurrentItem(pagerPosition);
            }
        }

    }

    /**
     * Converts the JSONObject form of a module's data into cls by serializing it and parsing it
     * again. Data of any other type fails the cast and yields null.
     */
    private <T> T getInfoFlowEntity(Object data, Class<T> cls) {
        try {
            return JSON.parseObject(((JSONObject) data).toJSONString(), cls);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gift and greeting close the small activity menu before acting. The top button acts according
     * to its label, and the activity icon toggles the menu.
     */
    @OnClick({R.id.bt_care_top, R.id.iv_active_company, R.id.iv_sayhi_company, R.id.rl_share, R.id.iv_gift_company, R.id.rl_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gift_company:
                //赠送礼物
                isShowActive = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                sendGift();
                break;
            case R.id.iv_sayhi_company:
                isShowActive = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;
            case R.id.bt_care_top:
                if ("关注".equals(btTopFollow.getText())) {
                    confirmFollow();
                } else if ("聊天".equals(btTopFollow.getText())) {
                    startChat();
                }
                break;
            case R.id.iv_active_company:
                if (isShowActive) {
                    isShowActive = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    isShowActive = true;
                    // When the menu opens, the greeting icon appears only when say_hi is 1, and
                    // the gift icon only when the gift flag is not 1.
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (AccountManager.getInstance().getGiftFlag() == 1) {
                        ivGift.setVisibility(View.GONE);
                    } else {
                        ivGift.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rl_share:
                openShare();
                break;
            case R.id.rl_finish:
                onBackPressed();
                break;
        }
    }

    /**
     * Whether the greeting and gift icons of the activity menu are currently shown.
     */
    public boolean isShowActive = false;//显示打招呼，赠送礼物的布局

    /**
     * Only RESULT_OK for REQUEST_ALBUM_CODE triggers a refresh; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_ALBUM_CODE://编辑相册返回结果
                        try {
                            isAlbumRefresh = true;
                            getData(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }


    /***********************Event-Bus*******************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, undoing the registration made in init().
        MyApplication.getBus().unregister(this);
    }

    /**
     * A successful gift (isSuccess 1) refetches the page as a refresh, which keeps the current
     * tabs.
     */
    public void onEvent(GiftResultEvent event) {
        if (event.getIsSuccess() == 1) {
            getData(true);
        }
    }

    /**
     * 关注状态变化事件更新
     *
     * @param event
     */
    public void onEvent(FollowChangeEvent event) {
        if (event.isSuccess()) {
            int followStatus = event.getStatus();
            if (shareDialog != null) {
                shareDialog.setFollowState(followStatus == 1);
            }
            follow_status = followStatus;
            if (isFromZanActive) {
                ZanActiveEvent mEvent = new ZanActiveEvent();
                mEvent.setActivePosition(activePosition);
                mEvent.setFollowStatus(followStatus);
                mEvent.setFromZan(isFromZanActive);
                mEvent.setBeFollowed(is_be_followed);
                mEvent.setListHowLong(user_list_how_long);
                mEvent.setListWho(user_list_who);
                MyApplication.getBus().post(mEvent);
            } else if (isFrom24Active || isFromTotalActive) {
                ActiveEvent event1 = new ActiveEvent();
                event1.setActivePosition(activePosition);
                event1.setFrom24Active(isFrom24Active);
                event1.setFromTotalActive(isFromTotalActive);
                event1.setFollowStatus(followStatus);
                event1.setBeFollowed(is_be_followed);
                event1.setListHowLong(user_list_how_long);
                event1.setListWho(user_list_who);
                MyApplication.getBus().post(event1);
            }
            if (followStatus == 1) {
                btTopFollow.setVisibility(View.GONE);
                TabNavigator.instance.selectTab(mContext, 2);
            }
            MyApplication.getBus().post(new UserFollowEvent(userId, followStatus));
            try {
                List<ModuleItemEntity> top = page_data.getTop();
                //顶部信息
                ModuleItemEntity moduleItemEntity = page_data.getTop().get(0);
                //数据部分
                PersonHeadItemEntity entity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                int followNum = Integer.parseInt(entity.getFans());
                if (followStatus == 0) {
                    entity.setFans(followNum - 1 + "");
                } else {
                    entity.setFans(followNum + 1 + "");
                }
                entity.getUser().setIs_followed(followStatus);
                moduleItemEntity.setData(JSON.parse(JSON.toJSONString(entity)));
                top.set(0, moduleItemEntity);
                page_data.setTop(top);
                mHeaderAdapter.refreshData(page_data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关注状态事件更新
     *
     * @param event
     */
    public void onEvent(FollowStateEvent event) {
        // Passes the new follow state straight to the header adapter.
        mHeaderAdapter.updateFollowState(event.getState());
    }

    /**
     * 备注事件更新
     *
     * @param event
     */
    public void onEvent(RemarkEvent event) {
        // An empty remark hides the title label. A non-empty one only sets its text, and the label
        // becomes visible the next time updateTitleAlpha runs on scroll.
        remarkName = event.getRemark();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        mHeaderAdapter.setRemarkName(remarkName);
    }

    /**
     * 打招呼事件，只处理本页发起的
     *
     * @param event
     */
    public void onEvent(PaiGreetEvent event) {
        // Sends the greeting only for events tagged with TAG, using the event's uid and notifytext
        // id as the greeting number.
        LogUtil.log(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {
            sendGreet(event.getUid(), event.getNotifytext_id());
        }
    }

    /**
     * 活动状态更新
     *
     * @param event
     */
    public void onEvent(ActiveStateEvent event) {
        // Forwards the position and status of the activity change to the header adapter.
        mHeaderAdapter.updateActiveState(event.getPosition(), event.getStatus());
    }

    /**
     * 刷新
     *
     * @param event
     */
    public void onEvent(RefreshEvent event) {
        // Redraws every header item from the data the adapter already holds.
        mHeaderAdapter.refreshAll();
    }

    /**
     * 昵称修改
     *
     * @param event
     */
    public void onEvent(NicknameEvent event) {
        // Updates the nickname in the title bar and in the header adapter.
        tv_title_username.setText(event.getName());
        mHeaderAdapter.setNickname(event.getName());
    }

}
