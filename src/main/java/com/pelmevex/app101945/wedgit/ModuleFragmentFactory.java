/*
 * Builds the home-tab fragment for one module of the skin configuration's layout settings,
 * choosing the fragment class by the module's type string. A Bundle carries the tab name, type and
 * module flags, but only the five ChannelFragment.newInstance types and cloud pass it to their
 * fragment; the others are built from module fields or fixed arguments. Each fragment that is
 * built gets the module attached before it is returned. Null is returned for publish, and for
 * define or shop modules whose direct type is not 1.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.pelmevex.app101945.fragment.ChatFragment;
import com.pelmevex.app101945.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.pelmevex.app101945.fragment.ShortVideoFragment;
import com.pelmevex.app101945.fragment.channel.ChannelFragment;
import com.pelmevex.app101945.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app101945.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app101945.fragment.forum.ForumPlateFragment;
import com.pelmevex.app101945.fragment.home.HomeAllForumFragment;
import com.pelmevex.app101945.fragment.pai.PaiFriendFragment;
import com.pelmevex.app101945.fragment.pangolin.BottomNovelOrVideoFragment;
import com.pelmevex.app101945.fragment.video.HomeContentPayVideoListOutFragment;
import com.pelmevex.app101945.util.StaticUtil;
import com.pelmevex.app101945.webviewlibrary.SystemWebViewFragment;
import com.qianfan.classifyinfolib.fragments.ClassifyHomeFragment;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import user.UserManager;

public class ModuleFragmentFactory {
    /**
     * position must be a valid index into the configured module list. A null type would throw at
     * the string switch.
     */
    public static BaseHomeFragment createModuleFragment(Context context, int position){
        Module module = ConfigProvider.getInstance(context)
                .getConfig().getLayout_setting().getModules().get(position);
        String type = module.getType();
        String tabName = module.getTab_name();
        BaseHomeFragment fragment = null;
        Bundle bundle = new Bundle();
        // These entries reach only the fragments that receive this bundle.
        bundle.putBoolean("isInMaintab", true);
        bundle.putString("top_tab_name", tabName);
        bundle.putString("top_tab_type", type);
        bundle.putBoolean("isFromModule", Boolean.TRUE);
        switch (type){
            case "define":
                // Only direct type 1 opens the module's URL in a web view. Any other value leaves
                // fragment null.
                if (module.getDefine_direct_type() == 1) {
                    fragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            case "dynamic":
                // These five types all use ChannelFragment and differ only in the cid string
                // written into the bundle.
                bundle.putString("cid", "0");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "community":
                bundle.putString("cid", "5");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "quanzi":
                bundle.putString("cid", "1");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "find":
                bundle.putString("cid", "2");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "my":
                bundle.putString("cid", "4");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "forum":
                fragment = ForumPlateFragment.newInstance(module.getForum_id(), true, "");
                break;
            case "cloud":
                // A cloud module must carry a cloud object, because its target id and content type
                // are read here.
                bundle.putInt("target_id", module.getCloud().getTarget_id());
                bundle.putInt("content_type", module.getCloud().getContent_type());
                bundle.putInt("show_nav", module.getShow_nav());
                fragment = BottomNovelOrVideoFragment.newInstance(bundle);
                break;
            case "video":
                fragment = new HomeContentPayVideoListOutFragment();
                break;
            case "tiny_video":
                fragment = ShortVideoFragment.newInstance(StaticUtil.ShortVideoFragment.TYPE.HOME_TAB);
                break;
            case "tribe":
                // The fragment is chosen from the login state at creation time: ZhiBuListFragment
                // when logged out, DangZhiBuFragment when logged in.
                boolean isLogin = UserManager.getInstance().isLogin();
                if (!isLogin) {
                    // 未登录
                    fragment = ZhiBuListFragment.newInstance(true);
                } else {
                    fragment = DangZhiBuFragment.newInstance(true);
                }
                break;
            case "message":
                fragment = ChatFragment.newInstance(1, "");
                break;
            case "all_forum":
                fragment = new HomeAllForumFragment();
                break;
            // No fragment is built for publish, so the caller gets null for this type.
            case "publish":
                break;
            case "make_friend":
                fragment = new PaiFriendFragment();
                break;
            case "paihot":
                fragment = Pai_WeekorMonthHotWithChooseFragment.newInstance(2, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB);
                break;
            case "channel":
                // Unlike the ChannelFragment types above, this one takes the channel id from the
                // module and ignores the bundle.
                fragment = ChannelFragment.newInstanceByChannelId(module.getChannel_id(), true, "", false);
                break;
            case "shop":
                if (module.getDefine_direct_type() == 1) {
                    fragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            case "category_message_native":
                fragment = new ClassifyHomeFragment();
                break;
            default:
                // An unknown type falls back to a web view with an empty URL.
                fragment = SystemWebViewFragment.newInstance("", "", true, false);
                break;
        }

        if (fragment != null) {
            // For this type the float entrance is cleared on the module object read from the
            // configuration, before the module is attached.
            if ("category_message_native".equals(type)){
                module.setFloat_entrance(null);
            }
            // This is skipped when fragment is null, so a null result carries no module.
            fragment.setModule(module);
        }

        return fragment;
    }
}
