/*
 * Shows a user's album after a check, made here on the client, on whether the current viewer may
 * see it. The owner always passes. For anyone else, user_list_who combined with follow_status and
 * is_be_followed decides, and a refusal shows a tip instead of loading. When the viewer is
 * allowed, onDataReady requests the album, fills pictures and hands them to albumLayout. A tap
 * sends the whole list and the tapped index to PhotoSeeAndSaveActivity. Both kinds of failure
 * offer a retry that runs onDataReady again.
 */
package com.pelmevex.app101945.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app101945.wedgit.AlbumLayout.AlbumLayout;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollHelper;

import java.util.ArrayList;
import java.util.List;

import api.UserApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;
import user.UserManager;

/**
 * A user's photo album tab on the user's page, shown to whom the owner allows (user_list_who:
 * 0 everyone, 1 the owner's fans, 2 who follows the owner and is followed back, 3 the owner
 * alone); a tap opens the pictures.
 */
public class AlbumFragment extends BaseScrollFragment implements ScrollHelper.ScrollChild {

    public View scrollView;
    public TextView tipText;
    public AlbumLayout albumLayout;
    /**
     * The same list feeds albumLayout and the photo-viewer intent. Each load refills it rather
     * than replacing it.
     */
    public final ArrayList<AttachesEntity> pictures = new ArrayList<>();

    /**
     * All values are stored as ints in the arguments; onDataReady reads uid, user_list_who,
     * follow_status and is_be_followed.
     */
    public static AlbumFragment newInstance(int uid, int userListWho, int userListHowLong, int followStatus, int isBeFollowed) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("user_list_who", userListWho);
        bundle.putInt("user_list_how_long", userListHowLong);
        bundle.putInt("follow_status", followStatus);
        bundle.putInt("is_be_followed", isBeFollowed);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public void init() {
        scrollView = rootView.findViewById(R.id.sv_album);
        tipText = rootView.findViewById(R.id.tv_album_tip);
        albumLayout = rootView.findViewById(R.id.album_layout);
        // pictures is read when the tap happens, so the viewer gets the latest loaded list.
        albumLayout.setOnAlbumClickListener(position -> {
            Intent intent = new Intent(mContext, PhotoSeeAndSaveActivity.class);
            intent.putExtra("photo_list", pictures);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        super.init();
    }

    @Override
    public void onDataReady() {
        Bundle args = getArguments();
        int uid = args.getInt("uid");
        String refusal = null;
        // The owner, whose uid equals the signed-in uid, skips every check.
        if (uid != UserManager.getInstance().getUid()) {
            // follow_status 1 means the viewer follows the owner.
            boolean fan = args.getInt("follow_status") == 1;
            // Any value not listed, including 0, leaves refusal null, and the album loads.
            switch (args.getInt("user_list_who")) {
                case 1:
                    // Fans only: the viewer must follow the owner.
                    refusal = fan ? null : "对方设置了相册仅粉丝可见";
                    break;
                case 2:
                    // Both directions are needed. For example, follow_status 1 with is_be_followed
                    // 0 is refused.
                    refusal = fan && args.getInt("is_be_followed") == 1 ? null : "对方设置了相册仅互相关注可见";
                    break;
                case 3:
                    // Owner only: every other viewer is refused.
                    refusal = "对方设置了相册仅自己可见";
                    break;
            }
        }
        // On refusal, only the tip is shown and no request is sent.
        if (refusal != null) {
            tipText.setText(refusal);
            tipText.setVisibility(View.VISIBLE);
            return;
        }
        loadingView.showLoading(false);
        HttpClient.getInstance().create(UserApi.class).getAlbum(uid).enqueue(new HttpCallback<BaseEntity<List<AttachesEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<AttachesEntity>> entity) {
                // Clearing first keeps a retry from doubling the list; null data counts as an
                // empty album.
                pictures.clear();
                if (entity.getData() != null) {
                    pictures.addAll(entity.getData());
                }
                if (pictures.isEmpty()) {
                    loadingView.showEmpty(false);
                } else {
                    loadingView.dismissLoadingView();
                }
                // The list is passed on even when empty, so the layout matches the latest result.
                albumLayout.setAttaches(pictures);
            }

            @Override
            public void onFail(Call<BaseEntity<List<AttachesEntity>>> call, Throwable t, int errType) {
                loadingView.showFailed(false, errType);
                // The retry reruns both the visibility check and the request.
                loadingView.setOnFailedClickListener(v -> onDataReady());
            }

            @Override
            public void onOtherRet(BaseEntity<List<AttachesEntity>> entity, int errCode) {
                loadingView.showFailed(false, errCode);
                loadingView.setOnFailedClickListener(v -> onDataReady());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public View getScrollView() {
        return scrollView;
    }
}
