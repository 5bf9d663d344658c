package asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Reads a picture that ships in the app's assets (e.g. the built-in emoji), or null. */
public class AssetBitmapLoader {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    public static Bitmap load(Context context, String path) {
        String assetPath = path.startsWith(ASSET_PREFIX) ? path.substring(ASSET_PREFIX.length()) : path;
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
