/*
 * Declares an empty, final class that has no members.
 */
package com.pelmevex.app101945.activity.live;

public final class LiveLookFinishUtil {
}
