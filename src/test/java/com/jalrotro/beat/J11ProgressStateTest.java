package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.jalrotro.beat.activity.ProgActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J11ProgressStateTest extends JobTest {

    private static final String ENDED = "Progressione terminata!\n";
    private static final String ADVICE = "E' consigliabile allungare la progressione!\n";

    @Test
    public void noticesFollowTheStoredStateWhileOpen() {
        Uri uri = insertProg("Serie A", 10, 3, 100, 3.0);
        ProgActivity prog = open(uri);
        assertEquals("", notices(prog));
        assertFalse(continueShown(prog));
        // the third bet won: the row moves on while the screen stays open
        setProgress(ContentUris.parseId(uri), 4, 3, 180);
        idleUntil(() -> !notices(prog).isEmpty());
        assertEquals(ENDED, notices(prog));
        assertTrue(continueShown(prog));
        tap(prog, ENDED);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.quoMedIns).isShown());
    }

    @Test
    public void finishedWithNoEventLeft() {
        ProgActivity prog = open(prog("Tennis", 10, 10, 3, 3, 180));
        assertEquals(ENDED, notices(prog));
        assertTrue(continueShown(prog));
        shadowOf(prog).clickMenuItem(R.id.new_event);
        assertEquals("La progressione è terminata, non puoi aggiungere altri eventi!", toast());
        shadowOf(prog).clickMenuItem(R.id.ext_prog);
        assertEquals("La progressione è terminata, non la puoi estendere!", toast());
        tap(prog, ENDED);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.quoMedIns).isShown());
    }

    @Test
    public void adviceToExtend() {
        // as many wins still needed as events left
        ProgActivity prog = open(prog("Serie A", 10, 6, 5, 1, 90));
        assertEquals(ADVICE, notices(prog));
        assertFalse(continueShown(prog));
        tap(prog, ADVICE);
        assertEquals("", notices(prog));
        // after one event played the advice comes only when the counts are equal
        prog = open(prog("Tennis", 10, 1, 9, 0, 90));
        assertEquals(ADVICE, notices(prog));
        // no advice while an event is pending
        Uri uri = prog("Calcio", 10, 6, 5, 1, 90);
        insertEvent(ContentUris.parseId(uri), "Inter - Milan", 2.0, -1, 10, 20);
        prog = open(uri);
        assertEquals("", notices(prog));
    }

    @Test
    public void lengthLimitAndCashRunOut() {
        Uri uri = prog("Serie A", 200, 199, 5, 4, 90);
        ProgActivity prog = open(uri);
        assertEquals("Progressione terminata!", toast());
        assertEquals("", notices(prog));
        shadowOf(prog).clickMenuItem(R.id.ext_prog);
        assertEquals("Non puoi estendere ulteriormente la progressione. Hai una lunghezza massima di 200 eventi per progressione!", toast());
        // after a donation the same progression may still grow
        prog.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE).edit().putInt("eventiMassimi", 500).commit();
        prog = open(uri);
        assertEquals(ADVICE, notices(prog));
        // out of money through two losses, the second staking the whole cash left: the advice gives way
        Uri broke = insertProg("Tennis", 4, 3, 75, 1.9);
        lose(broke, 1.85, 44.51);
        ProgActivity last = lose(broke, 1.9, 30.49);
        idleUntil(() -> !notices(last).isEmpty());
        assertEquals("Progressione terminata, hai finito i soldi!\n", notices(last));
        assertFalse(continueShown(last));
    }

    /** Opens the progression with a pending event at that odd and stake, and loses it with Perso. */
    private ProgActivity lose(Uri uri, double odd, double bet) {
        insertEvent(ContentUris.parseId(uri), "Inter - Milan", odd, -1, bet, bet * odd);
        ProgActivity prog = open(uri);
        eventsTab(prog).getChildAt(0).findViewById(R.id.perso).performClick();
        answerYes();
        return prog;
    }

    private static Uri prog(String name, int tot, int totDone, int pred, int predDone, double cash) {
        Uri uri = insertProg(name, tot, pred, 100, 3.0);
        setProgress(ContentUris.parseId(uri), totDone, predDone, cash);
        return uri;
    }

    /** Closes the screen opened before, then opens the progression and lets the poller tick. */
    private ProgActivity open(Uri uri) {
        closeProgs();
        return openProg(ContentUris.parseId(uri));
    }

    private static boolean continueShown(ProgActivity prog) {
        return shadowOf(prog).getOptionsMenu().findItem(R.id.continuaProg).isVisible();
    }

    private static void tap(ProgActivity prog, String notice) {
        ViewGroup content = prog.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, notice.trim(), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
    }
}
