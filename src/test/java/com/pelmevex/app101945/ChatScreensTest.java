/*
 * Drives the chat area's secondary screens under Robolectric against the test server, signed in as
 * user 1. Each test builds one activity, seeds server data or a simulated GPS fix, waits until the
 * list fills, then taps through it and checks what is started or returned. Lists are read by
 * forcing a fixed layout and walking the view tree for TextView texts, so a row counts as shown
 * once RecyclerView has bound it. clickText finds a view by exact text and climbs to the first
 * clickable ancestor, so rows whose listener sits on the row container still respond.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.activity.Chat.ClassifyNoticeActivity;
import com.pelmevex.app101945.activity.Chat.GroupQrCodeActivity;
import com.pelmevex.app101945.activity.Chat.NearbyActivity;
import com.pelmevex.app101945.activity.Chat.NewGroupAddressActivity;
import com.pelmevex.app101945.activity.Chat.PickAddressActivity;
import com.pelmevex.app101945.activity.Chat.WalletDetailActivity;
import com.pelmevex.app101945.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app101945.wedgit.SearchForumBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The chat area's other screens: group QR card, nearby people, address picking, wallet messages, notices. */
public class ChatScreensTest extends ServerTest {

    /**
     * The application context, set before each test; it supplies the cache folder, the location
     * service, permission grants and the shadow that records started activities.
     */
    private Application app;

    @Before
    public void signedInAt() {
        app = RuntimeEnvironment.getApplication();
        // Every test runs as user 1, which is why the nearby test reads the caller's recorded
        // location under key 1.
        signIn(1);
    }

    @Test
    public void groupQrCardIsSavedAndShared() throws Exception {
        // An 80×80 PNG in the cache folder lets the screen load its QR picture from a local file
        // instead of the network.
        File qr = new File(app.getCacheDir(), "qr.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(qr)) {
            android.graphics.Bitmap.createBitmap(80, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, GroupQrCodeActivity.class);
        intent.putExtra("qrcode_url", "file://" + qr.getAbsolutePath());
        intent.putExtra("group_name", "本地交流群");
        intent.putExtra("group_desc", "欢迎加入");
        GroupQrCodeActivity screen = Robolectric.buildActivity(GroupQrCodeActivity.class, intent).setup().get();
        assertEquals("本地交流群", ((TextView) screen.findViewById(R.id.tv_group_name)).getText().toString());
        // Once the QR picture has loaded, the card is saved.
        assertTrue(waitUntil(() -> screen.qrCodeReady));
        screen.findViewById(R.id.tv_save).performClick();
        // Exactly one QR_CODE file must exist after one save, so the save folder is expected to
        // hold none before this test.
        assertEquals(1, saved().size());
        assertTrue(saved().get(0).length() > 0);

        screen.findViewById(R.id.tv_share).performClick();
        // Sharing starts a chooser that wraps the ACTION_SEND intent, so the send intent is read
        // from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must be the very file just saved, so sharing reuses the saved card
        // rather than writing another.
        assertEquals(saved().get(0).getAbsolutePath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void nearbyPeopleAreListedNearestFirstAndFiltered() throws Exception {
        // User 2 sits about 70 m from the caller's fix set below: 0.0006° of latitude is roughly
        // 67 m and 0.0003° of longitude at this latitude roughly 28 m.
        server.store.im.locations.put(2, new double[]{31.2310, 121.4740});
        server.store.user(2).put("sign", "周末一起跑步");
        locatedAt(31.2304, 121.4737);
        NearbyActivity screen = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.nearby_recyclerView);
        assertTrue(waitUntil(() -> texts(list).contains("小林")));
        assertTrue(texts(list).contains("周末一起跑步"));
        // The caller is recorded where it asked from.
        assertEquals(31.2304, server.store.im.locations.get(1)[0], 1e-6);

        // Filtering for men leaves user 2 (a woman) out.
        screen.findViewById(R.id.rl_select).performClick();
        // The filter is the latest shown dialog; its labels are found inside the window's content
        // view.
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) filter.findViewById(android.R.id.content);
        clickText(content, "男");
        clickText(content, "确定");
        // The screen must also stay open, so applying the filter reloads the list in place rather
        // than closing the screen.
        assertTrue(waitUntil(() -> !texts(list).contains("小林") && !screen.isFinishing()));
    }

    @Test
    public void pickedAddressComesBackToTheNewGroup() throws Exception {
        // The fix is simulated before either screen exists, so the picker already has a location
        // when it starts.
        locatedAt(31.2304, 121.4737);
        NewGroupAddressActivity group = Robolectric.buildActivity(NewGroupAddressActivity.class).setup().get();
        group.findViewById(R.id.tv_address).performClick();
        Intent pick = shadowOf(group).getNextStartedActivityForResult().intent;
        // The picker is built from the exact intent the group screen started for a result, so its
        // extras and request match.
        PickAddressActivity picker = Robolectric.buildActivity(PickAddressActivity.class, pick).setup().get();
        SearchForumBar bar = picker.findViewById(R.id.search_forum_Bar);
        ((EditText) bar.getChildAt(0)).setText("人民");
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> texts(list).contains("人民广场地铁站")));
        // Nearest first; the far one (another city) is not found.
        assertEquals("人民广场", texts(list).get(0));
        assertTrue(!texts(list).contains("西湖"));

