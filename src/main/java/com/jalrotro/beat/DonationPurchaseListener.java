/*
 * Reacts to the outcome of the support purchase started by BuySupportListener. On success, or on
 * response code 7, it stores the donation flag and a limit of 500 for eventiMassimi in the
 * donationBTDTBL preferences. It then marks the activity as donated, rebuilds its menu and hides
 * the ad. Any other result only shows an error toast and changes no state.
 */
package com.jalrotro.beat;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.utility.ErrorInfo;
import com.jalrotro.beat.utility.Purchase;
import com.jalrotro.beat.utility.PurchaseFinishedListener;

class DonationPurchaseListener implements PurchaseFinishedListener {

    final BuySupportListener buyListener;

    DonationPurchaseListener(BuySupportListener listener) {
        this.buyListener = listener;
    }

    @Override
    public void onPurchaseFinished(ErrorInfo result, Purchase info) {
        // Every step reaches the activity through the buy listener that created this object, since
        // this class keeps no activity reference of its own.
        if (result.isSuccess()) { // Success
            ToastHelper.showToast(this.buyListener.activity, "Grazie per il supporto!", Toast.LENGTH_LONG);
            SharedPreferences preferences = this.buyListener.activity.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("donationMaked", true).apply();
            // The value 500 matches the event limit promised in the support dialog's message; each
            // write uses its own edit and apply.
            preferences.edit().putInt("eventiMassimi", 500).apply();
            // onResume reloads this field from the same preference, so the field and the stored
            // flag stay in step.
            this.buyListener.activity.donated = true;
            // This makes onCreateOptionsMenu run again, and it now hides the donation item because
            // donated is true.
            this.buyListener.activity.invalidateOptionsMenu();
            // hideAd looks into page 0's fragment view, so that view must already exist when the
            // purchase returns.
            this.buyListener.activity.hideAd();
        } else if (result.getResponse() == 7) {
            SharedPreferences preferences = this.buyListener.activity.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("donationMaked", true).apply();
            preferences.edit().putInt("eventiMassimi", 500).apply();
            ToastHelper.showToast(this.buyListener.activity, "Grazie per il supporto, hai già pagato!", Toast.LENGTH_LONG);
            this.buyListener.activity.donated = true;
            this.buyListener.activity.invalidateOptionsMenu();
            this.buyListener.activity.hideAd();
        } else {
            ToastHelper.showToast(this.buyListener.activity, "Errore durante il pagamento!", Toast.LENGTH_LONG);
        }
    }
}
