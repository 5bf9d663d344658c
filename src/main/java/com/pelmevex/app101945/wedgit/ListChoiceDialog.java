/*
 * A dialog that lists strings, taken from a string-array resource or passed in directly. A tapped
 * entry is reported as an ItemSelectEvent posted on the application's event bus, and the dialog
 * then closes. showWithType binds the adapter and records the type tag that is copied into every
 * event, so rows appear only when the dialog is opened through it.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;

import event.ItemSelectEvent;

public class ListChoiceDialog extends Dialog {
    public ListView listView;
    public Context context;
    public String[] items;
    public int selectedType;

    public ListChoiceDialog(Context context, int arrayResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setupList(context.getResources().getStringArray(arrayResId));
    }

    public ListChoiceDialog(Context context, String[] items) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setupList(items);
    }

    public final void setupList(String[] items) {
        this.items = items;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams params = null;
        // More than six entries get a fixed box 580 pixels high, so the list scrolls, and six or
        // fewer wrap their content. The width is 600 pixels in both cases. items must be non-null
        // because its length is read here.
        if (this.items.length > 6) { // 需要滚动显示
            params = new LinearLayout.LayoutParams(600, 580);
        } else {
            params = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(view, params);
        listView = view.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This reads the same array the adapter shows, so position indexes the tapped
                // label.
                String text = ListChoiceDialog.this.items[position];
                ItemSelectEvent event = new ItemSelectEvent();
                event.setType(selectedType);
                event.setText(text);
                // The posted position is one-based: tapping the first row posts 1.
                event.setPosition(position + 1);
                MyApplication.getBus().post(event);
                dismiss();
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void showWithType(int selectedType) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                R.layout.item_content_detail,R.id.tv_content, items);

        listView.setAdapter(adapter);
        // The type is stored before show, so it is in place for any click.
        this.selectedType = selectedType;
        show();
    }

}
