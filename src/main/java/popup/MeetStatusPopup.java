/*
 * Builds a full-width white drop-down of four time-range labels, each row's value being its index
 * from 0 to 3. The row equal to status is drawn in blue and the others in dark grey. fill rebuilds
 * every row from scratch, and the constructor, setMode and setStatus each call it. A tap stores
 * the new status and invokes the callback with the label and index, but it neither rebuilds the
 * rows nor closes the popup; both are left to the caller.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Drop-down of the meet list's like-time choices; a tap hands (label, status) to the callback.
 * The mode picks the choice set (3: like time), the status marks the current choice.
 */
public class MeetStatusPopup extends PopupWindow {
    private static final String[] LIKE_TIME_LABELS = {"全部", "最近一天", "最近一周", "最近一月"};

    private final LinearLayout list;
    private final Function2<String, Integer, Unit> onSelect;
    private int mode;
    private int status;

    public MeetStatusPopup(Context context, Function2<String, Integer, Unit> onSelect) {
        super(context);
        this.onSelect = onSelect;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        fill();
    }

    public void setMode(int mode) {
        this.mode = mode;
        fill();
    }

    public void setStatus(int status) {
        this.status = status;
        fill();
    }

    private void fill() {
        // Rows are cleared first so that repeated calls do not stack duplicate rows.
        list.removeAllViews();
        for (int i = 0; i < LIKE_TIME_LABELS.length; i++) {
            final String label = LIKE_TIME_LABELS[i];
            // value is the index, so a status of 1 highlights and reports the second label.
            final int value = i;
            TextView item = new TextView(list.getContext());
            item.setText(label);
            // Padding values are in pixels.
            item.setPadding(40, 30, 40, 30);
            item.setTextColor(value == status ? Color.rgb(0x15, 0xbf, 0xff) : Color.DKGRAY);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    status = value;
                    onSelect.invoke(label, value);
                }
            });
            list.addView(item);
        }
    }
}
