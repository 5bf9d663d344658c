/*
 * Builds a reply dialog in code, pinned to the bottom of the screen at full width, with a title, a
 * multi-line text box and a send button. A subclass opens it through showComposer and supplies the
 * request through createCall. Send trims the text, refuses empty input with a toast and posts the
 * rest. A success dismisses the dialog and hands the response data to onReplied. A non-success ret
 * shows the server's message and a failure shows a generic toast, and in both cases the dialog
 * stays open for another try.
 */
package com.qianfanyun.base.wedgit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevex.app101945.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.apiservice.ReplyService;
import com.qianfanyun.base.entity.BaseEntity;

import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The reply composer: a title, a text box and a send button at the bottom of the screen. send()
 * posts the text (subclasses choose the call); a successful reply closes it and is reported.
 */
abstract class BaseReplyView extends DialogFragment {

    protected String title = "";
    protected String hint = "";
    private EditText input;

    /** The call that posts this text. */
    protected abstract Call<BaseEntity<PaiReplyCallBackEntity>> createCall(ReplyService service, String text);

    /**
     * Gets response.getData() as returned, after the dismiss.
     */
    protected abstract void onReplied(PaiReplyCallBackEntity reply);

    protected void showComposer(FragmentManager fragmentManager, String title, String hint) {
        // Stored before show because onCreateDialog reads title and hint when it builds the
        // dialog; null becomes an empty string.
        this.title = title == null ? "" : title;
        this.hint = hint == null ? "" : hint;
        show(fragmentManager, getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels: at density 3.0 the padding is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        input = new EditText(requireContext());
        input.setHint(hint);
        input.setMinLines(3);
        input.setGravity(Gravity.TOP);
        Button send = new Button(requireContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        box.addView(titleView);
        box.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(send);
        dialog.setContentView(box);
        // The window is checked for null before bottom gravity and full-width layout are set on
        // it.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void send() {
        // Trimming first means input of only spaces counts as empty and is never sent.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        createCall(HttpClient.getInstance().create(ReplyService.class), text)
                .enqueue(new HttpCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiReplyCallBackEntity> response) {
                        // The response can arrive after the dialog has been closed. isAdded guards
                        // the dismiss, but onReplied still runs, so the reply is reported either
                        // way.
                        if (isAdded()) {
                            dismissAllowingStateLoss();
                        }
                        onReplied(response.getData());
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> response, int ret) {
                        if (isAdded()) {
                            // The server's text is shown as is, and the dialog stays open with the
                            // input kept.
                            Toast.makeText(requireContext(), "" + response.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                        if (isAdded()) {
                            Toast.makeText(requireContext(), "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
