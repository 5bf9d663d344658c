/*
 * Declares an empty event class; it carries no fields or data.
 */
package com.pelmevex.app101945.event.forum;

public class ForumEvent {
}
