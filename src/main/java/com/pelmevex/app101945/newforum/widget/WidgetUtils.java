/*
 * An empty final class that declares no members at all.
 */
package com.pelmevex.app101945.newforum.widget;

public final class WidgetUtils {
}
