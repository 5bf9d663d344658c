package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

import image.DisplayOptions;
import image.ImageLoader;

/** Shows a user's avatar: round, the default head while it loads or when it fails. */
public class AvatarLoader {

    public static final AvatarLoader INSTANCE = new AvatarLoader();

    public void loadAvatar(ImageView view, Uri uri) {
        int head = com.pelmevex.app101945.R.mipmap.icon_default_avatar;
        ImageLoader.INSTANCE.loadImage(view, uri == null ? null : uri.toString(),
                DisplayOptions.builder().placeholder(head).error(head).circleCrop(true).build());
    }
}
