package com.jalrotro.beat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the job tests share: the app's data through CProvider, and what a user sees. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** Runs the main looper until the condition holds (loaders work on background threads). */
    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets loaders and posted work finish. */
    protected static void settle() {
        idleUntil(() -> false);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The text of the newest ToastHelper toast. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textView)).getText().toString();
    }

    /** The texts of the notices laid over the activity's content. */
    protected static String notices(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView && child.isShown()) {
                texts.append(((TextView) child).getText()).append('\n');
            }
        }
        return texts.toString();
    }

    /** Presses a button of the newest AlertDialog. */
    protected static void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        settle();
    }

    protected static void answerYes() {
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    protected static Uri insertProg(String name, int totEvents, int predEvents, double cash, double avgOdd) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("descr", "descrizione " + name);
        values.put("n_tot_event", totEvents);
        values.put("n_pred_event", predEvents);
        values.put("cassa", cash);
        values.put("cassa_init", cash);
        values.put("avg_odd", avgOdd);
        values.put("vinc_tot_att", 0.0);
        values.put("vinc_tot_net", 0.0);
        values.put("rend", 0.0);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(ProgContract.contentUri, values);
    }

    protected static Uri insertEvent(long progId, String descr, double odd, int result, double bet, double win) {
        ContentValues values = new ContentValues();
        values.put("descr", descr);
        values.put("sign", "1");
        values.put("odd", odd);
        values.put("result", result);
        values.put("bet", bet);
        values.put("win", win);
        values.put("prog_id", progId);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(EventContract.contentUri, values);
    }
}
