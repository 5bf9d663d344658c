/*
 * Opens MyGroupActivity for "group" links; a user not signed in goes to login instead.
 */
package app.route2;

import com.pelmevex.app101945.activity.Chat.MyGroupActivity;

public class GroupHandler extends ScreenHandler {
    public GroupHandler() {
        super("group", MyGroupActivity.class, true);
    }
}
