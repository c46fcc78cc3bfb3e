/*
 * Screen for entering a new progression: name, description, total and expected events, cash and
 * odd. onCreate binds the views, restores any earlier forecast from the saved bundle, starts
 * loader 1 whose cursor fills the list of existing progression names, and attaches listeners that
 * share this activity's fields. The forecast fields winningsTotal, winningsNet, odd and calculated
 * are shown by showForecast, are required by both validators, and survive recreation through
 * onSaveInstanceState. forecastTask and forecastWatcher are built in onCreate and polling is
 * stopped in onDestroy.
 */
package com.jalrotro.beat.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.TypedButton;
import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class AddProgActivity extends Activity implements Animation.AnimationListener, LoaderManager.LoaderCallbacks
{
	TypedButton             createButton;
	Animation           fadeOutAnim;
	Animation           fadeInAnim;
	TextView            nameHint;
	TextView            descriptionHint;
	TextView            totalEventsHint;
	TextView            attendedEventsHint;
	TextView            cashHint;
	TextView            oddHint;
	EditText            totalEventsInput;
	EditText            attendedEventsInput;
	EditText            cashInput;
	EditText            oddInput;
	EditText            nameInput;
	EditText            descriptionInput;
	LinearLayout        forecastLayout;
	private TypedButton plusAttButton;
	private TypedButton minusAttButton;
	private TypedButton plusTotalButton;
	private TypedButton minusTotalButton;
	private ImageView   clearNameButton;
	private ImageView   clearTotalButton;
	private ImageView   clearAttButton;
	private ImageView   clearCashButton;
	private ImageView   clearOddButton;
	private ImageView   clearDescrButton;
	private TypedButton calcButton;
	private TypedButton resetButton;
	private TextView    winningsTotalView;
	private TextView    winningsNetView;
	private TextView    oddView;
	/**
	 * Forecast amounts shown in the forecast panel; showForecast rounds them in place, and they
	 * are saved and restored across recreation.
	 */
	double              winningsTotal;
	double              winningsNet;
	double              odd;
	double              grossWin;
	/**
	 * Starts true, and loadProgramNames sets it true again, so it stays true whether or not any
	 * rows load.
	 */
	boolean             loaded                     = true;
	/**
	 * Becomes true only in showForecast, when the forecast panel first turns visible, or when
	 * restored from the bundle; isInputValid and isCalcInputValid both fail while it is false.
	 */
	boolean             calculated                 = false;
	/**
	 * Stays null until a load returns at least one row, so readers must handle null.
	 */
	ArrayList           names                      = null;
	Crouton         duplicateNameNotice;
	private ProgressPoller forecastWatcher           = null;
	private NameCheckHandler     forecastTask              = null;

	/**
	 * The caller gets result code 102 with the name under "prog_name"; the activity then closes.
	 */
	void finishWithProgName(String val)
	{
		Intent resIntent = new Intent();
		resIntent.putExtra("prog_name", val);
		
		// 102 is the code that carries the new name back to the caller.
		setResult(102, resIntent);
		
		finish();
	}

	private void showHelpDialog()
	{
		Dialog aHelpDialog = new Dialog(this);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		aHelpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aHelpDialog.setContentView(R.layout.help_add_prog_activity);
		aHelpDialog.show();
	}

	/**
	 * Checks everything before saving. The name must be 1 to 20 characters. Total events must not
	 * exceed "eventiMassimi" (200 when unset). Expected events must be from 1 up to the total.
	 * Cash must be at least 1 and the odd above 1. A forecast must already be calculated. A
	 * non-numeric field fails through the caught NumberFormatException.
	 */
	final boolean isInputValid()
	{
		int     maxEvents    = 200;
		boolean success      = false;

		try
		{
			SharedPreferences prefs  = getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);

			// For example, a name of 5 characters, total 10, expected 3, cash 50 and odd 1.5 pass
			// once calculated is true; expected 11 fails the third numeric test, and odd 1.0 fails
			// because the test is strictly greater than 1.
			if ((nameInput.getText().toString().length() > 0) && (nameInput.getText().toString().length() <= 20))
				if (totalEventsInput.getText().length() != 0)
					if (Integer.parseInt(totalEventsInput.getText().toString()) <= (prefs != null ? prefs.getInt("eventiMassimi", maxEvents) : maxEvents))
						if (attendedEventsInput.getText().length() != 0)
							if (Integer.parseInt(attendedEventsInput.getText().toString()) > 0)
								if (Integer.parseInt(attendedEventsInput.getText().toString()) <= Integer.parseInt(totalEventsInput.getText().toString()))
									if (cashInput.getText().length() != 0)
										if (Double.parseDouble(cashInput.getText().toString()) >= 1)
											if (oddInput.getText().length() != 0)
												if (Double.parseDouble(oddInput.getText().toString()) > 1)
													if (calculated == true)
														success = true;
		}
		catch (NumberFormatException nfe)
		{
			// A non-numeric field lands here, so success keeps its false value.
			Log.e("Debug ADA", nfe.getMessage());
		}
		
		return success;
	}

	/**
	 * Same numeric chain as isInputValid, minus the name-length test; it also requires calculated
	 * to be true.
	 */
	final boolean isCalcInputValid()
	{
		int     maxEvents = 200;
		boolean success   = false;

		try
		{
			SharedPreferences prefs = getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);

			if (totalEventsInput.getText().length() != 0)
				if (Integer.parseInt(totalEventsInput.getText().toString()) <= (prefs != null ? prefs.getInt("eventiMassimi", maxEvents) : maxEvents))
					if (attendedEventsInput.getText().length() != 0)
						if (Integer.parseInt(attendedEventsInput.getText().toString()) > 0)
							if (Integer.parseInt(attendedEventsInput.getText().toString()) <= Integer.parseInt(totalEventsInput.getText().toString()))
								if (cashInput.getText().length() != 0)
									if (Double.parseDouble(cashInput.getText().toString()) >= 1)
										if (oddInput.getText().length() != 0)
											if (Double.parseDouble(oddInput.getText().toString()) > 1)
												if (calculated == true)
													success = true;
		}
		catch (NumberFormatException nfe)
		{
			Log.e("Debug ADA", nfe.getMessage());
		}
		
		return success;
	}

	final void showForecast()
	{
		// set calculated values
		oddView.setText(AppUtils.formatAmount(Double.valueOf(odd)));
		// The text shows the rounded amounts. The next two lines also store the rounded values
		// back, so later reads and saved state use the same numbers as the screen.
		winningsTotalView.setText(AppUtils.formatAmount(Double.valueOf(AppUtils.roundAmount(Double.valueOf(winningsTotal)))));
		winningsNetView.setText(AppUtils.formatAmount(Double.valueOf(AppUtils.roundAmount(Double.valueOf(winningsNet)))));
		winningsTotal = AppUtils.roundAmount(winningsTotal);
		winningsNet = AppUtils.roundAmount(winningsNet);
		// A shown forecast is what allows the progression to be created.
		createButton.setEnabled(true);

		// The fade-in and the setting of calculated happen only when the panel is not already
		// visible; when it is, only the texts and button are refreshed.
		if (forecastLayout.getVisibility() != View.VISIBLE)
		{
			// Moving from GONE to INVISIBLE gives the panel its layout space before the fade-in
			// starts; VISIBLE then shows it while the animation runs.
			forecastLayout.setVisibility(View.INVISIBLE);
			forecastLayout.startAnimation(fadeInAnim);
			forecastLayout.setVisibility(View.VISIBLE);
			calculated = true;
		}
	}

	@Override
	public Loader onCreateLoader(int id, Bundle arg1)
	{
		Loader        res = null;
		switch(id)
		{
			case 1:
				res = new CursorLoader(this, ProgContract.contentUri, null, null, null, null);
				break;
		}
		
		return res;
	}

	/**
	 * Builds a new list from the "name" column of every row on each load. An empty cursor leaves
	 * names and loaded as they were, so names stays null until a load has rows.
	 */
	public void loadProgramNames(Loader loader, Cursor data)
	{
		if(data.getCount() != 0)
		{
			// moveToFirst is needed before the do-while because the first row is read before
			// moveToNext is called.
			data.moveToFirst();
			names = new ArrayList<String>();

			do
			{
				names.add(data.getString(data.getColumnIndex("name")));
			}
			while(data.moveToNext());

			loaded = true;
		}
	}

	/**
	 * The activity listens to both fade animations but none of the three callbacks does anything.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
		ActionBar ab;

		setContentView(R.layout.add_prog_activity_layout);
		ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(this.getString(R.string.inserimentoProgressione));
		ab.setIcon(R.drawable.ic_beat_the_dealer_action_bar);
		// The watcher is built around the task. Both are kept in fields so onDestroy can stop
		// polling and drop them.
		forecastTask = new NameCheckHandler(this);
		forecastWatcher = new ProgressPoller(this, forecastTask);

		if(savedInstanceState != null)
		{	
			// Keys match those written in onSaveInstanceState; without a bundle the fields keep
			// their defaults, so calculated is false.
			calculated = savedInstanceState.getBoolean("calcolato");
			winningsTotal = savedInstanceState.getDouble("vincitaTotale");
			winningsNet = savedInstanceState.getDouble("vincitaNetta");
			odd = savedInstanceState.getDouble("rendimento");
		}

		// inizializzo tutta la lista di prog attivi
		getLoaderManager().initLoader(1, null, this);

		// A NullPointerException from this block is logged, and setup still continues to the
		// animations and listeners below.
		try
		{
			// riallaccia gli ui
			totalEventsInput = (EditText) findViewById(R.id.evTotIns);
			attendedEventsInput = (EditText) findViewById(R.id.evAttIns);
			cashInput = (EditText) findViewById(R.id.cassIns);
			oddInput = (EditText) findViewById(R.id.quoMedIns);
			nameInput = (EditText) findViewById(R.id.nomeProgIns);
			descriptionInput = (EditText) findViewById(R.id.descrIns);
			createButton = (TypedButton) findViewById(R.id.creaProg);
			calcButton = (TypedButton) findViewById(R.id.calcPrev);
			resetButton = (TypedButton) findViewById(R.id.reset);
			clearTotalButton = (ImageView) findViewById(R.id.clearEvTot);
			clearAttButton = (ImageView) findViewById(R.id.clearEvAtt);
			clearCashButton = (ImageView) findViewById(R.id.clearCas);
			clearOddButton = (ImageView) findViewById(R.id.clearOdd);
			clearNameButton = (ImageView) findViewById(R.id.clearName);
			clearDescrButton = (ImageView) findViewById(R.id.clearDescr);
			plusTotalButton = (TypedButton) findViewById(R.id.plusEvTot);
			plusAttButton = (TypedButton) findViewById(R.id.plusEvAtt);
			minusTotalButton = (TypedButton) findViewById(R.id.minusEvTot);
			minusAttButton = (TypedButton) findViewById(R.id.minusEvAtt);
			winningsTotalView = (TextView) findViewById(R.id.vincitaTotale);
			winningsNetView = (TextView) findViewById(R.id.vincitaNetta);
			oddView = (TextView) findViewById(R.id.oddAtt);
			nameHint = (TextView) findViewById(R.id.nomeProgHint);
			totalEventsHint = (TextView) findViewById(R.id.eventiTotaliHint);
			attendedEventsHint = (TextView) findViewById(R.id.eventiAttesiHint);
			cashHint = (TextView) findViewById(R.id.cassaHint);
			oddHint = (TextView) findViewById(R.id.oddHint);
			descriptionHint = (TextView) findViewById(R.id.descrizioneHint);
			LinearLayout     adLayout       = (LinearLayout) findViewById(R.id.adAddProg);
			forecastLayout = (LinearLayout) findViewById(R.id.previsione);

			// controlla che previsione sia visibile
			if (calculated)
			{
				createButton.setEnabled(true);
				forecastLayout.setVisibility(View.VISIBLE);
				winningsTotalView.setText(AppUtils.formatAmount(Double.valueOf(winningsTotal)));
				winningsNetView.setText(AppUtils.formatAmount(Double.valueOf(winningsNet)));
				oddView.setText(AppUtils.formatAmount(Double.valueOf(odd)));
			}
			else
			{
				// Without a forecast the create button stays disabled and the panel takes no
				// space, until showForecast enables and reveals them.
				createButton.setEnabled(false);
				forecastLayout.setVisibility(View.GONE);
			}

			// controllo donazione per ADs
			if(prefs != null)
			{	
				// A banner ad is added only when "donationMaked" is false or unset; otherwise the
				// ad container is hidden.
				if(!prefs.getBoolean("donationMaked", false))
				{
					AdView adView = new AdView(this);
					adView.setAdSize(AdSize.SMART_BANNER);
					adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
					adView.loadAd(new AdRequest.Builder().build());
					adLayout.addView(adView);
				}
				else adLayout.setVisibility(View.GONE);
			}
		}
		catch (NullPointerException e)
		{
			Log.e("Debug", "Exception " + e);
		}

		// inizializzo le animazioni
		fadeInAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out);
		fadeInAnim.setAnimationListener(this);
		fadeOutAnim.setAnimationListener(this);
		// add listeners to buttons
		createButton.setOnClickListener(new AddProgSaveListener(this, prefs));
		calcButton.setOnClickListener(new SubmitProgressionListener(this, prefs));
		resetButton.setOnClickListener(new ClearAllFieldsListener(this));
		clearTotalButton.setOnClickListener(new ClearEventsListener(this));
		clearAttButton.setOnClickListener(new ClearExpectedListener(this));
		clearCashButton.setOnClickListener(new ClearCashListener(this));
		clearOddButton.setOnClickListener(new ClearQuotaListener(this));
		clearNameButton.setOnClickListener(new ClearSecondFieldListener(this));
		clearDescrButton.setOnClickListener(new ClearLastFieldListener(this));
		nameInput.addTextChangedListener(new AddProgTextWatcher(this));
		totalEventsInput.addTextChangedListener(new HintFadeWatcherTotalEvents(this));
		attendedEventsInput.addTextChangedListener(new HintFadeWatcherAttendedEvents(this));
		cashInput.addTextChangedListener(new HintFadeWatcherCash(this));
		oddInput.addTextChangedListener(new HintFadeWatcherOdd(this));
		descriptionInput.addTextChangedListener(new HintFadeWatcherDescription(this));
		plusTotalButton.setOnClickListener(new IncrementEventsListener(this, prefs));
		minusTotalButton.setOnClickListener(new DecrementEventsListener2(this));
		plusAttButton.setOnClickListener(new IncrementExpectedListener2(this, prefs));
		minusAttButton.setOnClickListener(new DecrementExpectedListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.menu_add_prog_activity, menu);
		
		return true;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Polling is stopped before the references are cleared, and any pending Crouton notices
		// are cancelled so none outlive the screen.
		forecastWatcher.stopPolling();
		forecastTask = null;
		forecastWatcher = null;
		Crouton.cancelAllCroutons();
	}

	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		// The callbacks use raw types, so the result arrives as Object and is cast to the Cursor
		// that loader 1 produces.
		loadProgramNames(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader arg0)
	{
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean     processed     = false;
		// Only the help item is handled. Other ids, including the home-up button enabled in
		// onCreate, make this return false.
		switch (item.getItemId())
		{
			case R.id.action_help:

				// mostra un dialog custom con le istruzioni
				showHelpDialog();
				processed = true;
				break;
		}

		return processed;
	}

	@Override
	public void onSaveInstanceState(Bundle saveData)
	{
		// These keys are the ones read back in onCreate; the values are stored before the
		// superclass saves its own state.
		saveData.putBoolean("calcolato", calculated);
		saveData.putDouble("vincitaTotale", winningsTotal);
		saveData.putDouble("vincitaNetta", winningsNet);
		saveData.putDouble("rendimento", odd);
		
		super.onSaveInstanceState(saveData);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

}
