/*
 * Decides which post detail screen to open and passes the post's parameters on to it. init reads
 * tid and the reply id either from the query of an ACTION_VIEW link or from intent extras. It
 * closes at once when tid is empty, and otherwise registers as the AppSettings base-setting
 * listener. When that listener reports success, it unregisters and starts X5PostActivity if
 * getPostWebViewType() is 1, or SystemPostActivity otherwise, then finishes itself.
 */
package com.pelmevex.app101945.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.util.AppSettings;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

/**
 * 帖子详情Activity(根据设置判断加载哪个Activity)
 */
public class PostActivity extends BaseActivity implements AppSettings.BaseSettingListener {
    private boolean goToMain = false;
    private boolean toComment = false;
    private String tid = null;
    private String replyId = "0";
    private int targetPage = 1;
    private int point = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post);

        String action = getIntent().getAction();
        // 如果是从外部程序跳转过来的则获取参数
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // For a link, isTaskRoot decides goToMain: it is true when this activity is
                    // the first in its task.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                    // A missing tid becomes "", which closes the activity at the check below; a
                    // missing replyid becomes "0". Links use the key replyid, while extras use
                    // reply_id.
                    tid = uri.getQueryParameter("tid") == null ? "" : uri.getQueryParameter("tid");
                    replyId = uri.getQueryParameter("replyid") == null ? "0" : uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parsing failure also leaves tid empty, so the activity closes.
                    tid = "";
                }
            }
        } else {
            try {
                // Defaults when a key is absent: tid "", reply_id "0", target_page 1, point 0,
                // toComment false.
                tid = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                targetPage = getIntent().getExtras().getInt("target_page", 1);
                point = getIntent().getExtras().getInt("point", 0);
                toComment = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.d("reply_id", "reply_id==>" + replyId);
                goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!StringUtils.isEmpty(tid)) {
            // Nothing is opened here; the post screen starts only from the listener callback
            // below.
            AppSettings.getInstance().setBaseSettingListener(this);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void setAppTheme() {

    }

    private void startPostActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putString("reply_id", replyId);
        bundle.putBoolean("isGoToMain", goToMain);
        bundle.putInt("target_page", targetPage);
        bundle.putBoolean("toComment", toComment);
        bundle.putInt("point", point);

        Intent intent = null;
        if (AppSettings.getInstance().getPostWebViewType() == 1) {
            intent = new Intent(mContext, X5PostActivity.class);
        } else {
            intent = new Intent(mContext, SystemPostActivity.class);
        }
        intent.putExtras(bundle);
        // The flag lets the start work even if mContext is not an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // Finishing removes this routing screen, so going back from the post does not return to
        // it.
        finish();
    }

    @Override
    public void onBaseSettingSucceed(boolean flag) {
        // A false flag keeps the listener registered, so a later success can still open the post.
        if (flag) {
            // Unregistering before starting means a repeated success report cannot open the post
            // twice.
            AppSettings.getInstance().setBaseSettingListener((AppSettings.BaseSettingListener) null);
            startPostActivity();
        }
    }
}
