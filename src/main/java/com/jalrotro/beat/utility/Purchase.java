package com.jalrotro.beat.utility;

/**
 * A completed purchase, identified by its product id (sku).
 */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
