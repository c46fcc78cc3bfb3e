/*
 * Shows one progression, chosen by the name and id in the launching intent, as two pager pages
 * kept in step with action bar tabs. Loader 1 reads the progression's events joined with its
 * totals. bindCursor copies those totals into fields and into the class-level GameState, and
 * blocks new events while any event has result -1. When no event rows come back, it starts or
 * restarts loader 2, which reads the progression row alone. The options menu opens dialogs to add
 * an event, extend, delete or continue the progression, each handing its widgets to helper
 * listener classes that receive this activity. A ProgressSaveThread polls from onCreate until
 * onDestroy.
 */
package com.jalrotro.beat.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.components.TypedButton;
import com.jalrotro.beat.components.TypedEditText;
import com.jalrotro.beat.components.TypedTextView;
import com.jalrotro.beat.core.Event;
import com.jalrotro.beat.core.NewCore;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.fragment.EventsFragment;
import com.jalrotro.beat.fragment.SummaryFragment;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import java.util.ArrayList;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class ProgActivity extends Activity implements
        LoaderManager.LoaderCallbacks, ActionBar.TabListener, Animation.AnimationListener {

    /**
     * Set in onCreate; onTabSelected moves it to the selected tab's position, so page index and
     * tab index must stay equal.
     */
    ViewPager pager = null;
    ProgressPagerAdapter pagerAdapter;
    ActionBar actionBar;
    /**
     * Summary fragment at index 0, events fragment at index 1; this order also fixes the order of
     * the tabs built in onCreate.
     */
    ArrayList fragments = new ArrayList();
    /**
     * Kept so bindCursor can tell by reference which query a cursor came from; replaced each time
     * onCreateLoader runs for that id.
     */
    private CursorLoader eventsLoader;
    private CursorLoader progLoader;
    /**
     * Read from the cassa and cassa_init columns by bindCursor and mirrored into GameState.
     */
    double cash, initialCash;
    int predEvents;
    int totEvents;
    /**
     * These start at 1 until bindCursor overwrites them. The menu handlers compare them with
     * predEvents and totEvents to tell a pending event from a finished progression.
     */
    int predEventsHappened = 1;
    int totEventsHappened = 1;
    private double avgOdd;
    double eventBet, eventOdd;
    Crouton finishedNotice = null;
    Crouton extendNotice = null;
    Crouton noCashNotice = null;
    private ProgressHandler eventObserver;
    private ProgressSaveThread progTracker;
    Animation fadeIn, fadeOut;
    /**
     * Set back to true each time a cursor with rows is bound, then cleared if any event has result
     * -1; gates the new-event menu item.
     */
    boolean canInsertEvent = true;
    /**
     * Drives the visibility of the menu item at index 3 in onCreateOptionsMenu.
     */
    boolean continuing = false;
    /**
     * Gates the extend dialog; when false, onOptionsItemSelected can only show a message
     * explaining why.
     */
    boolean canExtend = true;
    /**
     * Set once a cursor with rows has been bound, and written to the saved instance state.
     */
    boolean saved = false;
    boolean dirty = false;
    boolean loaded = false;

    /**
     * Builds the add-event dialog. The calculate and insert listeners receive the same one-slot
     * arrays, so a choice or event stored by one is visible to the other.
     */
    private void showAddEventDialog() {
        final Integer[] checkedItemPointer = new Integer[1];
        SharedPreferences prefs = getSharedPreferences("donationBTDTBL", MODE_PRIVATE);
        //DATA DELL'ADD EVENT
        final Dialog dialog = new Dialog(ProgActivity.this);
        // Window features must be requested before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_event_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final TypedEditText editDescr = (TypedEditText) dialog.findViewById(R.id.descrIns);
        final TypedEditText editRes = (TypedEditText) dialog.findViewById(R.id.signIns);
        final TypedEditText editOdd = (TypedEditText) dialog.findViewById(R.id.oddIns);
        final TypedTextView descrHint = (TypedTextView) dialog.findViewById(R.id.descrizioneHint);
        final TypedTextView segnoHint = (TypedTextView) dialog.findViewById(R.id.segnoHint);
        final TypedTextView oddHint = (TypedTextView) dialog.findViewById(R.id.oddHint);
        TypedTextView totStakeCont = (TypedTextView) dialog.findViewById(R.id.scommCont);
        TypedTextView totWinCont = (TypedTextView) dialog.findViewById(R.id.vincCont);
        RadioGroup rGroup = (RadioGroup) dialog.findViewById(R.id.arrot);
        TypedButton buttonIns = (TypedButton) dialog.findViewById(R.id.insEventBut);
        TypedButton buttonCal = (TypedButton) dialog.findViewById(R.id.calcBut);
        ImageView clearDescrText = (ImageView) dialog.findViewById(R.id.clearDescr);
        ImageView clearSignText = (ImageView) dialog.findViewById(R.id.clearSign);
        ImageView clearOddText = (ImageView) dialog.findViewById(R.id.clearOdd);
        // Only the calculate listener receives this engine.
        NewCore calcEngine = new NewCore();

        Event[] tempEv = new Event[1];
        clearDescrText.setOnClickListener(new ClearTypedTextListener(ProgActivity.this, editDescr));
        clearSignText.setOnClickListener(new ClearEditListener(this, editRes));
        clearOddText.setOnClickListener(new ClearTextClickListener(this, editOdd));
        rGroup.setOnCheckedChangeListener(new ProgRadioCheckListener(this));
        editDescr.addTextChangedListener(new ProgHintWatcher(this, descrHint));
        editRes.addTextChangedListener(new ProgHintWatcherAlt(this, segnoHint));
        editOdd.addTextChangedListener(new ProgHintWatcherExtra(this, oddHint));
        // Prefills the odd with the value GameState holds, which bindCursor takes from the newest
        // event row.
        editOdd.setText(GameState.getOdd() + "");
        buttonIns.setOnClickListener(new AddEventClickListener(this, editDescr, editRes, editOdd, checkedItemPointer, tempEv, dialog));
        buttonCal.setOnClickListener(new CalculateClickListener(this, editOdd, tempEv, calcEngine, rGroup,
                totStakeCont, totWinCont, checkedItemPointer));
        dialog.show();
    }

    /**
     * Builds the extend dialog, with a total-count and an expected-count field, each with plus,
     * minus and clear controls.
     */
    private void showExtendDialog() {
        SharedPreferences prefs = getSharedPreferences("donationBTDTBL", MODE_PRIVATE);
        //ESTEND DELL'EVENTO
        final Dialog dialog = new Dialog(ProgActivity.this);
        // Requested ahead of setContentView below, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.extend_progression_dialog_layout);
        dialog.setTitle("Modifica");
        ImageView clearTotEvent = (ImageView) dialog.findViewById(R.id.clearEvTot);
        ImageView clearAttEvent = (ImageView) dialog.findViewById(R.id.clearEvAtt);
        TypedButton buttonCreate = (TypedButton) dialog.findViewById(R.id.confirm);
        TypedButton resetButton = (TypedButton) dialog.findViewById(R.id.reset);
        TypedButton buttonPlusTotEv = (TypedButton) dialog.findViewById(R.id.plusEvTot);
        TypedButton buttonMinusTotEv = (TypedButton) dialog.findViewById(R.id.minusEvTot);
        TypedButton buttonPlusAttEv = (TypedButton) dialog.findViewById(R.id.plusEvAtt);
        TypedButton buttonMinusAttEv = (TypedButton) dialog.findViewById(R.id.minusEvAtt);

        EditText editProgTotEvent = (TypedEditText) dialog.findViewById(R.id.evTotIns);
        EditText editProgAttEvent = (TypedEditText) dialog.findViewById(R.id.evAttIns);

        TypedTextView tempHint1 = (TypedTextView) dialog.findViewById(R.id.eventiTotaliHint);
        TypedTextView tempHint2 = (TypedTextView) dialog.findViewById(R.id.eventiAttesiHint);

        clearTotEvent.setOnClickListener(new ClearFirstTextListener(this, editProgTotEvent));
        clearAttEvent.setOnClickListener(new ClearSecondTextListener(this, editProgAttEvent));
        // The reset button receives the two clear icons rather than the text fields.
        resetButton.setOnClickListener(new ImagePairClickListener(this, clearTotEvent, clearAttEvent));
        buttonCreate.setOnClickListener(new EditConfirmClickListener(this, editProgTotEvent, editProgAttEvent,
                prefs, dialog));
        editProgTotEvent.addTextChangedListener(new NameTextWatcher(this, tempHint1));
        editProgAttEvent.addTextChangedListener(new EventsTextWatcher(this, tempHint2));
        // Only the increment listeners and the confirm listener receive prefs, the store from
        // which onOptionsItemSelected reads the eventiMassimi cap (default 200).
        buttonPlusTotEv.setOnClickListener(new IncrementTotalListener(this, editProgTotEvent,
                prefs));
        buttonMinusTotEv.setOnClickListener(new DecrementEditTextListener(this, editProgTotEvent));
        buttonPlusAttEv.setOnClickListener(new IncrementExpectedListener(this, editProgAttEvent,
                prefs));
        buttonMinusAttEv.setOnClickListener(new DecrementEventsListener(this, editProgAttEvent));
        dialog.show();
    }

    /**
     * Both answers are handled by helper listeners that receive this activity.
     */
    private void showDeleteDialog() {
        new AlertDialog.Builder(ProgActivity.this).setTitle("Attenzione!").
                setMessage("Vuoi davvero cancellare la progressione?").
                setPositiveButton("Sì!", new ConfirmDeleteListener(this)).
                setNegativeButton("No!", new CancelDeleteListener(this)).show();
    }

    /**
     * Builds the continue dialog for new total and expected counts and an average odd. tempVinc,
     * tempNet and renditaMod go to both the calculate and the save listener, so the save step sees
     * whatever the calculate step left in them. tempEv and tempCN go to the calculate listener
     * only.
     */
    final void showContinueDialog() {

        SharedPreferences prefs = getSharedPreferences("donationBTDTBL", MODE_PRIVATE);
        final Dialog dialog = new Dialog(ProgActivity.this);
        // Setting the background first is harmless; only the feature request has to precede
        // setContentView.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.continue_progression_dialog_layout);
        final Event[] tempEv = new Event[1];
        final double[] tempCN = new double[1];
        final double[] tempVinc = new double[1];
        final double[] tempNet = new double[1];
        final double[] renditaMod = new double[1];
        TypedEditText editTotEv = (TypedEditText) dialog.findViewById(R.id.evTotIns);
        TypedEditText editAttEv = (TypedEditText) dialog.findViewById(R.id.evAttIns);
        TypedEditText editAvgOdd = (TypedEditText) dialog.findViewById(R.id.quoMedIns);
        TypedTextView evTotHint = (TypedTextView) dialog.findViewById(R.id.eventiTotaliHint);
        TypedTextView evAttHint = (TypedTextView) dialog.findViewById(R.id.eventiAttesiHint);
        TypedTextView oddHint = (TypedTextView) dialog.findViewById(R.id.oddHint);
        TypedTextView prevWinCont = (TypedTextView) dialog.findViewById(R.id.vincPrev);
        TypedTextView netWinCont = (TypedTextView) dialog.findViewById(R.id.vincNet);
        TypedTextView renditaCont = (TypedTextView) dialog.findViewById(R.id.rendTot);
        TypedButton buttonPlusTotEv = (TypedButton) dialog.findViewById(R.id.plusEvTot);
        TypedButton buttonPlusAttEv = (TypedButton) dialog.findViewById(R.id.plusEvAtt);
        TypedButton buttonMinusTotEv = (TypedButton) dialog.findViewById(R.id.minusEvTot);
        TypedButton buttonMinusAttEv = (TypedButton) dialog.findViewById(R.id.minusEvAtt);
        TypedButton buttonCal = (TypedButton) dialog.findViewById(R.id.calcBut);
        TypedButton buttonOK = (TypedButton) dialog.findViewById(R.id.confirm);
        ImageView clearTotEv = (ImageView) dialog.findViewById(R.id.clearEvTot);
        ImageView clearAttEv = (ImageView) dialog.findViewById(R.id.clearEvAtt);
        ImageView clearAvgOdd = (ImageView) dialog.findViewById(R.id.clearOdd);
        RadioGroup rGroup = (RadioGroup) dialog.findViewById(R.id.arrot);
        // The total-count plus and minus listeners receive both count fields, unlike the
        // expected-count buttons, which get only their own.
        buttonPlusTotEv.setOnClickListener(new IncrementLimitedListener(this, editTotEv,
                editAttEv, prefs));
        buttonPlusAttEv.setOnClickListener(new IncrementBoundedListener(this, editAttEv,
                prefs));
        buttonMinusTotEv.setOnClickListener(new DecrementSafeListener(this, editTotEv, editAttEv));
        buttonMinusAttEv.setOnClickListener(new DecrementFloorListener(this, editAttEv));
        editTotEv.addTextChangedListener(new ExpectedTextWatcher(this, evTotHint));
        editAttEv.addTextChangedListener(new CashTextWatcher(ProgActivity.this, evAttHint));

        editAvgOdd.addTextChangedListener(new QuotaTextWatcher(this, oddHint));
        clearTotEv.setOnClickListener(new ClearAndUnsetFirstListener(this, editTotEv));
        clearAttEv.setOnClickListener(new ClearAndUnsetSecondListener(this, editAttEv));
        clearAvgOdd.setOnClickListener(new ClearAndUnsetThirdListener(this, editAvgOdd));

        buttonCal.setOnClickListener(new ProgCalcClickListener(this, editTotEv, editAttEv, editAvgOdd, prefs, tempEv, tempCN, tempVinc,
                renditaMod, renditaCont, prevWinCont, tempNet, netWinCont));
        buttonOK.setOnClickListener(new ProgSaveClickListener(this, editTotEv, editAttEv, editAvgOdd, tempVinc, tempNet, renditaMod,
                prefs, dialog));
        dialog.show();
    }

    /**
     * Hands the progression name back to the caller with result code 101, then closes the
     * activity.
     */
    final void returnProgName() {
        Intent output = new Intent();
        output.putExtra("prog_name", GameState.getProgName());
        setResult(101, output);
        this.finish();
    }

    /**
     * fadeIn and fadeOut report to these three callbacks, none of which does anything.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progression_activity_layout);
        // Used without a null check, so the activity's theme must provide an action bar.
        actionBar = getActionBar();
        // tab navigation
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setIcon(R.drawable.ic_beat_the_dealer_action_bar);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        Bundle extras = getIntent().getExtras();
        // Without extras, GameState keeps whatever name and id it already held, and the queries
        // below use that id.
        if (extras != null) {
            GameState.setProgName(extras.getString("prog_name"));
            actionBar.setTitle(GameState.getProgName());
            GameState.setProgId(extras.getInt("prog_id"));
        }
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        fadeIn.setAnimationListener(this);
        fadeOut.setAnimationListener(this);
        // Loader 1 is created only when absent. An existing started one is restarted so it
        // requeries with the current id; an existing stopped one is left as it is.
        Loader tempLoad = getLoaderManager().getLoader(1);
        if (tempLoad == null) {
            getLoaderManager().initLoader(1, null, this);
        } else if (getLoaderManager().getLoader(1).isStarted()) {
            getLoaderManager().restartLoader(1, null, this);
        }


        // The polling started here is stopped in onDestroy.
        eventObserver = new ProgressHandler(this);
        progTracker = new ProgressSaveThread(this, eventObserver);
        progTracker.startPolling();
        invalidateOptionsMenu();
        // Both fragments get the id now in GameState; the events fragment also gets the cash
        // field's value at this moment.
        fragments.add(SummaryFragment.newInstance(GameState.getProgId()));
        fragments.add(EventsFragment.newInstance(GameState.getProgId(), cash));

        pagerAdapter = new ProgressPagerAdapter(this, super.getFragmentManager(), fragments);
        pager = (ViewPager) findViewById(R.id.pager_prog);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ProgPageChangeListener(this));

        // Adds one tab per adapter page, titled by the adapter, so tab position equals page index.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab().setText(pagerAdapter.getPageTitle(i)).setTabListener(this));
        }
    }

    /**
     * Id 1 selects every joined event row of this progression, newest first by event _id; id 2
     * selects the progression row by _id. The id is passed as a string selection argument. Any
     * other id yields null.
     */
    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        switch (i) {
            case 1:
                eventsLoader = new CursorLoader(this, EventContract.joinUri, null, "prog_id = ? ",
                        new String[]{GameState.getProgId() + ""}, "masa_event_table._id DESC");
                return eventsLoader;
            case 2:
                progLoader = new CursorLoader(this, ProgContract.contentUri, null, "_id = ? ",
                        new String[]{GameState.getProgId() + ""}, null);
                return progLoader;
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.prog_menu, menu);
        // Index 3 depends on the item order in prog_menu; reordering that menu changes which item
        // this hides.
        menu.getItem(3).setVisible(continuing);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progTracker.stopPolling();
    }

    /**
     * Copies a finished cursor into fields and GameState, choosing the branch by loader identity.
     * For the events loader, the progression columns come from the first row, the newest event.
     * All rows are then scanned for a pending event: results 1, -1, 0 leave canInsertEvent false.
     */
    public void bindCursor(Loader loader, Cursor cursor) {
        if (loader == eventsLoader) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Once events exist, the progression-only loader is destroyed so it stops
                // delivering results into this method.
                getLoaderManager().destroyLoader(2);
                canInsertEvent = true;
                cash = cursor.getDouble(cursor.getColumnIndex("cassa"));
                GameState.setCash(cash);
                initialCash = cursor.getDouble(cursor.getColumnIndex("cassa_init"));
                GameState.setInitialCash(initialCash);
                predEvents = cursor.getInt(cursor.getColumnIndex("n_pred_event"));
                GameState.setPredEvents(predEvents);
                predEventsHappened = cursor.getInt(cursor.getColumnIndex("n_pred_event_avv"));
                GameState.setPredEventsHappened(predEventsHappened);
                totEvents = cursor.getInt(cursor.getColumnIndex("n_tot_event"));
                GameState.setTotEvents(totEvents);
                totEventsHappened = cursor.getInt(cursor.getColumnIndex("n_tot_event_avv"));
                GameState.setTotEventsHappened(totEventsHappened);
                avgOdd = cursor.getDouble(cursor.getColumnIndex("avg_odd"));
                GameState.setAvgOdd(avgOdd);
                GameState.setRend(cursor.getDouble(cursor.getColumnIndex("rend")));
                GameState.setTotalExpectedWin(cursor.getDouble(cursor.getColumnIndex("vinc_tot_att")));
                GameState.setTotalNetWin(cursor.getDouble(cursor.getColumnIndex("vinc_tot_net")));
                GameState.setOdd(cursor.getDouble(cursor.getColumnIndex("odd")));
                // an event without a result is still pending
                do {
                    // A do-while is sound here because the count check guarantees a first row, and
                    // moveToFirst already placed the cursor on it.
                    if (cursor.getInt(cursor.getColumnIndex("result")) == -1) {
                        canInsertEvent = false;
                    }
                } while (cursor.moveToNext());
                // UpdateRendTask is started for this id only when GameState reports that rend
                // needs an update.
                if (GameState.needsRendUpdate()) {
                    new UpdateRendTask(this, GameState.getProgId()).execute();
                }
                // Rebuilds the menu so onCreateOptionsMenu applies continuing again.
                invalidateOptionsMenu();
                saved = true;
            } else if (getLoaderManager().getLoader(2) == null) {
                getLoaderManager().initLoader(2, null, this);
            } else if (getLoaderManager().getLoader(2).isStarted()) {
                getLoaderManager().restartLoader(2, null, this);
            }
        } else if (loader == progLoader) {
            // An empty progression cursor changes nothing.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Loader 2 is only started after an empty event query, so no pending event can
                // block insertion here.
                canInsertEvent = true;
                cash = cursor.getDouble(cursor.getColumnIndex("cassa"));
                GameState.setCash(cash);
                initialCash = cursor.getDouble(cursor.getColumnIndex("cassa_init"));
                GameState.setInitialCash(initialCash);
                predEvents = cursor.getInt(cursor.getColumnIndex("n_pred_event"));
                GameState.setPredEvents(predEvents);
                predEventsHappened = cursor.getInt(cursor.getColumnIndex("n_pred_event_avv"));
                GameState.setPredEventsHappened(predEventsHappened);
                totEvents = cursor.getInt(cursor.getColumnIndex("n_tot_event"));
                GameState.setTotEvents(totEvents);
                totEventsHappened = cursor.getInt(cursor.getColumnIndex("n_tot_event_avv"));
                GameState.setTotEventsHappened(totEventsHappened);
                avgOdd = cursor.getDouble(cursor.getColumnIndex("avg_odd"));
                GameState.setAvgOdd(avgOdd);
                GameState.setRend(cursor.getDouble(cursor.getColumnIndex("rend")));
                GameState.setTotalExpectedWin(cursor.getDouble(cursor.getColumnIndex("vinc_tot_att")));
                GameState.setTotalNetWin(cursor.getDouble(cursor.getColumnIndex("vinc_tot_net")));
                // Sets the odd to its own current value, so it stays whatever GameState already
                // held.
                GameState.setOdd(GameState.getOdd());
                if (GameState.needsRendUpdate()) {
                    new UpdateRendTask(this, GameState.getProgId()).execute();
                }
                invalidateOptionsMenu();
                saved = true;
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The raw LoaderCallbacks type delivers Object; cursors from both loaders arrive here.
        bindCursor(loader, (Cursor) o);
    }

    /**
     * bindCursor keeps no cursor reference, so there is nothing to drop here.
     */
    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences prefs = getSharedPreferences("donationBTDTBL", MODE_PRIVATE);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.new_event:
                // When insertion is blocked, both counts still short of their targets means an
                // event is pending; otherwise a target was reached. For example, predicted 3 of 5
                // and total 7 of 10 gives the pending message, while predicted 5 of 5 gives the
                // finished one.
                if (canInsertEvent) {
                    showAddEventDialog();
                } else if (predEvents != predEventsHappened && totEvents != totEventsHappened) {
                    ToastHelper.showToast(this, "Hai già un evento in corso", Toast.LENGTH_LONG);
                } else {
                    ToastHelper.showToast(this, "La progressione è terminata, non puoi aggiungere altri eventi!", Toast.LENGTH_LONG);
                }
                break;
            case R.id.ext_prog:
                if (canExtend) {
                    showExtendDialog();
                } else if (totEvents == (prefs != null ? prefs.getInt("eventiMassimi", 200) : 200)) {
                    ToastHelper.showToast(this, "Non puoi estendere ulteriormente la progressione. Hai una lunghezza massima di " +
                            (prefs != null ? prefs.getInt("eventiMassimi", 200) : 200) + " eventi per progressione!", Toast.LENGTH_LONG);
                } else if (predEvents == predEventsHappened || totEvents == totEventsHappened) {
                    ToastHelper.showToast(this, "La progressione è terminata, non la puoi estendere!", Toast.LENGTH_LONG);
                }
                break;
            case R.id.deleteProg:
                showDeleteDialog();
                break;
            case R.id.continuaProg:
                showContinueDialog();
                break;
        }
        // super is called for every item, handled here or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes all queued or showing Crouton notices when the activity leaves the foreground.
        Crouton.cancelAllCroutons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys differ from the column names: num_att and num_att_avv hold the predicted
        // counts, num_tot and num_gioc the total counts.
        outState.putInt("prog_id", GameState.getProgId());
        outState.putInt("num_att", predEvents);
        outState.putInt("num_att_avv", predEventsHappened);
        outState.putInt("num_tot", totEvents);
        outState.putInt("num_gioc", totEventsHappened);
        outState.putString("prog_name", GameState.getProgName());
        outState.putDouble("cassa", cash);
        outState.putDouble("avg_odd", avgOdd);
        outState.putBoolean("saved", saved);
        outState.putBoolean("continua_prog", continuing);
        outState.putBoolean("ext_prog", canExtend);
        outState.putBoolean("ins_event", canInsertEvent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Keeps the pager on the page whose index matches the tab position.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
