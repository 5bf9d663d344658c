/*
 * Carries one integer type, fixed when the event is built.
 */
package event;

public class MeetRecordEvent {
    private int type;

    public MeetRecordEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
