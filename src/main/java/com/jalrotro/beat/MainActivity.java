/*
 * Hosts the main screen: a ViewPager with one progression-list fragment behind a single action-bar
 * tab, plus menu actions for adding a progression, settings, help and a support purchase. The
 * donationBTDTBL preferences hold the donation state, and each onResume copies it into donated.
 * That field hides the donation menu item and decides whether a BillingHelper is built. Billing
 * results come back through onActivityResult, where the helper gets first claim, and through
 * listener classes that hold this activity and write the same preferences. onDestroy disposes the
 * helper.
 */
package com.jalrotro.beat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jalrotro.beat.activity.AddProgActivity;
import com.jalrotro.beat.activity.HelpActivity;
import com.jalrotro.beat.activity.SettingsActivity;
import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.fragment.ProgsListFragment;
import com.jalrotro.beat.utility.AppUtils;
import com.jalrotro.beat.utility.BillingHelper;
import com.jalrotro.beat.utility.ConsumeFinishedListener;
import com.jalrotro.beat.utility.InventoryListener;
import com.jalrotro.beat.utility.PurchaseFinishedListener;

import java.util.ArrayList;

public class MainActivity extends Activity implements ActionBar.TabListener {

    /**
     * Request code for the add-progression screen; onActivityResult branches on the returned
     * resultCode (101 or 102), not on this request code.
     */
    private final int addRequestCode = 102;

    MainPagerAdapter pagerAdapter;
    ViewPager pager;
    private final int donationPrice = 400;
    /**
     * Mirrors the donationMaked preference: it is reloaded on each resume and set true by
     * DonationPurchaseListener, and while true the donation item is hidden and no BillingHelper is
     * built.
     */
    boolean donated = false;
    /**
     * onCreate hands this same list object to MainPagerAdapter, so the adapter's pages are exactly
     * the fragments added there: one ProgsListFragment.
     */
    ArrayList fragments = new ArrayList();
    /**
     * Null until onResume builds it for a user without a donation, and set back to null by
     * onDestroy after dispose; onActivityResult and DonationConsumeListener test it for null.
     */
    BillingHelper billingHelper = null;
    PurchaseFinishedListener purchaseListener;
    InventoryListener setupListener;
    ConsumeFinishedListener consumeListener;

    /**
     * Creates a new instance of this class.
     */
    public MainActivity() {
        // Each listener keeps this activity so billing callbacks can reach its fields;
        // PurchaseListener later passes consumeListener to billingHelper.consumeAsync.
        this.purchaseListener = new PurchaseListener(this);
        this.setupListener = new InventoryListenerStub(this);
        this.consumeListener = new DonationConsumeListener(this);
    }

    /**
     * Tab and page indexes line up because onCreate adds a single tab for page 0.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // When the given tab is selected, switch to the corresponding page in
        // the ViewPager.
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Do nothing
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Do nothing
    }

    /**
     * The screen started here reports an added or deleted progression back through
     * onActivityResult.
     */
    protected void startAddProgression() {
        Intent intent = new Intent(this, AddProgActivity.class);
        startActivityForResult(intent, this.addRequestCode);
    }

    protected void openSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    protected void openHelp() {
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }

