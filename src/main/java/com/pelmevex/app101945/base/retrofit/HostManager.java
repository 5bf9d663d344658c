package com.pelmevex.app101945.base.retrofit;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.ResourceUtils;

import config.ConfigManager;

public class HostManager {
    /**
     * Resolved once, when the class loads. Afterwards it only changes through updateHost.
     */
    public static String HOST = initHost();

    private static String initHost(){
        // Only this package name reads the stored local_host override at startup. Every other
        // package always starts from R.string.host.
        if(ResourceUtils.getString(R.string.package_name).equals("com.qianfanyidong.forum")){
            return ConfigManager.getInstance().getString("local_host",ResourceUtils.getString(R.string.host));
        }
        return ResourceUtils.getString(R.string.host);

    }

    /**
     * 更改host
     */
    public static void updateHost(String host){
        // Takes effect in memory at once and is persisted for the next load.
        HOST = host;
        ConfigManager.getInstance().putString("local_host",HOST);
    }
}
