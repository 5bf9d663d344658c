package account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.SettingApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;
import setting.BaseSettingListener;
import storage.SpUtil;
import user.UserManager;

/**
 * The site's base settings: fetched from the server, kept in SpUtil ("base_setting"), and read
 * through one getter per setting (0 / "" until loaded).
 */
public class AccountManager {

    private static final String KEY = "base_setting";

    /** Whether the user agreed to the privacy policy (set at start from SpUtil). */
    public static boolean isAgreePrivacy = false;
    /** Contacts picked for @-mentions while publishing. */
    public static List<Object> selectedContacts = new ArrayList<>();
    public static List<Object> selectedContactIds = new ArrayList<>();

    private static AccountManager instance;
    private JSONObject setting;
    private boolean loaded;

    private AccountManager() {
        String json = SpUtil.getInstance().getString(KEY, null);
        JSONObject stored = null;
        try {
            stored = json == null ? null : JSON.parseObject(json);
        } catch (Exception ignored) {
        }
        setting = stored != null ? stored : new JSONObject();
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** True once the settings came from the server in this run. */
    public boolean isBaseSettingLoaded() {
        return loaded;
    }

    /** True when settings are at hand: from the server in this run or stored by an earlier one. */
    public synchronized boolean hasBaseSetting() {
        return loaded || !setting.isEmpty();
    }

    /** Stores the settings; a null value keeps the stored ones. */
    public synchronized void setBaseSetting(JSONObject data) {
        if (data != null) {
            setting = data;
            SpUtil.getInstance().putString(KEY, data.toJSONString());
        }
    }

    /** Fetches the settings from the server; the listener (may be null) is told whether it worked. */
    public void getBaseSetting(final BaseSettingListener listener) {
        HttpClient.getInstance().create(SettingApi.class).getBaseSetting().enqueue(new HttpCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> response) {
                setBaseSetting(response.getData());
                loaded = true;
                if (listener != null) {
                    listener.onBaseSettingReceived(true);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                if (listener != null) {
                    listener.onBaseSettingReceived(false);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> response, int ret) {
                if (listener != null) {
                    listener.onBaseSettingReceived(false);
                }
            }
        });
    }

    public void loadBaseSetting(BaseSettingListener listener) {
        getBaseSetting(listener);
    }

    public void fetchBaseSetting(BaseSettingListener listener) {
        getBaseSetting(listener);
    }

    public void requestBaseSetting(BaseSettingListener listener) {
        getBaseSetting(listener);
    }

    private synchronized int i(String key) {
        return setting.getIntValue(key);
    }

    private synchronized String s(String key) {
        String v = setting.getString(key);
        return v == null ? "" : v;
    }

    /** 1: a third-party user without an account verifies a phone first, else fills in a name. */
    public int getThirdBindPhoneType() {
        return i("third_bind_phone_type");
    }

    /** 0: the login page's account field takes a user name or a phone, else only a user name. */
    public int getAccountHintType() {
        return i("account_hint_type");
    }

    /** Forgets what the previous user picked (the contacts to @-mention) when another one signs in. */
    public void clearCache() {
        selectedContacts.clear();
        selectedContactIds.clear();
    }

    public int getUid() {
        return UserManager.getInstance().getUid();
    }

    /** The name of the app's coin (gold_name), 金币 when the settings give none. */
    public String getGoldName() {
        String name = s("gold_name");
        return name.isEmpty() ? "金币" : name;
    }

    public String getServiceUid() {
        return s("service_uid");
    }

    public int getStartAdSwitch() {
        return i("start_ad_switch");
    }

    /** Seconds in the background before the start ad shows again. */
    public int getStartAdInterval() {
        return i("start_ad_interval");
    }

    public int getSearchType() {
        return i("search_type");
    }

    public int getSearchMode() {
        return i("search_mode");
    }

    public String getSearchUrl() {
        return s("search_url");
    }

    public int getDefaultFid() {
        return i("default_fid");
    }

    public int getForumMaxImageCount() {
        return i("forum_max_image_count");
    }

    public int getForumPublishVersion() {
        return i("forum_publish_version");
    }

    public int getForumTitleRequired() {
        return i("forum_title_required");
    }

    public int getPublishMode() {
        return i("publish_mode");
    }

    public String getCommentHint() {
        return s("comment_hint");
    }

    public int getMatchmakerType() {
        return i("matchmaker_type");
    }

    public int getMatchmakerUid() {
        return i("matchmaker_uid");
    }

    public String getMatchmakerNickname() {
        return s("matchmaker_nickname");
    }

    public String getMatchmakerAvatar() {
        return s("matchmaker_avatar");
    }

    public String getWxAccount() {
        return s("wx_account");
    }

    public String getWxQrCodeUrl() {
        return s("wx_qrcode_url");
    }

    public int getSayHiMode() {
        return i("say_hi_mode");
    }

    public int getDatingMode() {
        return i("dating_mode");
    }

    public int getMeetMode() {
        return i("meet_mode");
    }

    public int getMakeFriendsType() {
        return i("make_friends_type");
    }

    public int getAdminUid() {
        return i("admin_uid");
    }

    public String getAdminNickname() {
        return s("admin_nickname");
    }

    public String getAdminAvatar() {
        return s("admin_avatar");
    }

    public int getIsAdmin() {
        return i("is_admin");
    }

    public int getCollectSetting() {
        return i("collect_setting");
    }

    public int getRefreshSetting() {
        return i("refresh_setting");
    }

    public int getPhoneMode() {
        return i("phone_mode");
    }

    public int getRegisterMode() {
        return i("register_mode");
    }

    public int getLoginMode() {
        return i("login_mode");
    }

    public int getInternationalMode() {
        return i("international_mode");
    }

    public String getDefaultCountry() {
        return s("default_country");
    }

    public String getDefaultCountryCode() {
        return s("default_country_code");
    }

    public String getDefaultMobilePrefix() {
        return s("default_mobile_prefix");
    }

    public int getAuthorFlag() {
        return i("author_flag");
    }

    public int getGiftFlag() {
        return i("gift_flag");
    }

    public int getAccountType() {
        return i("account_type");
    }

    public int getRedPacketSwitch() {
        return i("red_packet_switch");
    }

    public String getSiteUrl() {
        return s("site_url");
    }

    public String getSiteDomain() {
        return s("site_domain");
    }

    /** 1 when a user is logged in, else 0. */
    public int getLoginState() {
        return UserManager.getInstance().isLogin() ? 1 : 0;
    }

    /** Base URL the thread HTML's relative links resolve against ("" = the app's own). */
    public String getBaseUrl() {
        return s("base_url");
    }

    public int getShareRedPointOpen() {
        return i("share_red_point_open");
    }

    public int getHideRedPacket() {
        return i("hide_red_packet");
    }

    public String getForbidReplyHint() {
        return s("forbid_reply_hint");
    }

    /** 1 = the share button opens the screenshot/poster share, else the plain share dialog. */
    public int getShareMode() {
        return i("share_mode");
    }
}
