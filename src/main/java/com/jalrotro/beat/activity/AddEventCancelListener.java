/*
 * Dialog click handler that keeps a link to its AddEventClickListener but does nothing when a
 * button is pressed.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;

class AddEventCancelListener implements DialogInterface.OnClickListener {
    final AddEventClickListener parent;
    
    AddEventCancelListener(AddEventClickListener pa) {
        parent = pa;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    
    }

}
