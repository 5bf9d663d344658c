/*
 * Has no fields or methods; only the class itself carries meaning.
 */
package com.pelmevex.app101945.event.video;

public class TempVideoFinishEvent {
}
