/*
 * "invite" links need a signed-in user, then go to UrlRouter.buildViewIntent's intent.
 */
package app.route2;

public class InviteHandler extends ScreenHandler {
    public InviteHandler() {
        super("invite", null, true);
    }
}
