/*
 * An empty event class whose type is its only content.
 */
package event;

public class RefreshPostEvent {
}
