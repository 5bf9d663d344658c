/*
 * "message" links need a signed-in user, then go to UrlRouter.buildViewIntent's intent.
 */
package app.route2;

public class MessageHandler extends ScreenHandler {
    public MessageHandler() {
        super("message", null, true);
    }
}
