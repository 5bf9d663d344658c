/*
 * Carries the new username string, null until setUsername is called.
 */
package events;

public class NicknameChangedEvent {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
