/*
 * Carries no data; receivers act on its type alone.
 */
package jsevent;

public class SendSuccessOldEvent {
}
