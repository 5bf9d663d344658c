// Stand-in for the UMeng social SDK's platform enum (sign-in/share platforms); only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
