package com.pelmevex.app101945.util;

/**
 * Whether the app went to the background since the last resume. MyApplication sets it back to 0
 * on every resume.
 */
public class LockHelper {
    public static int lockState = 0;
}
