/*
 * Opens MyWalletDetailActivity for "wallet" links; a user not signed in goes to login instead.
 */
package app.route2;

import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;

public class WalletHandler extends ScreenHandler {
    public WalletHandler() {
        super("wallet", MyWalletDetailActivity.class, true);
    }
}
