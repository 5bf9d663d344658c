/*
 * Gives typed access to every view in the item_pai_detail_video_list layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind; callers
 * can also call bind on a root they already hold. bind looks up 45 child views by resource id in a
 * fixed order and stops at the first one it cannot find. It then throws with that id's resource
 * name, so any binding it returns has every field set. The root is kept in two fields, rootView
 * and rootConstraint, and getRoot returns it.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.VideoLikeView;
import com.pelmevex.app101945.wedgit.video.ExpandTextView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.qfui.rlayout.RTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the item's root through
 * getRoot; every view field is final and set once by the constructor.
 */
public final class ItemPaiDetailVideoListBinding implements ViewBinding {
    /**
     * The top view of the layout. It is the same instance as rootConstraint, because bind passes
     * one cast root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The first child bind resolves. If R.id.body is absent, bind fails before it tries any other
     * id.
     */
    @NonNull
    public final ConstraintLayout body;
    /**
     * btnFollow and btnFollowBg are separate VariableStateButton instances found under two
     * different ids, so a change made to one does not reach the other.
     */
    @NonNull
    public final VariableStateButton btnFollow;
    @NonNull
    public final VariableStateButton btnFollowBg;
    /**
     * Typed as a plain ImageView, so only ImageView methods are available on it without a further
     * cast.
     */
    @NonNull
    public final ImageView caAvatar;
    @NonNull
    public final ConstraintLayout clDecor;
    @NonNull
    public final TextView durationListPlayer;
    @NonNull
    public final FrameLayout flVideoContainer;
    @NonNull
    public final ImageView imvGift;
    @NonNull
    public final ImageView imvLike;
    @NonNull
    public final ImageView imvPlay;
    @NonNull
    public final ImageView imvRedPacket;
    @NonNull
    public final ImageView imvReply;
    /**
     * Despite the imv prefix this is a RelativeLayout, not an ImageView, so image methods cannot
     * be called on it directly.
     */
    @NonNull
    public final RelativeLayout imvShare;
    @NonNull
    public final ImageView imvVideoLink;
    @NonNull
    public final ImageView ivFullLook;
    @NonNull
    public final ImageView ivTiny;
    /**
     * layoutBottom is a FrameLayout, while llBottom below is a RelativeLayout; the prefixes do not
     * reflect the types.
     */
    @NonNull
    public final FrameLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutOptionListPlayer;
    @NonNull
    public final RelativeLayout llBottom;
    @NonNull
    public final LinearLayout llInfo;
    /**
     * llSaySomething is a TextView, not a LinearLayout, in spite of its ll prefix.
     */
    @NonNull
    public final TextView llSaySomething;
    /**
     * Typed as RLinearLayout, so code that needs its extra methods can use them without casting.
     */
    @NonNull
    public final RLinearLayout llSpeed;
    @NonNull
    public final LinearLayout llTopic;
    @NonNull
    public final LinearLayout llVideoLink;
    /**
     * Not found by id: bind casts the root view itself to ConstraintLayout and stores it here, so
     * this field and rootView always refer to one object.
     */
    @NonNull
    public final ConstraintLayout rootConstraint;
    /**
     * Looked up under the camel-case id R.id.pileLayout rather than a snake_case id like most of
     * the others.
     */
    @NonNull
    public final LinearLayout pileLayout;
    @NonNull
    public final ProgressBar progressBarLoading;
    @NonNull
    public final RecyclerView rvRewardListPlayer;
    @NonNull
    public final ImageView sdvCover;
    @NonNull
    public final AppCompatSeekBar seekListPlayer;
    /**
     * Kept as a bare View; bind does no cast for it, so any View type in the layout under that id
     * is accepted.
     */
    @NonNull
    public final View spaceVideoList;
    /**
     * stubInterceptor, stubLikeHint and stubScrollHint keep pointing at the ViewStub objects. Once
     * a stub is inflated it leaves the hierarchy, so the view it inflates must be taken from
     * ViewStub.inflate, not from these fields.
     */
    @NonNull
    public final ViewStub stubInterceptor;
    @NonNull
    public final ViewStub stubLikeHint;
    @NonNull
    public final ViewStub stubScrollHint;
    /**
     * An ExpandTextView, so a layout that puts a plain TextView under R.id.tv_content makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final ExpandTextView tvContent;
    @NonNull
    public final TextView tvIpAddress;
    @NonNull
    public final TextView tvLikeNum;
    /**
     * An RTextView, unlike the other tv fields, which are plain TextViews.
     */
    @NonNull
    public final RTextView tvLocation;
    @NonNull
    public final TextView tvReplyNum;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvTopic;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final TextView tvVideoLink;
    /**
     * videoLikeView and videoView use camel-case ids, R.id.videoLikeView and R.id.videoView, and
     * are the last two lookups in bind.
     */
    @NonNull
    public final VideoLikeView videoLikeView;
    /**
     * An AliyunRenderView, so the view under R.id.videoView must be of that type or a subclass for
     * the cast in bind to succeed.
     */
    @NonNull
    public final AliyunRenderView videoView;

