package x5callback;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/** The page of an X5 web view asks for files (an input type=file). */
public interface X5FileChooserCallback {

    boolean onShowFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);
}
