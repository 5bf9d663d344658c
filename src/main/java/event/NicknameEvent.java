/*
 * Carries a nickname string, null until setName is called.
 */
package event;

public class NicknameEvent {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
