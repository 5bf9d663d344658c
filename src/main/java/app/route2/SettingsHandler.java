/*
 * Sends "setting" links, with no login needed, to the view intent from UrlRouter.buildViewIntent.
 */
package app.route2;

public class SettingsHandler extends ScreenHandler {
    public SettingsHandler() {
        super("setting", null, false);
    }
}
