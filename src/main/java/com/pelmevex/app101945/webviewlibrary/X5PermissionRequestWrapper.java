/*
 * Passes each Request call straight to the wrapped X5 PermissionRequest, so
 * WebPermissionHelper.requestPermission treats pages in the X5 web view just like pages in the
 * system one.
 */
package com.pelmevex.app101945.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/**
 * The X5 web view's permission request as a WebPermissionHelper.Request.
 */
public class X5PermissionRequestWrapper implements WebPermissionHelper.Request {
    private final PermissionRequest request;

    public X5PermissionRequestWrapper(PermissionRequest request) {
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
