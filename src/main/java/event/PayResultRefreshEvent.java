/*
 * Carries no data: receiving an instance is the whole message.
 */
package event;

public class PayResultRefreshEvent {
}
