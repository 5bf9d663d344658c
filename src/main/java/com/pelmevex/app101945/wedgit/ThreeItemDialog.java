/*
 * A dialog of up to three tappable text rows plus a divider view, whose labels, visibility,
 * styling and click listeners the caller sets after construction. Both constructors keep the
 * context for dp conversion and bind the views in initViews. setAllItems restyles all three rows
 * and turns off cancel-on-outside-touch, which initViews turned on. The other setters change only
 * labels and visibility.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;

public class ThreeItemDialog extends Dialog {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public View divider;
    /**
     * Kept for the DensityUtils.dp2px call in setAllItems.
     */
    public Context context;

    public ThreeItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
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

    public final void initViews() {
        setContentView(R.layout.dialog_custom_item);
        firstText = findViewById(R.id.text_1);
        secondText = findViewById(R.id.text_2);
        thirdText = findViewById(R.id.text_3);
        divider = findViewById(R.id.divider_2);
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
     * This hides row three only and leaves row two's visibility as it was.
     */
    public void setTwoItems(String item1, String item2) {
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setVisibility(View.GONE);
    }

    public void setAllItems(String item1, String item2, String item3, int color, float sp) {
        // Only the first row gets a fixed 48dp height, zero padding and centered text. Rows two
        // and three keep their layout styling.
        firstText.setHeight(DensityUtils.dp2px(context, 48.0F));
        firstText.setPadding(0, 0, 0, 0);
        firstText.setGravity(Gravity.CENTER);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        firstText.setTextColor(color);
        secondText.setTextColor(color);
        thirdText.setTextColor(color);
        // TextView.setTextSize(float) reads the value as sp, so passing 16 gives 16sp on all three
        // rows.
        firstText.setTextSize(sp);
        secondText.setTextSize(sp);
        thirdText.setTextSize(sp);
        // The divider and the third row are made visible together, so row three shows again even
        // after setTwoItems or setFirstOnly hid it.
        divider.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
        // Unlike the other setters, this makes the dialog ignore taps outside it, and that lasts
        // for later shows of the same instance.
        setCanceledOnTouchOutside(false);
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
        // This method logs the first label and the first row view at error level, then shows row
        // three and leaves the divider's visibility unchanged.
        LogUtil.e("morton_test", "first: " + item1);
        LogUtil.e("morton_test", "item1: " + firstText);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        thirdText.setVisibility(View.VISIBLE);
    }

    public ThreeItemDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }
}
