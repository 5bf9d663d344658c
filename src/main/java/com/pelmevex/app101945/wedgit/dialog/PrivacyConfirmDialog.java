/*
 * Builds the consent prompt as one styled TextView inside an AlertDialog. show() assembles the
 * message, append() marks each agreement title as a tappable span, and only the positive button
 * runs the Kotlin callback. No state outlives a call apart from the context, so each call shows a
 * fresh dialog.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app101945.util.AgreementNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks a user who has not ticked the agreement box to agree to the user agreement and the privacy
 * policy (each opens when tapped). Agreeing runs the action that was waiting; declining runs
 * nothing. The callers' several method names all do this.
 */
public class PrivacyConfirmDialog {
    private final Context context;

    public PrivacyConfirmDialog(Context context) {
        this.context = context;
    }

    public void show(final Function0<Unit> onAgree) {
        TextView message = new TextView(context);
        // The 20dp padding is converted to pixels through the screen density; at density 3 this
        // gives 60px. The bottom padding is 0, so only the top and sides are padded.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        SpannableStringBuilder text = new SpannableStringBuilder("请阅读并同意");
        append(text, "《用户协议》", () -> AgreementNavigator.openUserAgreement(context));
        text.append("和");
        append(text, "《隐私政策》", () -> AgreementNavigator.openPrivacyPolicy(context));
        message.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so
        // neither agreement would open.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(context)
                .setView(message)
                .setPositiveButton("同意", (dialog, which) -> onAgree.invoke())
                .setNegativeButton("不同意", null)
                .show();
    }

    private static void append(SpannableStringBuilder text, String link, final Runnable onClick) {
        // The start offset is read before appending, so the span covers exactly the link text. For
        // example, with the six-character prefix the first link spans 6 to 12.
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void showWithCallback(Function0<Unit> onAgree) {
        show(onAgree);
    }

    public void showWithAgreeCallback(Function0<Unit> onAgree) {
        show(onAgree);
    }

    public void showWithAgree(Function0<Unit> onAgree) {
        show(onAgree);
    }

    public void showConfirm(Function0<Unit> onAgree) {
        show(onAgree);
    }

    public void setConfirmListener(Function0<Unit> onAgree) {
        show(onAgree);
    }
}
