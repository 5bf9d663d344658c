/*
 * Forwards each Request call unchanged to the wrapped android.webkit.PermissionRequest, so
 * WebPermissionHelper.requestPermission can answer a system web view's request the same way as an
 * X5 one.
 */
package com.pelmevex.app101945.webviewlibrary;

import android.webkit.PermissionRequest;

/**
 * The system web view's permission request as a WebPermissionHelper.Request.
 */
public class SystemPermissionRequestWrapper implements WebPermissionHelper.Request {
    private final PermissionRequest request;

    public SystemPermissionRequestWrapper(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }

    @Override
    public void grant(String[] resources) {
        // The array holds only the resources whose Android permission the app already has.
        request.grant(resources);
    }

    @Override
    public void deny() {
        request.deny();
    }
}
