/*
 * Drives the video cutter under Robolectric with a 20-second video from the phone's media store,
 * and checks where the cut segment ends up. cut() builds the launch intent. With no forum source,
 * committing the cut starts PaiPublishActivity with the file path, video id and width. With
 * "from_edit_info" as the source, committing posts a MentionEvent on the application bus, which
 * the Posts subscriber collects. Results arrive later, so each test polls with waitUntil. A
 * separate test only opens three other video screens with empty intents and taps their back
 * control.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.activity.Pai.PaiPublishActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewCameraActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewEditVideoActivity;
import com.pelmevex.app101945.activity.video.EditVideoActivity;
import com.pelmevex.app101945.activity.video.ViewVideoActivity;
import com.pelmevex.app101945.event.forum.MentionEvent;
import com.qianfanyun.base.entity.photo.FileEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The video cutter: a 20 s video's strip, and the cut segment handed on to the publisher or the post; the camera's, the newer cutter's and the video viewer's pages. */
public class VideoEditTest extends ServerTest {

    /** A video of the phone's media store (its store thumbnail is 96 x 54), to be cut. */
    private static Intent cut(String fromForum) throws Exception {
        // Robolectric's media store returns this bitmap for every thumbnail. Its 96 px width is
        // the value the publisher test reads back as the "width" extra.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(96, 54, Bitmap.Config.ARGB_8888));
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The three bytes only make a file exist at this path; the content is not a playable
        // video.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        FileEntity entity = new FileEntity();
        entity.setPath(video.getAbsolutePath());
        entity.setVideoId(7);
        // The duration is in milliseconds, so 20000 gives 20 one-second thumbnails. Together with
        // the two handle grids, that makes the 22 strip items counted below.
        entity.setDuration(20000);
        // ADD_POSITION 2 is the position the post test expects back in the MentionEvent. A null
        // FROM_FORUM sends the cut to the publisher instead.
        return new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)
                .putExtra("video", entity).putExtra("FROM_FORUM", fromForum).putExtra("ADD_POSITION", 2);
    }

    @Test
    public void aCutVideoGoesToThePublisher() throws Exception {
        // setup() runs create, start and resume, so the strip begins loading before the wait
        // below.
        ActivityController<EditVideoActivity> controller = Robolectric.buildActivity(EditVideoActivity.class, cut(null)).setup();
        EditVideoActivity page = controller.get();
        RecyclerView strip = page.findViewById(R.id.recyclerView);
        // The strip gets its adapter only later, so the item count is read once the adapter is
        // present.
        assertTrue(waitUntil(() -> strip.getAdapter() != null));
        // One thumbnail a second, and a grid outside each handle.
        assertEquals(22, strip.getAdapter().getItemCount());
        page.findViewById(R.id.btn_commit).performClick();
        // The page finishes after the cut, so the started intent is read only once finishing is
        // seen.
        assertTrue(waitUntil(page::isFinishing));
        // The publisher intent is taken from the application's queue of started activities.
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), publish.getComponent().getClassName());
        // The "path" extra must name a file that exists on disk, not just a string.
        assertTrue(new File(publish.getStringExtra("path")).isFile());
        assertEquals(7, publish.getIntExtra("video_id", 0));
        assertEquals(96, publish.getIntExtra("width", 0));
    }

    @Test
    public void theCameraTheNewCutterAndTheVideoViewerBindTheirViewsAndBackClosesThem() {
        // Each of the three screens is built without extras, so this also shows they bind their
        // views from an empty intent.
        NewCameraActivity camera = Robolectric.buildActivity(NewCameraActivity.class).setup().get();
        camera.findViewById(R.id.rl_back).performClick();
        assertTrue(camera.isFinishing());
        NewEditVideoActivity cutter = Robolectric.buildActivity(NewEditVideoActivity.class).setup().get();
        cutter.findViewById(R.id.rl_finish).performClick();
        assertTrue(cutter.isFinishing());
        ViewVideoActivity viewer = Robolectric.buildActivity(ViewVideoActivity.class).setup().get();
        viewer.findViewById(R.id.rl_finish).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** The post being written, as the bus reaches it. */
    public static class Posts {
        /**
         * Collects every MentionEvent delivered to onEvent while this object is registered on the
         * bus.
         */
        final List<MentionEvent> events = new ArrayList<>();

        public void onEvent(MentionEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aVideoCutForAPostIsHandedBackToIt() throws Exception {
        Posts subscriber = new Posts();
        List<MentionEvent> events = subscriber.events;
        // Registered before the page is built, so the event posted on commit cannot be missed.
        MyApplication.getBus().register(subscriber);
        EditVideoActivity page = Robolectric.buildActivity(EditVideoActivity.class, cut("from_edit_info")).setup().get();
        assertTrue(waitUntil(() -> ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter() != null));
        page.findViewById(R.id.btn_commit).performClick();
        // The event and the page finishing may come in either order, so the test waits for both
        // together.
        assertTrue(waitUntil(() -> !events.isEmpty() && page.isFinishing()));
        // Unregistering here keeps this subscriber from collecting events in later tests.
        MyApplication.getBus().unregister(subscriber);
        assertEquals(2, events.get(0).getPosition());
        assertTrue(events.get(0).getPath().startsWith(com.pelmevex.app101945.common.AppConfig.EDIT_INFO_VIDEO_DIR));
        assertTrue(MyApplication.getmSeletedImg().contains("file://" + events.get(0).getPath()));
    }
}
