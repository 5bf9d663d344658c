/*
 * Shows the result of opening a reward red packet, built from an EnvelopeDetail passed in the
 * launching intent. init binds the views, then picks one of three layouts for the sliding body
 * driven by MoveGroupView: a story banner when story items exist, otherwise a short cover header
 * whose setTarget values depend on custom_cover. It then fills the award area in a fixed order of
 * precedence: expired status, then an empty-award notice, then a coupon, then the cash award
 * fields. A MoveGroupView listener cross-fades the cover image against the banner while the body
 * is dragged. The static dataListener set by navToActivity is called with an empty string and
 * cleared in onDestroy.
 */
package com.pelmevex.app101945.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.My.RedPacketListActivity;
import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app101945.activity.coupon.CouponDesActivity;
import com.pelmevex.app101945.util.UrlJumper;
import com.pelmevex.app101945.wedgit.AlignedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import user.UserManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import listener.DataListener;

public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {
    public RelativeLayout bodyLayout;
    public ImageView shareImage;
    public MoveGroupView moveGroupView;
    public ImageView backImage;
    public AlignedImageView backgroundImage;
    public ImageView brandLogoImage;
    public ImageView blueImage;
    public ImageView brandNameImage;
    public RelativeLayout topBodyLayout;
    public RelativeLayout brandNameLayout;
    public RelativeLayout historyLayout;
    public TextView brandDescText;// 品牌描述
    public TextView awardNameMiddleText;
    public TextView brandNameText;// 品牌
    public TextView otherAwardText;// 福利
    public LinearLayout goToAccountLayout;
    public TextView moneyText;// 钱
    public TextView awardDescText;// 奖励描述
    public TextView packetNameText;// 红包名称
    public TextView storyDescText;// 故事描述
    public TextView expireText;// 过期提示
    public TextView storyTitleText;// 标题
    public TextView replyAwardText;// 回复有奖
    public LinearLayout bottomBodyLayout;
    public BannerViewPager bannerPager;
    public NormalIndicator indicator;
    public RelativeLayout topLayout;
    /**
     * Read from the "data" extra in init and then read by every other method without a null check,
     * so the screen has to be started with an intent carrying that extra, as navToActivity does.
     */
    public EnvelopeDetail detail;
    /**
     * Static so navToActivity can hand over a callback that cannot travel in the intent; it is
     * shared by all instances, so starting a second detail screen replaces the listener set for
     * the first.
     */
    public static DataListener<String> dataListener;

    public LinearLayout redCouponLayout;
    public TextView redCouponPriceText;
    public TextView redCouponNameText;
    public TextView redCouponDescText;

    /**
     * Screen width in pixels, set in init; the header heights and margins are fractions of it,
     * e.g. on a 1080 px screen the story header is 810 px (0.75) and the plain header 486 px
     * (0.45).
     */
    public int screenWidth = 0;

    @Override
    public void setAppTheme() {

    }

    /**
     * The listener is stored before startActivity so it is already in place when init runs; the
     * detail goes in as a Serializable under "data", the key init reads back.
     */
    public static void navToActivity(Context mContext, EnvelopeDetail data, DataListener<String> listener) {
        Intent intent = new Intent(mContext, RewardRedPackDetailActivity.class);
        intent.putExtra("data", data);
        dataListener = listener;
        mContext.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        // mLoadingView comes from the base class and may be null here; getData dismisses it once
        // init has filled the views.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        screenWidth = DensityUtils.getScreenWidth(AppStateUtils.getCurrentActivity());
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        goToAccountLayout = (LinearLayout) findViewById(R.id.tv_go_to_account);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        brandNameImage = (ImageView) findViewById(R.id.iv_brand_name);
        storyTitleText = (TextView) findViewById(R.id.tv_story_title);
        bodyLayout = (RelativeLayout) findViewById(R.id.ll_body);
        bottomBodyLayout = (LinearLayout) findViewById(R.id.ll_bottom_body);
        backImage = (ImageView) findViewById(R.id.iv_back);
        backgroundImage = (AlignedImageView) findViewById(R.id.iv_pic_bg);
        brandLogoImage = (ImageView) findViewById(R.id.iv_logger);
        blueImage = (ImageView) findViewById(R.id.iv_pic_blue);
        moveGroupView = (MoveGroupView) findViewById(R.id.move_group_view);
        topBodyLayout = (RelativeLayout) findViewById(R.id.rl_top_body);
        historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
        brandNameLayout = (RelativeLayout) findViewById(R.id.rl_brand_name);
        brandDescText = (TextView) findViewById(R.id.tv_brand_desc);
        storyDescText = (TextView) findViewById(R.id.tv_story_desc);
        awardDescText = (TextView) findViewById(R.id.tv_award_desc);
        brandNameText = (TextView) findViewById(R.id.tv_brand_name);
        packetNameText = (TextView) findViewById(R.id.tv_packet_name);
        awardNameMiddleText = (TextView) findViewById(R.id.tv_award_name_middle);
        otherAwardText = (TextView) findViewById(R.id.tv_other_jiangli);
        replyAwardText = (TextView) findViewById(R.id.tv_reply_jiangli);
        expireText = (TextView) findViewById(R.id.tv_expire);
        goToAccountLayout = (LinearLayout) findViewById(R.id.tv_go_to_account);
        moneyText = (TextView) findViewById(R.id.tv_money);
        bannerPager = (BannerViewPager) findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator_item_headline);
        detail = (EnvelopeDetail) getIntent().getSerializableExtra("data");

        redCouponLayout = (LinearLayout) findViewById(R.id.ll_red_coupon);
        redCouponPriceText = (TextView) findViewById(R.id.tv_price_red_coupon);
        redCouponNameText = (TextView) findViewById(R.id.tv_name_red_coupon);
        redCouponDescText = (TextView) findViewById(R.id.tv_des_red_coupon);

        //粗体
        awardNameMiddleText.getPaint().setFakeBoldText(true);

        // The cover starts fully opaque; the story branch below sets it to 0 so the banner shows
        // first, and onMove later drives it between the two.
        backgroundImage.setAlpha(1.0f);
        // Three layouts: with story items the header is 75% of the width and setTarget gets 2 and
        // 0; without them and with custom_cover 0 it gets 0 and minus 30% of the width (-324 on a
        // 1080 px screen) with a 45% header; any other custom_cover gets 1 and 0 with a 45%
        // header.
        if (detail.getStory_items() != null && detail.getStory_items().size() > 0) {
            moveGroupView.setTarget(bodyLayout, 2, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            layoutParams.height = (int) (screenWidth * 0.75);
            topBodyLayout.setLayoutParams(layoutParams);
            brandNameImage.setVisibility(View.VISIBLE);
            // Runs only in this branch, where story_items is non-empty; updateStoryLayout reads
            // item 0 for story type 1.
            updateStoryLayout();

            // Puts the screen in the same state the open() callback leaves: brand bar hidden,
            // bottom body at half opacity, banner looping, cover hidden.
            brandNameLayout.setVisibility(View.GONE);
            bottomBodyLayout.setAlpha(0.5f);
            bannerPager.startLoop();
            backgroundImage.setAlpha(0.0f);

            // Tapping the dimmed bottom body closes the group only while it is open; on a closed
            // group the tap does nothing.
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moveGroupView.isOpened()) {
                        moveGroupView.closeGroup();
                    }
                }
            });
        } else {
            brandNameImage.setVisibility(View.GONE);
            if (detail.getCustom_cover() == 0) {
                brandNameLayout.setVisibility(View.GONE);
                moveGroupView.setTarget(bodyLayout, 0, -(int) ((DensityUtils.getScreenWidth(AppStateUtils.getCurrentActivity())) * 0.3));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                layoutParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(layoutParams);
            } else {
                moveGroupView.setTarget(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                layoutParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(layoutParams);
            }
        }
        // 红包背景描述为空需要隐藏title
        if (StringUtils.isEmpty(detail.getAward_desc())) {
            awardDescText.setVisibility(View.GONE);
        } else {
            awardDescText.setVisibility(View.VISIBLE);
            awardDescText.setText(detail.getAward_desc());
        }

        // A coupon counts only when it has a store icon; that icon then takes the place of the
        // brand logo, and the logo view is shown even if brand_logo is empty.
        boolean hasRedCoupon = !(detail.getAward_coupon() == null || TextUtils.isEmpty(detail.getAward_coupon().getStore_icon()));

        // 品牌logo为空需要隐藏
        if (StringUtils.isEmpty(detail.getBrand_logo()) && !hasRedCoupon) {
            brandLogoImage.setVisibility(View.GONE);
        } else {
            brandLogoImage.setVisibility(View.VISIBLE);
            if (detail.getAward_coupon() == null || TextUtils.isEmpty(detail.getAward_coupon().getStore_icon())) {
                // Both loads round the corners by 3 dp converted to pixels, with no margin.
                Glide.with(mContext).load("" + detail.getBrand_logo()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3.0F), 0))).into(brandLogoImage);
            } else {
                Glide.with(mContext).load("" + detail.getAward_coupon().getStore_icon()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3.0F), 0))).into(brandLogoImage);
            }
        }
        // 故事描述为空需要隐藏title
        if (StringUtils.isEmpty(detail.getStory_desc())) {
            // INVISIBLE rather than GONE keeps the space of the story description in the layout.
            storyDescText.setVisibility(View.INVISIBLE);
        } else {
            storyDescText.setVisibility(View.VISIBLE);
            storyDescText.setText(detail.getStory_desc());
        }
        if (StringUtils.isEmpty(detail.getBrand_name())) {
            // Falls back to the app name when the detail has no brand name.
            brandNameText.setText(getResources().getString(R.string.app_name));
        } else {
            brandNameText.setText(detail.getBrand_name());
        }
        if (StringUtils.isEmpty(detail.getStory_title())) {
            storyTitleText.setVisibility(View.GONE);
        } else {
            storyTitleText.setVisibility(View.VISIBLE);
            storyTitleText.setText(detail.getStory_title());
        }
        // A coupon overrides the brand description and packet name with its own remark and name,
        // set as they are even when empty.
        if (detail.getAward_coupon() == null) {
            brandDescText.setText(detail.getBrand_desc());
            packetNameText.setText(detail.getPacketName());
        } else {
            brandDescText.setText(detail.getAward_coupon().getRemark());
            packetNameText.setText(detail.getAward_coupon().getName());
        }
        packetNameText.getPaint().setFakeBoldText(true);


        // Award area precedence: status 7 wins over everything, then a non-empty
        // award_empty_notice, then a coupon, then the cash award fields; the account button is
        // shown only in the last two cases.
        if (detail.getStatus() == 7) {// 过期
            moneyText.setVisibility(View.GONE);
            otherAwardText.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireText.setVisibility(View.VISIBLE);
            // LinkMovementMethod lets the ClickableSpan in this text receive taps; the plain
            // notice text in the next branch has no span and does not set it.
            expireText.setMovementMethod(LinkMovementMethod.getInstance());
            expireText.setText(new SpanUtils()
                    .append("该红包已过期。如已领取，\n可在“")
                    .append("红包记录")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens the red packet record list with type 0, the same target the
                            // account button uses when there is no coupon, started from the
                            // current foreground activity.
                            Intent intent = new Intent(getActivityContext(RewardRedPackDetailActivity.this), RedPacketListActivity.class);
                            intent.putExtra("type", 0);
                            AppStateUtils.getCurrentActivity().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Draws the link in a fixed blue without underline, on top of the
                            // default link style applied by super.
                            ds.setColor(Color.parseColor("#507DAF"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append("”中查看。").create());
        } else {
            if (!StringUtils.isEmpty(detail.getAward_empty_notice())) {// 没有剩余
                moneyText.setVisibility(View.GONE);
                awardNameMiddleText.setVisibility(View.GONE);
                otherAwardText.setVisibility(View.GONE);
                redCouponLayout.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.GONE);
                expireText.setVisibility(View.VISIBLE);
                expireText.setText(detail.getAward_empty_notice());
            } else {
                expireText.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.VISIBLE);
                if (detail.getAward_coupon() != null) {
                    redCouponLayout.setVisibility(View.VISIBLE);
                    moneyText.setVisibility(View.GONE);
                    otherAwardText.setVisibility(View.GONE);
                    redCouponPriceText.setText(detail.getAward_coupon().getCash());
                    String couponTypeString = "";
                    // Coupon types 1 to 4 each map to a label; any other value leaves the label
                    // empty.
                    switch (detail.getAward_coupon().getType()) {
                        case 1:
                            couponTypeString = "实物核销券";
                            break;
                        case 2:
                            couponTypeString = "现金核销券";
                            break;
                        case 3:
                            couponTypeString = "福利券";
                            break;
                        case 4:
                            couponTypeString = "商城券";
                            break;
                    }
                    redCouponNameText.setText(couponTypeString);
                    redCouponDescText.setText(detail.getAward_coupon().getRemark());
                    // Unlike the award_desc handling above, this shows the description line in
                    // every case and fills it with the coupon's expiry text.
                    awardDescText.setVisibility(View.VISIBLE);
                    awardDescText.setText(detail.getAward_coupon().getExpire_text());
                } else {
                    redCouponLayout.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(detail.getAward_name())) {
                        moneyText.setVisibility(View.GONE);
                    } else {
                        moneyText.setVisibility(View.VISIBLE);
                        // Each SpanUtils style call applies to the text appended just before it,
                        // so only the award name is bold and only the unit gets font size 13.
                        moneyText.setText(new SpanUtils().append(detail.getAward_name()).setBold().append(detail.getAward_name_unit()).setFontSize(13, true).create());
                    }
                    if (StringUtils.isEmpty(detail.getAward_sub_name())) {
                        otherAwardText.setVisibility(View.GONE);
                    } else {
                        otherAwardText.setVisibility(View.VISIBLE);
                        otherAwardText.setText(detail.getAward_sub_name());
                    }
                    if (StringUtils.isEmpty(detail.getAward_name_middle())) {
                        awardNameMiddleText.setVisibility(View.GONE);
                    } else {
                        awardNameMiddleText.setVisibility(View.VISIBLE);
                        awardNameMiddleText.setText(detail.getAward_name_middle());
                    }
                }
            }
        }


        if (!StringUtils.isEmpty(detail.getFoot())) {
            replyAwardText.setVisibility(View.VISIBLE);
            replyAwardText.setText(detail.getFoot());
        } else {
            replyAwardText.setVisibility(View.GONE);
        }

        // A non-empty link shows the history row, whose click opens that link through UrlJumper;
        // updateStoryLayout also uses the link to choose the story text margin.
        if (!StringUtils.isEmpty(detail.getLink())) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // While dragging, onMove receives a fraction f: the cover and brand bar fade in as f grows
        // and the banner and indicator fade out, e.g. f = 0.3 gives cover alpha 0.3 and banner
        // alpha 0.7. open() and close() set the end states, and the banner loops only while open.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void onMoveStart() {
                // Any drag first restores the bottom body to full opacity, which open() had dimmed
                // to half.
                bottomBodyLayout.setAlpha(1f);
            }

            @Override
            public void onMove(float f) {
                backgroundImage.setAlpha(f);
                bannerPager.setAlpha(1 - f);
                indicator.setAlpha(1 - f);
                brandNameLayout.setAlpha(f);
            }

            @Override
            public void open() {
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                bannerPager.startLoop();

            }

            @Override
            public void close() {
                brandNameLayout.setVisibility(View.VISIBLE);
                bottomBodyLayout.setAlpha(1f);
                bannerPager.stopLoop();
            }

        });
        // Loaded as a Bitmap so it can be shown with MATRIX scaling and bottom alignment in
        // AlignedImageView once it arrives.
        Glide.with(mContext).asBitmap().load(detail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                backgroundImage.setImageBitmap(resource);
                backgroundImage.setScaleType(ImageView.ScaleType.MATRIX);
                backgroundImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }
        });
        // All five views share onClick below, which switches on the view id.
        shareImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        goToAccountLayout.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        getData();
    }

    /**
     * Static accessor for the base-class context, used by the record-list span inside init.
     */
    public static Context getActivityContext(RewardRedPackDetailActivity activity) {
        return activity.mContext;
    }

    /**
     * Only ends the loading view shown at the start of init; nothing is fetched here.
     */
    private void getData() {
        mLoadingView.dismissLoadingView();
    }

    /**
     * Sizes the banner by story_type and binds story_items to it. Type 2 fills the header (-1 is
     * MATCH_PARENT) with no top margin; type 1 makes the banner 34.6% of the width tall at 19%
     * from the top (373 px at 205 px on a 1080 px screen) and loads a blurred copy of the first
     * image into blueImage behind it. Any other type keeps the layout's own params but still binds
     * the items.
     */
    public final void updateStoryLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
        if (detail.getStory_type() == 2) {
            layoutParams.topMargin = 0;
            layoutParams.height = -1;
            bannerPager.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams indicatorParam = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorParam.bottomMargin = (int) (screenWidth * 0.177F);
            indicator.setLayoutParams(indicatorParam);
            RelativeLayout.LayoutParams storyParam = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            // With a link the story text gets a bottom margin of 10% of the width instead of 5.6%
            // (108 px instead of 60 px on a 1080 px screen).
            if (StringUtils.isEmpty(detail.getLink())) {
                storyParam.bottomMargin = (int) (screenWidth * 0.056F);
            } else {
                storyParam.bottomMargin = (int) (screenWidth * 0.1F);
            }
            storyDescText.setLayoutParams(storyParam);
        }
        if (detail.getStory_type() == 1) {
            RelativeLayout.LayoutParams indicatorParam = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorParam.bottomMargin = (int) (screenWidth * 0.177F);
            indicator.setLayoutParams(indicatorParam);
            layoutParams.topMargin = (int) (screenWidth * 0.19F);
            layoutParams.height = (int) (screenWidth * 0.346F);
            bannerPager.setLayoutParams(layoutParams);
            // Blur radius 25 with sampling 8, applied to the first story image.
            Glide.with(mContext).load(detail.getStory_items().get(0).url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8))).into(blueImage);
            RelativeLayout.LayoutParams storyParam = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            storyParam.bottomMargin = (int) (screenWidth * 0.1F);
            storyDescText.setLayoutParams(storyParam);
        }
        // The offscreen limit equals the item count, so the pager keeps that many pages on each
        // side of the current one created.
        bannerPager.setOffscreenPageLimit(detail.getStory_items().size());
        // The cast needs mContext to be a BaseActivity; each page inflates red_packet_history_item
        // and is bound by bindStoryImage, and the indicator is attached to the pager.
        bannerPager.setup(((BaseActivity) mContext).getLifecycle(), detail.getStory_items(), R.layout.red_packet_history_item, (itemView, data, i2) -> bindStoryImage(itemView, data, i2)).setIndicator(indicator);
        // The indicator is shown only for two or more items.
        if (detail.getStory_items().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }


    /**
     * Picks the image by position i from detail rather than from data; both come from story_items,
     * so i must be a valid index into it.
     */
    public final void bindStoryImage(View view, EnvelopeDetail.MyImage data, int i) {
        ImageView imageView = view.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(detail.getStory_items().get(i).url).into(imageView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                Intent intent;
                // The share icon opens login when signed out, otherwise the wallet detail screen.
                if (!UserManager.getInstance().isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_brand_name:
                moveGroupView.openGroup();
                break;
            case R.id.tv_go_to_account:
                // With a coupon, opens its detail by user_coupon_id; without one, opens the red
                // packet record list with type 0.
                if (detail.getAward_coupon() != null) {
                    Intent intent0 = new Intent(mContext, CouponDesActivity.class);
                    intent0.putExtra("coupon_id", detail.getAward_coupon().getUser_coupon_id());
                    AppStateUtils.getCurrentActivity().startActivity(intent0);
                } else {
                    Intent intent0 = new Intent(mContext, RedPacketListActivity.class);
                    intent0.putExtra("type", 0);
                    AppStateUtils.getCurrentActivity().startActivity(intent0);
                }
                break;
            case R.id.rl_history:
                UrlJumper.jump(mContext, detail.getLink(), true);
                break;
            default:
                break;
        }
    }

    /**
     * CustomAdapt hooks, returning 0 for the size and false for width-based adaptation.
     */
    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Notifies the opener with an empty string, then clears the static field so the listener is
     * neither called again nor held after this screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }

    }
}
