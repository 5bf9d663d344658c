package event;

/**
 * Asks the current screen to show the full-screen ad.
 */
public class ShowFullAdEvent {
}