    /**
     * Stores each argument as given, with no null or type checks; bind is the path that makes sure
     * every view exists and comes from one hierarchy. The arguments are positional and many share
     * a type, such as the ImageViews and TextViews. Swapping two of them still compiles but wires
     * the wrong views, so any change to the parameter list must match the argument order in bind.
     */
    public ItemPaiDetailVideoListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body, @NonNull VariableStateButton btnFollow, @NonNull VariableStateButton btnFollowBg, @NonNull ImageView caAvatar, @NonNull ConstraintLayout clDecor, @NonNull TextView durationListPlayer, @NonNull FrameLayout flVideoContainer, @NonNull ImageView imvGift, @NonNull ImageView imvLike, @NonNull ImageView imvPlay, @NonNull ImageView imvRedPacket, @NonNull ImageView imvReply, @NonNull RelativeLayout imvShare, @NonNull ImageView imvVideoLink, @NonNull ImageView ivFullLook, @NonNull ImageView ivTiny, @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutOptionListPlayer, @NonNull RelativeLayout llBottom, @NonNull LinearLayout llInfo, @NonNull TextView llSaySomething, @NonNull RLinearLayout llSpeed, @NonNull LinearLayout llTopic, @NonNull LinearLayout llVideoLink, @NonNull ConstraintLayout rootConstraint, @NonNull LinearLayout pileLayout, @NonNull ProgressBar progressBarLoading, @NonNull RecyclerView rvRewardListPlayer, @NonNull ImageView sdvCover, @NonNull AppCompatSeekBar seekListPlayer, @NonNull View spaceVideoList, @NonNull ViewStub stubInterceptor, @NonNull ViewStub stubLikeHint, @NonNull ViewStub stubScrollHint, @NonNull ExpandTextView tvContent, @NonNull TextView tvIpAddress, @NonNull TextView tvLikeNum, @NonNull RTextView tvLocation, @NonNull TextView tvReplyNum, @NonNull TextView tvShare, @NonNull TextView tvSpeed, @NonNull TextView tvTopic, @NonNull TextView tvUsername, @NonNull TextView tvVideoLink, @NonNull VideoLikeView videoLikeView, @NonNull AliyunRenderView videoView) {
        this.rootView = rootView;
        this.body = body;
        this.btnFollow = btnFollow;
        this.btnFollowBg = btnFollowBg;
        this.caAvatar = caAvatar;
        this.clDecor = clDecor;
        this.durationListPlayer = durationListPlayer;
        this.flVideoContainer = flVideoContainer;
        this.imvGift = imvGift;
        this.imvLike = imvLike;
        this.imvPlay = imvPlay;
        this.imvRedPacket = imvRedPacket;
        this.imvReply = imvReply;
        this.imvShare = imvShare;
        this.imvVideoLink = imvVideoLink;
        this.ivFullLook = ivFullLook;
        this.ivTiny = ivTiny;
        this.layoutBottom = layoutBottom;
        this.layoutOptionListPlayer = layoutOptionListPlayer;
        this.llBottom = llBottom;
        this.llInfo = llInfo;
        this.llSaySomething = llSaySomething;
        this.llSpeed = llSpeed;
        this.llTopic = llTopic;
        this.llVideoLink = llVideoLink;
        this.rootConstraint = rootConstraint;
        this.pileLayout = pileLayout;
        this.progressBarLoading = progressBarLoading;
        this.rvRewardListPlayer = rvRewardListPlayer;
        this.sdvCover = sdvCover;
        this.seekListPlayer = seekListPlayer;
        this.spaceVideoList = spaceVideoList;
        this.stubInterceptor = stubInterceptor;
        this.stubLikeHint = stubLikeHint;
        this.stubScrollHint = stubScrollHint;
        this.tvContent = tvContent;
        this.tvIpAddress = tvIpAddress;
        this.tvLikeNum = tvLikeNum;
        this.tvLocation = tvLocation;
        this.tvReplyNum = tvReplyNum;
        this.tvShare = tvShare;
        this.tvSpeed = tvSpeed;
        this.tvTopic = tvTopic;
        this.tvUsername = tvUsername;
        this.tvVideoLink = tvVideoLink;
        this.videoLikeView = videoLikeView;
        this.videoView = videoView;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
     * layout root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and no attach step. The XML root's layout parameters therefore have no parent
     * to resolve against, and the caller must add the returned root somewhere itself.
     */
    @NonNull
    public static ItemPaiDetailVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call throws
     * NullPointerException. When attachToParent is false, parent is used only to build the root's
     * layout parameters.
     */
    @NonNull
    public static ItemPaiDetailVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. That root is what bind needs to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_pai_detail_video_list, parent, false);
        if (attachToParent) {
            // Adds the new root as the last child of parent, using the layout parameters that
            // inflation produced from parent.
            parent.addView(root);
        }
        // May throw NullPointerException when a required id is missing, or ClassCastException when
        // a view has an unexpected type. In that case nothing is returned, but any view already
        // added to parent stays there.
        return bind(root);
    }

    /**
     * Resolves each child by id with ViewBindings.findChildViewById, which searches the
     * descendants of rootView, in a fixed nested order. Only when all 45 lookups return non-null
     * does it build the binding. Otherwise control falls out of the nesting to the throw at the
     * end.
     */
    @NonNull
    public static ItemPaiDetailVideoListBinding bind(@NonNull View rootView) {
        // id is declared outside the nested blocks and set before each lookup. After a failed
        // lookup it still holds the id that was not found, and the final error message uses it.
        int id = R.id.body;
        // The cast is unchecked against the layout, so a view that exists under this id but has
        // another type throws ClassCastException here instead of the missing-view error.
        ConstraintLayout body = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (body != null) {
            id = R.id.btn_follow;
            VariableStateButton btnFollow = (VariableStateButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFollow != null) {
                id = R.id.btn_follow_bg;
                VariableStateButton btnFollowBg = (VariableStateButton) ViewBindings.findChildViewById(rootView, id);
                if (btnFollowBg != null) {
                    id = R.id.ca_avatar;
                    ImageView caAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (caAvatar != null) {
                        id = R.id.cl_decor;
                        ConstraintLayout clDecor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (clDecor != null) {
                            id = R.id.duration_list_player;
                            TextView durationListPlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (durationListPlayer != null) {
                                id = R.id.fl_video_container;
                                FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (flVideoContainer != null) {
                                    id = R.id.imv_gift;
                                    ImageView imvGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imvGift != null) {
                                        id = R.id.imv_like;
                                        ImageView imvLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imvLike != null) {
                                            id = R.id.imv_play;
                                            ImageView imvPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imvPlay != null) {
                                                id = R.id.imv_red_packet;
                                                ImageView imvRedPacket = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (imvRedPacket != null) {
                                                    id = R.id.imv_reply;
                                                    ImageView imvReply = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (imvReply != null) {
                                                        id = R.id.imv_share;
                                                        // The view under R.id.imv_share must be a
                                                        // RelativeLayout; an ImageView under that id would
                                                        // fail this cast.
                                                        RelativeLayout imvShare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (imvShare != null) {
                                                            id = R.id.imv_video_link;
                                                            ImageView imvVideoLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (imvVideoLink != null) {
                                                                id = R.id.iv_full_look;
                                                                ImageView ivFullLook = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ivFullLook != null) {
                                                                    id = R.id.iv_tiny;
                                                                    ImageView ivTiny = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivTiny != null) {
                                                                        id = R.id.layout_bottom;
                                                                        FrameLayout layoutBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutBottom != null) {
                                                                            id = R.id.layout_option_list_player;
                                                                            LinearLayout layoutOptionListPlayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutOptionListPlayer != null) {
                                                                                id = R.id.ll_bottom;
                                                                                RelativeLayout llBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (llBottom != null) {
                                                                                    id = R.id.ll_info;
                                                                                    LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (llInfo != null) {
                                                                                        id = R.id.ll_say_something;
                                                                                        TextView llSaySomething = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (llSaySomething != null) {
                                                                                            id = R.id.ll_speed;
                                                                                            RLinearLayout llSpeed = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (llSpeed != null) {
                                                                                                id = R.id.ll_topic;
                                                                                                LinearLayout llTopic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llTopic != null) {
                                                                                                    id = R.id.ll_video_link;
                                                                                                    LinearLayout llVideoLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (llVideoLink != null) {
                                                                                                        // The root is cast only after the first 24 lookups
                                                                                                        // succeed. A root that is not a ConstraintLayout
                                                                                                        // therefore throws ClassCastException at this step,
                                                                                                        // not before.
                                                                                                        ConstraintLayout rootConstraint = (ConstraintLayout) rootView;
                                                                                                        id = R.id.pileLayout;
                                                                                                        LinearLayout pileLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (pileLayout != null) {
                                                                                                            id = R.id.progressBar_loading;
                                                                                                            ProgressBar progressBarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (progressBarLoading != null) {
                                                                                                                id = R.id.rv_reward_list_player;
                                                                                                                RecyclerView rvRewardListPlayer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (rvRewardListPlayer != null) {
                                                                                                                    id = R.id.sdv_cover;
                                                                                                                    ImageView sdvCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (sdvCover != null) {
                                                                                                                        id = R.id.seek_list_player;
                                                                                                                        AppCompatSeekBar seekListPlayer = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (seekListPlayer != null) {
                                                                                                                            id = R.id.space_video_list;
                                                                                                                            // The only lookup without a cast, so this step can
                                                                                                                            // fail only when the id is missing.
                                                                                                                            View spaceVideoList = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (spaceVideoList != null) {
                                                                                                                                id = R.id.stub_interceptor;
                                                                                                                                // The stubs must not have been inflated yet when
                                                                                                                                // bind runs. An inflated stub is no longer in the
                                                                                                                                // tree, so looking it up by its id can return null,
                                                                                                                                // and bind then throws for the stub's id.
                                                                                                                                ViewStub stubInterceptor = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (stubInterceptor != null) {
                                                                                                                                    id = R.id.stub_like_hint;
                                                                                                                                    ViewStub stubLikeHint = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (stubLikeHint != null) {
                                                                                                                                        id = R.id.stub_scroll_hint;
                                                                                                                                        ViewStub stubScrollHint = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (stubScrollHint != null) {
                                                                                                                                            id = R.id.tv_content;
                                                                                                                                            // A view under R.id.tv_content that is only a
                                                                                                                                            // TextView, not an ExpandTextView, makes this cast
                                                                                                                                            // throw.
                                                                                                                                            ExpandTextView tvContent = (ExpandTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tvContent != null) {
                                                                                                                                                id = R.id.tv_ip_address;
                                                                                                                                                TextView tvIpAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvIpAddress != null) {
                                                                                                                                                    id = R.id.tv_like_num;
                                                                                                                                                    TextView tvLikeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvLikeNum != null) {
                                                                                                                                                        id = R.id.tv_location;
                                                                                                                                                        RTextView tvLocation = (RTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvLocation != null) {
                                                                                                                                                            id = R.id.tv_reply_num;
                                                                                                                                                            TextView tvReplyNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvReplyNum != null) {
                                                                                                                                                                id = R.id.tv_share;
                                                                                                                                                                TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvShare != null) {
                                                                                                                                                                    id = R.id.tv_speed;
                                                                                                                                                                    TextView tvSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvSpeed != null) {
                                                                                                                                                                        id = R.id.tv_topic;
                                                                                                                                                                        TextView tvTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvTopic != null) {
                                                                                                                                                                            id = R.id.tv_username;
                                                                                                                                                                            TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvUsername != null) {
                                                                                                                                                                                id = R.id.tv_video_link;
                                                                                                                                                                                TextView tvVideoLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvVideoLink != null) {
                                                                                                                                                                                    // videoLikeView and videoView are the last two
                                                                                                                                                                                    // lookups, so a failure here happens only after
                                                                                                                                                                                    // every earlier view has resolved.
                                                                                                                                                                                    id = R.id.videoLikeView;
                                                                                                                                                                                    VideoLikeView videoLikeView = (VideoLikeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (videoLikeView != null) {
                                                                                                                                                                                        id = R.id.videoView;
                                                                                                                                                                                        AliyunRenderView videoView = (AliyunRenderView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (videoView != null) {
                                                                                                                                                                                            // rootConstraint is passed twice, as rootView and as
                                                                                                                                                                                            // rootConstraint, which is why those two fields
                                                                                                                                                                                            // always refer to the same object.
                                                                                                                                                                                            return new ItemPaiDetailVideoListBinding(rootConstraint, body, btnFollow, btnFollowBg, caAvatar, clDecor, durationListPlayer, flVideoContainer, imvGift, imvLike, imvPlay, imvRedPacket, imvReply, imvShare, imvVideoLink, ivFullLook, ivTiny, layoutBottom, layoutOptionListPlayer, llBottom, llInfo, llSaySomething, llSpeed, llTopic, llVideoLink, rootConstraint, pileLayout, progressBarLoading, rvRewardListPlayer, sdvCover, seekListPlayer, spaceVideoList, stubInterceptor, stubLikeHint, stubScrollHint, tvContent, tvIpAddress, tvLikeNum, tvLocation, tvReplyNum, tvShare, tvSpeed, tvTopic, tvUsername, tvVideoLink, videoLikeView, videoView);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that lookup's id. For
        // example, if tv_share is missing, the chain stops at tvShare and getResourceName yields a
        // name in the form package:id/tv_share.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException, not a checked exception, so callers who want to
        // survive a layout without a required view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
