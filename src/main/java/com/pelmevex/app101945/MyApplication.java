/*
 * Serves as the process-wide Application. onCreate fills AppConstants from resources and starts
 * storage. It registers the router, event bus, emoji, adapter and network-error bridges, and moves
 * old user rows into the current table. It also installs an activity lifecycle callback that
 * counts started activities to tell foreground from background. Work tied to the stored privacy
 * consent runs in lateInit and only in the main process: maps, media config, ad and content SDKs,
 * the IM client, tracking and BlackBoxHelper. Static fields and getters hold state that screens
 * share and set directly, and several static helpers use mContext, which onCreate assigns. IM
 * listener callbacks turn server commands and connection events into logout, user-info refresh,
 * bus posts and relaunches of MainTabActivity.
 */
package com.pelmevex.app101945;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.activity.Chat.AlertDialog;
import com.pelmevex.app101945.activity.Chat.ApplyAddGroupActivity;
import com.pelmevex.app101945.activity.Chat.BaiduMapActivity;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.activity.Chat.ChatFriendActivity;
import com.pelmevex.app101945.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app101945.activity.Chat.FreeMapActivityWithNavigation;
import com.pelmevex.app101945.activity.Chat.MessageCommentNoticeActivity;
import com.pelmevex.app101945.activity.Chat.MessageLikeActivity;
import com.pelmevex.app101945.activity.Chat.VoiceCallMsgActivity;
import com.pelmevex.app101945.activity.DebugInfoActivity;
import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;
import com.pelmevex.app101945.activity.Forum.ForumPublishActivity;
import com.pelmevex.app101945.activity.Forum.ForumSearchActivity;
import com.pelmevex.app101945.activity.Forum.RankListActivity;
import com.pelmevex.app101945.activity.Forum.SystemPostActivity;
import com.pelmevex.app101945.activity.GiftListActivity;
import com.pelmevex.app101945.activity.GuideActivity;
import com.pelmevex.app101945.activity.HomeSpecialTopicActivity;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.MyDraftActivity;
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app101945.activity.My.PersonDetailActivity;
import com.pelmevex.app101945.activity.My.PersonHomeActivity;
import com.pelmevex.app101945.activity.My.PopularityListActivity;
import com.pelmevex.app101945.activity.My.SelectContactsActivity;
import com.pelmevex.app101945.activity.My.SetBakNameActivity;
import com.pelmevex.app101945.activity.My.UploadFileDetailActivity;
import com.pelmevex.app101945.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app101945.activity.My.identification.VerifiedResultActivity;
import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app101945.activity.My.wallet.PayActivity;
import com.pelmevex.app101945.activity.Pai.MapAddressPicker;
import com.pelmevex.app101945.activity.Pai.PaiDetailActivity;
import com.pelmevex.app101945.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app101945.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app101945.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app101945.activity.Pai.PaiPublishActivity;
import com.pelmevex.app101945.activity.Pai.PaiTagActivity;
import com.pelmevex.app101945.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app101945.activity.Pai.RewardActivity;
import com.pelmevex.app101945.activity.Pai.VideoPlayActivity;
import com.pelmevex.app101945.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app101945.activity.StartActivity;
import com.pelmevex.app101945.activity.VideoFullScreenActivity;
import com.pelmevex.app101945.activity.circle.CircleMemberActivity;
import com.pelmevex.app101945.activity.expression.ExpressionSortActivity;
import com.pelmevex.app101945.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.pelmevex.app101945.activity.live.StartLiveActivity;
import com.pelmevex.app101945.activity.photo.CaptureActivity;
import com.pelmevex.app101945.activity.photo.NewCropImageActivity;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app101945.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app101945.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewCameraActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewEditPicListActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewEditVideoActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewPhotoActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewPublishEditPhotoActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewViewVideoActivity;
import com.pelmevex.app101945.activity.publish.edit.video.NewPublishEditVideoActivity;
import com.pelmevex.app101945.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app101945.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app101945.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app101945.activity.weather.SearchCityActivity;
import com.pelmevex.app101945.activity.weather.WeatherDetailActivity;
import com.pelmevex.app101945.base.retrofit.NetErrorHandler;
import com.pelmevex.app101945.entity.chat.MyGroupEntity;
import com.pelmevex.app101945.entity.chat.ResultContactsEntity;
import com.pelmevex.app101945.entity.forum.ForumListActivityEntity;
import com.pelmevex.app101945.fragment.channel.ChannelFragment;
import com.pelmevex.app101945.fragment.circle.OtherZhibuActivity;
import com.pelmevex.app101945.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app101945.powerfusearch.activity.PowerfulSearchActivity;
import com.pelmevex.app101945.util.AffairHelper;
import com.pelmevex.app101945.util.AppHelper;
import com.pelmevex.app101945.util.CompatHelper;
import com.pelmevex.app101945.util.FlavorInfo;
import com.pelmevex.app101945.util.LockHelper;
import com.pelmevex.app101945.util.SdkInitHelper;
import com.pelmevex.app101945.util.SessionManager;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.util.log.ImLogRecorder;
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.qianfan.DisplayRules;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.event.UpdateModuleEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatHistoryEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.entity.gold.JudgeNewGiftEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.pelmevex.app101945.entity.UserInfoEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.RxErrorTransformer;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.BaseInitHelper;
import com.qianfanyun.base.util.DensityHelper;
import com.qianfanyun.base.util.DeviceIdUtil;
import com.qianfanyun.base.util.EmojiBridge;
import com.qianfanyun.base.util.EventBusBridge;
import com.qianfanyun.base.util.GdtAdHelper;
import com.qianfanyun.base.util.NotificationHelper;
import com.qianfanyun.base.util.SecretKeyUtil;
import com.qianfanyun.base.wedgit.LogSwitch;
import com.qianfanyun.base.wedgit.QfRefreshHeader;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.pelmevex.app101945.entity.forum.AddImgTextEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ProcessUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import account.AccountManager;

import api.UserApi;

import callback.ResultCallback;

import config.AppConstants;
import config.YoungModeState;

import csj.CsjContentSdk;

import database.DbInitializer;
import database.DbManager;

import de.greenrobot.event.EventBus;

import delegate.DelegateAdapterHolder;
import delegate.ForumPlateAdapterRegistry;

import event.ShowFullAdEvent;

import gdtcontent.GdtContentSdk;

import http.HttpClient;

import im.ImConnector;
import im.ImMessageHandler;
import im.ImNotifier;

import image.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import live.LiveFloatManager;

import logupload.LogUploader;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import map.MapManager;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import mediasdk.ConfigManager;
import mediasdk.EmptyConfigManager;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import neterror.NetErrorDispatcher;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import router.PageTracker;
import router.QfRouter;
import router.RouterProvider;

import statusbar.StatusBarHelper;

import storage.SpUtil;

import tongdun.BlackBoxHelper;

import tracker.TrackerHelper;

import upload.UploadTaskManager;

import user.UserManager;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Holds instance state (activityCount, backgroundMessageTime, hasaffair, isCompressing) next to
 * many public static fields. Only addchannelAuth (a static synchronized method) and
 * followForumPlate take a lock, both on MyApplication.class. Every other static field here is read
 * and written with no synchronization.
 */
public class MyApplication extends Application {

    /**
     * Marks hasSearchValue as not yet set in this process. The no-argument setIsHasSearch treats
     * it as the cue to read the stored value instead.
     */
    public static final int UNSET_VALUE = -1;
    /**
     * Created lazily by getBus. initEventBus sends every EventBusBridge call to this same
     * instance, so posts made through the bridge and posts made through getBus reach the same
     * subscribers.
     */
    public static EventBus bus;
    /**
     * 是否显示进入后台的提示
     */
    public static boolean showHackHint = true;
    /**
     * When this is false, the next onActivityStarted resets it to true and skips the whole
     * foreground branch for that one start: notification cancel, config refresh and start ad.
     */
    public static boolean showAd = true;
    /**
     * 一键登录授权页的context
     */
    public static Context umAuthContext;
    public static final String TAG = "MyApplication";

    /**
     * 是否在其他设备登录
     */
    public static boolean otherDeviceLogin = false;
    /**
     * Assigned to this Application in onCreate. getInstance casts it back, and getSiteId, getUmid
     * and getNetworkName dereference it, so these helpers need onCreate to have run first.
     */
    public static Context mContext;
    public static String rewardTxt;

    public static JudgeNewGiftEntity.DataEntity judgeNewData;//判断是否是第一次赠送的实体类
    // uid 与环信 id 的映射
    public static final Map<String, String> hxIdMap = new HashMap<>();
    /**
     * Maps a dialog key to whether that dialog has been shown. setCustomDialogState ignores empty
     * keys, and getDialogState answers false for any key that was never stored.
     */
    public static final Map<String, Boolean> customDialogStates = new HashMap<>();

    /**
     * Starts at 1. addchannelAuth pre-increments it under the class lock and returns the new
     * value, so its first call returns 2 and its second returns 3.
     */
    public static int channelAuthCount = 1; //渠道认证的次数
    public static int queryDotState = 0;
    public static boolean hasColumnEdit = false;
    public static boolean pushStatus = false;
    /**
     * Creates the bus on the first call and returns the same object after that. Nothing in this
     * class reassigns bus afterwards.
     */
    public static EventBus getBus() {
        if (bus == null) {
            bus = new EventBus();
        }
        return bus;
    }

    public static String pendingString;
    public static String init_avatar_path; //初始化头像的路径
    public static String sync_avatar_path;

