package com.pelmevex.app101945.wedgit.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * The native player of a paid video (one without a web url). The stream itself comes from the
 * Aliyun video service, whose player is a stand-in here (AliyunRenderView plays nothing), and
 * nothing in this build can buy the content, so the view shows the video's title over the black
 * render surface with the notice that it is watched after purchase. Around it: a share button
 * (setShareIconVisiable) and a full-screen button that turns the screen to landscape and lets the
 * view fill its parent; exitFullScreen puts the view back.
 */
public class ContentPayVideoPlayView extends FrameLayout {

    private final TextView titleView;
    private final TextView noticeView;
    private final TextView shareView;
    private final TextView fullScreenView;

    private boolean portrait = true;
    private int portraitWidth;
    private int portraitHeight;
    private final List<View> hiddenSiblings = new ArrayList<>();
    private final List<Integer> hiddenVisibilities = new ArrayList<>();

    public ContentPayVideoPlayView(Context context) {
        this(context, null);
    }

    public ContentPayVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(new AliyunRenderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = overlayText(context, padding);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        noticeView = overlayText(context, padding);
        noticeView.setText("付费内容，购买后观看");
        addView(noticeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        shareView = overlayText(context, padding);
        shareView.setText("分享");
        shareView.setBackgroundColor(0x80000000);
        shareView.setVisibility(GONE);
        addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        fullScreenView = overlayText(context, padding);
        fullScreenView.setText("全屏");
        fullScreenView.setBackgroundColor(0x80000000);
        fullScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (portrait) {
                    enterFullScreen();
                } else {
                    Activity activity = findActivity();
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    exitFullScreen();
                }
            }
        });
        addView(fullScreenView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private static TextView overlayText(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return textView;
    }

    /** Binds the video to show; videoId is the id the video is bought and played under. */
    public void setVideoData(ContentPayVideoInfo videoInfo, String videoId) {
        titleView.setText(videoInfo.getTitle());
    }

    public void setShareIconVisiable(final DataCallback callback) {
        shareView.setVisibility(VISIBLE);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getData(null);
            }
        });
    }

    public boolean isPortrait() {
        return portrait;
    }

    private void enterFullScreen() {
        Activity activity = findActivity();
        if (activity == null || getParent() == null) {
            return;
        }
        portrait = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup parent = (ViewGroup) getParent();
        hiddenSiblings.clear();
        hiddenVisibilities.clear();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != this && child.getVisibility() != GONE) {
                hiddenSiblings.add(child);
                hiddenVisibilities.add(child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        portraitWidth = params.width;
        portraitHeight = params.height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    /** Leaves full screen: the view gets its own size back and its siblings show again. */
    public void exitFullScreen() {
        if (portrait) {
            return;
        }
        portrait = true;
        for (int i = 0; i < hiddenSiblings.size(); i++) {
            hiddenSiblings.get(i).setVisibility(hiddenVisibilities.get(i));
        }
        hiddenSiblings.clear();
        hiddenVisibilities.clear();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = portraitWidth;
        params.height = portraitHeight;
        setLayoutParams(params);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
