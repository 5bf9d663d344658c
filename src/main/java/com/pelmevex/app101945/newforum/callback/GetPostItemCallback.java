/*
 * Interface with no methods, so implementing it adds only the type.
 */
package com.pelmevex.app101945.newforum.callback;

public interface GetPostItemCallback {
}
