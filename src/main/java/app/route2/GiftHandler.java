/*
 * Opens GiftListActivity for "gift" links; a user not signed in goes to login instead.
 */
package app.route2;

import com.pelmevex.app101945.activity.GiftListActivity;

public class GiftHandler extends ScreenHandler {
    public GiftHandler() {
        super("gift", GiftListActivity.class, true);
    }
}
