package com.jalrotro.beat.activity;

import android.content.DialogInterface;

class AddProgCancelListener implements DialogInterface.OnClickListener {
    final AddProgClickListener parent;
    
    AddProgCancelListener(AddProgClickListener pa) {
        parent = pa;
    }
    
    /**
     * Declining leaves the input dialog open and its values untouched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    
    }

}
