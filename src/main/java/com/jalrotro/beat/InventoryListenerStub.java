/*
 * Implements InventoryListener and adds no behaviour; it only keeps the activity it was given.
 */
package com.jalrotro.beat;

import com.jalrotro.beat.utility.InventoryListener;

class InventoryListenerStub implements InventoryListener {

    final MainActivity activity;

    InventoryListenerStub(MainActivity activity) {
        this.activity = activity;
    }
}
