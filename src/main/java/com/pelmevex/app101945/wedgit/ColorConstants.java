/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelmevex.app101945.wedgit;

public final class ColorConstants {
}
