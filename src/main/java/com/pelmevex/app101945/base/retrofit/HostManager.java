/*
 * Holds the host string, set from the host string resource when the class loads. A value saved
 * under local_host replaces it only when the package_name resource equals one fixed value.
 * updateHost replaces the value in memory and saves it under that same key.
 */
package com.pelmevex.app101945.base.retrofit;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.ResUtils;

import storage.SpUtil;

public class HostManager {
    public static String HOST = initHost();

    private static String initHost(){
        if(ResUtils.getString(R.string.package_name).equals("com.qianfanyidong.forum")){
            return SpUtil.getInstance().getString("local_host",ResUtils.getString(R.string.host));
        }
        return ResUtils.getString(R.string.host);

    }

    /**
     * 更改host
     */
    public static void updateHost(String host){
        HOST = host;
        SpUtil.getInstance().putString("local_host",HOST);
    }
}
