package event;

/**
 * A thread type (typeId) was picked in a forum's type bar.
 */
public class TypeSelectEvent {
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
