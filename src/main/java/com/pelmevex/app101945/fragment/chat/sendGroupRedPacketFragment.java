/*
 * init reads the target from the arguments. It keeps a truncated total preview in step with the
 * amount field and wires the send button. send posts the amount as typed, packetCount() and the
 * message (or the field's hint). On success it opens PayActivity with the returned data. The
 * button stays disabled while a request is in flight. packetCount is public so a subclass can
 * replace the count.
 */
package com.pelmevex.app101945.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.My.wallet.PayActivity;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import java.math.BigDecimal;

import api.WalletService;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * Sending red packets into a group chat, a thread or a pai (red_packet_entity names the target):
 * the total amount, how many packets and a message; the backend answers an order that the pay
 * screen pays.
 */
public class sendGroupRedPacketFragment extends BaseFragment {

    public EditText amountEdit;
    public EditText numEdit;
    public EditText messageEdit;
    public TextView totalText;
    public View sendButton;
    /**
     * Read from the red_packet_entity argument in init. send uses its target type and id.
     */
    public SendPacketEntity packetEntity;

    public static sendGroupRedPacketFragment newInstance(Bundle bundle) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_red_packet;
    }

    /** How many packets: the count typed in, one for a person. */
    public int packetCount() {
        String num = numEdit.getText().toString().trim();
        // Empty or non-digit text gives 0. For example "3" gives 3, and "" or "3.5" gives 0.
        return TextUtils.isDigitsOnly(num) && !num.isEmpty() ? Integer.parseInt(num) : 0;
    }

    @Override
    public void init() {
        packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        amountEdit = rootView.findViewById(R.id.et_amount);
        numEdit = rootView.findViewById(R.id.et_num);
        messageEdit = rootView.findViewById(R.id.et_message);
        totalText = rootView.findViewById(R.id.tv_total);
        sendButton = rootView.findViewById(R.id.btn_send);
        // Only the preview reacts to typing. The amount actually sent is read again from the field
        // in send.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BigDecimal amount;
                try {
                    // Any text BigDecimal cannot parse, such as an empty field or "1.2.3", is
                    // shown as zero.
                    amount = new BigDecimal(s.toString().trim());
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                // Truncated to two decimals, not rounded: 12.349 shows ¥12.34, and 5 shows ¥5.00.
                totalText.setText("¥" + amount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
            }
        });
        sendButton.setOnClickListener(v -> send());
    }

    private void send() {
        // The trimmed text is sent as it is, not the truncated value shown in the preview.
        String amount = amountEdit.getText().toString().trim();
        String message = messageEdit.getText().toString().trim();
        // Disabled so that further taps start no second request before onAfter.
        sendButton.setEnabled(false);
        // An empty message sends the field's hint text instead.
        HttpClient.getInstance().create(WalletService.class).sendRedPacket(packetEntity.getTargetType(), packetEntity.getTargetId(),
                amount, packetCount(), TextUtils.isEmpty(message) ? messageEdit.getHint().toString() : message)
                .enqueue(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        // The backend's string data goes to the pay screen under pay_info.
                        intent.putExtra("pay_info", entity.getData());
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int errType) {
                        Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> entity, int errCode) {
                        // The server's own text is shown for any other return code.
                        Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        // Re-enables the button that send disabled.
                        sendButton.setEnabled(true);
                    }
                });
    }
}
