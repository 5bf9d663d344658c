/*
 * Holds one remark string, set and read as given and null until set.
 */
package remarkevents;

public class RemarkChangedEvent {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
