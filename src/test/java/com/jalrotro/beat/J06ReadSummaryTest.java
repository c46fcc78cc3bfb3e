/*
 * Checks what a progression's summary tab shows from stored rows. Each test stores a progression
 * and its events, opens it, and reads the counters, the money labels and both graphs. The cash
 * bars are read from BarGraph's private fields by reflection. Points of the balance line are
 * checked by tapping them through the window and reading the toast each tap raises. The order of
 * events matters, since pending ones are left out of the line and of the bet numbering.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.echo.holographlibrary.BarGraph;
import com.echo.holographlibrary.LineGraph;
import com.jalrotro.beat.activity.ProgActivity;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class J06ReadSummaryTest extends JobTest {

    @Test
    public void showsTotalsBalanceLineCashBarsAndTappedBet() throws Exception {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        insertEvent(id, "Milan-Inter", 3.0, 1, 10, 30);
        insertEvent(id, "Roma-Lazio", 2.5, 0, 15, 0);
        insertEvent(id, "Juve-Napoli", 3.0, -1, 12, 36);
        // Totals are set straight on the row, so the labels below echo these stored figures rather
        // than values worked out from the three events.
        ContentValues prog = new ContentValues();
        prog.put("cassa", 105.0);
        prog.put("n_tot_event_avv", 2);
        prog.put("n_pred_event_avv", 1);
        prog.put("vinc_tot_att", 150.5);
        prog.put("vinc_tot_net", 50.5);
        prog.put("rend", 1.51);
        updateProg(id, prog);
        GameState.setNeedsRendUpdate(false); // a fresh process has no undone event waiting for new totals
        ProgActivity activity = openProg(id);

        assertEquals("RIEPILOGO", activity.getActionBar().getSelectedTab().getText().toString());
        assertEquals("€105.00", text(activity, R.id.bagCont));
        assertEquals("1", text(activity, R.id.eventEsitPosCont));
        assertEquals("1", text(activity, R.id.eventEsitNegCont));
        assertEquals("10/3", text(activity, R.id.numTotEventAttCont));
        assertEquals("€150.50", text(activity, R.id.vPrevCont));
        assertEquals("€50.50", text(activity, R.id.vincNetCont));
        assertEquals("1.51", text(activity, R.id.rendTotCont));
        assertEquals("3.00", text(activity, R.id.avgOddCont));
        assertEquals(View.GONE, activity.findViewById(R.id.ifNotEvents).getVisibility());

        // Two bars, initial and current cash; each bar's name and value text are joined with a
        // space.
        List<?> bars = (List<?>) field(activity.findViewById(R.id.storico_cassa), BarGraph.class, "bars");
        assertEquals(2, bars.size());
        assertEquals("Cassa Iniziale €100.00", field(bars.get(0), null, "name") + " " + field(bars.get(0), null, "valueText"));
        assertEquals("Cassa attuale €105.00", field(bars.get(1), null, "name") + " " + field(bars.get(1), null, "valueText"));

        // balance line: 100 at the start, +20 after the win, -15 after the loss; the pending bet is left out
        double[] balance = {100, 120, 105};
        String[] toasts = {"Inizio della progressione con €100.00",
                "Questa è stata la scommessa numero 1, con una  vincita di €20.00",
                "Questa è stata la scommessa numero 2, con una  perdita di €-15.00"};
        // With n = 3, k = 1 lands mid-width, and y = 120 sits (120 + 900) / 2020 of the plot
        // height above its bottom. The range passed is the lowest and highest balance widened by
        // 1000 on either side, as the test expects the graph to draw it.
        for (int k = 0; k < balance.length; k++) {
            tapPoint(activity, k, balance.length, balance[k], 100 - 1000, 120 + 1000);
            assertEquals(toasts[k], toast());
        }
    }

    @Test
    public void aPendingEventBeforeASettledOneIsLeftOutOfTheLine() {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        insertEvent(id, "Milan-Inter", 3.0, -1, 10, 30);
        insertEvent(id, "Roma-Lazio", 2.5, 1, 10, 25);
        ProgActivity activity = openProg(id);
        assertEquals("1", text(activity, R.id.eventEsitPosCont));
        tapPoint(activity, 1, 2, 115, 100 - 1000, 115 + 1000);
        assertEquals("Questa è stata la scommessa numero 1, con una  vincita di €15.00", toast());
    }

    @Test
    public void cashBarsOfAProgressionWithoutEventsShowItsOwnRow() throws Exception {
        long id = ContentUris.parseId(insertProg("Ippica Maggio", 12, 4, 250, 2.6));
        ProgActivity activity = openProg(id);
        GameState.setInitialCash(80); // another progression's cash, still held when the summary draws
        GameState.setCash(95);
        activity.getContentResolver().notifyChange(EventContract.contentUri, null); // the summary reloads its events and draws again
        settle();
        assertEquals("€250.00", text(activity, R.id.bagCont));
        List<?> bars = (List<?>) field(activity.findViewById(R.id.storico_cassa), BarGraph.class, "bars");
        assertEquals("€250.00 €250.00", field(bars.get(0), null, "valueText") + " " + field(bars.get(1), null, "valueText"));
    }

    /**
     * getDeclaredField looks only at the one class given, or at the owner's own class when type is
     * null, so a field declared on a superclass needs that class passed. A wrong name throws
     * NoSuchFieldException.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = (type != null ? type : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Scrolls to the line graph and taps, through the window, where the line graph draws point k of n (x spread over the width, y in [low, high]). */
    private static void tapPoint(ProgActivity activity, int k, int n, double y, double low, double high) {
        LineGraph graph = activity.findViewById(R.id.storico_vincite);
        graph.requestRectangleOnScreen(new Rect(0, 0, graph.getWidth(), graph.getHeight()), true); // scrolled into sight
        // The plot area is taken as the view less its padding and an 8 dp margin on each side.
        float margin = 8 * graph.getResources().getDisplayMetrics().density;
        float left = graph.getPaddingLeft() + margin, width = graph.getWidth() - graph.getPaddingRight() - margin - left;
        float top = graph.getPaddingTop() + margin, height = graph.getHeight() - graph.getPaddingBottom() - margin - top;
        int[] at = new int[2];
        graph.getLocationInWindow(at);
        // Point k of n lies k/(n-1) of the way across, so n must be 2 or more; with n = 1 the
        // float division gives a non-finite x. The value is subtracted from the bottom edge
        // because screen y grows downward.
        float x = at[0] + left + k * width / (n - 1);
        float yy = at[1] + top + height - (float) ((y - low) / (high - low)) * height;
        // A down and an up at one spot, 50 ms apart, make a tap; settle then lets the toast it
        // raises appear.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, yy, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, yy, 0));
        settle();
    }
}
