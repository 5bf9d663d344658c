package com.pelmevex.app101945.callback;

import config.AppConstants;

/** Addresses that the older screens load directly rather than through an API interface. */
public class ApiUrls {

    /** The captcha session the older screens' image captcha and SMS requests share. */
    public static final String VERIFY_SESS_KEY = "app";

    /** The picture of that session's image captcha (a new one each time it is loaded). */
    public static final String VERIFY_IMAGE_URL = AppConstants.BASE_URL + "user/captcha-image?sessKey=" + VERIFY_SESS_KEY;

    public static final String picCodeUrl = VERIFY_IMAGE_URL;
}
