/*
 * Opens PersonHomeActivity for "profile" links, with the link as its data; no login needed.
 */
package app.route2;

import com.pelmevex.app101945.activity.My.PersonHomeActivity;

public class ProfileHandler extends ScreenHandler {
    public ProfileHandler() {
        super("profile", PersonHomeActivity.class, false);
    }
}
