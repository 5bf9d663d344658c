/*
 * Sends "feedback" links, with no login needed, to the view intent from UrlRouter.buildViewIntent.
 */
package app.route2;

public class FeedbackHandler extends ScreenHandler {
    public FeedbackHandler() {
        super("feedback", null, false);
    }
}
