/*
 * Shows a toast built from the custom toasted layout: it puts the message in the layout's text
 * view and places the toast at the bottom of the screen, 150 pixels up.
 */
package com.jalrotro.beat.components;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalrotro.beat.R;

public class ToastHelper {
    public static void showToast(Activity context, String str, int length) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toasted, (ViewGroup) context.findViewById(R.id.toast_root));
        // With no layout, nothing is shown and the call returns quietly.
        if (layout == null) return;

        TypedTextView text = (TypedTextView) layout.findViewById(R.id.textView);
        text.setText(str);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setDuration(length);
        toast.setView(layout);
        toast.show();
    }
}
