/*
 * Drives AddProgActivity as a user would. It is opened from the main menu with request code 102,
 * then shows help, steps counters with +/- and clears fields; a valid calculation shows the
 * forecast, and Crea returns result 102 to main, which toasts and lists the saved row. Other tests
 * check that an existing name blocks saving, that Calcola and Crea report only the first failing
 * field through the FIELD_STEPS table, and that the event limit rises from 200 to 500 once the
 * donation preferences are set.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.beat.activity.AddProgActivity;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class J04CreateProgressionTest extends JobTest {

    /** Field, text to type, notice expected after pressing the button (null: field left empty). */
    private static final Object[][] FIELD_STEPS = {
            {null, null, "Il campo degli eventi totali non è stato compilato!"},
            {R.id.evTotIns, "201", "Non puoi creare una progressione con più di 200 eventi!"},
            {R.id.evTotIns, "10", "Il campo degli eventi attesi non è stato compilato!"},
            {R.id.evAttIns, "0", "Gli eventi attesi non possono essere 0!"},
            {R.id.evAttIns, "3", "Il campo riguardo la cassa non è stato compilato!"},
            {R.id.cassIns, "0.5", "Investi più soldi! La cassa non può essere così piccola!"},
            {R.id.cassIns, ".", "Hai inserito un numero non valido!"},
            {R.id.cassIns, "100", "Non è stata inserita una quota media!"},
            {R.id.quoMedIns, "1", "Sicuro che la quota è più piccola di 1,0? Correggi!"},
    };

    @Test
    public void createsProgressionFromTheMenu() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.plus);
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddProgActivity.class.getName(), request.intent.getComponent().getClassName());
        // The same 102 comes back as the result code when the progression is created.
        assertEquals(102, request.requestCode);
        AddProgActivity add = start(AddProgActivity.class, request.intent);

        shadowOf(add).clickMenuItem(R.id.action_help);
        Dialog help = ShadowDialog.getLatestDialog();
        String helpText = texts(help.getWindow().getDecorView());
        // the name's limit as the screen and its notice have it
        assertTrue(help.isShowing() && helpText.contains("Nuova progressione") && helpText.contains("Nome: da 1 a 20 caratteri"));
        help.dismiss();

        // +/- and the clear and reset buttons
        click(add, R.id.plusEvTot);
        // + on an empty field counts from 0, giving 1.
        assertEquals("1", text(add, R.id.evTotIns));
        type(add, R.id.evTotIns, "9");
        // 9 plus one gives 10; the expected field goes from empty to 4 and back to 3.
        click(add, R.id.plusEvTot);
        click(add, R.id.plusEvAtt);
        click(add, R.id.plusEvAtt);
        click(add, R.id.plusEvAtt);
        click(add, R.id.plusEvAtt);
        click(add, R.id.minusEvAtt);
        assertEquals("10", text(add, R.id.evTotIns));
        assertEquals("3", text(add, R.id.evAttIns));
        type(add, R.id.nomeProgIns, "Calcio");
        type(add, R.id.descrIns, "weekend");
        type(add, R.id.cassIns, "100");
        type(add, R.id.quoMedIns, "3.0");
        // Clearing touches only the cash field; the others keep their values for the retry.
        click(add, R.id.clearCas);
        assertEquals("", text(add, R.id.cassIns));

        // the mistake: the cash left empty
        click(add, R.id.calcPrev);
        // Each notice ends with a newline, and only the cash failure is listed.
        assertEquals("Il campo riguardo la cassa non è stato compilato!\n", notices(add));
        type(add, R.id.cassIns, "100");
        click(add, R.id.calcPrev);
        settle();

        // resa(10, 3, 3, 3) = 1/G, G = (T(9,2) + 2 T(9,3)) / 3, T with win chance 1/3
        double yield = 3 / (atLeast(9, 2, 3.0) + 2 * atLeast(9, 3, 3.0));
        assertEquals(View.VISIBLE, add.findViewById(R.id.previsione).getVisibility());
        assertEquals(String.format("%.2f", yield), text(add, R.id.oddAtt));
        // With cash 100, the total win is 100 × yield and the net win that minus 100, each
        // formatted with "%.2f" in the default locale.
        assertEquals(String.format("%.2f", 100 * yield), text(add, R.id.vincitaTotale));
        assertEquals(String.format("%.2f", 100 * yield - 100), text(add, R.id.vincitaNetta));

        click(add, R.id.creaProg);
        assertTrue(add.isFinishing());
        assertEquals(102, shadowOf(add).getResultCode());
        // receiveResult hands main the activity's result, which triggers its toast.
        shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("Progressione Calcio aggiunta!", toast());

        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ProgContract.contentUri, null, "name = ?", new String[]{"Calcio"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("weekend", c.getString(c.getColumnIndex("descr")));
            assertEquals(10, c.getInt(c.getColumnIndex("n_tot_event")));
            assertEquals(3, c.getInt(c.getColumnIndex("n_pred_event")));
            assertEquals(100, c.getDouble(c.getColumnIndex("cassa")), 1e-9);
            assertEquals(100, c.getDouble(c.getColumnIndex("cassa_init")), 1e-9);
            assertEquals(3.0, c.getDouble(c.getColumnIndex("avg_odd")), 1e-9);
            // Stored amounts are rounded to 2 decimals: Math.round(yield × 10000) / 100.0 is 100 ×
            // yield to cents, and rend is yield to cents.
            assertEquals(Math.round(yield * 10000) / 100.0, c.getDouble(c.getColumnIndex("vinc_tot_att")), 1e-9);
            // The net win is the rounded total minus the cash 100.
            assertEquals(Math.round(yield * 10000) / 100.0 - 100, c.getDouble(c.getColumnIndex("vinc_tot_net")), 1e-9);
            assertEquals(Math.round(yield * 100) / 100.0, c.getDouble(c.getColumnIndex("rend")), 1e-9);
        }
        ListView list = main.findViewById(R.id.result);
        // The new row reaches the list asynchronously.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Calcio", ((TextView) list.getChildAt(0).findViewById(R.id.res)).getText().toString());
    }

    @Test
    public void existingNameIsNoticedAndNotSavedTwice() {
        insertProg("Serie A", 10, 3, 100, 3.0);
        AddProgActivity add = start(AddProgActivity.class, null);
        type(add, R.id.nomeProgIns, "Serie A");
        type(add, R.id.evTotIns, "10");
        type(add, R.id.evAttIns, "3");
        type(add, R.id.cassIns, "100");
        type(add, R.id.quoMedIns, "3.0");
        // The name check reports without any button pressed, so the test waits for its notice.
        idleUntil(() -> notices(add).contains("Progressione esistente!"));
        assertEquals("Progressione esistente!\n", notices(add));
        // saving before calculating: Crea stays off
        assertFalse(add.findViewById(R.id.creaProg).isEnabled());

        click(add, R.id.calcPrev);
        settle();
        // calculated, the name still exists: Crea stays off
        assertFalse(add.findViewById(R.id.creaProg).isEnabled());
        // Even a direct click does not finish the screen, and the table keeps one Serie A.
        click(add, R.id.creaProg);
        assertFalse(add.isFinishing());
        assertEquals(1, count("Serie A"));
    }

    /**
     * Each button reports only the first failing field, in the order of its checks. Crea is off
     * until a forecast is shown; performClick reaches its listener all the same.
     */
    @Test
    public void calcolaAndCreaReportTheFirstFailingField() {
        AddProgActivity add = start(AddProgActivity.class, null);
        // Calcola walks every FIELD_STEPS row; values typed at each step stay, so the walk ends
        // with odd 1 still in its field.
        walk(add, R.id.calcPrev, FIELD_STEPS);
        // Reset empties all five inputs, so the Crea walk starts from blank fields.
        click(add, R.id.reset);
        for (int id : new int[]{R.id.evTotIns, R.id.evAttIns, R.id.cassIns, R.id.quoMedIns, R.id.nomeProgIns})
            assertEquals("", text(add, id));
        String longName = "Progressione di prova";
        String tooLong = "Il nome della progressione è troppo lungo! Il massimo numero di caratteri disponibili sono 20, tu ne hai inseriti 21";
        // Crea checks the name first; "Progressione di prova" has 21 characters, one over the
        // limit.
        walk(add, R.id.creaProg, new Object[][]{
                {null, null, "Non hai inserito il nome della progressione!"},
                {R.id.nomeProgIns, longName, tooLong},
                {R.id.nomeProgIns, "Calcio", "Il campo degli eventi totali non è stato compilato!"}});
        // After the name, Crea reports the same notices as Calcola from the second row on; the
        // first row's notice was already met at the Calcio step.
        walk(add, R.id.creaProg, java.util.Arrays.copyOfRange(FIELD_STEPS, 1, FIELD_STEPS.length));
        // all else valid and calculated: the 21-character name is still refused
        type(add, R.id.quoMedIns, "3.0");
        type(add, R.id.nomeProgIns, longName);
        click(add, R.id.calcPrev);
        settle();
        // The name's length neither blocks the forecast nor keeps Crea off; it is refused only
        // when Crea runs.
        assertTrue(add.findViewById(R.id.creaProg).isEnabled());
        click(add, R.id.creaProg);
        assertEquals(tooLong + "\n", notices(add));
        assertEquals(0, count("Calcio") + count(longName));
    }

    /** Events stop at eventiMassimi: 200, then 500 once a donation is saved; the count never goes below 0. */
    @Test
    public void eventLimitIs200Then500AfterDonation() {
        AddProgActivity add = start(AddProgActivity.class, null);
        click(add, R.id.minusEvAtt);
        click(add, R.id.minusEvAtt);
        click(add, R.id.minusEvTot);
        assertEquals("0", text(add, R.id.evAttIns));
        assertEquals("0", text(add, R.id.evTotIns));
        type(add, R.id.evTotIns, "199");
        // Expected may be typed above the total; + stops each field at 200, so the total goes from
        // 199 to 200 and stays there.
        type(add, R.id.evAttIns, "200");
        click(add, R.id.plusEvTot);
        click(add, R.id.plusEvTot);
        click(add, R.id.plusEvAtt);
        assertEquals("200", text(add, R.id.evTotIns));
        assertEquals("200", text(add, R.id.evAttIns));

        // The limit is read at each press, so the saved 500 applies without restarting the screen.
        add.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE).edit()
                .putBoolean("donationMaked", true).putInt("eventiMassimi", 500).commit();
        click(add, R.id.plusEvTot);
        assertEquals("201", text(add, R.id.evTotIns));
        type(add, R.id.evAttIns, "3");
        type(add, R.id.cassIns, "100");
        type(add, R.id.quoMedIns, "3.0");
        click(add, R.id.calcPrev);
        settle();
        // 201 events now pass the calculation with no notice.
        assertEquals("", notices(add));
        assertEquals(View.VISIBLE, add.findViewById(R.id.previsione).getVisibility());
        type(add, R.id.evTotIns, "501");
        click(add, R.id.calcPrev);
        // The notice names the raised limit.
        assertEquals("Non puoi creare una progressione con più di 500 eventi!\n", notices(add));
    }

    /**
     * Each step types into its field unless step[0] is null, presses the button and expects
     * exactly that one notice; fields are never cleared between steps, so each row relies on the
     * values typed before it.
     */
    private static void walk(Activity add, int button, Object[][] steps) {
        for (Object[] step : steps) {
            if (step[0] != null)
                type(add, (Integer) step[0], (String) step[1]);
            click(add, button);
            assertEquals(step[2] + "\n", notices(add));
            // a notice fades after 3 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Collects the text of every TextView under view, depth first, each followed by a newline;
     * other leaf views add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /**
     * Progressions saved under the given name.
     */
    private static int count(String name) {
        return count(ProgContract.contentUri, "name = ?", name);
    }
}
