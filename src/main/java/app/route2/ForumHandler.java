/*
 * Opens ForumPlateActivity for "forumplate" links, with the link as its data; no login needed.
 */
package app.route2;

import com.pelmevex.app101945.activity.Forum.ForumPlateActivity;

public class ForumHandler extends ScreenHandler {
    public ForumHandler() {
        super("forumplate", ForumPlateActivity.class, false);
    }
}
