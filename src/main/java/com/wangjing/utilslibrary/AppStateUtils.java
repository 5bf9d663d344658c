package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application context and the stack of live activities (through activity lifecycle
 * callbacks), so code without a context can reach the current screen.
 */
public class AppStateUtils {

    private static Application application;
    private static final List<Activity> activities = new ArrayList<>();
    private static Activity resumedActivity;

    private static Application trackedApplication;

    public static void init(Application app) {
        // getContext may have found the application before init; the activity tracking is still
        // registered here, once per application.
        if (trackedApplication == app) {
            return;
        }
        trackedApplication = app;
        application = app;
        synchronized (activities) {
            activities.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.remove(activity);
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
                synchronized (activities) {
                    activities.remove(activity);
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }
        });
    }

    /** The application context; before init it is taken from the running process. */
    public static Context getContext() {
        // The running application, also before init (MyApplication reads settings first).
        Application current = ContextHolder.currentApplication();
        if (current != null) {
            application = current;
        }
        return application;
    }

    public static Context getAppContext() {
        return getContext();
    }

    /** The activity on top of the stack, or null when none is alive. */
    public static Activity getTopActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public static Activity getActivity() {
        return getTopActivity();
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /** The top activity, or the application context when no activity is alive. */
    public static Context getCurrentContext() {
        Activity top = getTopActivity();
        return top != null ? top : getContext();
    }

    /** The newest live activity of the given class, or null. */
    public static <T extends Activity> T getActivity(Class<T> cls) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (cls.isInstance(activities.get(i))) {
                    return cls.cast(activities.get(i));
                }
            }
        }
        return null;
    }

    /** True while one of the app's activities is resumed (the app is in the foreground). */
    public static boolean isForeground() {
        return resumedActivity != null;
    }

    public static int getActivityCount() {
        synchronized (activities) {
            return activities.size();
        }
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            if (cls.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    /** True when the only live activity is the calling one, so closing it leaves no screen. */
    public static boolean isLastActivity() {
        return getActivityCount() <= 1;
    }

    public static boolean needGoToMain() {
        return isLastActivity();
    }

    public static boolean needStartMain() {
        return isLastActivity();
    }
}
