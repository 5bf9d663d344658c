/*
 * Carries nothing; its arrival, told apart by type, is the signal.
 */
package event;

public class ReloadRequestEvent {
}
