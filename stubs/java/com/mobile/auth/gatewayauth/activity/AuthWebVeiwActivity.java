// Stand-in for the carrier one-tap sign-in SDK's agreement web page (sign-in service: not rebuilt).
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

public class AuthWebVeiwActivity extends Activity {
}
