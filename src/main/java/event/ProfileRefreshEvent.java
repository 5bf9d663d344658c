package event;

/**
 * The user's profile changed; profile screens reload.
 */
public class ProfileRefreshEvent {
}
