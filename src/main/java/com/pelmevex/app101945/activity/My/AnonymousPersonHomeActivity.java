/*
 * Shows a profile page for a user whose details are hidden, built from a fixed JSON payload rather
 * than a server response. init binds the views, then initData reads the intent extras and builds
 * the header list. getData parses the payload, and bindExt and bindPageData copy its flags into
 * the activity's fields. bindPageData then shows either the tab pager or an empty-state panel. A
 * scroll listener fades the title bar as the page scrolls, and event-bus handlers reload tabs,
 * data, remark and nickname. The chat, gift, profile-detail and blacklist actions send logged-out
 * users to LoginActivity first.
 */
package com.pelmevex.app101945.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.pelmevex.app101945.fragment.person.AlbumFragment;
import com.pelmevex.app101945.fragment.person.BlendFragment;
import com.pelmevex.app101945.fragment.person.DataListFragment;
import com.pelmevex.app101945.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app101945.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app101945.wedgit.dialog.ShareDialog;
import com.pelmevex.app101945.wedgit.dialog.PaiFriendRecommendDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app101945.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.ResultHolder;
import com.pelmevex.app101945.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareListener;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import com.pelmevex.app101945.wedgit.ConfirmDialog;
import dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import api.PaiFriendApi;

import userservice.BlacklistApi;

import events.AccountClearEvent;
import events.NicknameChangedEvent;
import event.ProfileRefreshEvent;

import retrofit2.Call;

import androidx.annotation.NonNull;

import remarkevents.RemarkChangedEvent;

import http.HttpClient;

import callback.HttpCallback;

import im.ImSender;

import user.UserManager;

import statusbar.StatusBarHelper;

public class AnonymousPersonHomeActivity extends BaseActivity {
    /**
     * Holds the simple name of PersonHomeActivity, not of this class, so onEvent(PaiGreetEvent)
     * only acts on greet events tagged with that name.
     */
    public static final String TAG = PersonHomeActivity.class.getSimpleName();

    public static final String USER_ID = "uid";
    public static final String BLACK_LIST = "BLACK_LIST";
    public static final int REQUEST_ALBUM_CODE = 1000;
    public static final int REQUEST_CODE_LIST = 291;

    /**
     * Replaced by the list from the payload's ext section in bindExt; loadTabs builds one pager
     * page per known tab type in this list.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    public boolean hasLoaded = false;
    /**
     * These act as 0/1 flags copied from the payload's ext section in bindExt, except userId,
     * which is set from ext.user, and myUserId, which is set from UserManager in initData.
     */
    public int userId, myUserId, isFollow, isBeFollowed, inBlacklist, isUser, inHerBlacklist = 0,isJoinMeet;
    /**
     * Set only by a successful album result; once true, bindPageData skips rebuilding the tabs or
     * the empty-state panel on later getData calls.
     */
    public boolean needRefresh = false;
    public ShareDialog shareDialog;
    public boolean isLoadingTabs = false;
    public int isServiceAccount;
    public int gender;

    public boolean enterFrom24Active = false; // 是否是从24小时动态过来的浏览
    public boolean enterFromTotalActive = false;  // 是否是从动态总数列表过来的
    public int activePosition = -1;
    public boolean enterFromZanActive = false; // 是否是从点赞列表过来
    public String enterType;
    public int userListHowLong;
    public int userListWho;

    /**
     * Set by updateBlacklist before each request and combined with a success or failure suffix for
     * the toast.
     */
    public String blacklistAction = "";
    /**
     * Written by whichever blacklist result callback runs, then shown by onAfter; it starts empty,
     * so a callback that writes nothing shows the text of the previous request.
     */
    public String toastMessage = "";
    public String uid = "";
    public String username;
    public String avatarUrl = "";
    public String userAvatar;
    public String hxId;

    public String remarkName;

