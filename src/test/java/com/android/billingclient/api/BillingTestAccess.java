// Test-only access to the billing stand-in's held purchases (stubs/com/android/billingclient/api).
// It lives among the tests alone; nothing in stubs/ or src/main calls it.
package com.android.billingclient.api;

public final class BillingTestAccess {
    private BillingTestAccess() { }

    /** Holds a PURCHASED, unacknowledged purchase of sku, reported by the next queryPurchases. */
    public static void purchase(String sku) {
        synchronized (BillingClient.purchases) {
            BillingClient.purchases.add(new Purchase(sku, "test-token-" + sku, Purchase.PurchaseState.PURCHASED));
        }
    }

    /** Forgets every held purchase, so the app is unpaid again. */
    public static void reset() {
        synchronized (BillingClient.purchases) {
            BillingClient.purchases.clear();
        }
    }
}
