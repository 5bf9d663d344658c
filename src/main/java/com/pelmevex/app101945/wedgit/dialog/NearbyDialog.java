/*
 * Builds three radio rows in code and tags each button with the integer it stands for. At
 * construction the first button of each row, value 0, is checked. Confirm closes the dialog, reads
 * the tag of the checked button in each row and hands the three numbers to the listener.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * The nearby people's filter: sex (0 any, 1 male, 2 female), age (0 any, 1 under 25, 2 from 25
 * to 35, 3 over 35) and distance (0 any, else km). "确定" hands the choice to the listener.
 */
public class NearbyDialog extends Dialog {

    public interface OnFilterChangeListener {
        void onFilterChanged(int age, int sex, int distance);
    }

    private final RadioGroup sexGroup;
    private final RadioGroup ageGroup;
    private final RadioGroup distanceGroup;
    private OnFilterChangeListener listener;

    public NearbyDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        sexGroup = group(content, "性别", new String[]{"不限", "男", "女"}, new int[]{0, 1, 2});
        ageGroup = group(content, "年龄", new String[]{"不限", "25岁以下", "25-35岁", "35岁以上"}, new int[]{0, 1, 2, 3});
        distanceGroup = group(content, "距离", new String[]{"不限", "1公里", "5公里", "10公里"}, new int[]{0, 1, 5, 10});
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The arguments go as age, sex, distance, which matches the interface and not the
                // on-screen order of sex, age, distance.
                listener.onFilterChanged(value(ageGroup), value(sexGroup), value(distanceGroup));
            }
        });
        content.addView(confirm);
        setContentView(content);
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    private static int value(RadioGroup group) {
        // Finds the checked button by its id and unboxes its tag. For example, picking "5公里" in
        // the distance row returns 5, and picking "25-35岁" in the age row returns 2.
        return (Integer) group.findViewById(group.getCheckedRadioButtonId()).getTag();
    }

    /** A titled row of choices, each tagged with its value. */
    private RadioGroup group(LinearLayout content, String title, String[] labels, int[] values) {
        TextView label = new TextView(getContext());
        label.setText(title);
        content.addView(label);
        RadioGroup group = new RadioGroup(getContext());
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup tracks and reports the checked button by id, so each button needs its own
            // id. generateViewId keeps these ids from clashing with other views.
            button.setId(android.view.View.generateViewId());
            button.setTag(values[i]);
            button.setText(labels[i]);
            group.addView(button);
        }
        // The first choice is checked up front, so value() always finds a checked button with a
        // tag to read.
        group.check(group.getChildAt(0).getId());
        content.addView(group);
        return group;
    }
}
