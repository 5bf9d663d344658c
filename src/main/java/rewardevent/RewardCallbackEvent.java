/*
 * Carries a tag, an int status and a data string as plain fields, with no checks; unset fields
 * read as null or 0.
 */
package rewardevent;

public class RewardCallbackEvent {
    private String tag;
    private int status;
    private String data;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
