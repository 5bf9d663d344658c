package event;

/**
 * Posted after a login or registration finished.
 */
public class LoginSuccessEvent {
}
