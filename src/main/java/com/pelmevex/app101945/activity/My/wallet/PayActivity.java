/*
 * Shows the order number from pay_info and, on tap, sends it to WalletService.payOrder, with the
 * button disabled until onAfter re-enables it. The reply's integer data is the result code. On
 * success, a PayResultEvent with that code, a matching text and the order id is shown as a toast,
 * posted on the app bus, and the screen closes. Failures only show a toast and leave the screen
 * open for another try.
 */
package com.pelmevex.app101945.activity.My.wallet;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;

import api.WalletService;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * Pays the order pay_info and tells the app the result as a PayResultEvent (9000 paid). The
 * payment provider can't be had here: the backend's stand-in answers whether the order is paid.
 */
public class PayActivity extends BaseActivity {

    public String orderId;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        orderId = getIntent().getStringExtra("pay_info");
        ((TextView) findViewById(R.id.tv_pay_order)).setText("订单号：" + orderId);
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
    }

    private void pay() {
        // Disabling the button blocks a second payment request while one is in flight.
        findViewById(R.id.btn_pay).setEnabled(false);
        HttpClient.getInstance().create(WalletService.class).payOrder(orderId).enqueue(new HttpCallback<BaseEntity<Integer>>() {
            @Override
            public void onSuc(BaseEntity<Integer> entity) {
                // Null data counts as 0, which is not 9000 and so reports the order as unpaid.
                int code = entity.getData() == null ? 0 : entity.getData();
                PayResultEvent event = new PayResultEvent();
                event.setResultCode(code);
                event.setResultText(code == 9000 ? "支付成功" : "支付未完成");
                try {
                    // The event's order id is an int, so a non-numeric pay_info leaves it unset
                    // while the event is still posted.
                    event.setOrderId(Integer.parseInt(orderId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Toast.makeText(mContext, event.getResultText(), Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(event);
                finish();
            }

            @Override
            public void onFail(Call<BaseEntity<Integer>> call, Throwable t, int errType) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<Integer> entity, int errCode) {
                Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                findViewById(R.id.btn_pay).setEnabled(true);
            }
        });
    }
}
