/*
 * Builds a confirm dialog entirely in code: a white rounded card, 80% of the screen width, centred
 * in a transparent window. The card holds a title, a message, a one-pixel divider and two
 * equal-width buttons. The constructor assembles the views and installs one shared click listener
 * that closes the dialog while dismissOnClick is true. Callers adjust it through the getters and
 * show it with showInfo, which fills in the texts and hides the empty parts before calling show.
 */
package custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred card with a title, a message (links in it are clickable) and a negative and a positive
 * button side by side. Unless setDismissOnClick(false) is called, either button closes the dialog;
 * a listener that a caller sets on a button replaces that.
 */
public class CustomDialog extends Dialog {

    private final FrameLayout rootView;
    private final LinearLayout dialogView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private boolean dismissOnClick = true;

    public CustomDialog(Context context) {
        this(context, 0);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Sizes are given in dp and multiplied by density; for example, at density 3 the padding
        // is 48 px, the corner radius 24 px and the button height 144 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        rootView = new FrameLayout(context);
        dialogView = new LinearLayout(context);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        dialogView.setBackground(card);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = makeButton(context, Color.parseColor("#666666"));
        positiveButton = makeButton(context, Color.parseColor("#222222"));
        // Width 0 with weight 1 on each splits the row evenly between the two buttons; the second
        // button gets a copy of the params rather than the same object.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
        buttons.addView(negativeButton, half);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(half));

        dialogView.addView(titleView);
        dialogView.addView(messageView);
        dialogView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        dialogView.addView(buttons);
        // The width is fixed at 80% of the screen width read at construction; for example, a 1080
        // px screen gives an 864 px card.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        rootView.addView(dialogView, cardParams);
        setContentView(rootView);
        // Clearing the window background leaves only the rounded card visible, not the theme's
        // default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // dismissOnClick is read at click time, so a later setDismissOnClick call takes effect on
        // the next click.
        View.OnClickListener closer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    dismiss();
                }
            }
        };
        negativeButton.setOnClickListener(closer);
        positiveButton.setOnClickListener(closer);
    }

    private static TextView makeButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        return button;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /** The card; its layout params are FrameLayout.LayoutParams. */
    public View getDialogView() {
        return dialogView;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    /** Shows the dialog; an empty title or negative text hides that part. */
    public void showInfo(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText) {
        titleView.setText(title);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // Only the negative button can be hidden; the positive one stays even with empty text, and
        // because of its weight it then fills the whole row.
        negativeButton.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
        show();
    }
}
