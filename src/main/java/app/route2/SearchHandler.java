/*
 * Opens ForumSearchActivity for "search" links, with the link as its data; no login needed.
 */
package app.route2;

import com.pelmevex.app101945.activity.Forum.ForumSearchActivity;

public class SearchHandler extends ScreenHandler {
    public SearchHandler() {
        super("search", ForumSearchActivity.class, false);
    }
}
