package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevex.app101945.util.AffairHelper;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.entity.gold.AffairEntity;

/**
 * The red packet corner of a post: a floating red packet that opens its link, and the reward
 * task notices (reply, like) which are shown through AffairHelper.
 */
public class PostBottomRedPacket extends FrameLayout {
    private final TextView floatFrame;
    private AffairEntity taskInfo;
    private AffairEntity taskReplyInfo;

    public PostBottomRedPacket(Context context) {
        this(context, null);
    }

    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatFrame = new TextView(context);
        floatFrame.setText("红包");
        floatFrame.setTextColor(Color.parseColor("#FFE08A"));
        floatFrame.setBackgroundColor(Color.parseColor("#E8412F"));
        floatFrame.setGravity(Gravity.CENTER);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(floatFrame, new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
        floatFrame.setVisibility(GONE);
    }

    /**
     * show 1 shows the floating red packet; tapping it opens direct.
     */
    public void setFloatFrame(int show, String icon, final String direct) {
        floatFrame.setVisibility(show == 1 ? VISIBLE : GONE);
        floatFrame.setOnClickListener(TextUtils.isEmpty(direct) ? null : v -> UrlJumper.jump(getContext(), direct, false));
    }

    public void setTaskInfo(AffairEntity taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setTaskReplyInfo(AffairEntity taskReplyInfo) {
        this.taskReplyInfo = taskReplyInfo;
    }

    public void showTaskInfo(AffairEntity taskInfo) {
        AffairHelper.show(1, taskInfo);
    }

    public void showTaskReplyTip(AffairEntity taskReplyInfo) {
        AffairHelper.show(1, taskReplyInfo);
    }

    public void showTaskTip(AffairEntity taskInfo) {
        AffairHelper.show(1, taskInfo);
    }

    /**
     * Shows again the reply task the post came with (on return to the post).
     */
    public void getReplyPackageTaskInfo() {
        if (taskReplyInfo != null) {
            AffairHelper.show(1, taskReplyInfo);
        }
    }
}
