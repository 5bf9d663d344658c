/*
 * Holds no fields, so receivers learn only that the event was posted.
 */
package publishevent;

public class PublishFailEvent {
}