    /**
     * Reached from the donation menu item, which is visible only while donated is false; the
     * purchase started by the positive button relies on the billingHelper that onResume builds in
     * that same state.
     */
    protected void showSupportDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Acquisto supporto")
                .setMessage("Supportando lo sviluppo di questa applicazione potrete creare progressioni di un massimo di 500 eventi ed eliminare la visualizzazione della pubblicità. Vuoi supportare?")
                .setPositiveButton("Sì", new BuySupportListener(this))
                .setNegativeButton("No", new CancelSupportListener(this))
                .show();
    }

    /**
     * The ad view is looked up inside page 0's fragment, so that fragment must already have
     * created its view or the call fails.
     */
    public void hideAd() {
        View view = this.pagerAdapter.getItem(0).getView().findViewById(R.id.progAd);
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a billing helper exists it gets first claim on every result, and the whole if/else
        // chain below runs only for results it does not handle.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data))
            if (resultCode != 101 && resultCode != 102) {
                Log.e("Debug MA", "Result code " + resultCode);
            } else if (resultCode == 101) {
                // Codes 101 and 102 need data with a prog_name extra; for example, the name Alpha
                // yields the message Progressione Alpha cancellata!
                String message = "Progressione " + data.getExtras().getString("prog_name") + " cancellata!";
                int duration = Toast.LENGTH_LONG;
                ToastHelper.showToast(this, message, duration);
            } else {
                String message = "Progressione " + data.getExtras().getString("prog_name") + " aggiunta!";
                int duration = Toast.LENGTH_LONG;
                ToastHelper.showToast(this, message, duration);
            }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        try {
            // Example: a stored version of 3 with an installed versionCode of 4 shows the
            // changelog once and stores 4, and the next launch skips it because 4 < 4 is false.
            // Without a stored value the default of 1 applies, so versionCode 1 never shows it.
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            SharedPreferences changeLogPref = this.getSharedPreferences("changelog1", Context.MODE_PRIVATE);
            if (changeLogPref.getInt("version", 1) < versionCode) {
                AppUtils.showChangelog(this);
                changeLogPref.edit().putInt("version", versionCode).apply();
                // On each version change, a recorded donation rewrites eventiMassimi to 500, which
                // restores the limit after an upgrade.
                SharedPreferences preferences = this.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
                boolean isDonationMaked = preferences.getBoolean("donationMaked", false);
                if (isDonationMaked) {
                    preferences.edit().putInt("eventiMassimi", 500).apply();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, the changelog step is logged and skipped, and the rest
            // of onCreate still runs.
            Log.e("Debug MainActivity", e.getMessage());
        }

        // Initialize the action bar.
        ActionBar actionBar = this.getActionBar();
        // Specify that tabs should be displayed in the action bar's nav bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setIcon(this.getResources().getDrawable(R.drawable.ic_beat_the_dealer_action_bar));
        actionBar.setTitle(this.getResources().getString(R.string.app_name));

        // Ordino i fragment
        this.fragments.add(Fragment.instantiate(this, ProgsListFragment.class.getName()));

        // Set up the MainPagerAdapter which represents the sequence of screens.
        this.pagerAdapter = new MainPagerAdapter(this, this.getFragmentManager(), this.fragments);

        // Configure the ViewPager, and associate it with the pagerAdapter.
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.pager.setAdapter(this.pagerAdapter);
        // A single tab is added, titled from page 0 and wired to this activity's tab callbacks.
        actionBar.addTab(actionBar.newTab()
                .setText(pagerAdapter.getPageTitle(0))
                .setTabListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main, menu);
        // This runs again after each invalidateOptionsMenu call, so the item's visibility follows
        // the current donated value.
        MenuItem item = menu.findItem(R.id.donation);

        if (donated) {
            item.setVisible(false);
        } else
            item.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after dispose lets late billing callbacks see that the helper
        // is gone.
        if (this.billingHelper != null) {
            this.billingHelper.dispose();
            this.billingHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.plus:
                this.startAddProgression();
                break;
            case R.id.action_settings:
                this.openSettings();
                break;
            case R.id.help:
                this.openHelp();
                break;
            case R.id.donation:
                this.showSupportDialog();
                break;
        }
        // Every handled case breaks to here, and the super call's result is returned for all
        // items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recupero la preferenza per verificare se è stato fatto la donazione
        SharedPreferences preferences = this.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
        // The preference is re-read on every resume, so a donation recorded elsewhere updates the
        // menu here.
        if (preferences != null) {
            this.donated = preferences.getBoolean("donationMaked", false);
            this.invalidateOptionsMenu();
        }
        if (!this.donated) {
            // For a user without a donation, a helper is built from the key that AppUtils
            // assembles and its setup is started; SetupFinishedLogger only logs the outcome.
            this.billingHelper = new BillingHelper(this, AppUtils.buildBillingKey(AppUtils.getBillingKeyData()));
            this.billingHelper.startSetup(new SetupFinishedLogger(this));
        }

    }
}
