package systemcallback;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/** The page of a system web view asks for files (an input type=file). */
public interface SystemFileChooserCallback {

    boolean onShowFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);
}
