/*
 * Robolectric tests for three photo screens. The first is a preview that deletes from a list of
 * paths and returns the rest. The second is a picker flow that leaves the chosen path in
 * MyApplication for a web page. The third is a chat picture viewer that shows and downloads a
 * full-size picture from the test server. A screen started by another is built from the intent its
 * caller's shadow recorded, so it receives the extras the caller actually sent.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.activity.photo.PhotoActivity;
import com.pelmevex.app101945.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app101945.activity.photo.PreviewPhotoActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photopicker.PhotoPickerActivity;

/** Previewing picked photos, picking one for a web page, and the chat's picture viewer. */
public class PhotoViewTest extends ServerTest {

    @Test
    public void previewedPhotosLoseTheDeletedOneAndTheRestGoBack() {
        // The paths need not exist, because only the counter and the returned list are checked.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/p/a.jpg", "/p/b.jpg", "/p/c.jpg"));
        PreviewPhotoActivity preview = Robolectric.buildActivity(PreviewPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewPhotoActivity.class).putExtra("list", paths)).setup().get();
        TextView counter = preview.findViewById(R.id.tv_select);
        // The counter reads position over total and starts on the first of three.
        assertEquals("1/3", counter.getText().toString());
        preview.findViewById(R.id.btn_del).performClick();
        // Deleting the shown item drops the total to 2 and leaves the position at 1, which is now
        // /p/b.jpg.
        assertEquals("1/2", counter.getText().toString());
        preview.findViewById(R.id.rl_finish).performClick();

        ShadowActivity shadow = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result is the remaining paths in their original order, compared as a List.
        assertEquals(Arrays.asList("/p/b.jpg", "/p/c.jpg"), shadow.getResultIntent().getSerializableExtra("list"));
    }

    @Test
    public void aPhotoPickedForAWebPageIsLeftForItOnCommit() throws Exception {
        File picked = PhotoEditTest.picture("web.png");
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                        .putExtra("show_take_photo", false).putExtra("PHOTO_NUM", 1)).setup().get();
        // Building PhotoActivity starts PhotoPickerActivity, and the intent recorded for that
        // start is used to build the picker.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open).setup().get();
        // Answers the picker's own request as if the activity it started had returned the file's
        // Uri.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("完成(1/1)", ((TextView) photos.findViewById(R.id.btn_commit)).getText().toString());

        photos.findViewById(R.id.btn_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        // The picked path is left in MyApplication's static selection for the page that asked for
        // it.
        assertEquals(List.of(picked.getPath()), MyApplication.getmSeletedImg());
        assertTrue(photos.isFinishing());
    }

    @Test
    public void aChatPictureShowsItsOriginalsSizeAndFetchesItOnATap() throws Exception {
        byte[] original = Files.readAllBytes(PhotoEditTest.picture("big.png").toPath());
        // big.png is stored in the server's media files under the name that big_src requests.
        server.store.media.files.put("big.png", original);
        PhotoPreviewEntity preview = new PhotoPreviewEntity();
        preview.src = "http://127.0.0.1:" + server.port() + "/files/small.png";
        preview.big_src = "http://127.0.0.1:" + server.port() + "/files/big.png";
        // A plain Activity acts as the caller, so the intent that navToActivity starts can be read
        // from its shadow.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSeeAndSaveChatActivity.navToActivity(chat, List.of(preview), 0, true);
        PhotoSeeAndSaveChatActivity viewer = Robolectric.buildActivity(PhotoSeeAndSaveChatActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = viewer.viewPager.getChildAt(0);
        TextView state = page.findViewById(R.id.tv_state);
        // The label must show the original's byte count as formatted by SizeUtils. It only matches
        // once the viewer knows the size of big_src.
        assertTrue(waitUntil(() -> state.getText().toString().equals("查看原图(" + formatter.SizeUtils.format(original.length) + ")")));

        page.findViewById(R.id.rl_orignal).performClick();
        // getCachePath maps big_src to the file the download is written to. The bytes in that file
        // must equal the stored original exactly.
        File cached = new File(viewer.adapter.getCachePath(preview.big_src));
        assertTrue(waitUntil(() -> "已完成".contentEquals(state.getText())));
        assertTrue(Arrays.equals(original, Files.readAllBytes(cached.toPath())));

        // Tapping the image closes the viewer.
        page.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.isFinishing());
    }
}
