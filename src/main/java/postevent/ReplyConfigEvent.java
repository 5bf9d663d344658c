/*
 * Plain holder for a thread page's reply settings: one string and three ints, each stored and
 * returned unchanged with no checks, so unset fields read as null or 0.
 */
package postevent;

/**
 * Reply settings of a thread page.
 */
public class ReplyConfigEvent {
    private String tag;
    private int anonymousFlag;
    private int pageStep;
    private int postState;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public int getPageStep() {
        return pageStep;
    }

    public void setPageStep(int pageStep) {
        this.pageStep = pageStep;
    }

    public int getPostState() {
        return postState;
    }

    public void setPostState(int postState) {
        this.postState = postState;
    }
}
