/*
 * Declares an empty final class with no members or behavior.
 */
package com.pelmevex.app101945.activity.Forum;

public final class ForumPlaceholder {
}
