package remark;

/** Bus event: the remark (note name) for a user was changed; empty means removed. */
public class RemarkEvent {

    private String remark;

    public RemarkEvent(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
