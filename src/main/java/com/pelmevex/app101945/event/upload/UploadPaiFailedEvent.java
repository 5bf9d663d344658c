/*
 * An empty class with no state; its type is its whole content.
 */
package com.pelmevex.app101945.event.upload;

public class UploadPaiFailedEvent {
}
