/*
 * Empty marker class; receivers react to its type, with no payload.
 */
package com.pelmevex.app101945.event.bus;

public class ShareSuccessEvent {
}
