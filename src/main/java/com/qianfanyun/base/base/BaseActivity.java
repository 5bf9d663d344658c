package com.qianfanyun.base.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import debug.DebugFunction;
import router.QfRouter;

import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;

/**
 * Base screen: calls setAppTheme() and init(Bundle) from onCreate, and lays a LoadingView over the
 * content set with setContentView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Activity mContext;
    protected LoadingView mLoadingView;
    private SwipePanel swipePanel;
    /** Actions this screen offers in its debug menu (see addDebugFunction). */
    protected final java.util.List<DebugFunction> debugFunctions = new java.util.ArrayList<>();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void setAppTheme();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        setAppTheme();
        super.onCreate(savedInstanceState);
        initExtraViews();
        init(savedInstanceState);
    }

    /** Creates the loading overlay; setContentView lays it over the content. */
    public void initExtraViews() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        attachLoadingView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        attachLoadingView();
    }

    private void attachLoadingView() {
        initExtraViews();
        if (mLoadingView.getParent() != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
        FrameLayout content = findViewById(android.R.id.content);
        content.addView(mLoadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Enables swipe-from-left-edge to close the screen. */
    public void setSlideBack() {
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel panel, int direction) {
                finish();
            }
        });
    }

    public void setSlideBack(SwipePanel.OnFullSwipeListener listener) {
        swipePanel = new SwipePanel(getWindow().getDecorView(), listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipePanel != null && swipePanel.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A parameter of the screen: the query parameter of the intent's URI (screens opened by a
     * link), else the string extra of that name; "" when neither is there.
     */
    public String getValueFromScheme(String key) {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String value = null;
        if (uri != null && uri.isHierarchical()) {
            value = uri.getQueryParameter(key);
        }
        if (value == null) {
            value = intent.getStringExtra(key);
        }
        return value == null ? "" : value;
    }

    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Dark status-bar icons for light pages, light icons otherwise. */
    public void setStatusBarIconDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Closes the screen; when it is the task's only screen (opened from a link), opens the main tabs first. */
    public void finishAndGoToMain() {
        if (isTaskRoot()) {
            Intent intent = QfRouter.getIntent(this, QfRouterClass.MainTabActivity);
            if (intent != null) {
                startActivity(intent);
            }
        }
        finish();
    }

    /** Gives a page title the common title look (bold). */
    public void setUniversalTitle(TextView titleView) {
        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(true);
        }
    }

    /** Uses the toolbar as the action bar with the given title and a back arrow that closes the screen. */
    public void setBaseBackToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        TextView titleView = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                titleView = (TextView) toolbar.getChildAt(i);
                break;
            }
        }
        if (titleView != null) {
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Hides the soft keyboard shown for the focused view, if any. */
    public void hideSoftKeyboard() {
        View focused = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (focused != null && imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** Adds an action to this screen's debug menu. */
    public void addDebugFunction(DebugFunction function) {
        debugFunctions.add(function);
    }
}
