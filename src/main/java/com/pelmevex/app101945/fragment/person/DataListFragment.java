/*
 * Loads one user's profile for a given uid and shows it as a scrollable page of photos,
 * declaration, voice clip, tags, verification groups and optional detail rows. initViews runs from
 * onDataReady: it builds the lists, adapters and dialogs, then calls loadProfile. On a successful
 * response, loadProfile stores the status fields and calls updateViewState, which turns them into
 * maskStatus and tipsStatus; those two values decide which sections appear and how photos are
 * masked. Photo taps and the "more" text go through showPhotoOrTip, which recomputes the state and
 * then opens the photo viewer or a dialog. LoginEvent and ProfileRefreshEvent clear photoList and
 * reload, and the MediaPlayer used by playAudio is released on pause, on destroy and when playback
 * completes.
 */
package com.pelmevex.app101945.fragment.person;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.EditPersonInfoActivity;
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app101945.activity.My.adapter.PersonLevelAdapter;
import com.pelmevex.app101945.activity.photo.MakeFriendPhotoActivity;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app101945.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app101945.fragment.adapter.HorizontalPhotoAdapter;
import com.pelmevex.app101945.fragment.adapter.LikerListAdapter;
import com.pelmevex.app101945.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app101945.wedgit.ThreeItemDialog;
import com.pelmevex.app101945.wedgit.labelLayout.LabelLayout;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.pelmevex.app101945.entity.my.UserTagEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.MyScrollChild;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import user.UserManager;
import callback.HttpCallback;
import api.PaiFriendApi;
import api.UserApi;
import account.AccountManager;
import http.HttpClient;
import event.ProfileRefreshEvent;
import event.ReviewStatusEvent;
import location.LocationEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as a MyScrollChild, so an enclosing scroll layout can ask it for its scroll view and
 * whether it can scroll; getScrollView and canScroll both answer from svRoot.
 */
