package circletask;

/** Posted when a reading task starts, so an open post shows its progress circle. */
public class CircleTaskShowEvent {
}
