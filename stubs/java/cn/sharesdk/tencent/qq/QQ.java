// Stand-in for the ShareSDK (MobTech) platform class, a sign-in SDK that is not served: only its name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