public class DataListFragment extends BaseScrollFragment implements MyScrollChild {
    /**
     * AttachesEntity copies of the returned photos, in response order, with no placeholders; this
     * is the list handed to PhotoSeeAndSaveActivity. loadProfile only appends to it, so it must be
     * emptied before each reload.
     */
    public ArrayList<AttachesEntity> photoList;
    /**
     * Copied from is_friend on each load. A value of 2 hides the friend-info block and sends
     * updateViewState to its fallback branch; under privacyStatus 1, a value of 0 gives tipsStatus
     * 2 and a value of 1 gives full access.
     */
    public int isFriend;
    /**
     * True when the verification groups were placed in vs_auth_info rather than vs_auth_jiaoyou;
     * the end of loadProfile reads it to decide whether to hide lineConstellation.
     */
    public boolean authInfoShown;
    /**
     * Created with null data in initViews; setupAuthGroups fills it with setData and attaches it
     * to whichever auth RecyclerView was just inflated.
     */
    public PersonLevelAdapter levelAdapter;
    public RecyclerView authRecyclerView;
    public AutoLineFeedLayoutManager autoLineFeedLayoutManager;
    /**
     * Boxed flags that stay null until the first successful loadProfile sets them from
     * admin_need_vip and is_meet_vip (1 gives TRUE, any other value gives FALSE). updateViewState
     * unboxes both, so it needs a loaded profile before it runs.
     */
    public Boolean adminNeedVip, meetVip;
    /**
     * One two-button dialog shared by every prompt in showPhotoOrTip; new cancel and confirm
     * listeners are attached each time a prompt is shown.
     */
    public Custom2btnDialog customDialog;
    @BindView(R.id.rv_jiaoyou_photo)
    RecyclerView rv_jiaoyou_photo;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    /**
     * Receives the tag list in loadProfile after each tag has been given a color and background
     * from the parallel arrays below.
     */
    @BindView(R.id.lbl_label)
    LabelLayout lbl_label;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    /**
     * The ScrollView returned by getScrollView and queried by canScroll.
     */
    @BindView(R.id.sv_root) // root
    ScrollView svRoot;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.line_constellation)
    View lineConstellation;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    @BindView(R.id.div_jiaoyou)
    View div_jiaoyou;
    @BindView(R.id.div_jiaoyou_age) // 年龄分割线
            View div_jiaoyou_age;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.div_jiaoyou2)
    View div_jiaoyou2;
    @BindView(R.id.tv_declaration)
    TextView tv_declaration;
    @BindView(R.id.rl_jiaoyou)
    RelativeLayout rl_jiaoyou;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.ll_jiaoyou_info) // 交友信息
            LinearLayout ll_jiaoyou_info;
    @BindView(R.id.div_jiaoyou_info)
    View div_jiaoyou_info;
    /**
     * Hosts the verification groups when the friend-info block is hidden, that is, when isFriend
     * is 2 or joinStatus is 0 or 2.
     */
    @BindView(R.id.ll_auth_info) // 全部信息
            LinearLayout vs_auth_info;
    /**
     * Hosts the verification groups when the friend-info block is visible; loadProfile then hides
     * vs_auth_info.
     */
    @BindView(R.id.ll_auth_jiaoyou) // 交友信息
            LinearLayout vs_auth_jiaoyou;
    @BindView(R.id.v_bottom_gradient) // 渐变
            View v_bottom_gradient;
    /**
     * Inflated at most once by fillUserDetails. The result is cached in infoView because a
     * ViewStub leaves the hierarchy after its first inflate and cannot be inflated again.
     */
    @BindView(R.id.vs_info)
    ViewStub vs_info;
    /**
     * Its background switches between the play_audio_anim drawable while audio plays and the
     * static icon_yuyin3 image when playback stops, completes or fails.
     */
    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.ll_jiaoyou_photo)
    LinearLayout ll_jiaoyou_photo;
    @BindView(R.id.tv_photo_num) // 照片数量
            TextView tv_photo_num;
    /**
     * The voice-clip bar. Tapping it plays the clip unless a player is already playing, and
     * updateAudioWidth stretches it with the clip length.
     */
    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rl_yuyin;
    @BindView(R.id.div_yuyin)
    View div_yuyin;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;
   /**
    * Displays photoInfoList, including the blank placeholder entries. Its item clicks go to
    * showPhotoOrTip with the adapter position.
    */
   public HorizontalPhotoAdapter photoAdapter;
    /**
     * The returned photos followed by blank PhotoInfoEntity entries that pad the list up to
     * photos_num. Example: photos_num 9 with 3 photos returned gives 3 real entries plus 6
     * placeholders, 9 in all. The whole list is passed to MakeFriendPhotoActivity.
     */
    public ArrayList<PhotoInfoEntity> photoInfoList;
    /**
     * Created empty in initViews; the handler notifies likerAdapter before requesting the
     * friend-choose data.
     */
    public List<MakeFriendsData.Liker> likerList;
    public LikerListAdapter likerAdapter;
    /**
     * profileUid is the "uid" argument, or 0 when no arguments were set. myUid is the signed-in
     * user's uid, re-read on every LoginEvent. When the two are equal, updateViewState grants full
     * access once the join checks have passed.
     */
    public int profileUid, myUid;
    /**
     * Only tipsStatus starts at -1; maskStatus starts at 0. maskStatus is copied into every
     * PhotoInfoEntity, and a value of 3 unlocks fillUserDetails and the full photo list.
     * tipsStatus picks the branch in showPhotoOrTip; -1 and 5 lead to no action there.
     */
    public int maskStatus, tipsStatus = -1;
    public int pendingCount;
    public int pendingState;
    public boolean pendingFlag;
    /**
     * The latest successful response. playAudio reads the clip URL from it, so a tap on the voice
     * bar relies on a loaded profile.
     */
    public MakeFriendsData makeFriendsData;
    /**
     * At most one player is live at a time: it is released before a new one is created, on
     * completion, in onPause and in onDestroy, and the field is nulled each time.
     */
    public MediaPlayer mediaPlayer;
    private View infoView;
    // 这是用来做播放动画的
    public AnimationDrawable audioAnimation;
    /**
     * joinStatus belongs to the viewed profile and joinStatusMe to the viewer; both come from the
     * response and feed only updateViewState and the section checks in loadProfile.
     */
    public int joinStatus;
    public int joinStatusMe;
    /**
     * From privacy_status. updateViewState compares it with 0, 1 and 2 once both join statuses
     * have passed their checks.
     */
    public int privacyStatus;

   /**
    * The one-button notice dialog: setTwoItems takes the message and the button text, and the
    * second-click listener only dismisses it.
    */
   public ThreeItemDialog tipDialog;

    /**
     * Indexed in step with labelColors: tag i takes entry i % 4 from both arrays. Example: the
     * sixth tag (i = 5) gets index 1, the second color and the second drawable. Both arrays must
     * keep four entries, because the modulus is fixed at 4.
     */
    public static final int[] labelSelectedDrawables = {R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b};

    public static final int[] labelColors = {R.color.color_ffa9a9, R.color.color_15bfff,
            R.color.color_50d165, R.color.color_ff961b};
    /**
     * Per-field visibility flags from list_visible. A constellation flag of 1 shows that row, and
     * a value of 0 in any other field hides that row in fillUserDetails; when this is null, only
     * empty values hide rows.
     */
    public MakeFriendsData.UserInfoStatus userInfoStatus;
    // 审核状态
    public int reviewStatusMe = -1;

    // 收到 COUNT 后刷新列表并请求筛选接口
    public Handler handler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that builds the fragment.
        // Because dispatchMessage itself is overridden, Runnables posted to it are not run; only
        // messages with what == 1 have an effect.
        @Override
        public void dispatchMessage(Message message) {
            if (message.what == 1) {
                BaseBundle data = message.getData();
                likerAdapter.notifyDataSetChanged();
                // Bundle.getInt returns 0 when "COUNT" is absent, so a message without that key
                // requests position 0.
                int count = data.getInt("COUNT");
                loadFriendChoose(count);
            }
        }
    };

    public DataListFragment() {
    }

    /**
     * The uid goes into the arguments Bundle under "uid", which onCreate reads back, so it
     * survives the fragment being re-created by the system.
     */
    public static DataListFragment newInstance(int uid) {
        DataListFragment pageFragment = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamiclist;
    }

    @Override
    public void onRetry() {

    }

    /**
     * loadingView comes from the base class and may be null here. Once loading is switched off,
     * initViews builds the adapters and starts the first profile request.
     */
    @Override
    public void onDataReady() {
        if (loadingView != null) {
            loadingView.setLoading(false);
        }
        initViews();
    }

    @Override
    public View getScrollView() {
        return svRoot;
    }

    @Override
    public void onSkinChanged(Module module) {

    }

    @Override
    public boolean canScroll(int direction) {
        // Delegates to View.canScrollVertically: a negative direction asks about scrolling up and
        // a positive one about scrolling down.
        return svRoot.canScrollVertically(direction);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        prepareLoad();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles three bound views: the photo row opens the full photo page, the voice bar plays
     * audio, and the "more" text runs the same access check as tapping a photo.
     */
    @OnClick({R.id.rl_photo, R.id.ll_yuyintiao, R.id.tv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_photo:
                // Passes photoInfoList with its placeholders, together with the current mask, tips
                // and review values, so the photo page can apply the same access rules.
                Intent intent = new Intent(context, MakeFriendPhotoActivity.class);
                intent.putExtra("PHOTO_DETAIL", photoInfoList);
                intent.putExtra("MASK_STATUS", maskStatus);
                intent.putExtra("TIPS_STATUS", tipsStatus);
                intent.putExtra("review_status_me", reviewStatusMe);
                startActivity(intent);
                break;
            case R.id.ll_yuyintiao:
                // A tap while the clip is playing is only logged; otherwise playAudio starts a
                // fresh player from the beginning.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    LogUtil.d("正在播放");
                } else {
                    playAudio();
                }
                break;
            case R.id.tv_more:
                // Position -1 bypasses the "first photo" shortcut in showPhotoOrTip and goes
                // straight to the review and tipsStatus checks. Any exception from those checks or
                // the dialogs is caught, and the tap then has no effect.
                try {
                    showPhotoOrTip(-1);
                } catch (Exception e) {
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister at the end of onDestroy, so the onEvent
        // handlers are attached for the fragment's whole created lifetime.
        MyApplication.getBus().register(this);
        // Read at creation and again on each LoginEvent; compared with profileUid to detect
        // one's own profile.
        myUid = UserManager.getInstance().getUid();
        // Without arguments (for example, built through the public constructor), profileUid stays
        // 0 and the request asks for uid 0.
        if (getArguments() != null) {
            profileUid = getArguments().getInt("uid");
        }
    }

    @Override
    public void onDestroy() {
        // Same teardown as onPause, repeated here because destruction can follow a pause that
        // already released the player; the null checks keep the second pass harmless.
        super.onDestroy();
        if (audioAnimation != null) {
            audioAnimation.stop();
            audioAnimation = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * A login changes who is viewing, so myUid is refreshed before reloading. photoList is cleared
     * first because loadProfile appends to it.
     */
    public void onEvent(LoginEvent loginEvent) {
        myUid = UserManager.getInstance().getUid();
        if (photoList != null) {
            photoList.clear();
        }
        loadProfile();
    }

    /**
     * Reloads after a profile change. The clear matters because loadProfile empties only
     * photoInfoList, and photoList would otherwise keep the old entries ahead of the new ones.
     */
    public void onEvent(ProfileRefreshEvent event) {
        if (photoList != null) {
            photoList.clear();
        }
        loadProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping and releasing here keeps the clip from playing on while the page is not in
        // front; the next tap on the voice bar builds a new player.
        if (audioAnimation != null) {
            audioAnimation.stop();
            audioAnimation = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Must run before any response arrives, because the onSuc callback in loadProfile writes into
     * photoList and photoInfoList and notifies photoAdapter. Calling bindPhotoClick after
     * loadProfile is still in time, since the request completes asynchronously.
     */
    private void initViews() {
        photoList = new ArrayList<>();
        tipDialog = new ThreeItemDialog(context);
         customDialog = new Custom2btnDialog(context);

        // The photo strip scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_jiaoyou_photo.setLayoutManager(linearLayoutManager);
        photoInfoList = new ArrayList<>();
        photoAdapter = new HorizontalPhotoAdapter(context, photoInfoList);
        rv_jiaoyou_photo.setAdapter(photoAdapter);

        likerList = new ArrayList<>();
        likerAdapter = new LikerListAdapter(context, likerList);

        // Starts with no data; setupAuthGroups later supplies the groups and the shared
        // line-wrapping layout manager.
        levelAdapter = new PersonLevelAdapter(context, null);
        autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        loadProfile();
        bindPhotoClick();

    }

    /**
     * Forwards the tapped adapter position unchanged, so position 0 takes the direct-viewer path
     * in showPhotoOrTip and every other position goes through the access checks.
     */
    private void bindPhotoClick() {
        photoAdapter.setOnItemClickListener(new HorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showPhotoOrTip(position);
            }


        });
    }

    /**
     * updateViewState runs first so the choice reflects the current login state. Position 0 always
     * opens the viewer. Any other position, including -1 from tv_more, meets the review gate first
     * and then the tipsStatus switch.
     */
    private void showPhotoOrTip(int position) {
        updateViewState();
        if (position == 0) {
            ArrayList<AttachesEntity> photos = new ArrayList<>();
            // Real photos are appended to photoList and photoInfoList in the same order, with
            // placeholders only after them, so position 0 maps to photoList entry 0. Example: with
            // 4 photos, maskStatus 1 sends only the first photo and maskStatus 3 sends all 4;
            // either way the viewer opens at index 0.
            if (maskStatus != 3) {
                photos.add(photoList.get(0));
            } else {
                photos.addAll(photoList);
            }
            Intent intent1 = new Intent(context, PhotoSeeAndSaveActivity.class);
            intent1.putExtra("photo_list", photos);
            intent1.putExtra("position", position);
            context.startActivity(intent1);
        } else {
            // This gate applies only when the viewer's photos are masked at level 1 and the review
            // status is known; updateViewState resets reviewStatusMe to -1 for signed-out viewers,
            // which skips it. Status 2 offers the editor and status 0 shows a notice, and both
            // return before the tipsStatus switch. Any other value falls through to the switch.
            if (maskStatus == 1 && reviewStatusMe != -1) { // 隐藏信息
                if (reviewStatusMe == 2) {
                    customDialog.showInfo("对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新", "取消");
                    customDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            // Account type 1 gets a toast instead of the editor. Otherwise
                            // EditPersonInfoActivity opens with type 2, which the prompt in case 3
                            // does not pass.
                            if (AccountManager.getInstance().getAccountType() == 1) {
                                Toast.makeText(context,context.getResources().getString(R.string.is_enterprise_message),Toast.LENGTH_LONG).show();
                            } else{
                                Intent intent = new Intent(context, EditPersonInfoActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                    });
                    return;
                } else if (reviewStatusMe == 0) {
                    tipDialog.setTwoItems("资料审核中，请耐心等待", "确定");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });

                    return;
                }
            }
            // Values 0, 1, 2, 3, 4 and 6 each lead to an action. Value 5 breaks out at once, and
            // -1 or any other value matches no case, so the tap does nothing.
            switch (tipsStatus) {
                // Opens the viewer with every real photo at the tapped position.
                case 0:// 查看所有 相册信息
                    Intent intent1 = new Intent(context, PhotoSeeAndSaveActivity.class);
                    intent1.putExtra("photo_list", photoList);
                    intent1.putExtra("position", position);
                    context.startActivity(intent1);
                    break;
                case 1:// 对方设置了隐私
                    tipDialog.setTwoItems("对不起，该用户设置了隐私",
                            "知道了");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 2:// 仅好友查看
                    tipDialog.setTwoItems("对不起，该用户设置了仅好友查看，需要相互关注哦",
                            "知道了");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 3:// 完善资料后才能查看
                    customDialog.showInfo("查看隐藏信息，需要先完善自己的资料哦！", "去完善", "取消");
                    customDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            if (AccountManager.getInstance().getAccountType() == 1) {
                                Toast.makeText(context,context.getResources().getString(R.string.is_enterprise_message),Toast.LENGTH_LONG).show();
                            } else{
                                Intent intent = new Intent(context, EditPersonInfoActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 4:// 没有登录
                    customDialog.showInfo("想看隐藏信息，也先登录下嘛~", "立即登录", "取消");
                    customDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });

                    break;
                // Every section is already hidden for this state, so a tap has nothing to show.
                case 5:
                    break;
                // Confirming opens PayMakeFriendsActivity; unlike cases 3 and 4, there is no
                // account-type check.
                case 6:// 需要开通特权会员
                    customDialog.showInfo("查看隐藏信息，需要开通特权会员服务哦！", "去开通", "取消");
                    customDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            Intent intent = new Intent(context, PayMakeFriendsActivity.class);

                            startActivity(intent);
                        }
                    });

                    break;
            }
        }

    }

    /**
     * Loads the profile of profileUid. On success it stores the status fields, recomputes mask and
     * tips, then sets each section's visibility. Photos are appended to photoList and
     * photoInfoList. Only photoInfoList is cleared here; photoList is cleared by the event
     * handlers.
     */
    private void loadProfile() {
        // The request and its callbacks are asynchronous. All view updates below happen in onSuc
        // and use the fields it sets, so nothing outside the callback can rely on them until the
        // response arrives.
        HttpClient.getInstance().create(UserApi.class).uid(profileUid)
                .enqueue(new HttpCallback<BaseEntity<MakeFriendsData>>() {

                    @Override
                    public void onSuc(final BaseEntity<MakeFriendsData> data) {
                        // The loading view shows content before ret is checked; a response with a
                        // non-zero ret leaves every section as it was.
                        loadingView.showContent();
                        if (data.getRet() == 0) {
                            makeFriendsData = data.getData();
                            if (makeFriendsData != null) {
                                userInfoStatus = makeFriendsData.getList_visible();
                                joinStatus = makeFriendsData.getJoin_status();
                                joinStatusMe = makeFriendsData.getJoin_status_me();
                                isFriend = makeFriendsData.getIs_friend();
                                privacyStatus = makeFriendsData.getPrivacy_status();
                                // Stored before updateViewState so its "different user under
                                // review" check sees the new value. The event shares the same
                                // value with other listeners on the bus.
                                reviewStatusMe = makeFriendsData.getReview_status_me();
                                MyApplication.getBus().post(new ReviewStatusEvent(reviewStatusMe));
                                if (makeFriendsData.getAdmin_need_vip() == 1) {
                                    adminNeedVip = Boolean.TRUE;
                                } else {
                                    adminNeedVip = Boolean.FALSE;
                                }
                                if (makeFriendsData.getIs_meet_vip() == 1) {
                                    meetVip = Boolean.TRUE;
                                } else {
                                    meetVip = Boolean.FALSE;
                                }
                                // Must come after every status field above is set and before the
                                // code below, which copies maskStatus into photos and branches on
                                // tipsStatus.
                                updateViewState();
                                List<UserTagEntity.GroupsBean> auths = null;
                                if (makeFriendsData.getAuths() != null) {
                                    auths = makeFriendsData.getAuths().getGroups();
                                }
                                // The friend-info block and the placement of the verification
                                // groups follow this test. Example: isFriend 0 and joinStatus 1
                                // show the block and put the groups in vs_auth_jiaoyou; isFriend
                                // 2, or joinStatus 0 or 2, hides it and puts them in vs_auth_info.
                                if (isFriend != 2 && joinStatus != 2 && joinStatus != 0) {
                                    ll_jiaoyou_info.setVisibility(View.VISIBLE);
                                    div_jiaoyou_info.setVisibility(View.VISIBLE);

                                    // 认证信息放在交友信息区域
                                    if (auths != null && auths.size() > 0) {
                                        // Inflated with a null parent and then added to the
                                        // container, so findViewById on the container can reach
                                        // the new rv_auth for setupAuthGroups.
                                        View view = LayoutInflater.from(context).inflate(R.layout.layout_auth_person,
                                                null);
                                        vs_auth_jiaoyou.addView(view);
                                        authRecyclerView = vs_auth_jiaoyou
                                                .findViewById(R.id.rv_auth);
                                        View topLine = vs_auth_jiaoyou.findViewById(R.id.line_top_auth);
                                        topLine.setVisibility(View.GONE);
                                        v_bottom_gradient.setVisibility(View.GONE);
                                        authInfoShown = false;
                                        vs_auth_info.setVisibility(View.GONE);
                                        setupAuthGroups(auths, vs_auth_jiaoyou);
                                    }
                                } else {
                                    ll_jiaoyou_info.setVisibility(View.GONE);
                                    div_jiaoyou_info.setVisibility(View.GONE);
                                    // 认证信息放在全部信息区域
                                    if (auths != null && auths.size() > 0) {
                                        View view = LayoutInflater.from(context).inflate(R.layout.layout_auth_person,
                                                null);
                                        vs_auth_info.addView(view);
                                        authRecyclerView = vs_auth_info
                                                .findViewById(R.id.rv_auth);
                                        // Records that the groups sit in the all-info area; the
                                        // final visibility check reads this flag.
                                        authInfoShown = true;
                                        vs_auth_jiaoyou.setVisibility(View.GONE);
                                        setupAuthGroups(auths, vs_auth_info);
                                    }
                                }
                                // Clears only photoInfoList; both branches below then rebuild it
                                // from the response, adding placeholders after the real photos.
                                if (photoInfoList != null) {
                                    photoInfoList.clear();
                                }
                                // Value 5 hides every content section: photos, declaration, voice
                                // clip and tags.
                                if (tipsStatus == 5) {
                                    ll_jiaoyou_photo.setVisibility(View.GONE);
                                    tv_declaration.setVisibility(View.GONE);
                                    rl_jiaoyou.setVisibility(View.GONE);
                                    div_jiaoyou.setVisibility(View.GONE);
                                    div_jiaoyou2.setVisibility(View.GONE);
                                    ll_yuyintiao.setVisibility(View.GONE);
                                    rl_yuyin.setVisibility(View.GONE);
                                    div_yuyin.setVisibility(View.GONE);
                                    ll_tags.setVisibility(View.GONE);
                                } else {
                                    // Value 6 shows only the photo strip, with every photo
                                    // carrying the current mask. The declaration, voice clip and
                                    // tags stay hidden, and tv_more is shown so a tap reaches the
                                    // paid-membership prompt.
                                    if (tipsStatus == 6) {
                                        List<PhotoInfoEntity> myPhotos = makeFriendsData
                                                .getPhotos();
                                        if (myPhotos == null || myPhotos.size() == 0) {
                                            ll_jiaoyou_photo.setVisibility(View.GONE);
                                        } else {
                                            ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                            // photos_num is the total count reported by the
                                            // server, which can exceed the number of photos
                                            // returned.
                                            tv_photo_num.setText("共" + makeFriendsData.getPhotos_num() + "张");
                                            for (int i = 0; i < myPhotos.size(); i++) {
                                                AttachesEntity attach = new AttachesEntity();
                                                PhotoInfoEntity photoInfo = myPhotos.get(i);
                                                // The mask level is written into each
                                                // PhotoInfoEntity so the strip can render it; the
                                                // AttachesEntity copy carries only URLs, sizes and
                                                // the video URL, for the full viewer.
                                                photoInfo.setMaskStatus(maskStatus);
                                                attach.setUrl(photoInfo.getUrl());
                                                attach.setBig_url(photoInfo.getBig_url());
                                                attach.setWidth(photoInfo.getWidth());
                                                attach.setHeight(photoInfo.getHeight());
                                                attach.setVideo_url(photoInfo.getVideo_url());
                                                photoList.add(attach);
                                            }
                                            photoInfoList.addAll(myPhotos);
                                            try{
                                            // Pads the strip to photos_num with blank masked
                                            // entries. Example: photos_num 8 and 2 returned gives
                                            // 6 placeholders, while photoList stays at 2. Any
                                            // exception here is caught and swallowed, leaving the
                                            // list as it stands.
                                            if (makeFriendsData.getPhotos_num() > myPhotos.size()) {
                                                int count = makeFriendsData.getPhotos_num() - myPhotos.size();
                                                for (int i1 = 0; i1 < count; i1++) {
                                                    PhotoInfoEntity photo = new PhotoInfoEntity();
                                                    photo.setMaskStatus(maskStatus);
                                                    photoInfoList.add(photo);
                                                }
                                            }
                                            }catch (Exception e){

                                            }
                                            // Redraws the strip from photoInfoList, which now
                                            // holds the real photos followed by any placeholders.
                                            photoAdapter.notifyDataSetChanged();
                                        }
                                        tv_declaration.setVisibility(View.GONE);
                                        rl_jiaoyou.setVisibility(View.GONE);
                                        div_jiaoyou.setVisibility(View.GONE);
                                        div_jiaoyou2.setVisibility(View.GONE);
                                        ll_yuyintiao.setVisibility(View.GONE);
                                        rl_yuyin.setVisibility(View.GONE);
                                        div_yuyin.setVisibility(View.GONE);
                                        tv_more.setVisibility(View.VISIBLE);
                                        ll_tags.setVisibility(View.GONE);
                                    } else {

                                        // Same photo handling as the value-6 branch, except that
                                        // this path also creates the lists and the adapter when
                                        // they are null.
                                        List<PhotoInfoEntity> myPhotos = makeFriendsData
                                                .getPhotos();
                                        if (myPhotos == null || myPhotos.size() == 0) {
                                            ll_jiaoyou_photo.setVisibility(View.GONE);
                                        } else {
                                            ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                            tv_photo_num.setText("共" + makeFriendsData.getPhotos_num() + "张");
                                            if (photoList == null) {
                                                photoList = new ArrayList<>();
                                            }
                                            if (photoInfoList == null) {
                                                photoInfoList = new ArrayList<>();
                                            }
                                            for (int i = 0; i < myPhotos.size(); i++) {
                                                AttachesEntity attach = new AttachesEntity();
                                                PhotoInfoEntity photoInfo = myPhotos.get(i);
                                                photoInfo.setMaskStatus(maskStatus);
                                                attach.setUrl(photoInfo.getUrl());
                                                attach.setBig_url(photoInfo.getBig_url());
                                                attach.setWidth(photoInfo.getWidth());
                                                attach.setHeight(photoInfo.getHeight());
                                                attach.setVideo_url(photoInfo.getVideo_url());
                                                photoList.add(attach);
                                            }
                                            photoInfoList.addAll(myPhotos);
                                            try{
                                            if (makeFriendsData.getPhotos_num() > myPhotos.size()) {
                                                int count = makeFriendsData.getPhotos_num() - myPhotos.size();
                                                for (int i1 = 0; i1 < count; i1++) {
                                                    PhotoInfoEntity photo = new PhotoInfoEntity();
                                                    photo.setMaskStatus(maskStatus);
                                                    photoInfoList.add(photo);
                                                }
                                            }
                                            }catch (Exception e){

                                            }
                                            if (photoAdapter == null) {
                                                photoAdapter = new HorizontalPhotoAdapter(context, photoInfoList);
                                            }
                                            photoAdapter.notifyDataSetChanged();
                                        }
                                        // An empty declaration hides its text, its container and
                                        // both dividers together.
                                        if (StringUtils.isEmpty(makeFriendsData.getDeclaration())) {
                                            tv_declaration.setVisibility(View.GONE);
                                            rl_jiaoyou.setVisibility(View.GONE);
                                            div_jiaoyou.setVisibility(View.GONE);
                                            div_jiaoyou2.setVisibility(View.GONE);
                                        } else {
                                            tv_declaration.setVisibility(View.VISIBLE);
                                            rl_jiaoyou.setVisibility(View.VISIBLE);
                                            div_jiaoyou.setVisibility(View.VISIBLE);
                                            div_jiaoyou2.setVisibility(View.VISIBLE);
                                            tv_declaration.setText(makeFriendsData.getDeclaration());
                                        }
                                        // getAudio is dereferenced directly, so this branch needs
                                        // the response to carry an audio object, even when its URL
                                        // is empty.
                                        AudioInfoEntity audioInfoBean = makeFriendsData.getAudio();
                                        if (StringUtils.isEmpty(audioInfoBean.getUrl())) {
                                            ll_yuyintiao.setVisibility(View.GONE);
                                            rl_yuyin.setVisibility(View.GONE);
                                            div_yuyin.setVisibility(View.GONE);
                                        } else {
                                            ll_yuyintiao.setVisibility(View.VISIBLE);
                                            rl_yuyin.setVisibility(View.VISIBLE);
                                            div_yuyin.setVisibility(View.VISIBLE);
                                            // Shows the clip length as seconds followed by two
                                            // apostrophes, for example "12''", and widens the bar
                                            // to match.
                                            tv_yuyin_time.setText(audioInfoBean.getAttach_time() + "''");
                                            updateAudioWidth(audioInfoBean.getAttach_time());
                                        }
                                        // Colors are fixed by position in the list, not by tag
                                        // content. Example: with 6 tags, tags 0 and 4 share the
                                        // first color and drawable.
                                        if (makeFriendsData.getTags() != null && makeFriendsData.getTags().size() > 0) {
                                            ll_tags.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < makeFriendsData.getTags().size(); i++) { // 根据标签颜色设置标签背景
                                                TagsData tagColor = makeFriendsData.getTags().get(i);
                                                tagColor.setTextColor(labelColors[i % 4]);
                                                tagColor.setBackground(labelSelectedDrawables[i % 4]);
                                            }
                                            //添加标签
                                            lbl_label.setLabels(makeFriendsData.getTags(), false);
                                        } else {
                                            ll_tags.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // The basic fields (gender, age and constellation) are filled
                                // whatever tipsStatus is, as long as the response carries a list
                                // object.
                                MakeFriendsData.UserInfo userInfo = makeFriendsData.getList();
                                if (userInfo != null) {
                                    tv_gender.setText(makeFriendsData.getList().getGender());
                                    // An age string equal to "0岁" counts as unknown and hides the
                                    // age row and its divider.
                                    if ("0岁".equals(makeFriendsData.getList().getAge())) {
                                        ll_age.setVisibility(View.GONE);
                                        div_jiaoyou_age.setVisibility(View.GONE);
                                    } else {
                                        ll_age.setVisibility(View.VISIBLE);
                                        div_jiaoyou_age.setVisibility(View.VISIBLE);
                                        tv_age.setText(makeFriendsData.getList().getAge());
                                    }
                                    tv_constellation.setText(makeFriendsData.getList().getConstellation());

                                    // tv_more is hidden when every section is hidden, and also
                                    // when the profile's joinStatus is 0 or 2. In any other case
                                    // it keeps its earlier visibility, unless fillUserDetails
                                    // hides it below.
                                    if (tipsStatus == 5) {
                                        tv_more.setVisibility(View.GONE);
                                    }

                                    if (joinStatus == 2 || joinStatus == 0){
                                        tv_more.setVisibility(View.GONE);

                                    }
                                    // The constellation row is shown only for flag 1; when no
                                    // flags were returned, the row is left as it was.
                                    if (userInfoStatus != null) {
                                        if (userInfoStatus.getConstellation() == 1) {
                                            rl_constellation.setVisibility(View.VISIBLE);
                                        } else {
                                            rl_constellation.setVisibility(View.GONE);
                                        }
                                    }

                                    // 可查看全部信息时填充详细资料
                                    if (maskStatus == 3){
                                        fillUserDetails(userInfo);
                                    }

                                }

                                // When tv_more is gone and the verification groups sit in the
                                // all-info area with at least one item, lineConstellation is
                                // hidden.
                                if (tv_more.getVisibility() == View.GONE) {
                                    if (authInfoShown) {
                                        if (levelAdapter.getItemCount() > 0) {
                                            lineConstellation.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // A non-empty distance is posted as a type 3 LocationEvent; an
                                // empty or null distance posts nothing.
                                String distance = makeFriendsData.getDistance();

                                if (!StringUtils.isEmpty(distance)) {
                                    LocationEvent l = new LocationEvent();
                                    l.setType(3);
                                    l.setDistance(distance);
                                    MyApplication.getBus().post(l);
                                }
                            }

                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MakeFriendsData> result,
                                           int errCode) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<MakeFriendsData>> call,
                                       Throwable t, int errType) {
                        // Shows the error state for errType. A tap on it runs loadProfile again,
                        // and since a failed call added nothing to the lists, a retry does not
                        // duplicate photos.
                        loadingView.showError(errType);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.setLoading(false);
                                loadProfile();
                            }
                        });
                    }

                    @Override
                    public void onAfter() {

                    }


                });

    }



    // 根据会员、登录、加入和隐私状态计算遮罩状态和提示类型
    public final void updateViewState() {
        // The checks run top to bottom, and the first return wins. Some paths set only one field:
        // the tipsStatus 5 exits and the under-review exit leave the other field at its previous
        // value. Example: signed in, not VIP-gated, joinStatus 1, joinStatusMe 1, reviewStatusMe
        // 1, another user, isFriend 0 and privacyStatus 1 give maskStatus 1 and tipsStatus 2.
        if (!adminNeedVip) {
            if (UserManager.getInstance().isLogin()) {
                // A profile with joinStatus 0 or 2 hides everything unless the viewer's own
                // joinStatusMe is 2; in that case the next check sets maskStatus 2 and tipsStatus
                // 3.
                if (joinStatus == 2 || joinStatus == 0) {
                    if (joinStatusMe != 2) {
                        tipsStatus = 5;
                        return;
                    }
                }
                if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                    return;
                }

                // For another user's profile, a review status of 0 or 2 sets only maskStatus to 1,
                // and showPhotoOrTip turns that into the review prompts.
                if (myUid != profileUid) { // 不是自己
                    if (reviewStatusMe == 0 || reviewStatusMe == 2) { // 待审核或者审核失败
                        maskStatus = 1;
                        return;
                    }
                }

                // The viewer's own profile gets full access, but only after the join checks above;
                // an own profile with joinStatusMe 0 has already exited with tipsStatus 3.
                if (myUid == profileUid) { // 自己
                    maskStatus = 3;
                    tipsStatus = 0;
                    return;
                }
                // When one of the four privacy combinations below matches, it returns; otherwise
                // both fields keep their earlier values. Example: privacyStatus 1 with isFriend 1
                // gives maskStatus 3, and the same with isFriend 0 gives maskStatus 1 and
                // tipsStatus 2.
                if (joinStatus != 0 && joinStatus != 2 && isFriend != 2) {
                    if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1
                            && privacyStatus == 2) { // 对方设置了隐私
                        maskStatus = 1;
                        tipsStatus = 1;
                        return;
                    } else if ((joinStatusMe == 1 || joinStatusMe == 2)
                            && joinStatus == 1 && privacyStatus == 1 && isFriend == 0) { // 对方仅好友可见
                        maskStatus = 1;
                        tipsStatus = 2;
                        return;
                    } else if ((joinStatusMe == 1 || joinStatusMe == 2)
                            && joinStatus == 1
                            && privacyStatus == 0) { // 对方公开
                        maskStatus = 3;
                        tipsStatus = 0;
                        return;
                    } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1
                            && privacyStatus == 1 && isFriend == 1) {
                        maskStatus = 3;
                        tipsStatus = 0;
                        return;
                    }
                    if (joinStatusMe == 0 || joinStatusMe == 2) {
                        maskStatus = 2;
                        tipsStatus = 3;
                        return;
                    }
                } else {
                    // Reached when isFriend is 2 (the joinStatus 0 and 2 cases return earlier for
                    // most viewers), giving masked photos and hidden sections.
                    maskStatus = 1;
                    tipsStatus = 5;
                }
            } else { // 未登录
                // A signed-out viewer of a joinStatus 2 profile sees no sections. Otherwise the
                // login prompt is chosen and reviewStatusMe is reset, so the review gate in
                // showPhotoOrTip stays closed.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                    return;
                }
                maskStatus = 1;
                tipsStatus = 4;
                reviewStatusMe = -1; // 未登录时清除审核状态
            }
        } else { // 需要会员才能查看隐藏信息
            // With admin_need_vip set, the review status and privacy settings are not consulted:
            // after the same join checks, membership or viewing one's own profile gives full
            // access, and anything else gets tipsStatus 6.
            if (UserManager.getInstance().isLogin()) {
                if (joinStatus == 2 || joinStatus == 0) {
                    if (joinStatusMe != 2){
                        tipsStatus = 5;
                    return;
                }
                }
                if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                    return;
                }
                // Membership is checked before the own-profile test, and both give the same full
                // access.
                if (meetVip) { // 已是会员
                    maskStatus = 3;
                    tipsStatus = 0;
                    return;
                }
                if (myUid == profileUid) { // 自己
                    maskStatus = 3;
                    tipsStatus = 0;
                } else {
                    maskStatus = 1;
                        tipsStatus = 6;
                    }
            } else { // 未登录
                // Matches the signed-out handling of the non-gated branch, except that
                // reviewStatusMe is left unchanged here.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                    return;
                }
                maskStatus = 1;
                    tipsStatus = 4;
                }
            }
    }

    /**
     * Called from the handler with the COUNT value from the message; position becomes the third
     * argument of getFriendChoose, and profileUid is sent alongside it.
     */
    public final void loadFriendChoose(final int position) {

        HttpClient.getInstance().create(PaiFriendApi.class)
                .getFriendChoose(profileUid, 1, position, 0)
                .enqueue(new HttpCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> movementListEntityBaseEntity) {


                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> call, Throwable t, int errType) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> data, int errCode) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    // 初始化认证列表，并根据数量控制容器显示
    public final void setupAuthGroups(List<UserTagEntity.GroupsBean> auths,View view) {
        // authRecyclerView must already point at the freshly inflated rv_auth; the caller sets it
        // just before this call. The container passed as view is shown only when the adapter
        // reports at least one item after setData.
        authRecyclerView.setLayoutManager(autoLineFeedLayoutManager);
        authRecyclerView.setAdapter(levelAdapter);
        levelAdapter.setData(auths);
        if (levelAdapter.getItemCount() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when maskStatus is 3. A detail row is hidden when its value is empty or when its
     * list_visible flag is 0; height has no flag and depends only on being non-empty. The locals
     * named rl_addr and tv_addr hold the income views, and rl_income and tv_income hold the views
     * with addr ids, which show the house value.
     */
    public final void fillUserDetails(MakeFriendsData.UserInfo userInfo) {

        // Once the details are shown, there is nothing further to unlock, so the "more" text is
        // hidden.
        tv_more.setVisibility(View.GONE);

        // Any exception, such as a missing view id in the inflated layout, stops the remaining
        // rows and is swallowed, leaving later rows as they were.
        try {
            // 身高
            if (infoView == null) {
                // Reuses the view from the first inflate on later loads, because the stub can be
                // inflated only once.
                infoView = vs_info.inflate();
            }
            View view = infoView;
            RelativeLayout rl_stature = view.findViewById(R.id.rl_stature);
            TextView tv_stature = view.findViewById(R.id.tv_stature);
            if (StringUtils.isEmpty(userInfo.getHeight())) {
                rl_stature.setVisibility(View.GONE);
            } else {
                rl_stature.setVisibility(View.VISIBLE);
                tv_stature.setText(userInfo.getHeight());
            }
            // 体重
            RelativeLayout rl_weight = view.findViewById(R.id.rl_weight);
            TextView tv_weight = view.findViewById(R.id.tv_weight);
            if (StringUtils.isEmpty(userInfo.getWeight()) || (
                    userInfoStatus != null && userInfoStatus.getWeight() == 0)) {
                rl_weight.setVisibility(View.GONE);
            } else {
                rl_weight.setVisibility(View.VISIBLE);
                tv_weight.setText(userInfo.getWeight());
            }
            // 学历
            RelativeLayout rl_education = view.findViewById(R.id.rl_education);
            TextView tv_educaiton = view.findViewById(R.id.tv_education);
            if (StringUtils.isEmpty(userInfo.getEducation()) || (
                    userInfoStatus != null && userInfoStatus.getEducation() == 0)) {
                rl_education.setVisibility(View.GONE);
            } else {
                rl_education.setVisibility(View.VISIBLE);
                tv_educaiton.setText(userInfo.getEducation());
            }
            // 职业
            RelativeLayout rl_profession = view.findViewById(R.id.rl_profession);
            TextView tv_profession = view.findViewById(R.id.tv_profession);
            if (StringUtils.isEmpty(userInfo.getJob()) || (
                    userInfoStatus != null && userInfoStatus.getJob() == 0)) {
                rl_profession.setVisibility(View.GONE);
            } else {
                rl_profession.setVisibility(View.VISIBLE);
                tv_profession.setText(userInfo.getJob());
            }
            // 收入
            RelativeLayout rl_addr = view.findViewById(R.id.rl_income);
            TextView tv_addr = view.findViewById(R.id.tv_income);
            if (StringUtils.isEmpty(userInfo.getIncome()) || (
                    userInfoStatus != null && userInfoStatus.getIncome() == 0)) {
                rl_addr.setVisibility(View.GONE);
            } else {
                rl_addr.setVisibility(View.VISIBLE);
                tv_addr.setText(userInfo.getIncome());
            }
            // 房子
            RelativeLayout rl_income = view.findViewById(R.id.rl_addr);
            TextView tv_income = view.findViewById(R.id.tv_addr);
            if (StringUtils.isEmpty(userInfo.getHouse()) || (
                    userInfoStatus != null && userInfoStatus.getHouse() == 0)) {
                rl_income.setVisibility(View.GONE);
            } else {
                rl_income.setVisibility(View.VISIBLE);
                tv_income.setText(userInfo.getHouse());
            }
            // 车
            RelativeLayout rl_car = view.findViewById(R.id.rl_car);
            TextView tv_car = view.findViewById(R.id.tv_car);
            if (StringUtils.isEmpty(userInfo.getCar()) || (
                    userInfoStatus != null && userInfoStatus.getCar() == 0)) {
                rl_car.setVisibility(View.GONE);
            } else {
                rl_car.setVisibility(View.VISIBLE);
                tv_car.setText(userInfo.getCar());
            }
            // 感情
            RelativeLayout rl_feelings = view.findViewById(R.id.rl_feeling);
            TextView tv_feelings = view.findViewById(R.id.tv_feeling);
            if (StringUtils.isEmpty(userInfo.getMarital_status()) || (
                    userInfoStatus != null && userInfoStatus.getMarital_status() == 0)) {
                rl_feelings.setVisibility(View.GONE);
            } else {
                rl_feelings.setVisibility(View.VISIBLE);
                tv_feelings.setText(userInfo.getMarital_status());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the button animation, replaces any earlier player, and loads the clip URL from
     * makeFriendsData with prepareAsync; playback starts in onPrepared. If setDataSource throws
     * IOException, the animation and icon are reset and the player is released.
     */
    private void playAudio() {
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        // The cast requires play_audio_anim to resolve to an AnimationDrawable.
        audioAnimation = (AnimationDrawable) btn_play_anim.getBackground();
        audioAnimation.start();
        // Releasing first keeps only one native player alive when a new clip starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, Uri.parse(makeFriendsData.getAudio().getUrl()));
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            audioAnimation.stop();
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // Both listeners are set in the same main-thread pass as prepareAsync, before the looper
        // can deliver the prepared callback; the null check covers a player released in onPause
        // before preparation finished.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }

            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the player and restores the static icon when the clip ends; the null
                // checks cover teardown that already ran in onPause or onDestroy.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (audioAnimation != null) {
                    audioAnimation.stop();

                }
                if (btn_play_anim != null) {
                    btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
                }

            }
        });


    }

    /**
     * The bar width grows by 2dp per second from a 78dp base. Example: 10 s gives 78 + 9 × 2 =
     * 96dp, and 59 s gives 194dp. From 60 s on, the width is capped at 78 + 60 × 2 = 198dp, and 0
     * s gives 76dp. The two dp terms are converted to pixels separately, so each one is rounded on
     * its own.
     */
    private void updateAudioWidth(int time) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        if (time < 60) {
            layoutParams.width = DensityUtils.dip2px(context, 78) + (time - 1) * DensityUtils.dip2px(context, 2);
        } else {
            layoutParams.width = DensityUtils.dip2px(context, 78) + (60) * DensityUtils.dip2px(context, 2);
        }
        ll_yuyintiao.setLayoutParams(layoutParams);
    }

    /**
     * An AbsListView scroll listener whose two callbacks take no action; attaching it does not
     * change scrolling or loading.
     */
    public class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

}
