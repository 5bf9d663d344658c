package publishevent;

public class PublishSuccessEvent {
}
