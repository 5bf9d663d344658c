/*
 * Shows short, centered toasts with a custom text layout through one shared instance. Each show
 * builds a new Toast and replaces the stored one, so cancel acts only on the most recent toast.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app101945.R;

public class ToastHelper {
    public static ToastHelper instance;
    public Toast toast;

    public static ToastHelper getInstance() {
        if (null == instance) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void cancel() {
        // Does nothing if show has never been called.
        if (toast != null)
            toast.cancel();
    }

    public void show(Context context, String str) {
        // A new view and a new toast are built on every call, and the previous toast is not
        // cancelled first.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast,null);
        TextView text = (TextView) view.findViewById(R.id.mytoastTv);
        text.setText(str);
        // The toast uses the application context, and the view above is inflated with it as well.
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
