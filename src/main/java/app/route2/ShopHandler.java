/*
 * Sends "shop" links, with no login needed, to the view intent from UrlRouter.buildViewIntent.
 */
package app.route2;

public class ShopHandler extends ScreenHandler {
    public ShopHandler() {
        super("shop", null, false);
    }
}
