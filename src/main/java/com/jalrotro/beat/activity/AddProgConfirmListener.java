package com.jalrotro.beat.activity;

import android.content.DialogInterface;
import android.os.Handler;

class AddProgConfirmListener implements DialogInterface.OnClickListener {
    final AddProgClickListener parent;
    
    AddProgConfirmListener(AddProgClickListener pa) {
        parent = pa;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The insert is posted, so the input dialog is dismissed before it runs. The runnable
        // still reads the fields through parent.
        new Handler().post(new AddProgInsertRunnable(this));
        parent.dialog.dismiss();
    }

}
