/*
 * Turns a server result code and message into feedback for the user. A fixed group of codes is
 * ignored. Several codes open dialogs or toasts on the current activity, some of which lead to
 * other screens. Any other code shows the message as a short toast, unless the request url
 * contains a silent path. The current context and activity come from AppStateUtils. Branches that
 * build UI first check that one of them exists. Four branches post their work through
 * runOnUiThread, while the rest build dialogs on the calling thread.
 */
package com.pelmevex.app101945.base.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Chat.ChatActivity;
import com.pelmevex.app101945.activity.My.EditPersonInfoActivity;
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app101945.activity.My.PersonDetailActivity;
import com.pelmevex.app101945.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app101945.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app101945.util.ErrorCodeNotifier;
import com.pelmevex.app101945.util.SessionManager;
import com.pelmevex.app101945.util.LoginRedirectHelper;
import com.pelmevex.app101945.wedgit.dialog.ActionPromptDialog;
import com.pelmevex.app101945.wedgit.ScrollableMessageDialog;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.AppStateUtils;

import dialog.TipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import account.AccountManager;

public class NetErrorHandler {

    /**
     * 根据服务端返回的错误码给出对应提示，其余错误码弹出Toast（静默的请求路径除外）
     */
    public static void handleRet(final int ret, final String msg, String url) {


        // Case labels with no statements fall through to the next label, so each group shares the
        // handling that follows it. For example, 2005 falls through to the 401 handling with ret
        // unchanged, so LoginRedirectHelper still receives 2005.
        switch (ret) {
            //这些错误码不做处理
            case 1008:
            case 705:
            case 815:
            case 10001:
            case 70004:

            case 1202:

            case 1203:
            case 1204:

            case 1205:
            case 404:
            case 2:


            case 1211:

            case 1301:

                // Breaking here means this whole group shows nothing. These codes never reach the
                // default branch, so even a non-empty msg stays silent.
                break;
            case 4:         //冻结
                // The activity is read twice: here to post the runnable, and again inside it. The
                // dialog therefore attaches to whichever activity is current when the runnable
                // runs.
                if(AppStateUtils.getContext() != null){
                    AppStateUtils.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            final Activity activity = AppStateUtils.getActivity();
                            final TipDialog dialog = new TipDialog(activity);
                            // Outside taps do not close this dialog. The confirm listener below
                            // dismisses it.
                            dialog.setCanceledOnTouchOutside(false);
                            // A null or empty msg gives only the fixed notice. Otherwise msg is
                            // added as HTML after a bold heading, so any markup it contains is
                            // rendered rather than shown literally.
                            dialog.showInfo("账号已被冻结", TextUtils.isEmpty(msg)? Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录"):Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录<br/><br/><b>解冻方法：</b><br/>"+msg),"知道了");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });

                        }
                    } );

                }

                break;

            case 5:


                if(AppStateUtils.getContext() != null){
                    AppStateUtils.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Activity activity = AppStateUtils.getActivity();
                            // The toast is made with msg, but its view is then replaced with the
                            // toast_login layout. The text must therefore be set again on that
                            // layout's toastTv, since the default text view is gone.
                            Toast toast = Toast.makeText(activity,msg,Toast.LENGTH_SHORT);

                            // Inflated with no parent, so layout parameters on the root of
                            // toast_login are not applied.
                            View tipView = LayoutInflater.from(activity).inflate(R.layout.toast_login, null,false);
                            toast.setView(tipView);
                            toast.setGravity(Gravity.CENTER,0,0);
                            TextView text = toast.getView().findViewById(R.id.toastTv);
                            text.setText(msg);
                            toast.show();
                        }
                    });
                }

                break;

            case 401:
            case 2005:
            case 2006:
            case 2007:
                // Codes 401, 2005, 2006 and 2007 are passed on unchanged, and LoginRedirectHelper
                // decides what each one does.
                LoginRedirectHelper.handleCode(ret);
                break;


            case 10009:     //绑定手机号

                if(AppStateUtils.getContext() != null){
                    AppStateUtils.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = AppStateUtils.getActivity();
                            Custom2btnDialog dialog = new Custom2btnDialog(activity);
                            // msg becomes the dialog body, and the buttons take the do_verify and
                            // cancel string resources.
                            dialog.showInfo(msg, activity.getString(R.string.do_verify),
                                    activity.getString(R.string.cancel));
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The dialog is dismissed first, then the bind-phone screen
                                    // opens from the activity captured when the runnable ran, with
                                    // needQueryBindExcept set to true.
                                    Intent intent = new Intent(activity,VerifyBindPhoneActivity.class);
                                    intent.putExtra("needQueryBindExcept",true);
                                    activity.startActivity(intent);

                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });
                }
                break;
            case 1511:              //完善信息

                if(AppStateUtils.getContext() != null){
                    AppStateUtils.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Built for the activity current when the runnable runs. The confirm
                            // handler looks the activity up again at tap time, so the new screen
                            // starts from whichever activity is current then.
                            Custom2btnDialog mTipDialog = new Custom2btnDialog(AppStateUtils.getActivity());
                            mTipDialog.setCanceledOnTouchOutside(false);
                            // Joining with an empty string means a null msg shows as the text null
                            // rather than passing null.
                            mTipDialog.showInfo("" + msg, "去完善", "取消");
                            mTipDialog.getConfirmButton().getPaint().setFakeBoldText(true);

                            mTipDialog.getConfirmButton().setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.getCancelButton().setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    mTipDialog.dismiss();

                                }
                            });
                            mTipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTipDialog.dismiss();
                                    Activity activity = AppStateUtils.getActivity();
                                    Intent intent = new Intent(activity, EditPersonInfoActivity.class);
                                    intent.putExtra("type", 2);
                                    activity.startActivity(intent);

                                }
                            });
                        }
                    });

                }
                break;
            // Cases 1560 and 1561 run identical code: a prompt dialog built from the value 3 and
            // msg, whose callback opens PayMakeFriendsActivity. The callback ignores its Integer
            // argument and returns null for its Unit result.
            case 1560:
            {
                // Unlike the cases above, this branch builds and shows the dialog on the calling
                // thread, without runOnUiThread.
                if(AppStateUtils.getContext() != null) {
                    Context mContext = AppStateUtils.getActivity();
                    ActionPromptDialog mActionPromptDialog = new ActionPromptDialog(mContext,
                            3, msg,
                            new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {

                                    Intent mIntent = new Intent(mContext,
                                            PayMakeFriendsActivity.class);
                                    mContext.startActivity(mIntent);

                                    return null;
                                }
                            });
                    mActionPromptDialog.show();
                }
            }
            break;
            case 1561:
            {
                if(AppStateUtils.getContext() != null) {
                    // mContext is the activity current at handling time. The callback keeps that
                    // reference and starts the pay screen from it, even if another activity has
                    // come to the front since then.
                    Context mContext = AppStateUtils.getActivity();
                    ActionPromptDialog mActionPromptDialog = new ActionPromptDialog(mContext,
                            3, msg,
                            new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {

                                    Intent mIntent = new Intent(mContext,
                                            PayMakeFriendsActivity.class);
                                    mContext.startActivity(mIntent);
                                    return null;
                                }
                            });
                    mActionPromptDialog.show();
                }
            }
            break;
            case 80001:
                // Codes 80001 and 80002 pass the code and msg to ErrorCodeNotifier without
                // checking for a context or activity first.
                ErrorCodeNotifier.show(AppStateUtils.getActivity(),80001,""+msg);
                break;
            case 80002:
                ErrorCodeNotifier.show(AppStateUtils.getActivity(),80002,""+msg);
                break;

            case 712:        //提示完善身份信息
                if (AppStateUtils.getContext() != null) {

                    final Custom2btnDialog dialog712 = new Custom2btnDialog(AppStateUtils.getActivity());

                    dialog712.showInfo("" + msg, "去完善", "取消");
                    dialog712.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The context is looked up at tap time. FLAG_ACTIVITY_NEW_TASK lets
                            // startActivity work even when this context is not an activity, which
                            // Android otherwise rejects.
                            Context context = AppStateUtils.getContext();
                            if (context != null) {

                                Intent intent = new Intent(context, PersonDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }
                            // The dialog is dismissed after the start attempt, and also when no
                            // context exists, so confirm always closes it.
                            dialog712.dismiss();
                        }
                    });
                    dialog712.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog712.dismiss();
                        }
                    });

                }

                break;
            case 1009:          //已经绑定手机号

                // This branch checks for an activity rather than a context before building its
                // dialog.
                if(AppStateUtils.getActivity() != null) {
                    final ScrollableMessageDialog hasBindPhoneDialog = new ScrollableMessageDialog(AppStateUtils.getActivity());
                    // The first label goes on the confirm button, which only dismisses. The
                    // second, which offers to contact the administrator, goes on the cancel button
                    // wired below.
                    hasBindPhoneDialog.showWithButtons("" + msg, "知道了", "联系管理员");
                    hasBindPhoneDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                    hasBindPhoneDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int uid = AccountManager.getInstance().getAdminUid();
                            // Chat opens only when the stored admin uid is positive. With 0 or
                            // less the dialog just closes. The uid goes to ChatActivity as a
                            // string, along with the admin's nickname and avatar.
                            if (uid > 0) {
                                Intent intent = new Intent(AppStateUtils.getActivity(), ChatActivity.class);
                                intent.putExtra("uid", String.valueOf(uid));
                                intent.putExtra("nickname", AccountManager.getInstance().getAdminNickname());
                                intent.putExtra("headimagename", AccountManager.getInstance().getAdminAvatar());
                                AppStateUtils.getActivity().startActivity(intent);
                            }
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                }

                break;
            case 10002:

                if (AppStateUtils.getContext() != null) {
                    // For code 10002, msg goes to SessionManager.showTip on the current activity,
                    // which decides how the tip is shown.
                    SessionManager.showTip(AppStateUtils.getActivity(), "" + msg);
                }
                break;
            case 2008:          //没有实名认证

                if (AppStateUtils.getContext() != null) {

                    final Custom2btnDialog faceDialog = new Custom2btnDialog(AppStateUtils.getActivity());
                    // The bold blue style is set before showInfo here, while the 1511 dialog sets
                    // its style after showInfo.
                    faceDialog.getConfirmButton().getPaint().setFakeBoldText(true);
                    faceDialog.getConfirmButton().setTextColor(Color.parseColor("#4B8DFF"));

                    faceDialog.showInfo("" + msg, "去实名", "取消");
                    faceDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            faceDialog.dismiss();

                        }
                    });
                    faceDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissed before the context check, so the dialog closes even when
                            // no context is available to open IdentificationInfoActivity.
                            faceDialog.dismiss();
                            Context context = AppStateUtils.getContext();
                            if (context != null) {
                                Intent intent = new Intent(context, IdentificationInfoActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    });
                }

                break;
            default:
                // Every code not listed above reaches here. Paths are matched by substring, so a
                // url that only contains one of the silent fragments is also silenced.
                String url2 = url;
                for (String noToastUrl : noToastPath) {
                    if (url2.contains(noToastUrl)) {
                        // Returning ends the method, so a matched url gets no toast at all.
                        return;
                    }
                }

                // Verification-code errors are silenced only while the current activity's class
                // name contains RegistIdentifyPhoneActivity. From any other screen they still show
                // a toast.
                if (url2.contains("user/send-verify-code")) {
                    if (AppStateUtils.getActivity().getLocalClassName().contains("RegistIdentifyPhoneActivity")) {
                        return;
                    }
                }

                // A null or empty msg shows nothing. Otherwise the message is shown as a short
                // toast on the context from AppStateUtils.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(AppStateUtils.getContext(), "" + msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Url fragments whose errors stay silent in the default branch. The list applies only to codes
     * that reach default, not to the codes handled above.
     */
    private static final String[] noToastPath = new String[]{
            "user/account-del",
            "evnelope/consume-v2",
            "encourage/view-counts",
            "site/share-sum",
            "forum/reply-thread",
            "forum/reply-inner",
    };

}