    public ConfirmDialog confirmDialog;
    public ProgressDialog progressDialog;
    /**
     * Null until bindExt copies the share section; the fixed payload's share is null, so share()
     * keeps showing its loading toast.
     */
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;

    /**
     * Pager position of the first info tab (type 3), or -1 if none; loadTabs uses it to open that
     * tab when enterType is enter_jiayou.
     */
    public int dataTabIndex = -1;

    public View placeholderView;

    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.view_active_company)
    LinearLayout ll_sayhi;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    public CompanyActivityPagerAdapter pagerAdapter;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;

    public PopupWindow popupWindow;
    public GiftDialog giftDialog;
    public com.alibaba.android.vlayout.VirtualLayoutManager layoutManager;
    public UserHeaderDelegateAdapter headerAdapter;
    public ProgressDialog loadingDialog;
    public ProgressDialog waitingDialog;
    public PaiFriendRecommendDialog pendingDialog;


    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    public CompanyActivityEntity.DataEntity pageData;

    /**
     * The PERSON_HOME extra of 1 is passed to LoginActivity; used by every action here that needs
     * a logged-in user.
     */
    private void gotoLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * 加载匿名用户的默认页面数据
     */
    private void getData() {
        // The payload marks the page as a user page (ext.is_user 1) with no tabs, a null ext.user
        // and a null share section. Its head list holds one type 140 item carrying a
        // privacy-protection notice. So bindPageData always lands in the empty-state branch.
        String pretty = "{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}";
        CompanyActivityEntity entity = JSON.parseObject(pretty, CompanyActivityEntity.class);
        // ext is dereferenced without a null check, so the payload must contain an ext object.
        pageData = entity.getData();
        CompanyActivityEntity.ExtItemEntity extItem = pageData.getExt();
        try {
            // ext.user is null in the fixed payload, so userId keeps its default of 0 and hxId
            // stays null here.
            if (extItem.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = extItem.getUser();
                userId = userInfo.getUser_id();
                hxId = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a user page the header, fields and title bar are filled in this order: bindExt must
        // run before updateHeaderState because it sets the isUser field that updateHeaderState
        // reads.
        if (pageData.getExt().getIs_user() == 1) {
            headerAdapter.setData(pageData);
            bindExt(extItem);
            bindPageData(pageData);
            updateHeaderState(isUser);
        } else {
            // Any other page type is shown as a web page loaded from the share URL in the shop
            // container instead of the native header.
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(pageData.getExt().getShare().getUrl(), "", true));
        }
        try {
            // A logged-off account hides the say-hi bar; the try block keeps a failure here from
            // stopping the header refresh below.
            if (pageData.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Pushes the name and avatar from the intent extras (or from ext.user, when present) into
        // the header adapter and redraws it.
        headerAdapter.setUsername(username);
        headerAdapter.setAvatarUrl(avatarUrl);
        headerAdapter.refresh();
    }

    /**
     * Round-trips the raw module data through a JSON string to turn a fastjson JSONObject into the
     * requested class; data that is not a JSONObject yields null instead of an exception.
     */
    private <T> T getInfoFlowEntity(Object data, Class entity) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), entity);
        } catch (ClassCastException ex) {
            return null;
        }
    }

    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // On a user page the fraction scrolled drives the title bar. For example, currentY
                // 100 and maxY 400 give a ratio of 0.25 for the white background and title colour.
                // At ratio 1, when fully collapsed, the divider shows and the icons turn grey.
                if (isUser == 1) {
                    float ratio = (float) currentY / maxY;
                    rl_title.setBackgroundColor(ColorUtils.instance.evaluate(ContextCompat.getColor(mContext, R.color.white), ratio));
                    updateTitleBar(ratio);
                    if (ratio == 1) {
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIcons(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        updateIcons(1);
                    }
                } else {
                    // On other pages only the first 200 px of scroll change the title, so currentY
                    // 50 gives a ratio of 0.25; past 200 the title keeps its last value.
                    if (currentY <= 200) {
                        updateTitleBar((float) currentY / 200);
                    }
                }
            }
        });
    }

    /**
     * 拉黑或取消拉黑
     *
     * @param switchBLackList 0：加入黑名单, 1：取消黑名单
     * @param targetUid       目标用户id
     */
    public final void updateBlacklist(final int switchBLackList, String targetUid) {
        // The API object is created on first use and then reused; progressDialog comes from
        // initData, so this must not run before init.
        if (blacklistApi == null) {
            blacklistApi = new BlacklistApi();
        }
        // Any value other than 0 or 1 leaves the previous action text and dialog message in place
        // but still sends the request.
        if (switchBLackList == 1) {
            blacklistAction = "移出黑名单";
            progressDialog.setMessage("正在移出黑名单...");
        } else if (switchBLackList == 0) {
            blacklistAction = "拉进黑名单";
            progressDialog.setMessage("正在加入黑名单...");
        }
        // The share button stays unclickable until onAfter, so a second blacklist request cannot
        // start while one is running.
        rl_share.setClickable(false);
        progressDialog.show();
        blacklistApi.request("" + switchBLackList, targetUid, new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                // Null checks guard against the callback arriving after the views or dialog are
                // gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable e, int errorNo) {
                toastMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> voidBaseEntity, int ret) {
                toastMessage = "" + voidBaseEntity.getText();
            }

            @Override
            public void onSuc(BaseEntity<Void> data) {
                try {
                    // Updates the local flag and the open share dialog so its blacklist option
                    // matches the new state without reloading the page.
                    if (switchBLackList == 0) {
                        inBlacklist = 1;
                        if (shareDialog != null) {
                            shareDialog.setInBlacklist(true);
                        }
                    } else if (switchBLackList == 1) {
                        inBlacklist = 0;
                        if (shareDialog != null) {
                            shareDialog.setInBlacklist(false);
                        }
                    }
                    toastMessage = blacklistAction + "成功";
                } catch (Exception e) {
                    toastMessage = blacklistAction + "失败";
                    e.printStackTrace();
                }
            }
        });
    }

    public final void gotoPersonInfo() {
        // Members who have joined meet (isJoinMeet 1) open the edit screen with type 3; other
        // logged-in users open the detail screen.
        if (UserManager.getInstance().isLogin()) {
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                startActivity(intent);
            }
        } else {
            gotoLogin();
        }
    }

    public final void share() {
        // shareBean comes only from bindExt, so a null value means no share data has been bound
        // yet.
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = shareBean.getTitle();
        String desc;
        // An empty share title falls back to a generated one: a personal-page wording when isUser
        // is 1, a company-page wording otherwise.
        if (StringUtils.isEmpty(title)) {
            if (isUser == 1) {
                title = username + "的个人主页，快来关注吧";
            } else {
                title = username + "的企业主页，快来关注吧";
            }
        }

        String contentTmp = shareBean.getContent();
        if (StringUtils.isEmpty(contentTmp)) {
            desc = getString(R.string.share_default_content);
        } else {
            desc = contentTmp;
        }
        String url = shareBean.getUrl();
        String pic = shareBean.getPic();
        // The dialog is built once, so the self, follow and blacklist flags are fixed from the
        // first call's userId, myUserId and isFollow values.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 2)
                    .setSelf(UserManager.getInstance().getUid() != userId)
                    .setShowFollow(UserManager.getInstance().getUid() != userId && isFollow == 1)
                    .setShowBlacklist(userId != myUserId)
                    .build();
        }
        // The report data targets userId, with report type 1 for a user page and 2 for any other
        // page.
        ShareEntity shareEntity = new ShareEntity("" + userId, title, url, desc,
                pic, 2, 0,0, 1, shareBean.getDirect());
        shareEntity.setUserName(username);
        shareEntity.setUserAvatar(userAvatar);
        shareEntity.setIsUser(isUser);
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2,
                "" + userId, inBlacklist == 1, remarkName, username, null);
        localShareEntity.setReportBelongId(userId);
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        shareDialog.share(shareEntity, localShareEntity, null);
        // The listener is set again on every share, so the blacklist callbacks always use the
        // current userId and username.
        shareDialog.setShareListener(new ShareListener() {
            @Override
            public void onAddBlacklist() {
                super.onAddBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
                // Adding to the blacklist asks for confirmation first, and the request is sent
                // only from the confirm button. Removing, handled below, is sent at once.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                confirmDialog.showInfo(username, "确定", "取消");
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

            @Override
            public void onRemoveBlacklist() {
                super.onRemoveBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
                updateBlacklist(1, String.valueOf(userId));
            }
        });
    }

    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View v) {
        // Maps the two bound views: rl_finish goes back and rl_share opens the share dialog.
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                share();
                break;
        }
    }

    public final void chat() {
        if (UserManager.getInstance().isLogin()) {
            // ChatActivity receives the target id as a string, with the name and avatar taken from
            // bindExt.
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", "" + userId);
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", userAvatar);
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }


    public final void sendGift() {
        if (UserManager.getInstance().isLogin()) {
            // giftDialog is cleared right after show, so each call builds a fresh dialog.
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity source = new GiftSourceEntity();
            // The gift source is type 4, with both recipient and target set to the viewed userId.
            source.setType(4);
            source.setToUid(userId);
            source.setTargetId(userId);
           giftDialog.show(getSupportFragmentManager(),source);
            giftDialog = null;
        } else {
            gotoLogin();
        }
    }

    /**
     * Empty hook called by bindPageData once tab or no-data content is ready.
     */
    public final void onInfoLoaded() {

    }


    public final void loadTabs() {
        // bindExt may replace tabs with a null list from the payload, so it is reset to an empty
        // list before use.
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        final List<Fragment> fragments = new ArrayList<>();
        // Tab types 1 to 6 each add one fragment and other types add none. Page positions index
        // fragments directly, so every tab type must be known. Each fragment must implement
        // ScrollHelper.ScrollChild for the casts below.
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:// 个人主页-相册tab
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3:// 个人主页-信息tab
                    fragments.add(DataListFragment.newInstance(userId));
                    dataTabIndex = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:// 嵌页tab
                    fragments.add(SystemWebViewFragment.newInstanceForTab(tabs.get(i).getUrl(), "", false, true));
                    break;
            }
        }

        // The adapter gets tabs and fragments side by side, so the two lists must match in length
        // and order.
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // The scroll helper must follow the visible fragment so that ScrollableLayout hands
        // scrolling to the right inner list; with no fragments there is nothing to attach.
        if (fragments.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollChild((ScrollHelper.ScrollChild) fragments.get(0));
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change points the scroll helper at the newly selected fragment.
                scrollableLayout.getHelper().setCurrentScrollChild((ScrollHelper.ScrollChild) fragments.get(position));
            }
        });
        // Set after the default of page 0, so the enter_jiayou entry opens on the info tab when
        // one exists.
        if ("enter_jiayou".equals(enterType) && dataTabIndex != -1) {
            mViewPager.setCurrentItem(dataTabIndex);
        }
    }

    public ResultHolder<ResultUserCheckRelationEntity> relationResult;

    /**
     * 打招呼
     */
    public final void sayHi(int fromUid, int notifyId) {
        // Sends a greeting from fromUid with the chosen notify text; failures and other return
        // codes are ignored without notice.
        PaiFriendApi service = HttpClient.getInstance().create(PaiFriendApi.class);
        service.sendHi(fromUid, notifyId, 0).enqueue(new HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable e, int errorNo) {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> baseEntity, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> data) {
                PaiChatEntity.PaiChatData entity = data.getData();
                // The returned message is forwarded over IM only when non-empty, but the success
                // toast below shows for any successful response.
                if (entity != null && entity.getMessage() != null && entity.getMessage().length() > 0) {
                    ImSender.instance.sendPaiMessage(entity, new ImCore.SendCallback() {
                        @Override
                        public void onSendFailed(@NonNull QfMessage qfMessage, int i, @NonNull String s) {

                        }

                        @Override
                        public void onSendSuccess(@NonNull QfMessage qfMessage) {

                        }
                    });
                }
                Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public BlacklistApi blacklistApi;

    @Override
    public void init(Bundle savedInstanceState) {
        // Views are bound before initData because it reads topSpace and rv_header. initData must
        // run before getData, which uses the headerAdapter it creates.
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();
        ButterKnife.bind(this);
        initData();
        scrollableLayout.setCanScroll(true);
        getData();
        setListener();
        // The share button is hidden for this page, even though onClick still routes it to
        // share().
        rl_share.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results matter, and only the album request code is handled.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    // Setting needRefresh before getData makes bindPageData leave the current tabs
                    // or empty state alone while the header data is reloaded.
                    needRefresh = true;
                    getData();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the event bus stops delivering events to this
        // destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(GiftResultEvent event) {
        // Tabs are rebuilt for every gift result; the page data is reloaded only when the gift
        // succeeded.
        loadTabs();
        if (event.getIsSuccess() == 1) {
            getData();// 礼物赠送成功刷新页面
        }
    }

    public void onEvent(ProfileRefreshEvent event) {
        loadTabs();
        getData();
    }

    public void onEvent(RemarkChangedEvent event) {
        remarkName = event.getRemark();
        // A non-empty remark is shown in full-width brackets, and its visibility is set by
        // updateTitleBar on the next scroll. An empty remark hides the label at once.
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.setRemarkName(remarkName);
    }

    public void onEvent(AccountClearEvent event) {
        // Clears the header adapter's content when the account is cleared.
        headerAdapter.clear();
    }

    public void onEvent(NicknameChangedEvent event) {
        tv_title_username.setText(event.getUsername());
        headerAdapter.setUsername(event.getUsername());
    }

    public void onEvent(PaiGreetEvent event) {
        // Any open recommend dialog is closed before the tag check, so it closes even for greet
        // events meant for another screen.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        LogUtil.e(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {
            sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    private void initData() {
        // Registration is skipped when already registered, so calling initData twice does not
        // double-register.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        username = getIntent().getStringExtra("username");
        avatarUrl += getIntent().getStringExtra("avatar");
        // The gender extra is read under the key genear; a missing extra gives 0.
        gender = getIntent().getIntExtra("genear", 0);
        getIntent().getAction();
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        myUserId = UserManager.getInstance().getUid();
        // tmpUid is never filled, so uid is always set to "0" here.
        String tmpUid = null;
        if (StringUtils.isEmpty(tmpUid)) {
            tmpUid = "0";
        }

        // The top spacer takes the status bar height, so the content starts below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(this);
        topSpace.setLayoutParams(lp);

        uid = tmpUid;
        layoutManager = new VirtualLayoutManager(this);
        // The header adapter shares the RecyclerView's recycled view pool and the
        // VirtualLayoutManager created above.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, true);
        if (rv_header.getItemAnimator() != null) {
            // A change duration of 0 makes header refreshes redraw without the change animation.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        // The say-hi bar starts hidden, and nothing in this class shows it again.
        ll_sayhi.setVisibility(View.GONE);
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The progress dialog shown during blacklist requests cannot be dismissed by tapping
        // outside it.
        progressDialog.setCanceledOnTouchOutside(false);
        setUniversalTitle(tv_title_username);
    }


    public final void updateTitleBar(float ratio) {
        // 昵称
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        // The same ratio drives the text colour of both title labels through ColorUtils.evaluate,
        // so the title changes in step with the scroll.
        tv_title_bakname.setTextColor(ColorUtils.instance.evaluate(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
        tv_title_username.setTextColor(ColorUtils.instance.evaluate(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
    }

    public final void bindExt(CompanyActivityEntity.ExtItemEntity extItemEntity) {
        // A null ext leaves every field as it was.
        if (extItemEntity != null) {
            inHerBlacklist = extItemEntity.getIn_her_blacklist();
            tabs = extItemEntity.getTabs();
            isFollow = extItemEntity.getIs_follow();
            isBeFollowed = extItemEntity.getIs_be_followed();
            isServiceAccount = extItemEntity.getIs_service_account();
            isUser = extItemEntity.getIs_user();
            // Without ext.user (as in the fixed payload) the username from the intent stays, and
            // the title is not refreshed here.
            if (extItemEntity.getUser() != null) {
                username = extItemEntity.getUser().getUsername();
                userAvatar = extItemEntity.getUser().getAvatar();
                remarkName = extItemEntity.getRemark_name();
                tv_title_username.setText(username);
                updateTitleBar(0);
            }
            isJoinMeet = extItemEntity.getIs_join_meet();
            // home_page_privacy is dereferenced without a check, so the payload must include it.
            PrivacyEntity privacyEntity = extItemEntity.getHome_page_privacy();
            userListHowLong = privacyEntity.getUser_list_how_long();
            userListWho = privacyEntity.getUser_list_who();
            shareBean = extItemEntity.getShare();
            inBlacklist = extItemEntity.getIn_blacklist();
            // User pages get a black root background with the dark status bar style; other pages
            // get white with the light style.
            if (isUser == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarHelper.setStatusBarDark(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarHelper.setStatusBarLight(this);
            }
        }
    }

    public final void updateIcons(int iconStyle) {
        // Style 1 tints the back and share icons white for the expanded header; any other value
        // tints them grey (color_666666) for the collapsed bar.
        if (iconStyle == 1) {
            icon_arrow_left.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    public final void updateHeaderState(int isUser) {
        // A user page starts with a transparent bar and white icons. Its toolbar height is 43 dp
        // converted to pixels plus the status bar, so at a density of 3 that is about 129 px plus
        // the status bar.
        if (isUser == 1) {
            updateIcons(isUser);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtils.dip2px(this, 43) + StatusBarHelper.getStatusBarHeight(this));
        } else {
            // Other pages show a fixed white bar with a divider and grey icons from the start.
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIcons(isUser);
        }
    }

    public final void bindPageData(CompanyActivityEntity.DataEntity pageData) {
        NoDataEntity noDataEntity = null;
        List<ModuleItemEntity> list = pageData.getHead();
        // Only the first head item of type 140 is read; it is parsed as the no-data entity used
        // for the empty-state image and text.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ModuleItemEntity one = list.get(i);
                if (one.getType() == 140) {
                    noDataEntity = (NoDataEntity) getInfoFlowEntity(one.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        if (!needRefresh) {
            // With tabs, the pager replaces the empty-state panel. With the fixed payload, tabs is
            // empty, so the else branch shows the privacy notice and turns scrolling off.
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                loadTabs();
                onInfoLoaded();
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    onInfoLoaded();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    // With no tabs and no no-data item, the panel shows without image or text and
                    // the say-hi bar is hidden.
                    ll_sayhi.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    /**
     * Reads the say_hi value from the chat icon config; a null global icon or chat section gives
     * 0, and any exception also gives 0.
     */
    public int getSayHi(Context context) {
        try {
            ConfigProvider provider = ConfigProvider.getInstance(context);
            Global_icon global_icon = provider.getConfig().getOther_setting().getGlobal_icon();
            if (global_icon != null) {
                Chat chat = global_icon.getChat();
                if (chat != null) {
                    return chat.getSay_hi();
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void setAppTheme() {

    }
}
