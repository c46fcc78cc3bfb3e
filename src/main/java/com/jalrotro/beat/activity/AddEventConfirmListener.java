/*
 * On a dialog button press, it posts the event insert to a Handler on the current thread and
 * dismisses the parent's dialog straight away. The insert therefore runs after this click returns.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;
import android.os.Handler;

class AddEventConfirmListener implements DialogInterface.OnClickListener {
    final AddEventClickListener parent;
    
    AddEventConfirmListener(AddEventClickListener pa) {
        parent = pa;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Handler().post(new AddEventInsertRunnable(this));
        parent.dialog.dismiss();
    }

}
