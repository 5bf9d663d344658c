/*
 * Carries an integer id and status, both set after construction, along with an update flag read
 * through isUpdate.
 */
package event;

public class PaiActiveEvent {
    private int id;
    private int status;
    private boolean update;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUpdate() {
        return update;
    }
}
