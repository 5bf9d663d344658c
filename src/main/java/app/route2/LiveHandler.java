/*
 * Sends "live" links, with no login needed, to the view intent from UrlRouter.buildViewIntent.
 */
package app.route2;

public class LiveHandler extends ScreenHandler {
    public LiveHandler() {
        super("live", null, false);
    }
}
