/*
 * Shows a list of option names in a dialog and reports the chosen one as an event. The constructor
 * copies the names and builds the view. showWithType sets the adapter, stores the caller's type
 * and shows the dialog. A tap posts an ItemSelectEvent with that type and the option's name and
 * value on the application bus, then closes the dialog.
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
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

import event.ItemSelectEvent;

public class OptionsDialog extends Dialog {

	public Context context;
	public ListView listView;
	public String[] names; // 列表项
	public List<MakeFriendsData.OptionsEntity> options; // 列表数据
	public int targetType;

	public OptionsDialog(Context context, List<MakeFriendsData.OptionsEntity> options) {
		super(context, R.style.DialogTheme);
		this.context = context;
		this.options = options;
		// names has the same order as options, so a list position refers to the same entry in
		// both.
		names = new String[options.size()];
		for (int i = 0; i < options.size(); i++) {
			MakeFriendsData.OptionsEntity options1 = options.get(i);
			names[i] = options1.getName();
		}
		setupView();
	}

	public ListView getListView() {
		return listView;
	}

	public final void setupView() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_custom_list, null);
		LinearLayout.LayoutParams layoutParams;
		// With more than six options the height is fixed at 580 px so the list scrolls; otherwise
		// it wraps its content. The width is always 600 px.
		if (options.size() > 6){
			layoutParams = new LinearLayout.LayoutParams(600, 580);
		}else {
			layoutParams = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// 设置Dialog的View
		this.setContentView(contentView,layoutParams);
		listView = (ListView) contentView.findViewById(R.id.lv_content);
		// 选中后发送事件并关闭对话框
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MakeFriendsData.OptionsEntity entity = options.get(position);
				ItemSelectEvent event = new ItemSelectEvent();
				// targetType is the value most recently passed to showWithType, which tells the
				// receiver which field was chosen.
				event.setType(targetType);
				event.setName(entity.getName());
				event.setValue(Integer.valueOf(entity.getVal()));
				MyApplication.getBus().post(event);
				dismiss();
			}
		});
	}

	public void showWithType(int type){
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_content_detail,
				R.id.tv_content, names);
		listView.setAdapter(adapter);
		// The type is stored before show() so that any tap afterwards reports it.
		targetType = type;
		show();
	}

}
