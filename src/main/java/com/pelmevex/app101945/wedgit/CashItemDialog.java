/*
 * A dialog of up to three tappable text rows, whose labels, visibility and click listeners the
 * caller sets after construction. Both constructors inflate the layout and bind the rows in
 * initViews, which every setter relies on. Tapping outside the dialog cancels it.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.LogUtil;

public class CashItemDialog extends Dialog {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public CashItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    /**
     * Both constructors run this method. findViewById leaves a row field null if the layout has no
     * view with that id.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_custom_cash_item);
        firstText = findViewById(R.id.text_1);
        secondText = findViewById(R.id.text_2);
        thirdText = findViewById(R.id.text_3);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置第一项的选项点击监听器
     *
     * @param l 点击监听器
     */
    public void setFirstClickListener(View.OnClickListener l) {
        firstText.setOnClickListener(l);
    }

    /**
     * 设置第二项的选项点击监听器
     *
     * @param l 点击监听器
     */
    public void setSecondClickListener(View.OnClickListener l) {
        secondText.setOnClickListener(l);
    }

    /**
     * 设置第三项的选项点击监听器
     *
     * @param l 点击监听器
     */
    public void setThirdClickListener(View.OnClickListener l) {
        thirdText.setOnClickListener(l);
    }

    /**
     * This hides the third row but leaves the second row's visibility alone, so a second row
     * hidden by setFirstOnly stays hidden.
     */
    public void setTwoItems(String item1, String item2) {
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * This hides rows two and three. Neither setTwoItems nor setThreeItems makes row two visible
     * again.
     */
    public void setFirstOnly(String text) {
        firstText.setText(text);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    public void setThreeItems(String item1, String item2, String item3) {
        // This method logs the first label and the first row view at error level, and then
        // restores only the third row's visibility.
        LogUtil.e("morton_test", "first: " + item1);
        LogUtil.e("morton_test", "item1: " + firstText);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        thirdText.setVisibility(View.VISIBLE);

    }

    public CashItemDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }
}
