package com.jalrotro.beat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrotro.beat.activity.ProgActivity;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests share: the app's data through CProvider, and what a user sees. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** The progression screens opened by openProg, closed after each test. */
    private final List<ActivityController<ProgActivity>> progs = new ArrayList<>();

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

    /** The text a TextView shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** Opens ProgActivity as a tapped row of the list does, under the name "Serie A". */
    protected ProgActivity openProg(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgActivity.class);
        intent.putExtra("prog_id", (int) id);
        intent.putExtra("prog_name", "Serie A");
        return openProg(intent);
    }

    protected ProgActivity openProg(Intent intent) {
        ActivityController<ProgActivity> shown = Robolectric.buildActivity(ProgActivity.class, intent).setup();
        progs.add(shown);
        settle();
        return shown.get();
    }

    /** Pauses, stops and destroys the progression screens opened so far, so their polling stops. */
    @After
    public void closeProgs() {
        for (ActivityController<ProgActivity> shown : progs) {
            shown.pause().stop().destroy();
        }
        progs.clear();
    }

    /** Selects the EVENTI tab of the progression screen and returns its list of events. */
    protected static ListView eventsTab(ProgActivity activity) {
        activity.getActionBar().getTabAt(1).select();
        settle();
        return activity.findViewById(R.id.eventList);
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

    /** Writes the values into the progression's row. */
    protected static void updateProg(long id, ContentValues values) {
        RuntimeEnvironment.getApplication().getContentResolver().update(ProgContract.updateUri, values, "_id = ?", new String[]{"" + id});
    }

    /** Moves the progression's played and won counters and its cash, as settling events does. */
    protected static void setProgress(long id, int played, int won, double cash) {
        ContentValues values = new ContentValues();
        values.put("n_tot_event_avv", played);
        values.put("n_pred_event_avv", won);
        values.put("cassa", cash);
        updateProg(id, values);
    }

    /** The first row the selection finds, column by column. */
    protected static ContentValues row(Uri uri, String selection) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, null, null)) {
            cursor.moveToFirst();
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            return values;
        }
    }

    protected static int count(Uri uri, String selection, String... args) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    /** The chance of at least k wins in n events, each won with chance 1/p. */
    protected static double atLeast(int n, int k, double p) {
        double sum = 0, ways = 1;
        for (int i = 0; i <= n; ways = ways * (n - i) / (i + 1), i++)
            if (i >= k)
                sum += ways * Math.pow(1 / p, i) * Math.pow(1 - 1 / p, n - i);
        return sum;
    }
}
