/*
 * Turns a laid-out WebView into one Bitmap and hands it to a PosterCallback. start() reports
 * onStart, checks the view and allocates a bitmap the size of the screen or of the whole scaled
 * page. It then either draws the shown screen at once or starts drawScreen. drawScreen scrolls,
 * waits scrollStep ms on the main-looper handler and draws one band per step until the page end. A
 * run ends in onSuccess or onFail, each sent only when a callback is set.
 */
package poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import capture.PosterCallback;

/**
 * Draws a web page into a picture for a share poster. A long capture scrolls the page one screen
 * at a time (waiting scrollStep milliseconds for each screen to render) and draws every screen
 * into one picture of the whole page; otherwise only the screen shown is drawn.
 */
public class PosterBuilder {

    /**
     * Codes passed to onFail: no usable view, or no memory for the bitmap.
     */
    public static final int ERROR_NO_VIEW = 1;
    public static final int ERROR_OUT_OF_MEMORY = 2;

    private final WebView webView;
    private final boolean longCapture;
    private final int scrollStep;
    private final PosterCallback callback;
    /**
     * Spaces the long capture's screens scrollStep ms apart, so each scrolled screen can render
     * before it is drawn.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PosterBuilder(Builder builder) {
        this.webView = builder.webView;
        this.longCapture = builder.longCapture;
        this.scrollStep = builder.scrollStep;
        this.callback = builder.callback;
    }

    public void start() {
        if (callback != null) {
            callback.onStart();
        }
        // A zero width or height makes Bitmap.createBitmap throw, so the capture fails here
        // instead.
        if (webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            fail(ERROR_NO_VIEW, "the web view is not laid out");
            return;
        }
        int screenHeight = webView.getHeight();
        // Content height is scaled to screen pixels and is never less than one screen; e.g.
        // content 800 at scale 3.0 gives 2400.
        int pageHeight = longCapture ? Math.max(screenHeight, (int) (webView.getContentHeight() * webView.getScale())) : screenHeight;
        final Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(webView.getWidth(), pageHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            fail(ERROR_OUT_OF_MEMORY, "the page is too long to draw");
            return;
        }
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (!longCapture) {
            // Brings the visible area to the bitmap's top-left.
            canvas.translate(-webView.getScrollX(), -webView.getScrollY());
            webView.draw(canvas);
            succeed(bitmap, false);
            return;
        }
        drawScreen(canvas, bitmap, 0, screenHeight, pageHeight);
    }

    /** Draws the screen starting at top, then the next one after scrollStep ms, until the page's end. */
    private void drawScreen(final Canvas canvas, final Bitmap bitmap, final int top, final int screenHeight, final int pageHeight) {
        // The last screen scrolls only as far as the page allows; e.g. screen 1000 and page 2500
        // give tops 0, 1000 and 2000, with the third scrolled to 1500.
        webView.scrollTo(0, Math.min(top, pageHeight - screenHeight));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canvas.save();
                // The clip keeps each step from painting over bands already drawn; in the example
                // the last band covers 2000 to 2500.
                canvas.clipRect(0, top, bitmap.getWidth(), Math.min(pageHeight, top + screenHeight));
                webView.draw(canvas);
                canvas.restore();
                if (top + screenHeight < pageHeight) {
                    drawScreen(canvas, bitmap, top + screenHeight, screenHeight, pageHeight);
                } else {
                    succeed(bitmap, true);
                }
            }
        }, scrollStep);
    }

    private void succeed(Bitmap bitmap, boolean isLongDraw) {
        if (callback != null) {
            callback.onSuccess(bitmap, isLongDraw);
        }
    }

    private void fail(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }

    public static class Builder {
        private WebView webView;
        private boolean longCapture;
        private int scrollStep;
        private PosterCallback callback;

        public Builder(Context context) {
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setLongCapture(boolean longCapture) {
            this.longCapture = longCapture;
            return this;
        }

        public Builder setScrollStep(int scrollStep) {
            this.scrollStep = scrollStep;
            return this;
        }

        public Builder setCallback(PosterCallback callback) {
            this.callback = callback;
            return this;
        }

        public PosterBuilder build() {
            return new PosterBuilder(this);
        }
    }
}