    /**
     * mIsConfigFirstConfig and mConfigLastUpdateTime drive the foreground check in
     * onActivityStarted. Once the first-config flag is false, returning to the app more than 3
     * hours after mConfigLastUpdateTime relaunches StartActivity to refresh the config.
     */
    public static boolean mIsConfigFirstConfig = true;
    public static long mConfigLastUpdateTime = 0;
    public static String pushErrStr = "";

    public static String thirdPushToken = null; //第三方推送开启的token
    public static String thirdPushTokenErr = null; //第三方推送开启token的错误信息
    public static List<TagsData> mTags = new ArrayList<>();

    /**
     * forumPhotoTextList and uploadFailedThreadList are exposed directly and also through
     * getForumPTList and getUploadFailedList. Those getters put a new empty list back if a caller
     * set the field to null.
     */
    public static List<AddImgTextEntity> forumPhotoTextList = new ArrayList<>();
    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadFailedThreadList = new ArrayList<>();

    public static List<String> imagPathInPhone = new ArrayList<String>();
    public static List<FileEntity> mVideoFilePathList = new ArrayList<>();//视频文件
    public static List<String> mSeletedImg;//已选的图片路径

    /**
     * Lazy getter. After removemSeletedImg nulls the field, the next call returns a fresh empty
     * list rather than the earlier selection.
     */
    public static List<String> getmSeletedImg() {
        if (mSeletedImg == null) {
            mSeletedImg = new ArrayList<>();
        }
        return mSeletedImg;
    }

    public static void removemSeletedImg() {
        mSeletedImg = null;
    }
    public static boolean playVideoAnyway = false;


    /**
     * 获取视频文件路径集合
     *
     * @return
     */
    public static List<FileEntity> getVideoFilePathList() {
        // Returns the live list, not a copy. It returns null if setVideoFile was last given null.
        return mVideoFilePathList;
    }

    /**
     * 设置视频文件路径集合
     */
    public static void setVideoFile(List<FileEntity> videoFile) {
        // Swaps the reference only. A caller still holding the previous list keeps that old object
        // and does not see the new one.
        mVideoFilePathList = videoFile;
    }

    /**
     * 获取发帖任务列表信息
     */
    public static List<AddImgTextEntity> getForumPTList() {
        if (forumPhotoTextList != null) {
            return forumPhotoTextList;
        }
        forumPhotoTextList = new ArrayList<>();
        return forumPhotoTextList;
    }

    /**
     * 获取上传失败列表信息
     *
     * @return
     */
    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> getUploadFailedList() {
        if (uploadFailedThreadList != null) {
            return uploadFailedThreadList;
        }
        uploadFailedThreadList = new ArrayList<>();
        return uploadFailedThreadList;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 这个集合数据的作用是用来得到分版的对应的父板块与子板块集合的
     */
    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList;
    public static ResultContactsEntity.ContactsDataEntity contactsDataEntity;
    public static List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList;

    public static List<String> getImagPathInPhone() {
        return MyApplication.imagPathInPhone;
    }

    public static void setImagPathInPhone(List<String> imagPathInPhone) {
        MyApplication.imagPathInPhone = imagPathInPhone;
    }

    public static void setGroupEntityList(List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList) {
        MyApplication.groupEntityList = groupEntityList;
    }

    public static ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
        return contactsDataEntity;
    }

