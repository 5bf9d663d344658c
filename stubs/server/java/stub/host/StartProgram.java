// The program's start with Robolectric as the host: starts the stand-in server, lets the host create
// MyApplication from the manifest and open the launcher, and leaves a screenshot and the visible text
// of each screen it reaches under target/start/. Run: mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
package stub.host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stub.server.BackendServer;

/**
 * Runs under Robolectric with native graphics, so draw() paints real pixels, and a paused main
 * looper, so posted work runs only when idle() drains it; the fixed 360x640dp xhdpi screen makes a
 * full-window decor view 720 by 1280 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    /**
     * Relative to the working directory, so the files land under the build's target folder when
     * run through Maven.
     */
    private static final File OUT = new File("target/start");
    private BackendServer server;

    /**
     * Runs before each test so the app's first calls, made while its screens are set up, find a
     * live server on the port its host string names.
     */
    @Before
    public void startServer() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(hostPort(app));
    }

    /**
     * Stops both the HTTP server and the IM server beside it, freeing their ports for the next
     * run.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /** The port of the app's host setting (R.string.host), which points at this machine. */
    public static int hostPort(Context app) {
        // Looked up by name rather than through R; a missing resource gives id 0, and getString
        // then throws.
        int id = app.getResources().getIdentifier("host", "string", app.getPackageName());
        // Uri.getPort gives -1 when the host string names no port, and binding to -1 then fails in
        // InetSocketAddress.
        return Uri.parse(app.getString(id)).getPort();
    }

    @Test
    public void start() throws Exception {
        // The result is ignored: an existing folder is fine, and files from an earlier run are
        // overwritten by name.
        OUT.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity that answers MAIN/LAUNCHER in the manifest; get(0) throws when none
        // does.
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("launcher: " + launcher);
        // Opened with the launch intent itself, so the activity sees ACTION_MAIN just as when
        // started from a launcher.
        Activity activity = open(Class.forName(launcher).asSubclass(Activity.class), launch);
        record("1-" + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());

        // Gives null when no dialog was ever shown; the isShowing check skips one that was already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            record("2-consent-dialog", dialog.getWindow().getDecorView());
            // As a new user would: tap the allow button (its label is the app's string resource).
            int allowId = app.getResources().getIdentifier("base_function_dialog_allow", "string", app.getPackageName());
            // Only a visible, clickable TextView whose text equals the label exactly counts;
            // otherwise the assertion fails the test.
            View allow = findByText(dialog.getWindow().getDecorView(), app.getString(allowId));
            assertNotNull("no allow button on the consent dialog", allow);
            allow.performClick();
            // Under the paused looper the click's effects, such as starting the next screen, run
            // only when the queue is drained.
            idle();
        }
        // Robolectric hands out each started intent once and then drops it from the queue, so this
        // takes what the launcher or the consent click started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        int step = 3;
        // Follows at most three further screens, recorded as steps 3, 4 and 5, and stops early
        // when a screen starts nothing.
        while (next != null && step < 6) {
            // Needs an explicit component; an intent without one gives a null component and throws
            // here.
            Activity shown = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            record(step + "-" + shown.getClass().getSimpleName(), shown.getWindow().getDecorView());
            next = shadowOf(shown).getNextStartedActivity();
            step++;
        }
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // setup() drives the activity through create, start, resume and making it visible, so its
        // views are laid out before they are recorded.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Five rounds, each running what is due and then moving the clock 500 ms, so about 2.5
        // seconds of delayed posts such as splash timers fire.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void record(String name, View root) throws IOException {
        // Drains the queue first so text set by late callbacks is captured.
        idle();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        Files.write(new File(OUT, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        // A view that was never laid out has zero size; it still gets its text file but no
        // picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
                // PNG is lossless, so the quality argument has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== " + name + "\n" + text);
    }

    /**
     * Walks the tree depth first, skipping a view and all its children when it is INVISIBLE or
     * GONE, and writes one line per non-empty text.
     */
    private static void collectText(View view, StringBuilder into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                into.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), into);
            }
        }
    }

    /**
     * Returns the first match in depth-first order; requiring isClickable passes over a plain
     * label that happens to show the same text.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && String.valueOf(((TextView) view).getText()).equals(text) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
