// Stand-in for the carrier one-tap sign-in SDK's authorisation page (sign-in service: not rebuilt).
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
