/*
 * Carries one integer review status, fixed at construction with no setter.
 */
package event;

public class ReviewStatusEvent {
    private int reviewStatus;

    public ReviewStatusEvent(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }
}
