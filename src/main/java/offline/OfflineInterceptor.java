/*
 * Answers web-view resource requests from files kept under filesDir/offline, for both the platform
 * WebView and the com.tencent.smtt web view. Each intercept method maps the request to a file with
 * find, opens it with open and labels it with mimeType. If any step yields null, the method
 * returns null and the request goes to the network.
 */
package offline;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.wangjing.utilslibrary.AppStateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Serves a web page's resources from the offline package on the device when it holds them:
 * files under filesDir/offline/&lt;host&gt;/&lt;path&gt;. Null lets the web view fetch the resource.
 */
public class OfflineInterceptor {

    public static final OfflineInterceptor INSTANCE = new OfflineInterceptor();

    private OfflineInterceptor() {
    }

    public android.webkit.WebResourceResponse interceptRequest(android.webkit.WebResourceRequest request) {
        File file = find(request.getMethod(), request.getUrl());
        InputStream in = open(file);
        // The encoding is given as utf-8 whatever the file type.
        return in == null ? null : new android.webkit.WebResourceResponse(mimeType(file), "utf-8", in);
    }

    public com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptX5Request(
            com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        File file = find(request.getMethod(), request.getUrl());
        InputStream in = open(file);
        return in == null ? null : new com.tencent.smtt.export.external.interfaces.WebResourceResponse(mimeType(file), "utf-8", in);
    }

    private File find(String method, Uri url) {
        // Only GET requests with a host and a path qualify; a path containing .. is refused, so
        // the lookup cannot climb out of the host's folder.
        if (url == null || !"GET".equalsIgnoreCase(method) || url.getHost() == null || url.getPath() == null
                || url.getPath().contains("..")) {
            return null;
        }
        // For host h and path /js/a.js this is filesDir/offline/h/js/a.js; a directory or a
        // missing file gives null.
        File file = new File(new File(new File(AppStateUtils.getContext().getFilesDir(), "offline"), url.getHost()), url.getPath());
        return file.isFile() ? file : null;
    }

    private InputStream open(File file) {
        if (file == null) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private String mimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An extension that MimeTypeMap does not know falls back to application/octet-stream.
        return type == null ? "application/octet-stream" : type;
    }
}
