// Stand-in for the ShareSDK (MobTech) platform class, a sign-in SDK that is not served: only its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
