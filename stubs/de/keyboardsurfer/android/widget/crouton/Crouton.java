// Stand-in for the notice bar library: a TextView laid over the top of the activity's content
// (android.R.id.content), shown until hidden or until its configured time runs out.
package de.keyboardsurfer.android.widget.crouton;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Crouton {
    private static final List<Crouton> shown = new ArrayList<>();

    private final Activity activity;
    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private Configuration config = new Configuration.Builder().build();
    private boolean cancelled;

    private Crouton(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(style.background);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style) {
        return new Crouton(activity, text, style);
    }

    public void setConfiguration(Configuration configuration) {
        config = configuration;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Shows the notice at the top of the content, and starts its timer unless it stays. */
    public void show() {
        if (view.getParent() == null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null)
                return;
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            shown.add(this);
        }
        handler.removeCallbacks(hider);
        if (config.duration >= 0)
            handler.postDelayed(hider, config.duration);
    }

    /** Hides the notice; it may be shown again. */
    public void hide() {
        handler.removeCallbacks(hider);
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        shown.remove(this);
    }

    /** Hides the notice for good: refresh() no longer brings it back. */
    public void cancel() {
        cancelled = true;
        view.setOnClickListener(null);
        hide();
    }

    /** Shows the notice again on top of the content, with its timer restarted. */
    public void refresh() {
        if (cancelled)
            return;
        hide();
        show();
    }

    /** Hides every notice shown. */
    public static void cancelAllCroutons() {
        for (Crouton notice : new ArrayList<>(shown))
            notice.hide();
    }

    /** Hides the given notice, if any. */
    public static void hide(Crouton notice) {
        if (notice != null)
            notice.hide();
    }
}
