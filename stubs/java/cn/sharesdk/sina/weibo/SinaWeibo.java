// Stand-in for the ShareSDK (MobTech) platform class, a sign-in SDK that is not served: only its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
