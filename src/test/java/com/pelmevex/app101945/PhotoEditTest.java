/*
 * Robolectric tests that drive the single-picture editor and the multi-picture edit list through
 * their real screens and check what each hands back. The picture helper writes a solid blue 40 by
 * 30 PNG into the app cache, so every test edits a real file. stroke feeds one drag gesture to a
 * view, and withText finds a view by its exact text. The list test fills PhotoManager's shared
 * selectedFiles and resultListener before building the activity, and expects the selection to be
 * empty after the commit.
 */
package com.pelmevex.app101945;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app101945.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app101945.activity.photo.refactor.NewEditPicListActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import editcallback.EditPicCallbacks;
import photo.PhotoManager;
import router.QfRouter;

/** The picture editors, opened through the app's router as its callers open them. */
public class PhotoEditTest extends ServerTest {

    /**
     * Writes a new 40 by 30 PNG under the given name in the cache directory and overwrites any
     * earlier file of that name. Later assertions compare decoded widths against these 40 and 30
     * pixels, and PhotoViewTest reuses this helper.
     */
    static File picture(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Sends one drag from (10,10) to (60,60). All three events share down time t and are 10 ms
     * apart, so the view gets a complete gesture that ends in ACTION_UP.
     */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 60, 0));
    }

    /**
     * Searches depth-first in child order and returns the first view whose text equals the given
     * text exactly, or null if none matches. contentEquals compares the CharSequence directly, so
     * styled text also matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDoodledPictureIsSavedAndHandedToTheOpener() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String[] saved = {null};
        // The one-element array lets the lambda store the path it receives, because a captured
        // local must be effectively final.
        EditPicCallbacks.manager.setCallback(path -> saved[0] = path);
        EditPicActivity editor = Robolectric.buildActivity(EditPicActivity.class,
                QfRouter.getIntent(app, QfRouterClass.EditPicActivity).putExtra("path", picture("a.png").getPath()))
                .setup().get();
        // The tuya control is clicked before the stroke reaches imgView. The saved file is then
        // expected to keep the source's 40-pixel width.
        editor.findViewById(R.id.tuya).performClick();
        stroke(editor.getBinding().imgView);
        editor.findViewById(R.id.tv_last_finish).performClick();
        // Runs the main-looper tasks that the finish click posted before the saved path is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        assertNotNull(saved[0]);
        assertTrue(saved[0].startsWith(config.AppConstants.IMAGE_SAVE_PATH));
        assertEquals(40, BitmapFactory.decodeFile(saved[0]).getWidth());
    }

    @Test
    public void savingWithoutAnOpenerCallbackStillClosesTheEditor() throws Exception {
        // The null callback is the case under test: the editor must finish even when nothing
        // receives the saved path.
        EditPicCallbacks.manager.setCallback(null);
        // Built from a plain explicit intent instead of the router, with only the path extra.
        EditPicActivity editor = Robolectric.buildActivity(EditPicActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditPicActivity.class).putExtra("path", picture("b.png").getPath())).setup().get();
        editor.findViewById(R.id.tv_last_finish).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editingOneOfTheListAndCommittingHandsOnTheEditedFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<FileEntity> picked = new ArrayList<>();
        for (String name : new String[]{"c.png", "d.png"}) {
            FileEntity file = new FileEntity();
            file.setPath(picture(name).getPath());
            // The files go into PhotoManager's shared selection, which the list screen reads when
            // it is built. The last assertion expects this selection to be empty after the commit.
            PhotoManager.getInstance().selectedFiles.add(file);
        }
        List<List<FileEntity>> result = new ArrayList<>();
        // Each commit's list is appended, so result.size() counts how many times the listener
        // fired.
        PhotoManager.getInstance().resultListener = result::add;
        NewEditPicListActivity list = Robolectric.buildActivity(NewEditPicListActivity.class,
                QfRouter.getIntent(app, QfRouterClass.NewEditPicListActivity)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first page is edited, and the assertions below show it is c.png's page. d.png
        // is left alone.
        View page = list.adapter.pageViews.get(0);
        withText(page, "裁剪").performClick();
        withText(page, "旋转").performClick();
        list.commitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, result.size());
        picked.addAll(result.get(0));
        assertTrue(picked.get(0).isHasEdited());
        // The first entry now points to a new file instead of the source. Its width of 30 is the
        // source's height, which means the edit swapped the picture's axes.
        assertNotEquals(app.getCacheDir() + "/c.png", picked.get(0).getPath());
        assertEquals(30, BitmapFactory.decodeFile(picked.get(0).getPath()).getWidth());
        // The untouched second picture keeps its original cache path.
        assertEquals(app.getCacheDir() + "/d.png", picked.get(1).getPath());
        assertTrue(PhotoManager.getInstance().selectedFiles.isEmpty());
    }
}
