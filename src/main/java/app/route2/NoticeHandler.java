/*
 * "notice" links need a signed-in user, then go to UrlRouter.buildViewIntent's intent.
 */
package app.route2;

public class NoticeHandler extends ScreenHandler {
    public NoticeHandler() {
        super("notice", null, true);
    }
}
