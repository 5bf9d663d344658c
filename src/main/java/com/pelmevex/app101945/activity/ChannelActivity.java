/*
 * Opens a channel page from scheme values: a cid of "4" adds a slide animation and loads a Module
 * whose callback sets the status-bar icon colour, while any other cid leaves the module null. Then
 * it builds a ChannelFragment titled from pagettitle, gives it the module, and may copy a search
 * filter out of sub_params before placing the fragment in fl_container.
 */
package com.pelmevex.app101945.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.fragment.channel.ChannelFragment;
import com.pelmevex.app101945.util.ModuleLoader;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.StringUtils;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        Module module = null;
        // Only "4" has its own branch; the listed cases and any other value fall through to leave
        // module null.
        switch (getValueFromScheme("cid")) {
            case "4":
                overridePendingTransition(R.anim.user_center_slide_in_left, R.anim.user_center_slide_out_right);
                // applyDarkStatusBar is passed as a method reference, so its Unit return type lets
                // it fit the Kotlin function parameter.
                module = ModuleLoader.INSTANCE.loadModule(mContext, this::applyDarkStatusBar);
                break;
            case "1":
            case "2":
            case "5":
            case "0":
            default:
                break;
        }
        setContentView(R.layout.activity_forum_plate);
        setSlideBack();
        String pagettitle = getValueFromScheme("pagettitle");
        ChannelFragment fragment = ChannelFragment.newInstance("", false, pagettitle, false);
        fragment.setModule(module);

        // 将 sub_params 中的 search 数组传给筛选
        String slug = getValueFromScheme("sub_params");
        // For sub_params {"search":[...]}, the array is turned back into a JSON string and stored
        // under meet_filter_data. Malformed JSON or a missing search key throws here and is
        // caught, so the fragment still loads without filter data.
        try {
            if (!StringUtils.isEmpty(slug)) {
                JSONObject json = new JSONObject(slug);
                JSONArray searchList = json.getJSONArray("search");
                String search = searchList.toString();
                Bundle arguments = fragment.getArguments();
                arguments.putString("meet_filter_data", search);
                fragment.setArguments(arguments);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        loadRootFragment(R.id.fl_container, fragment);
    }

    public final Unit applyDarkStatusBar(Boolean aBoolean) {
        setStatusBarIconDark(aBoolean);
        return null;
    }

    @Override
    public void setAppTheme() {
        return;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it; init is not run again here.
        setIntent(intent);
    }
}
