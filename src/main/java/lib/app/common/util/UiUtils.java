package lib.app.common.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.util.DisplayUtil;
import com.pelmevex.app101945.util.UrlJumper;
import com.qianfanyun.base.router.QfRouterClass;

import router.QfRouter;
import user.UserManager;

/** Screen helpers of the info-flow modules. */
public class UiUtils {

    /** Opens an ad's direct link; one that needs login ("1") opens the login screen for a guest. */
    public static void openDirect(Context context, String direct, String needLogin) {
        if ("1".equals(needLogin) && !UserManager.getInstance().isLogin()) {
            Intent intent = QfRouter.getIntent(context, QfRouterClass.Login);
            if (intent != null) {
                context.startActivity(intent);
            }
            return;
        }
        UrlJumper.jumpUrl(context, direct, false);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }
}
