// Stand-in for the app's wrapper around the Tongdun device-fingerprint SDK, which cannot run here: it records init and has no black box to give (empty string).
package tongdun;

import android.content.Context;

public class BlackBoxHelper {

    /** Merchant name handed to the SDK at init. */
    public static String merchant = "";

    private static boolean initialized;

    public static void init(Context context, String merchant) {
        BlackBoxHelper.merchant = merchant;
        initialized = true;
    }

    /** The device fingerprint sent with registration and login; none without the SDK. */
    public static String getBlackBox(Context context) {
        return "";
    }
}
