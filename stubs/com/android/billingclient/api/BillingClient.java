// Stand-in for Google Play Billing: BillingClient (not the real library). It connects at once, never
// sells anything and reports only the purchases held in the package-private list below, which is
// empty in the app (only test code in the same package may add to it).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Purchases this stand-in holds; no public way adds to it. */
    static final List<Purchase> purchases = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
        private BillingResponseCode() { }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        private SkuType() { }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() { }

        public Builder enablePendingPurchases() {
            return this;
        }

        /** The listener is never called: no purchase is ever made here. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    private BillingClient() { }

    /** Connects at once, on the caller's thread. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** Answers at once with plain details for each asked sku. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (purchases) {
            return new Purchase.PurchasesResult(BillingResponseCode.OK, new ArrayList<>(purchases));
        }
    }

    /** Buys nothing and reports nothing. */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        synchronized (purchases) {
            for (Purchase p : purchases) {
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    p.acknowledged = true;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