    public static void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity contactsDataEntity2) {

        // A non-null argument is merged into the stored entity object instead of replacing it: the
        // fixed and list collections are cleared and refilled from the argument. Any screen
        // holding the old entity reference therefore sees the new contacts. A null argument drops
        // the entity, and getContactsDataEntity then returns null.
        if (contactsDataEntity2 != null) { //联系人不为空
            ResultContactsEntity.ContactsDataEntity contactsDataEntityTem = MyApplication.contactsDataEntity;
            if (contactsDataEntityTem != null) { //已经存在联系人
                if (contactsDataEntityTem.getFixed() != null) {
                    MyApplication.contactsDataEntity.getFixed().clear();
                }
                if (MyApplication.contactsDataEntity.getList() != null) {
                    MyApplication.contactsDataEntity.getList().clear();
                }
            } else {
                MyApplication.contactsDataEntity = new ResultContactsEntity.ContactsDataEntity();
            }
            // addAll copies the argument's elements into the stored lists. Later changes to the
            // argument's own lists do not show up here.
            MyApplication.contactsDataEntity.getFixed().addAll(contactsDataEntity2.getFixed());
            MyApplication.contactsDataEntity.getList().addAll(contactsDataEntity2.getList());
        } else {
            MyApplication.contactsDataEntity = null;
        }
    }

    /**
     * Counts activities between onActivityStarted and onActivityStopped. A change from 0 to 1 is
     * treated as returning to the foreground, and a change from 1 to 0 as going to the background.
     */
    public int activityCount = 0;

    public static List<MyGroupEntity.MyGroupList.MyGroupData> getGroupEntityList() {
        return groupEntityList;
    }

    /**
     * Holds the time when a bg_msg_notify extra was last seen in onActivityResumed. It starts at
     * 0, so no stored jump is followed until such an extra arrives, and after that only within
     * 180000 ms (3 minutes).
     */
    public long backgroundMessageTime = 0;

    /**
     * 将分版下的所有可以访问的板块集合赋值给全局集合
     *
     * @param forums 所有可以访问的板块集合
     */
    public static void addAllForumData(List<ResultAllForumEntity.DataEntity.ForumsEntity> forums) {
        // Replaces the contents of the list created in onCreate rather than swapping the
        // reference, so holders of getParentForumsList keep seeing current data. Before onCreate
        // the list is null and this call throws.
        getParentForumsList().clear();
        getParentForumsList().addAll(forums);
    }

    /**
     * 更新子板块的关注状态
     */
    public static void followForumPlate(String forumPlateId, int isFavor) {
        try {
            // Scans only the subforums; parent entries are never matched. The first subforum whose
            // fid equals forumPlateId gets the new flag, and the method returns at once. Any
            // exception, such as one from a null parent list, is printed and swallowed, and the
            // flag stays unchanged.
            synchronized (MyApplication.class) {
                for (ResultAllForumEntity.DataEntity.ForumsEntity forum : parentForumsList) {
                    if (forum.getSubforum() != null && forum.getSubforum().size() != 0) {
                        for (ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforum : forum.getSubforum()) {
                            if (subforum.getFid().equals(forumPlateId)) {
                                subforum.setIsfavor(isFavor);
                                LogUtil.e("MyApplication_followForumPlate", "find the follow plate,forumPlateId: " + forumPlateId);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addId(String uid, String hxId) {
        // Both ids must be non-empty. A later call for the same uid overwrites the hxId stored
        // earlier.
        if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(hxId)) {
            if (hxIdMap != null) {
                hxIdMap.put(uid, hxId);
            }
        }
    }


    public static synchronized int addchannelAuth() {
        channelAuthCount++;
        return channelAuthCount;
    }

    public static void setCustomDialogState(String key, boolean shown) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if (customDialogStates != null) {
            customDialogStates.put(key, shown);
        }
    }

    public static boolean getDialogState(String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }
        // The containsKey check guards the Boolean unboxing, so unknown keys return false rather
        // than failing on a null value.
        if (customDialogStates.containsKey(key)) {
            return customDialogStates.get(key);
        }
        return false;
    }


    /**
     * 父板块集合
     *
     * @return 父板块集合
     */
    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> getParentForumsList() {
        // Returns the shared list itself, not a copy. restartAfterAccountRemoved and
        // restartMainTab clear it through this getter when the user's data is wiped.
        return MyApplication.parentForumsList;
    }

    public static String getInit_avatar_path() {
        return init_avatar_path;
    }

    public static void setInit_avatar_path(String path) {
        init_avatar_path = path;
    }

    public static String getSync_avatar_path() {
        return sync_avatar_path;
    }

    public static void setSync_avatar_path(String path) {
        sync_avatar_path = path;
    }

    public static boolean isHasColumnEdit() {
        return hasColumnEdit;
    }

    public static void setHasColumnEdit(boolean hasColumnEdit) {
        MyApplication.hasColumnEdit = hasColumnEdit;
    }

    public static String getHxId(String uid) {
        // Returns an empty string when uid is empty or was never registered through addId.
        if (!StringUtils.isEmpty(uid)) {
            if (hxIdMap.containsKey(uid)) {
                return hxIdMap.get(uid);
            }
        }
        return "";
    }

    public static boolean getPlayVideoAnyway() {
        return playVideoAnyway;
    }

    public static void setPlayVideoAnyway(boolean flag) {
        playVideoAnyway = flag;
    }

    public static int hasSearchValue = -1;

    /**
     * 获取是否有搜索，未设置时从本地存储读取
     *
     * @return 是否有搜索
     */
    public static int setIsHasSearch() {
        // Reads storage under the key hasSearch (default 0) only while the in-memory value is
        // still UNSET_VALUE. The result is not written back to hasSearchValue, so every call
        // repeats the read until setIsHasSearch(int) runs. Example: in a fresh process with 1
        // stored, hasSearchValue is -1, so the call reads storage and returns 1.
        int fetchHasSearchValue = hasSearchValue;
        if (fetchHasSearchValue == UNSET_VALUE) {
            fetchHasSearchValue = SpUtil.getInstance().getInt("hasSearch", 0);
        }
        return fetchHasSearchValue;
    }

    public static void setIsHasSearch(int isHasSearch) {
        // Updates memory and storage together, so later reads no longer go to storage.
        hasSearchValue = isHasSearch;
        SpUtil.getInstance().putInt("hasSearch", hasSearchValue);
    }

    public static JudgeNewGiftEntity.DataEntity getJudgeNewData() {
        return MyApplication.judgeNewData;
    }

    public static void setJudgeNewData(JudgeNewGiftEntity.DataEntity judgeNewData2) {
        MyApplication.judgeNewData = judgeNewData2;
    }

    public static String getRewardTxt() {
        return MyApplication.rewardTxt;
    }

    public static void setRewardTxt(String rewardTxt2) {
        MyApplication.rewardTxt = rewardTxt2;
    }

    public static int getQueryDotState() {
        return queryDotState;
    }

    public static void setQueryDotState(int queryDotState2) {
        queryDotState = queryDotState2;
    }

    public static String getUmid() {
        // The id is cached in SpUtil under the key umid, and a cached non-empty value wins.
        // Otherwise UMConfigure.getUMIDString is asked, and only a non-empty answer is stored, so
        // an empty result is asked for again on the next call.
        if (!TextUtils.isEmpty(SpUtil.getInstance().getString("umid", ""))) {
            return SpUtil.getInstance().getString("umid", "");
        }
        String mUmid = UMConfigure.getUMIDString(MyApplication.mContext);
        if (TextUtils.isEmpty(mUmid)) {
            return "";
        } else {
            SpUtil.getInstance().putString("umid", mUmid);
            return mUmid;
        }

    }

    public static int getSiteId() {
        // Reads the site_id integer resource on every call through mContext, so it cannot be used
        // before onCreate.
        return mContext.getResources().getInteger(R.integer.site_id);
    }

    public static boolean checkBeingTraced(MyApplication myApplication) {
        // Static pass-through to an instance method, used by the watcher thread in startSafeGuard.
        // callSetupLogger, callShowStartAd, callLogout and the restart helpers follow the same
        // pattern.
        return myApplication.isBeingTraced();
    }

    public final void initPlaceholder() {
    }

    public static void callSetupLogger(MyApplication myApplication) {
        myApplication.setupLogger();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Reads the push switch from SpUtil before the rest of the setup. It defaults to true
            // when it was never saved.
            pushStatus = SpUtil.getInstance().getBoolean("open_umeng_push", true);
            // Fills AppConstants from string, integer and bool resources plus the flavor's market
            // channel and build flavor. Code further down reads AppConstants, such as the
            // User-Agent header and the siteId check after the try block, so this call comes
            // first.
            AppConstants.init(getResources().getString(R.string.app_name_pinyin),
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.pai_name),
                    getResources().getString(R.string.forum_name), //论坛名称
                    getResources().getString(R.string.versionName),
                    getResources().getInteger(R.integer.site_id),
                    getResources().getString(R.string.versionCode),
                    getResources().getString(R.string.branch),
                    getResources().getString(R.string.commtid),
                    getResources().getString(R.string.inner_version),
                    ResUtils.getString(R.string.package_name),
                    ResUtils.getString(R.string.host),
                    getResources().getString(R.string.has_find_password).equals("true"),
                    getResources().getInteger(R.integer.im),
                    ResUtils.getString(R.string.forum_key),
                    ResUtils.getString(R.string.upload_key),
                    ResUtils.getString(R.string.app_private_key_left),
                    ResUtils.getString(R.string.app_private_key_right),
                    getResources().getString(R.string.wx_appId),
                    R.mipmap.ic_launcher,
                    getResources().getBoolean(R.bool.open_gdt),
                    getResources().getInteger(R.integer.style_id),
                    FlavorInfo.getMarketChannel(),
                    FlavorInfo.getBuildFlavor()
            );
            // MMKV has to be initialized before MMKV.defaultMMKV is used, both below for
            // useBaseFunctionMode and later in initImClient.
            MMKV.initialize(this);
            BaseInitHelper.init();

            AutoSize.initCompatMultiProcess(this);
            // Holds the stored consent flag. The end of onCreate checks it to decide whether
            // lateInit runs, and lateInit passes it on to the content SDKs.
            AccountManager.isAgreePrivacy = SpUtil.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false);
            LogUploader.getInstance().init(this);
            // These calls install the Rx error handler, router provider, adapter factory, event
            // bus bridge, page tracker, emoji provider and net-error handler. None of them reads
            // mContext while being set up, so they can run before mContext is assigned.
            setRxErrorHandler();
            initRouter();
            initDelegateAdapter();
            initEventBus();
            registerForumPlateTracker();
            initEmojiProvider();
            initNetErrorHandler();

            mContext = this;
            // parentForumsList is created here. addAllForumData and the restart helpers reach it
            // through getParentForumsList and throw if they run before this line.
            parentForumsList = new ArrayList<>();
            mContext = this;
            // A fixed pool of 4 threads. In this class only the logger setup is submitted to it.
            Executor mDataBase = Executors.newFixedThreadPool(4);
            AppStateUtils.init(this);
            YoungModeState.useBaseFunctionMode = MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false);

            // migrateSqlData runs right after DbInitializer.init and reads the DbManager DAOs.
            DbInitializer.init(this);
            migrateSqlData();
            CompatHelper.init();
            initPlaceholder();

            if (Build.VERSION.SDK_INT >= 24) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }

            // Both color arguments are color_f2f2f2. The header map then makes image requests send
            // AppConstants.userAgent with all spaces removed.
            ImageLoader.INSTANCE.init(mContext, R.color.color_f2f2f2, R.color.color_f2f2f2);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", AppConstants.userAgent.replaceAll(" ", ""));
            ImageLoader.INSTANCE.setHeaders(headers);

            // The logger setup is handed to the pool thread instead of running inside onCreate
            // itself.
            mDataBase.execute(new Runnable() {
                @Override
                public void run() {
                    callSetupLogger(MyApplication.this);
                }
            });

            // This callback is the only place in this class that changes activityCount. The
            // foreground and background decisions here (start ad, background toast,
            // new_foreground_time) all depend on it.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // This activity is matched by its class-name string rather than by instanceof,
                    // so its class does not have to be referenced at compile time.
                    if ("com.ccbsdk.ui.activity.CCBDefaultWebViewActivity".equals(activity.getClass().getName())) {
                        StatusBarHelper.setStatusBar(activity);
                    }
                }

                @Override
                @RequiresApi(api = 20)
                public void onActivityStarted(Activity activity) {
                    // The upload manager and IM notifier are told about every start, before the
                    // showAd check, so the one-shot skip does not affect them.
                    UploadTaskManager.getInstance().onActivityStarted(activity);
                    ImNotifier.INSTANCE.onAppStarted();
                    if (showAd) {
                        // The count is read before this start is added at the end of the method. A
                        // value of 0 here therefore means no activity was visible until now, so
                        // the app has just come back to the foreground.
                        if (MyApplication.getActivityCount(MyApplication.this) == 0) {
                            // 切换到前台

                            HashSet<String> ids = SpUtil.getInstance().getStringSet("msgId", null);
                            // Cancels each notification whose id is saved in the msgId string set.
                            // Every entry must parse as an int, or Integer.parseInt throws out of
                            // the callback.
                            if (ids != null && ids.size() > 0) {
                                NotificationManager notificationManager = (NotificationManager) MyApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                for (String id : ids) {
                                    notificationManager.cancel(Integer.parseInt(id));
                                }
                            }
                            NotificationHelper.onAppForeground();
                            LogUtil.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 " + activity);
                            // Example: if the config was last loaded at T and the app returns at T
                            // + 10800001 ms (just over 3 hours) on a screen other than
                            // StartActivity, StartActivity opens with update_config=true.
                            // Returning at T + 2 hours runs the start-ad check instead. While
                            // mIsConfigFirstConfig is still true, this refresh never triggers.
                            if (!MyApplication.mIsConfigFirstConfig && System.currentTimeMillis() - MyApplication.mConfigLastUpdateTime > 10800000L && !(activity instanceof StartActivity)) {
                                LogUtil.info("跳转启动页更新配置");
                                Intent intent = new Intent(activity, StartActivity.class);
                                intent.putExtra("update_config", true);
                                activity.startActivity(intent);
                            } else {
                                MyApplication.callShowStartAd(MyApplication.this, activity);
                            }
                        }
                    } else {
                        // This is the one-shot skip. The counter below is still incremented, so
                        // the next switch to the background is still detected.
                        MyApplication.showAd = true;
                    }

                    //沉浸式兼容
                    if (activity instanceof AuthWebVeiwActivity) {
                        // The first child of android.R.id.content is made to fit system windows,
                        // and insets are requested again. This lays out the auth web page under
                        // the status bar before the status bar itself is styled.
                        ViewGroup rootView = (ViewGroup) MyApplication.getActivityRootView(MyApplication.this, activity).findViewById(android.R.id.content);
                        rootView.getChildAt(0).setFitsSystemWindows(true);
                        rootView.getChildAt(0).requestApplyInsets();
                        StatusBarHelper.setStatusBar(activity);
                    } else if (activity instanceof LoginAuthActivity) {
                        // Forces a MATCH_PARENT window for this login page and keeps the activity
                        // in umAuthContext.
                        activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        umAuthContext = activity;
                    }
                    if (!(activity instanceof StartActivity)) {
                        // Reconnects IM when the connector asks for it or a chat screen starts.
                        // This happens only for a logged-in user, never from StartActivity, and
                        // not while otherDeviceLogin is set, so a reconnect cannot cut across the
                        // other-device check in initImClient.
                        if ((ImConnector.INSTANCE.needConnect() || activity instanceof ChatActivity) && UserManager.getInstance().isLogin() && !MyApplication.isOtherDeviceLogin()) {
                            ImConnector.INSTANCE.connect();
                        }
                    }
                    // Counting last means that the foreground checks above saw the value from
                    // before this start.
                    MyApplication.setActivityCount(MyApplication.this, MyApplication.getActivityCount(MyApplication.this) + 1);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Every resume resets LockHelper.lockState to 0.
                    LockHelper.lockState = 0;
                    ImNotifier.INSTANCE.onAppResumed();
                    // Restores the live floating window on every resume except when the top
                    // activity is the start-live screen.
                    if (!QfRouter.isActivityOf(AppStateUtils.getTopActivity(), QfRouterClass.StartLiveActivity)) {
                        LiveFloatManager.INSTANCE.restore(MyApplication.mContext);
                    }
                    // restartMainTab sets this conflict flag. MainTabActivity is relaunched with
                    // NEW_TASK and CLEAR_TOP, from the top activity when there is one and
                    // otherwise from the app context, which needs NEW_TASK.
                    if (YoungModeState.isConflict()) { //如果冲突，重新进入
                        LogUtil.info("onActivityResumed:isConflict");
                        Intent intent = new Intent(AppStateUtils.getContext(), MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (AppStateUtils.getTopActivity() != null) {
                            AppStateUtils.getTopActivity().startActivity(intent);
                        } else {
                            AppStateUtils.getContext().startActivity(intent);
                        }
                    }
                    if (activity.getIntent() != null) {
                        // 获取推送跳转的url
                        String bgMsgNotify = activity.getIntent().getStringExtra("bg_msg_notify");
                        // An activity opened from a push carries the jump url in bg_msg_notify.
                        // The url is saved together with the current time, then blanked in the
                        // intent, so a later resume of the same activity does not save it again
                        // and restart the 3-minute window.
                        if (!TextUtils.isEmpty(bgMsgNotify)) {
                            backgroundMessageTime = System.currentTimeMillis();
                            SpUtil.getInstance().putString("bg_msg_notify", bgMsgNotify);
                            activity.getIntent().putExtra("bg_msg_notify", "");
                        }
                    }
                    //从后台起来的时候，首页获取到信息跳到其它界面
                    if ((!(AppStateUtils.getTopActivity() instanceof StartActivity))) {
                        // Example: a url saved at time T is followed if a resume with anything but
                        // StartActivity on top happens before T + 180000 ms. The stored value is
                        // then cleared, so it fires only once. A resume while StartActivity is on
                        // top leaves the url stored for the next screen.
                        if ((System.currentTimeMillis() - backgroundMessageTime) < 180000) {
                            Intent jumpIntent = UrlJumper.getJumpIntent(activity, "" + SpUtil.getInstance().getString("bg_msg_notify", null), null);
                            if (jumpIntent != null) {
                                activity.startActivity(jumpIntent);
                            }
                            SpUtil.getInstance().putString("bg_msg_notify", null);
                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Decrements first, so a count of 0 after this means the last visible activity
                    // has just stopped.
                    UploadTaskManager.getInstance().onActivityStopped(activity);
                    MyApplication.setActivityCount(MyApplication.this, MyApplication.getActivityCount(MyApplication.this) - 1);
                    if (MyApplication.getActivityCount(MyApplication.this) == 0) {
                        int siteId555 = activity.getResources().getInteger(R.integer.site_id);
                        // The background toast is shown only for these site ids. Setting
                        // showHackHint to false suppresses it for one background switch, after
                        // which the flag is reset to true.
                        if (siteId555 == 534 || siteId555 == 575 || siteId555 == 3765 || siteId555 == 120) {
                            if (showHackHint) {
                                Toast.makeText(activity,
                                        ResUtils.getString(R.string.app_name) + "已进入后台运行", Toast.LENGTH_SHORT).show();
                            } else {
                                showHackHint = true;
                            }
                        }
                        LogUtil.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                        // Saves the time the app went to the background. showStartAd later
                        // subtracts it from the current time to measure how long the app was away.
                        SpUtil.getInstance().putLong("new_foreground_time", System.currentTimeMillis());
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
            AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
                @Override
                public void onAdaptBefore(Object target, Activity activity) {
                    // Before each adaptation the activity's density is reset, and the system font
                    // scale is excluded from AutoSize's scaling.
                    DensityHelper.reset(activity);
                    AutoSizeConfig.getInstance().setExcludeFontScale(true);
                }

                @Override
                public void onAdaptAfter(Object target, Activity activity) {

                }
            });

            try {
                // Reflection on a private static CursorWindow field raises the per-window size to
                // 100 * 1024 * 1024 = 104857600 bytes, so larger query rows fit in one window. If
                // the field is missing or not accessible on a platform version, the exception is
                // printed and the default size stays.
                Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");    //这里的意思是CursorWindow类的sCursorWindowSize变量
                field.setAccessible(true);    //设置它可访问
                field.set(null, 100 * 1024 * 1024);    //将框的大小设置为100M
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here. Any other exception thrown during setup
            // escapes onCreate.
            e.printStackTrace();
        }
        if (AppConstants.siteId == 797 || AppConstants.siteId == 6 || AppConstants.siteId == 3438 || AppConstants.siteId == 2245 || AppConstants.siteId == 5029) { //防反编译，防调试
            startSafeGuard();
        }
        // Without stored consent, lateInit does not run here. Its body also returns early outside
        // the main process.
        if (AccountManager.isAgreePrivacy) {
            lateInit();
        }


    }

    public void initMapSdk() {
        String mAppKey = "";
        // lbs_type selects which key resource is passed to MapManager. For any value other than
        // the three handled here, the key stays an empty string.
        if ("gaode".equals(mContext.getString(R.string.lbs_type))) {//高德地图
            LogUtil.d("gaode 初始化");
            mAppKey = mContext.getString(R.string.map_api_key);
        } else if ("baidu".equals(mContext.getString(R.string.lbs_type))) {//百度地图
            LogUtil.d("百度 初始化");
            mAppKey = mContext.getString(R.string.location_baidu_api_key);
        } else if ("huawei".equals(mContext.getString(R.string.lbs_type))) {//华为地图
            LogUtil.d("huawei 初始化");
            mAppKey = mContext.getString(R.string.huawei_map_api_key);
        }
        try {
            // Errors from map setup are caught and only logged at debug level, so a failure here
            // does not stop the rest of lateInit.
            MapManager.getInstance().init(getApplicationContext(), mAppKey, getResources().getBoolean(R.bool.isHuaWeiPoiCacheOpen));
        } catch (Exception e) {
            LogUtil.d("地图初始化异常");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtil.info("myapplication onTerminate");
    }

    @Override
    public void onTrimMemory(int level) { //系统在内存紧张的时候 会回调此方法
        LogUtil.info("myapplication onTrimMemory");
        super.onTrimMemory(level);
    }

    public static void callShowStartAd(MyApplication myApplication, Activity activity) {
        myApplication.showStartAd(activity);
    }

    public final void initEventBus() {
        // Every bridge method goes through getBus(), so the bus is created on first use even if
        // nothing has called getBus directly.
        EventBusBridge.INSTANCE.setBus(new EventBusBridge.Bus() {
            @Override
            public void register(@NonNull Object subscriber) {
                MyApplication.getBus().register(subscriber);
            }

            @Override
            public void postSticky(@NonNull Object event) {
                MyApplication.getBus().postSticky(event);
            }

            @Override
            public void post(@NonNull Object event) {
                MyApplication.getBus().post(event);
            }

            @Override
            public void unregister(@NonNull Object subscriber) {
                MyApplication.getBus().unregister(subscriber);
            }
        });


    }

    public final void initDelegateAdapter() {
        // Registers a factory so that ForumPlateAdapterRegistry hands out
        // ForumPlateTopDelegateAdapter instances. addData and cleanData cast the adapter back, so
        // they only accept adapters made by createAdapter; any other adapter throws
        // ClassCastException.
        ForumPlateAdapterRegistry.INSTANCE.setFactory(new ForumPlateAdapterRegistry.AdapterFactory() {
            @Override
            @NonNull
            public DelegateAdapterHolder createAdapter(@NonNull Context context, @NonNull RecyclerView.RecycledViewPool recycledViewPool, @NonNull VirtualLayoutManager virtualLayoutManager) {
                BaseQfDelegateAdapter baseQfDelegateAdapter = new ForumPlateTopDelegateAdapter(
                        context,
                        recycledViewPool,
                        virtualLayoutManager
                );
                // The holder carries both the delegate adapter and the list of child adapters it
                // returns from getAdapters.
                return new DelegateAdapterHolder(baseQfDelegateAdapter, baseQfDelegateAdapter.getAdapters());
            }

            @Override
            public void addData(@NonNull RecyclerView.Adapter<?> qfDelegateAdapter, @NonNull List<ModuleItemEntity> data) {
                ((ForumPlateTopDelegateAdapter) qfDelegateAdapter).addData(data);
            }

            @Override
            public void cleanData(@NonNull RecyclerView.Adapter<?> qfDelegateAdapter) {
                ((ForumPlateTopDelegateAdapter) qfDelegateAdapter).cleanData();
            }
        });
    }

    public final void initEmojiProvider() {
        EmojiBridge.setProvider(new EmojiBridge.EmojiProvider() {
            @NonNull
            @Override
            public List<Emojicon> getAllByType(int type) {
                // The first three provider methods pass straight through to DisplayRules.
                return DisplayRules.getAllByType(type);
            }

            @NonNull
            @Override
            public Emojicon getEmojiFromName(@NonNull String key) {
                return DisplayRules.getEmojiFromName(key);
            }

            @NonNull
            @Override
            public Map<String, Integer> getMapAll() {
                return DisplayRules.getMapAll();
            }

            @NonNull
            @Override
            public String getLocalSmilePath(@NonNull String name) {
                // Scans every classification and every expression in order. The first name match
                // wins, and an unknown name returns an empty string rather than null.
                for (ExpressionClassification expressionClassification : ExpressionManager.getInstance().getClassifications()) {
                    for (EveryExpression emoj : expressionClassification.allExpression) {
                        if (emoj.getName().equals(name)) {
                            return emoj.getLocalSmilePath();
                        }
                    }
                }
                return "";
            }
        });
    }

    public final void setupLogger() {
        // The switch is checked once here and again for every message in isLoggable, so turning
        // LogSwitch off later silences the adapter without removing it. If the switch is off at
        // startup, no adapter is added at all.
        if (LogSwitch.isOpen()) {
            LogUtil.enable();

            // Prints two stack frames starting one frame up and hides thread info. Each line goes
            // through RotatingTagLogger with the base tag QF Log.
            PrettyFormatStrategy logConfig = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(2)
                    .methodOffset(1)
                    .logStrategy(new RotatingTagLogger())
                    .tag("QF Log")
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(logConfig) {
                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    return LogSwitch.isOpen();
                }
            });
        }
    }

    public final void initImClient() {
        QfImClient imCore = QfImClient.INSTANCE;
        imCore.setMessageListener(new QfImClient.MessageListener() {
            @Override
            public void onMessageUpdated(@NonNull QfMessage message) {

            }

            @Override
            public void onMessageReceived(@NonNull QfMessage message) {
                // 自己发的消息不通知
                if (!message.getFrom().equals(UserManager.getInstance().getImId())) {
                    // Skips messages whose sender is the current user's own IM id. Messages with
                    // chat_type 1 also raise a system notification; other types only reach
                    // ImNotifier.
                    ImNotifier.INSTANCE.onNewMessage(message);
                    if (message.getChat_type() == 1) {
                        NotificationHelper.notifyMessage(message, mContext);
                    }
                }
                // Apart from the sender check, messages from the configured service uid refresh
                // the service-message notifications. An empty service uid turns this step off.
                if (!StringUtils.isEmpty(AccountManager.getInstance().getServiceUid())
                        && message.getFrom().equals(AccountManager.getInstance().getServiceUid())) {
                    NotificationHelper.refreshServiceMessages();
                }
            }

            @Override
            public void onCmdMessageReceived(@NonNull QfMessage message) {
                // Commands without an action extra are ignored, and so is any action that has no
                // case in the switch.
                String action = message.getStringExt("action");
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "logout":
                        final String logoutText = message.getStringExt("text");
                        // The toast needs an activity on top, so with none the text is dropped.
                        // The logout below runs in either case.
                        if (!TextUtils.isEmpty(logoutText) && AppStateUtils.getTopActivity() != null) {
                            AppStateUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AppStateUtils.getTopActivity(), logoutText, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // logoutAndShowLogin posts itself to the main looper when it is called off
                        // that thread. The direct call in the else branch therefore still runs its
                        // work on the main thread.
                        if (AppStateUtils.getTopActivity() != null) {
                            AppStateUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callLogout(MyApplication.this);
                                }
                            });
                        } else {
                            callLogout(MyApplication.this);
                        }
                        break;
                    case "userinfo":
                        final String username = message.getStringExt("username");
                        final String faceurl = message.getStringExt("faceurl");
                        final String phone = message.getStringExt("phone");
                        final String sign = message.getStringExt("sign");
                        final int gender = message.getIntExt("gender");
                        final String birthday = message.getStringExt("birthday");
                        final String email = message.getStringExt("email");

                        // Builds a partial user record from the command extras and passes it to
                        // UserManager. UpdateUserInfoEvent is posted on the UI thread only when an
                        // activity is on top.
                        final UserDataEntity dataEntity = new UserDataEntity();
                        dataEntity.setUsername(username);
                        dataEntity.setAvatar(faceurl);
                        dataEntity.setPhone(phone);
                        dataEntity.setSign(sign);
                        dataEntity.setGender(gender);
                        dataEntity.setBirthday(birthday);
                        dataEntity.setEmail(email);
                        UserManager.getInstance().updateUserInfo(dataEntity);
                        if (AppStateUtils.getTopActivity() != null) {
                            AppStateUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getBus().post(new UpdateUserInfoEvent());
                                }
                            });
                        }
                        break;
                    case "affair":
                        final String affairData = message.getStringExt("data");
                        if (!TextUtils.isEmpty(affairData)) {
                            // expire_at is compared in seconds against currentTimeMillis / 1000.
                            // Example: with expire_at 1700, a current time of 1699000 ms gives
                            // 1699 > 1700, which is false, so the affair is shown; at 1701000 ms
                            // it is skipped. An empty affair string shows nothing.
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(affairData);
                            int hasaffair = object.getInteger("hasaffair");
                            String affair = object.getString("affair");
                            long expire_at = object.getLong("expire_at");
                            if (!(System.currentTimeMillis() / 1000 > expire_at)) {
                                if (!TextUtils.isEmpty(affair)) {
                                    AffairEntity affairEntity = JSON.parseObject(affair, AffairEntity.class);
                                    AffairHelper.show(hasaffair, affairEntity);
                                }
                            }
                        }
                        // 继续检查消息中携带的模块数据
                    case "module":
                        // Reached both by the module action and by falling through from affair,
                        // because that case has no break. The embedded module's data string is
                        // parsed into a ModuleItemEntity and posted as UpdateModuleEvent when the
                        // parse gives a result.
                        if (message.containsKey("module")) {
                            try {
                                JSONObject dataJsonObject = message.getJsonObjectExt("module");
                                if (dataJsonObject != null && dataJsonObject.has("data")) {
                                    ModuleItemEntity moduleItemEntity = JSON.parseObject(dataJsonObject.getString("data"), ModuleItemEntity.class);
                                    if (moduleItemEntity != null) {
                                        getBus().post(new UpdateModuleEvent(moduleItemEntity));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "uploadlog":
                        LogUploader.getInstance().upload(true);
                        break;
                }
            }

            @Override
            public void onConversationChanged() {

            }

            @Override
            public void onMessageRecalled(@NonNull QfMessage message) {

            }
        });
        // The IM host is the first chat_api entry. Only for one specific package_name value is it
        // replaced by the im_host value in MMKV, which itself falls back to that same entry.
        String im_host = getResources().getStringArray(R.array.chat_api)[0];
        boolean isQianfan = ResUtils.getString(R.string.package_name).equals("com.qianfanyidong.forum");
        if (isQianfan) {
            String host = getResources().getStringArray(R.array.chat_api)[0];
            im_host = "" + MMKV.defaultMMKV().decodeString("im_host", host);
        }
        // The app-key string is a fixed prefix plus the site_id resource. The provider callbacks
        // read UserManager on every call, so a login or logout after init is picked up without
        // calling init again.
        imCore.init(
                this,
                im_host,
                "qianfan_" + getResources().getInteger(R.integer.site_id),
                new QfImClient.AccountProvider() {
                    @NonNull
                    @Override
                    public String getAccessToken() {
                        return UserManager.getInstance().getAccessToken();
                    }

                    @NonNull
                    @Override
                    public String getUsername() {
                        return UserManager.getInstance().getUsername();
                    }

                    @NonNull
                    @Override
                    public String getImId() {
                        return UserManager.getInstance().getImId();
                    }

                    @NonNull
                    @Override
                    public String getPassword() {
                        return UserManager.getInstance().getImPassword();
                    }

                    @Override
                    public String getUid() {
                        // Appends an empty string to turn the numeric uid into text.
                        return UserManager.getInstance().getUid() + "";
                    }
                },
                false
        );
        imCore.setConnectionListener(new QfImClient.ConnectionListener() {
            @Override
            public void onSendToken(@NonNull String token) {
                // Logs only whether a token was present; the token itself is masked.
                String info = "event:onSendToken\ntoken:" + (TextUtils.isEmpty(token) ? "" : "******");
                ImLogRecorder.INSTANCE.record(info, "发送token");
            }

            @Override
            public void onClosing(int code, @NonNull String reason) {
                String info = "event:onClosing\ncode:" + code
                        + "\nreason:" + reason;
                ImLogRecorder.INSTANCE.record(info, "连接正在关闭");
            }

            @Override
            public void onTokenInvalid(int code, @NonNull String reason) {
                String info = "event:onTokenInvalid\ncode:" + code
                        + "\nreason:" + reason;
                ImLogRecorder.INSTANCE.record(info, "token失效");
                // A 404 code is only logged. Any other code triggers a server check of the login
                // state for this device id. Status 1 means the user is still logged in, so the
                // account is re-verified and IM reconnects; any other status wipes the local
                // session through restartAfterAccountRemoved.
                if (code != 404) {
                    HttpClient.getInstance().create(UserApi.class)
                            .getUserInfo(DeviceIdUtil.INSTANCE.getDeviceId())
                            .compose(RxSchedulers.ioToMain())
                            .compose(RxErrorTransformer.handleError())
                            .subscribe(new BaseObserver<UserInfoEntity>() {
                                @Override
                                public void onSuccess(UserInfoEntity data) {
                                    String info2 = "event:onTokenInvalid，通过验证当前登录状态," +
                                            "onSuccess\nLogin_status:" + data.getLogin_status();
                                    ImLogRecorder.INSTANCE.record(info2, "token失效");
                                    if (data.getLogin_status() == 1) {
                                        ImAccountVerifier.INSTANCE.verify();
                                        ImConnector.INSTANCE.connect();
                                    } else {
                                        callRestartAfterAccountRemoved(MyApplication.this);
                                    }
                                }

                                @Override
                                public void onFail(Throwable e, int errCode) {
                                    String info2 = "event:onTokenInvalid，通过验证当前登录状态," +
                                            "onFail\nhttpCode:" + errCode;
                                    ImLogRecorder.INSTANCE.record(info2, "token失效");
                                }

                                @Override
                                public void onOtherRet(BaseEntity data, int errCode) {
                                    String info2 = "event:onTokenInvalid，通过验证当前登录状态," +
                                            "onOtherRet\nret:" + errCode;
                                    ImLogRecorder.INSTANCE.record(info2, "token失效");
                                }

                                @Override
                                public void onAfter() {
                                    // The flag belongs to the other-device check, which clears it
                                    // in its own onAfter, so it is left alone here.
                                }
                            });
                }
            }

            @Override
            public void onMessageError(@NonNull QfMessage message, @NonNull String reason) {
                ImMessageHandler.INSTANCE.handle(message, reason);
            }

            @Override
            public void onMessageSendFailure(int code, @NonNull String reason) {
                String info = "event:onMessageSendFailure\ncode:" + code
                        + "\nreason:" + reason;
                ImLogRecorder.INSTANCE.record(info, "消息发送失败");
            }

            @Override
            public void onRawMessage(@NonNull String message) {
            }

            @Override
            public void onConversationInitLocalEnd() {
                String info = "event:onConversationInitLocalEnd\nendTime:" + System.currentTimeMillis();
                ImLogRecorder.INSTANCE.record(info, "初始化会话消息");
            }

            @Override
            public void onMessageAdded(@NonNull QfMessage message) {
            }

            @Override
            public void onMessageParseFailure(@NonNull String nonJsonText, @NonNull String exception) {
                String info = "event:onMessageParseFailure\nreason:" + nonJsonText
                        + "\ntext:" + exception;
                ImLogRecorder.INSTANCE.record(info, "消息解析失败");
            }

            @Override
            public void onUnreadChanged() {
                // Relays the unread-count change to bus subscribers as UpdateUnreadLabelEvent.
                getBus().post(new UpdateUnreadLabelEvent());
            }

            @Override
            public void onLoginSuccess() {
                // After a successful IM login, posts both chat refresh events so subscribers
                // reload their state.
                getBus().post(new RefreshChatHistoryEvent());
                getBus().post(new RefreshChatEvent());
                ImLogRecorder.INSTANCE.record("event:onLoginSuccess", "登录成功");
            }

            @Override
            public void onGetTokenFailure(@NonNull String reason, @NonNull String throwableMessage, @NonNull String responseText) {
                String info = "event:onGetTokenFailure\nreason:" + reason
                        + "\n" + throwableMessage + "\n" + responseText;
                ImLogRecorder.INSTANCE.record(info, "");
            }

            @Override
            public void onMessage(@NonNull String text) {
                String info = "event:onMessage\ntext:" + text;
                ImLogRecorder.INSTANCE.record(info, "收到消息");
            }

            @Override
            public void onFailure(@NonNull Throwable t, @Nullable Response response) {
                String info = "event:onFailure\nreason:" + t.getMessage();
                ImLogRecorder.INSTANCE.record(info, "连接报错");
            }

            @Override
            public void onMessageSend(@NonNull String text) {
                String info = "event:onMessageSend\ntext:" + text;
                ImLogRecorder.INSTANCE.record(info, "发送消息");
            }

            @Override
            public void onOtherDeviceLogin(int code, @NonNull String reason) {
                String info = "event:onOtherDeviceLogin\ncode:" + code
                        + "\nreason:" + reason;
                ImLogRecorder.INSTANCE.record(info, "其他设备登录");
                // Set before the request, so onActivityStarted stops reconnecting IM while the
                // check is in flight. The observer's onAfter clears it again.
                otherDeviceLogin = true;
                HttpClient.getInstance().create(UserApi.class)
                        .getUserInfo(DeviceIdUtil.INSTANCE.getDeviceId())
                        .compose(RxSchedulers.ioToMain())
                        .compose(RxErrorTransformer.handleError())
                        .subscribe(new BaseObserver<UserInfoEntity>() {
                            @Override
                            public void onSuccess(UserInfoEntity data) {
                                String info2 = "event:onOtherDeviceLogin，通过验证当前登录状态," +
                                        "onSuccess\nLogin_status:" + data.getLogin_status();
                                ImLogRecorder.INSTANCE.record(info2, "其他设备登录");
                                // Status 1 keeps the session and reconnects. Any other status
                                // wipes it through restartMainTab, which also sets the young-mode
                                // conflict flag.
                                if (data.getLogin_status() == 1) {
                                    ImAccountVerifier.INSTANCE.verify();
                                    ImConnector.INSTANCE.connect();
                                } else {
                                    callRestartMainTab(MyApplication.this);
                                }
                            }

                            @Override
                            public void onFail(Throwable e, int errCode) {
                                String info2 = "event:onOtherDeviceLogin，通过验证当前登录状态," +
                                        "onFail\nhttpCode:" + errCode;
                                ImLogRecorder.INSTANCE.record(info2, "其他设备登录");
                            }

                            @Override
                            public void onOtherRet(BaseEntity data, int errCode) {
                                String info2 = "event:onOtherDeviceLogin，通过验证当前登录状态," +
                                        "onOtherRet\nret:" + errCode;
                                ImLogRecorder.INSTANCE.record(info2, "其他设备登录");
                            }

                            @Override
                            public void onAfter() {
                                otherDeviceLogin = false;
                            }
                        });
            }

            @Override
            public void onOpen(@NonNull Response response) {
                String info = "event:onOpen\nresponse:" + response;
                ImLogRecorder.INSTANCE.record(info, "连接开启");
            }

            @Override
            public void onClosed(int code, @NonNull String reason) {
                String info = "event:onClosed\ncode:" + code
                        + "\nreason:" + reason;
                ImLogRecorder.INSTANCE.record(info, "连接关闭");
            }

            @Override
            public void onConversationInitLocalStart() {
                String info = "event:onConversationInitLocalStart\nstartTime:" + System.currentTimeMillis();
                ImLogRecorder.INSTANCE.record(info, "初始化会话消息");
            }
        });
    }

    public final void initRouter() {
        // Sends QfRouter's chat, url, thread and map-picker requests to UrlJumper and
        // MapAddressPicker, and resolves its screen enum to this app's classes.
        QfRouter.setProvider(new RouterProvider() {
            @Override
            public void jumpToChat(@NonNull Context context, int chatType, @NonNull String from, @NonNull String hxid, String pic, int fromType, @NonNull String name) {
                UrlJumper.jumpToChat(context, chatType, from, hxid, pic, fromType, name);
            }

            @Override
            public Intent getJumpIntent(@NonNull Context context, String url, Bundle bundleGo) {
                // Ignores the given context and builds the intent with the application context.
                return UrlJumper.getJumpIntent(MyApplication.mContext, url, bundleGo);
            }

            @Override
            public void pickMapAddress(@NonNull Context context, @Nullable String address, @Nullable String latitude, @Nullable String longitude, boolean convertLocation, @NonNull String title, @NonNull ResultCallback<MapAddressResultData> callback) {
                MapAddressPicker.pick(context, address, latitude, longitude, convertLocation, title, callback);
            }

            @Override
            public Class getRouterClass(QfRouterClass routerType) {
                // Maps each QfRouterClass value to its class. Any value without a case here leaves
                // target null, so callers must handle a null class.
                Class target = null;
                switch (routerType) {
                    case Login:
                        target = LoginActivity.class;
                        break;
                    case PersonDetailActivity:
                        target = PersonDetailActivity.class;
                        break;
                    case ChatActivity:
                        target = ChatActivity.class;
                        break;
                    case PersonHomeActivity:
                        target = PersonHomeActivity.class;
                        break;
                    case PhotoSeeAndSaveActivity:
                        target = PhotoSeeAndSaveActivity.class;
                        break;
                    case RankListActivity:
                        target = RankListActivity.class;
                        break;
                    case GiftListActivity:
                        target = GiftListActivity.class;
                        break;
                    case PaiLikeListActivity:
                        target = PaiLikeListActivity.class;
                        break;
                    case Pai_NearDynamicActivity:
                        target = Pai_NearDynamicActivity.class;
                        break;
                    case RewardActivity:
                        target = RewardActivity.class;
                        break;
                    case PhotoSeeAndSaveChatActivity:
                        target = PhotoSeeAndSaveChatActivity.class;
                        break;
                    case MyWalletDetailActivity:
                        target = MyWalletDetailActivity.class;
                        break;
                    case RedPacketDetailsActivity:
                        target = RedPacketDetailsActivity.class;
                        break;
                    case PopularityListActivity:
                        target = PopularityListActivity.class;
                        break;
                    case ForumPublishActivity:
                        target = ForumPublishActivity.class;
                        break;
                    case IdentificationInfoActivity:
                        target = IdentificationInfoActivity.class;
                        break;
                    case VerifiedResultActivity:
                        target = VerifiedResultActivity.class;
                        break;
                    case ChatFriendActivity:
                        target = ChatFriendActivity.class;
                        break;
                    case MessageCommentNoticeActivity:
                        target = MessageCommentNoticeActivity.class;
                        break;
                    case MessageLikeActivity:
                        target = MessageLikeActivity.class;
                        break;
                    case StartActivity:
                        target = StartActivity.class;
                        break;
                    case SearchCityActivity:
                        target = SearchCityActivity.class;
                        break;
                    case WeatherDetailActivity:
                        target = WeatherDetailActivity.class;
                        break;
                    case CircleMemberActivity:
                        target = CircleMemberActivity.class;
                        break;
                    case ForumSearchActivity:
                        target = ForumSearchActivity.class;
                        break;
                    case PowerfulSearchActivity:
                        target = PowerfulSearchActivity.class;
                        break;
                    case PaiMyTopicActivity:
                        target = PaiMyTopicActivity.class;
                        break;
                    case PaiNewTopicActivity:
                        target = PaiNewTopicActivity.class;
                        break;
                    case PaiTagActivity:
                        target = PaiTagActivity.class;
                        break;
                    case ApplyAddGroupActivity:
                        target = ApplyAddGroupActivity.class;
                        break;
                    case VideoFullScreenActivity:
                        target = VideoFullScreenActivity.class;
                        break;
                    case RewardRedPackDetailActivity:
                        target = RewardRedPackDetailActivity.class;
                        break;
                    case OtherZhibuActivity:
                        target = OtherZhibuActivity.class;
                        break;
                    case ForumPlateActivity:
                        target = ForumPlateActivity.class;
                        break;
                    case PayActivity:
                        target = PayActivity.class;
                        break;
                    case SystemWebviewActivity:
                        target = SystemWebviewActivity.class;
                        break;
                    case PayMakeFriendsActivity:
                        target = PayMakeFriendsActivity.class;
                        break;
                    case SelectContactsActivity:
                        target = SelectContactsActivity.class;
                        break;
                    case AlertDialog:
                        target = AlertDialog.class;
                        break;
                    case NewCropImageActivity:
                        target = NewCropImageActivity.class;
                        break;
                    case NewPhotoActivity:
                        target =  NewPhotoActivity.class;
                        break;
                    case NewCameraActivity:
                        target =  NewCameraActivity.class;
                        break;
                    case NewViewVideoActivity:
                        target =  NewViewVideoActivity.class;
                        break;
                    case NewPublishEditPhotoActivity:
                        target =  NewPublishEditPhotoActivity.class;
                        break;
                    case NewPublishEditVideoActivity:
                        target =  NewPublishEditVideoActivity.class;
                        break;
                    case NewFilePhotoSeeSelectedActivity:
                        target =  NewFilePhotoSeeSelectedActivity.class;
                        break;
                    case NewEditVideoActivity:
                        target =  NewEditVideoActivity.class;
                        break;
                    case EditPicActivity:
                        target =  EditPicActivity.class;
                        break;
                    case NewEditPicListActivity:
                        target =  NewEditPicListActivity.class;
                        break;
                    case VideoPlayActivity:
                        target =  VideoPlayActivity.class;
                        break;
                    case SeeSelectedPhotoActivity:
                        target =  SeeSelectedPhotoActivity.class;
                        break;
                    case ChatRecentlyActivity:
                        target = ChatRecentlyActivity.class;
                        break;
                    case SetBakNameActivity:
                        target = SetBakNameActivity.class;
                        break;
                    case SendRedPacketActivity:
                        target = SendRedPacketActivity.class;
                        break;
                    case PaiDetailActivity:
                        target = PaiDetailActivity.class;
                        break;
                    case BaiduMapActivity:
                        target = BaiduMapActivity.class;
                        break;
                    case FreeMapActivityWithNavigation:
                        target = FreeMapActivityWithNavigation.class;
                        break;
                    case ExpressionSortActivity:
                        target = ExpressionSortActivity.class;
                        break;
                    case ChannelFragment:
                        target = ChannelFragment.class;
                        break;
                    case SystemPostActivity:
                        target = SystemPostActivity.class;
                        break;
                    case GuideActivity:
                        target = GuideActivity.class;
                        break;
                    case StartLiveActivity:
                        target = StartLiveActivity.class;
                        break;
                    case MainTabActivity:
                        target = MainTabActivity.class;
                        break;
                    case UploadFileDetailActivity:
                        target = UploadFileDetailActivity.class;
                        break;
                    case MyDraftActivity:
                        target = MyDraftActivity.class;
                        break;
                    case CaptureActivity:
                        target = CaptureActivity.class;
                        break;
                    case DebugInfoActivity:
                        target = DebugInfoActivity.class;
                        break;
                    case PayContentVideoDetailActivity:
                        target = PayContentVideoDetailActivity.class;
                        break;
                    case VoiceCallMsgActivity:
                        target = VoiceCallMsgActivity.class;
                        break;
                    case PaiPublishActivity:
                        target = PaiPublishActivity.class;
                        break;
                    case ManagerAccountActivity:
                        target = ManagerAccountActivity.class;
                        break;
                }
                return target;
            }

            @Override
            public int jumpUrl(@NonNull Context context, String url, @Nullable Boolean showToast) {
                return UrlJumper.jumpUrl(context, url, showToast);
            }

            @Override
            public void jumpToThread(@NonNull Context context, String url, int threadID, int index) {
                UrlJumper.jumpToThread(context, url, threadID, index);
            }
        });
    }

    public final void initNetErrorHandler() {
        // Hands server ret codes to NetErrorHandler and network error messages to AppHelper.
        NetErrorDispatcher.INSTANCE.setHandler(new NetErrorDispatcher.Handler() {
            @Override
            public void handleRet(int ret, String jsonData, @NonNull String fullData) {
                NetErrorHandler.handleRet(ret, jsonData, fullData);
            }

            @Override
            public void showError(@NonNull String message, @NonNull String reason) {
                AppHelper.showNetError(message, reason);
            }
        });
    }

    public void lateInit() {

        // Secondary processes skip all of lateInit.
        if (!ProcessUtils.isMainProcess(MyApplication.mContext)) {
            return;
        }

        AppConstants.initAfterPrivacyAgreed();
        TrackerHelper.init(this);

        SdkInitHelper.init(getApplicationContext(), false);
        //地图初始化
        initMapSdk();

        // Initializes the media config manager only when it is not the EmptyConfigManager
        // instance. The uid passed is the one known at this moment.
        if (!(ConfigManager.getInstance() instanceof EmptyConfigManager)) {
            ConfigManager.getInstance().init(this, getString(R.string.rongmedia_appid),
                    getString(R.string.rongmedia_area), getString(R.string.versionName)
                    , AppHelper.getChannel(MyApplication.mContext), UrlJumper.getUid() + "");
        }
        GdtAdHelper.init(mContext, mContext.getString(R.string.gdt_appid));

        initImClient();

        initBuryPoint();

        // BlackBoxHelper is set up only when the tongdun_partner_code resource is non-empty.
        if (!StringUtils.isEmpty(getResources().getString(R.string.tongdun_partner_code))) {
            initTongdun(BlackBoxHelper.merchant);
        }

        //初始化内容SDK：1 头条；2 广点通；其他 两者都初始化
        try {
            // If cloud_content_open is 0 or less, or the SDK_CSJ_Setting.json asset is empty, the
            // content SDKs are skipped. The settings file must hold an init object with app_id and
            // site_id strings. A missing key, or a versionCode that is not numeric, throws into
            // the catch below. Because the refresh-header creator is set inside the same try, it
            // is then skipped too.
            int cloudOpen = getResources().getInteger(R.integer.cloud_content_open);
            String cloudInfo = ConfigProvider.getJson(getResources().getAssets(), "SDK_CSJ_Setting.json");

            if (cloudOpen > 0 && !TextUtils.isEmpty(cloudInfo)) {
                JSONObject cloudInfoJson = new JSONObject(cloudInfo);
                JSONObject init = cloudInfoJson.getJSONObject("init");
                String appId = init.getString("app_id");
                String siteId = init.getString("site_id");

                if (cloudOpen == 1) { //头条
                    CsjContentSdk.getInstance().init(this, appId, AccountManager.isAgreePrivacy, siteId, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                } else if (cloudOpen == 2) { //广点通
                    GdtContentSdk.getInstance().init(this, appId, AccountManager.isAgreePrivacy, siteId, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                } else { //头条和广点通
                    GdtContentSdk.getInstance().init(this, appId, AccountManager.isAgreePrivacy, siteId, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                    CsjContentSdk.getInstance().init(this, appId, AccountManager.isAgreePrivacy, siteId, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                }
            }
            // Sets the app-wide default refresh header. Each header created this way also sets its
            // layout's rebound duration to 1000 ms.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @NonNull
                @Override
                public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                    layout.setReboundDuration(1000);
                    //全局设置（优先级最低）
                    return new QfRefreshHeader(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerForumPlateTracker() {
        // Registers ForumPlateActivity's simple class name with PageTracker.
        PageTracker.INSTANCE.register(ForumPlateActivity.class.getSimpleName());
    }

    public final void initBuryPoint() {
        String secret_key = SecretKeyUtil.getSecretKey();
        // The secret key is masked in the log, so the log only shows whether it is empty.
        LogUtil.d("qf_secret_key=========" + (TextUtils.isEmpty(secret_key) ? "" : "******"));
        // Tracking is bound to the uid and device id as they stand when lateInit runs.
        BuryPointManager.getInstance().init(mContext, ResUtils.getString(R.string.site_hostname), UserManager.getInstance().getUid() + "", DeviceIdUtil.INSTANCE.getDeviceId(), ResUtils.getString(R.string.versionName), secret_key);
    }

    public final void initTongdun(String merchant) {
        BlackBoxHelper.init(mContext, merchant);
    }

    public final ViewGroup findRootView(Activity activity) {
        // Returns the window's decor view. getActivityRootView exposes it statically, and
        // onActivityStarted looks up android.R.id.content inside it.
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    public static int getActivityCount(MyApplication myApplication) {
        return myApplication.activityCount;
    }

    public static void setActivityCount(MyApplication myApplication, int activityCount2) {
        myApplication.activityCount = activityCount2;
    }

    public static ViewGroup getActivityRootView(MyApplication myApplication, Activity activity) {
        return myApplication.findRootView(activity);
    }

    public final void setRxErrorHandler() {
        // With a handler installed, RxJava stops rethrowing undeliverable errors to the thread's
        // uncaught exception handler; they are only printed.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * 账号被删除后重启app
     */
    public static void callRestartAfterAccountRemoved(MyApplication myApplication) {
        myApplication.restartAfterAccountRemoved();
    }

    /**
     * 账号被删除后重启app
     */
    public final void restartAfterAccountRemoved() {
        // Wipes the stored session and forum list only when the user table has rows. It then opens
        // MainTabActivity with account_removed=true from the app context, which needs NEW_TASK.
        Intent intent = new Intent(AppStateUtils.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("account_removed", true);
        if (DbManager.getUserDataDao().loadAll().size() > 0) {
            SessionManager.clearUserData(UserManager.getInstance().getUid());
            UserManager.getInstance().clearUser();
            getParentForumsList().clear();
        }
        AppStateUtils.getContext().startActivity(intent);
    }

    public static boolean isOtherDeviceLogin() {
        return otherDeviceLogin;
    }

    public static void setOtherDeviceLogin(boolean otherDeviceLogin) {
        MyApplication.otherDeviceLogin = otherDeviceLogin;
    }

    public final void restartMainTab() {
        Intent intent = new Intent(AppStateUtils.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sets the conflict flag before relaunching. onActivityResumed also relaunches
        // MainTabActivity while that flag is set.
        YoungModeState.setConflict(true);
        if (DbManager.getUserDataDao().loadAll().size() > 0) {
            SessionManager.clearUserData(UserManager.getInstance().getUid());
            UserManager.getInstance().clearUser();
            getParentForumsList().clear();
        }
        // Starts from the top activity when there is one, and otherwise from the app context.
        if (AppStateUtils.getTopActivity() != null) {
            AppStateUtils.getTopActivity().startActivity(intent);
        } else {
            AppStateUtils.getContext().startActivity(intent);
        }
    }

    /**
     * 其他设备登录后重启app
     */
    public static void callRestartMainTab(MyApplication myApplication) {
        myApplication.restartMainTab();
    }

    public final boolean isBeingTraced() {
        // Reads this process's /proc/<pid>/status file and looks for the TracerPid line. For
        // example, "TracerPid:<tab>0" splits on ':' into two parts, and the trimmed value 0 means
        // no tracer. Any non-zero pid returns true. A matching line that does not split into
        // exactly two parts is skipped, and an unreadable file or a parse error returns false.
        String statusFile = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(statusFile);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] segs = line.split(":");
                    if (segs.length == 2) {
                        int pid = Integer.parseInt(segs[1].trim());
                        if (pid != 0) {
                            return true;
                        }
                    }
                }
            }
            br.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void logoutAndShowLogin() {

        // Runs at once on the main thread, else is posted to it (an IM command may call this with
        // no activity open).
        Runnable logout = new Runnable() {
            @Override
            public void run() {
                SessionManager.logout(new SessionManager.SessionCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {

                        // LoginActivity opens only while some activity is still alive. Otherwise
                        // the session is cleared with no screen change.
                        if (AppStateUtils.getActivityCount() > 0) {
                            Intent intent = new Intent(AppStateUtils.getTopActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppStateUtils.getTopActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        Toast.makeText(MyApplication.this, "退出登录失败……", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            logout.run();
        } else {
            new Handler(Looper.getMainLooper()).post(logout);
        }


    }

    public static void callLogout(MyApplication myApplication) {
        myApplication.logoutAndShowLogin();
    }

    public final void startSafeGuard() {
        // A build with the debuggable flag ends the process at once, before the watcher thread
        // starts.
        if (isDebuggable()) {
            System.exit(0); //是debug的话，就直接关闭了
        }
        Thread safeGuardThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms for the life of the process, ending it when a debugger is
                // attached or a tracer is found. An interrupt is only printed, and the loop keeps
                // going.
                while (true) {
                    try {
                        Thread.sleep(100);
                        //调试器被附加时退出
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        //进程被跟踪时退出
                        if (checkBeingTraced(MyApplication.this)) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread");
        safeGuardThread.start();
        // Runs one more check on the calling thread, so a tracer that is already present ends the
        // process without waiting for the first poll.
        if (isBeingTraced()) {
            System.exit(0);
        }
    }

    /* 判断app是否处于可调试状态 */
    public boolean isDebuggable() {
        // True when FLAG_DEBUGGABLE is set in ApplicationInfo.flags, which reflects the manifest's
        // debuggable attribute.
        return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public final void migrateSqlData() {

        // Loads the old rows into memory before the old table is emptied, then inserts them into
        // the current table. Once the rows have moved, later launches find the old table empty and
        // only log.
        List dataList = DbManager.getOldUserDataDao().loadAll();
        if (dataList == null || dataList.isEmpty()) {
            LogUtil.e("updateSql", "数据不存在");
        } else {
            LogUtil.e("updateSql", "数据存在，正在迁移");
            DbManager.getOldUserDataDao().deleteAll();
            LogUtil.e("updateSql", "" + dataList.size());
            DbManager.getUserDataDao().insertAll(dataList);
        }

    }

    /**
     * 回到前台时按配置重新展示开屏广告
     */
    public final void showStartAd(Activity activity) {
        // Away time is the current time minus the background timestamp saved in onActivityStopped,
        // or minus 0 if none was saved. Example: an interval of 30 gives a 30000 ms threshold.
        // Being away 45000 ms with a cached start_ad and the switch at 1 shows the ad; being away
        // 20000 ms does not.
        long backgroundDuration = System.currentTimeMillis() - SpUtil.getInstance().getLong("new_foreground_time", 0L);
        if (SpUtil.getInstance().getString("start_ad", null) != null
                && AccountManager.getInstance().getStartAdSwitch() == 1
                && backgroundDuration > AccountManager.getInstance().getStartAdInterval() * 1000) {
            // needShowFullAd is set before the branch. When HomeSpecialTopicActivity is on top, a
            // ShowFullAdEvent is posted to it. Otherwise StartActivity opens with again_open_ad
            // and no transition animation.
            HomeSpecialTopicActivity.needShowFullAd = true;
            if (AppStateUtils.getTopActivity().getClass().getSimpleName()
                    .equals(HomeSpecialTopicActivity.class.getSimpleName())) {
                getBus().post(new ShowFullAdEvent());
                return;
            }
            Intent intent = new Intent(activity, StartActivity.class);
            intent.putExtra("again_open_ad", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Log strategy for the pretty logger. It prefixes each tag with a digit that differs from the
     * digit used on the previous line, so two lines in a row never share the same tag.
     */
    public class RotatingTagLogger implements LogStrategy {
        /**
         * Holds the last digit used. It starts at 0, so a first draw of 0 is turned into 1.
         */
        public int lastIndex;

        @Override
        public void log(int priority, String tag, String message) {
            // Writes through android.util.Log.println with the same priority. For example, prefix
            // 3 on the tag QF Log gives the tag 3QF Log.
            Log.println(priority, nextPrefix() + tag, message);
        }

        // 生成与上一次不同的 0-9 数字前缀
        public final String nextPrefix() {
            // Draws a digit from 0 to 9. A repeat of the last digit is raised by one and wrapped:
            // last 9 and draw 9 gives 10 % 10 = 0, and last 4 and draw 4 gives 5. The result
            // therefore always differs from the previous prefix.
            int index = (int) (Math.random() * 10.0);
            if (index == lastIndex) {
                index++;
                index %= 10;
            }
            lastIndex = index;
            return String.valueOf(index);
        }
    }


    public static List<String> allImageList = new ArrayList<>();//帖子中全部图片路径
    public int hasaffair;
    public boolean isCompressing = false;

    public static MyApplication getInstance() {
        // Casts mContext, so it returns null until onCreate assigns it.
        return (MyApplication) mContext;
    }

    public static List<String> getAllImageList() {
        return allImageList;
    }

    /**
     * 当前网络的类型名 (WIFI, MOBILE ...), 无网络时为空
     */
    public static String getNetworkName() {
        // A null ConnectivityManager is treated the same as having no active network.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /** The screen in front, or null. */
    public Activity getCurrentActivity() {
        return AppStateUtils.getCurrentActivity();
    }

    public int getHasaffair() {
        return hasaffair;
    }

    public void setComressing(boolean compressing) {
        isCompressing = compressing;
    }

}
