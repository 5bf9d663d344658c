/*
 * Carries one integer follow state, set after construction.
 */
package event;

public class FollowStateEvent {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
