/*
 * Marker interface: it declares no methods, so implementing it requires nothing.
 */
package com.jalrotro.beat.utility;

public interface InventoryListener {
}
