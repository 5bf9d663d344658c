package events;

/**
 * The account data were cleared.
 */
public class AccountClearEvent {
}
