/*
 * Dialog that asks for a red packet's claim code and checks it with the server. The caller sets
 * the packet id with showWithPacketId. The id is then kept in the instance state so it survives
 * the fragment being recreated. Confirm sends the id and the entered code to verifyRedPacketCode
 * and shows a spinner while the call is running. On a success result it posts a
 * RedPacketStateEvent for the packet with state 5 and closes the dialog.
 */
package com.pelmevex.app101945.wedgit.dialog.RedPacketDialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.RedPacketStateEvent;
import com.wangjing.utilslibrary.StringUtils;

import dialog.DialogFactory;

import callback.HttpCallback;

import api.UserApi;

import retrofit2.Call;

import http.HttpClient;

public class CheckCodeDialog extends BaseRedPacketDialog implements View.OnClickListener {

    @BindView(R.id.et_code) //领奖暗号
    EditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.imv_close)
    ImageView imvClose;

    /**
     * Holds its value only if set through showWithPacketId or restored from saved state. A plain
     * show() leaves it at zero.
     */
    public int packetId;
    public ProgressDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_check_code_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves the id
            // unchanged.
            packetId = savedInstanceState.getInt("packetId", packetId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("packetId", packetId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        tvConfirm.setOnClickListener(this);
        imvClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Created here and reused for every confirm tap. It is shown before each request and
        // hidden in onAfter.
        loadingDialog = DialogFactory.createProgressDialog(getContext());
        loadingDialog.setMessage("正在验证...");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String code = etCode.getText().toString();
                // An empty code sends no request and only shows a toast asking for the code.
                if (!StringUtils.isEmpty(code)) {
                    //验证领取暗号
                    loadingDialog.show();
                    HttpClient.getInstance().create(UserApi.class).verifyRedPacketCode(packetId, code).enqueue(new HttpCallback<BaseEntity<String>>() {
                        @Override
                        public void onSuc(BaseEntity<String> datas) {
                            // Only a ret of 0 counts as success. Other results and failures are
                            // handled by the empty callbacks below, and the dialog stays open.
                            if (datas.getRet() == 0) {
                                dismiss();
                                Toast.makeText(getContext(), "验证成功", Toast.LENGTH_SHORT).show();
                                RedPacketStateEvent event = new RedPacketStateEvent();
                                event.setId(packetId);
                                // State 5 is the value that the success path reports for this
                                // packet id to listeners on the bus.
                                event.setState(5);
                                MyApplication.getBus().post(event);
                                dismiss();
                            }
                        }

                        @Override
                        public void onOtherRet(BaseEntity<String> datas, int ret) {
                        }

                        @Override
                        public void onAfter() {
                            // Runs after the request finishes whatever the outcome, so the spinner
                            // is hidden after success, failure or any other result.
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
                        }
                    });

                } else {
                    Toast.makeText(getContext(), "请先输入领奖暗号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imv_close:
                dismiss();
                break;
        }

    }

    /**
     * Sets the id before show, so the id is already in place when the request is built and when
     * the state is saved.
     */
    public void showWithPacketId(int id, FragmentManager manager, String tag) {
        packetId = id;
        show(manager, tag);
    }

}
