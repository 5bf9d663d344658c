package image;

import android.view.View;

/**
 * Keeps a like button's state: 0 not liked, 1 liked, 2 a like being sent, 3 a like being taken
 * back. The button shows as selected while it is liked or a like is being sent.
 */
public class ImageHelper {

    public interface ClickCallback {
        void onClick();
    }

    private View view;
    private int state;

    public void setClickListener(View view, final ClickCallback callback) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });
        show();
    }

    public void setState(int state) {
        this.state = state;
        show();
    }

    /** The state the server reported for the page (0 or 1). */
    public void setPraiseState(int state) {
        setState(state);
    }

    public int getState() {
        return state;
    }

    private void show() {
        if (view != null) {
            view.setSelected(state == 1 || state == 2);
        }
    }
}
