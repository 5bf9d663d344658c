/*
 * Sends "share" links, with no login needed, to the view intent from UrlRouter.buildViewIntent.
 */
package app.route2;

public class ShareHandler extends ScreenHandler {
    public ShareHandler() {
        super("share", null, false);
    }
}
