package com.pelmevex.app101945.util;

import android.view.View;
import android.widget.TextView;

/** The "I have read and agree" row of the login pages: its two links open the agreements. */
public class LinkTextUtil {

    public static class PrivacyLinkSetter {
        /** The privacy link opens the privacy policy, the service link the user agreement. */
        public static void bind(TextView description, TextView privacy, TextView service) {
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementNavigator.openPrivacyPolicy(v.getContext());
                }
            });
            service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementNavigator.openUserAgreement(v.getContext());
                }
            });
        }
    }
}
