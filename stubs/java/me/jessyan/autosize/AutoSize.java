// Stand-in for AndroidAutoSize (not served by the registry): screens keep the host's own density here.
package me.jessyan.autosize;

import android.app.Application;

public final class AutoSize {
    private static Application application;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Application app) {
        application = app;
    }

    public static boolean checkInit() {
        return application != null;
    }
}
