/*
 * "order" links need a signed-in user, then go to UrlRouter.buildViewIntent's intent.
 */
package app.route2;

public class OrderHandler extends ScreenHandler {
    public OrderHandler() {
        super("order", null, true);
    }
}