        // Picking a row must finish the picker with RESULT_OK and the picked place in the result
        // intent.
        clickText(list, "人民公园");
        assertTrue(waitUntil(picker::isFinishing));
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is handed back to the group screen as if the framework delivered it.
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("人民公园", ((TextView) group.findViewById(R.id.tv_address)).getText().toString());
        // Latitude comes back as a string with four decimals, not as a double extra.
        assertEquals("31.2323", result.getStringExtra("latitude"));
    }

    @Test
    public void walletMessagesListNewestFirstAndOpenTheWallet() throws Exception {
        WalletDetailActivity screen = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> texts(list).contains("收到礼物")));
        assertEquals("收到礼物", texts(list).get(0));
        screen.findViewById(R.id.rl_clean).performClick();
        // Starts are checked on the application's shadow, which records activities started through
        // any context.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MyWalletDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classifiedNoticesAreListedAndOpen() throws Exception {
        ClassifyNoticeActivity screen = Robolectric.buildActivity(ClassifyNoticeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> texts(list).contains("信息审核通过")));
        // The expiring notice is listed first, ahead of the approved one the test taps.
        assertEquals("信息即将过期", texts(list).get(0));
        clickText(list, "信息审核通过");
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MyWalletDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Grants fine location, enables the GPS provider and feeds it one fix stamped with the current
     * time, so screens asking for location get these coordinates.
     */
    private void locatedAt(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    private static List<File> saved() {
        // listFiles returns null when the save folder does not exist; that case gives an empty
        // list, so a missing folder reads as nothing saved.
        File[] files = new File(config.AppConstants.IMAGE_SAVE_PATH).listFiles((dir, name) -> name.startsWith("QR_CODE"));
        List<File> list = new ArrayList<>();
        if (files != null) {
            java.util.Collections.addAll(list, files);
        }
        return list;
    }

    /** The texts shown in a view, in order (a list is laid out first). */
    private static List<String> texts(View root) {
        // RecyclerView binds rows only during layout, so a 720×4000 exact measure and layout is
        // forced first; rows beyond 4000 px would not be bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        List<String> texts = new ArrayList<>();
        collect(root, texts, null);
        return texts;
    }

    /**
     * Depth-first, parent before children: every TextView's text is appended, and the first whose
     * text equals wanted is returned at once, stopping the walk. With wanted null nothing matches
     * and the whole tree is collected.
     */
    private static View collect(View view, List<String> texts, String wanted) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            texts.add(text);
            if (text.equals(wanted)) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = collect(((ViewGroup) view).getChildAt(i), texts, wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or the row holding it). */
    private static void clickText(View root, String text) {
        // Lays the tree out first so list rows exist before the search.
        texts(root);
        View view = collect(root, new ArrayList<>(), text);
        assertNotNull(text, view);
        // Climbs from the text to the nearest view with a listener or marked clickable; the root's
        // parent is not a View, so the climb stops there.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
