/*
 * Sells three one-time in-app products through the Play Billing client and turns on the ones the
 * user has bought. The constructor wires the purchase buttons and then connects the billing
 * client. Once connected, the client loads product details and checks existing purchases. Both new
 * and existing purchases end in processPurchases, which sets the feature flags, hides the offers
 * already bought, tells the bookshelf and library helpers about the PDF feature, and acknowledges
 * new purchases. A purchase button whose product details are not cached yet reconnects with a
 * PurchaseType, so the billing flow starts as soon as those details arrive.
 */
package com.qualalor.android.note.helper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

public class PurchaseHelper extends NoteHelper {
    /**
     * Product ids sent to Play in the details query and compared with the sku of every returned
     * detail and purchase in the switch statements below.
     */
    private static final String PDF_SKU = "qualalor.note.pdf";
    private static final String FORMAT_SKU = "qualalor.note.format";
    private static final String FEEDING_SKU = "qualalor.note.feeding";

    /**
     * Set to true by processPurchases when Play reports the matching product as purchased; nothing
     * here sets them back to false, so every run starts unowned until the purchase query answers.
     */
    private boolean hasPdfFeature = false;
    private boolean hasFormatFeature = false;
    private boolean hasFeedingFeature = false;

    //SKU details
    private SkuDetails pdfSkuDetails = null;
    /**
     * Each stays null until the details query returns that product; the start methods use null to
     * decide whether to reconnect before buying.
     */
    private SkuDetails formatSkuDetails = null;
    private SkuDetails feedingSkuDetails = null;

    //SKU list
    private List<String> skuList = Arrays.asList(PDF_SKU,
            FORMAT_SKU,
            FEEDING_SKU);

    /**
     * Replaced by every call to setupBillingClient, so purchase and acknowledge calls go through
     * the most recently built client.
     */
    private BillingClient billingClient;

    @BindView(R.id.web_feeding_text)
    TextView webFeedingText;

    @BindView(R.id.feeding_feature_add)
    Button feedingFeatureAdd;

    @BindView(R.id.format_feature_add)
    Button formatFeatureAdd;

    /**
     * Names the product whose billing flow should start once details arrive after a reconnect;
     * NONE only loads details and purchases.
     */
    private enum PurchaseType {
        NONE,PDF, FORMAT, FEEDING
    }

    public PurchaseHelper(MainActivity activity) {
        super(activity);
        this.activity = activity;
        init();
    }
    /**
     * Buttons are wired before connecting, while all flags are still false, so both feature
     * containers start visible and are hidden later by processPurchases.
     */
    public void init(){
        setupPurchasedItems();
        setupBillingClient(PurchaseType.NONE);
    }

    private void setupPurchasedItems(){
        find(R.id.format_feature_container).setVisibility(hasFormatFeature?View.GONE:View.VISIBLE);
        find(R.id.feeding_feature_container).setVisibility(hasFeedingFeature?View.GONE:View.VISIBLE);

        // Each button tints its background, clears the tint 200 ms later through postDelayed on
        // the same view, and starts the matching purchase; the cast requires the current
        // background drawable to be a GradientDrawable.
        formatFeatureAdd.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GradientDrawable) formatFeatureAdd.getBackground().getCurrent()).setColor(Color.parseColor("#CC2eb2ef"));
                formatFeatureAdd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((GradientDrawable) formatFeatureAdd.getBackground().getCurrent()).setColor(Color.parseColor("#002eb2ef"));
                    }
                },200);
                startFormatPurchaseProcess();
            }
        });
        feedingFeatureAdd.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GradientDrawable) feedingFeatureAdd.getBackground().getCurrent()).setColor(Color.parseColor("#CC2eb2ef"));
                feedingFeatureAdd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((GradientDrawable) feedingFeatureAdd.getBackground().getCurrent()).setColor(Color.parseColor("#002eb2ef"));
                    }
                },200);
                startFeedingPurchaseProcess();
            }
        });

        // The marker is appended to the text the view already holds, not substituted for it.
        webFeedingText.setText(Html.fromHtml(webFeedingText.getText()+ "<font color='#2eb2ef'><sup><small><i>*pro</i></small></sup></font>"));
    }

    /**
     * before is the pending product, and its billing flow starts inside the details callback only
     * if that product's details come back.
     */
    private void setupBillingClient(PurchaseType before) {

        // Establish connection to billing client
        // Listener will notify onBillingSetupFinished(ResponseCode) | if ResponseCode == RESULT_OK, proceed with more steps

        // Billing client will return Purchases (queryPurchases) or give notification of user's new purchase (PurchasesUpdatedListener.onPurchasesUpdated)

        billingClient = BillingClient.newBuilder(this.activity)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // Receives the results of billing flows launched by the purchase methods;
                        // only an OK result with a non-null list is processed, so a cancelled or
                        // failed purchase leaves every flag unchanged.
                        Log.e("Billing: ", "On Purchase BillingResponseCode: " + billingResult.getResponseCode());
                        Log.e("Billing: ", "On Purchase Purchases: " + (purchases != null ?purchases.size() : "Null"));
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && purchases != null) {
                            processPurchases(purchases);
                        }
                    }
                })
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("Billing: ", "On Setup BillingResponseCode: " + billingResult.getResponseCode());

                // The BillingClient is ready. You can query purchases here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // To get info about products that can be purchased
                    // this is required to call first in setup process before trying to purchase them
                    SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                    builder.setSkusList(skuList)
                            .setType(BillingClient.SkuType.INAPP);

                    //querry for sku details items
                    billingClient.querySkuDetailsAsync(builder.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    Log.e("Billing: ", "On Query Details BillingResponseCode: " + billingResult.getResponseCode());
                                    Log.e("Billing: ", "On Query Details skuDetailsList: " + (skuDetailsList != null ?skuDetailsList.size() : "Null"));
                                    // Process the result.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                            && skuDetailsList != null) {

                                        // Example: after a tap on the feeding button with no
                                        // cached details, before is FEEDING; the loop caches every
                                        // returned detail, and only the FEEDING_SKU entry calls
                                        // purchaseFeeding. Ids outside the three cases fall
                                        // through the switch and are ignored.
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            Log.e("Purchase: ", sku);
                                            switch (sku){
                                                case PDF_SKU:
                                                    pdfSkuDetails = skuDetails;
                                                    if(PurchaseType.PDF.equals(before)) {
                                                        purchasePDF();
                                                    }
                                                    break;
                                                case FORMAT_SKU:
                                                    formatSkuDetails = skuDetails;
                                                    if(PurchaseType.FORMAT.equals(before)) {
                                                        purchaseFormat();
                                                    }
                                                    break;
                                                case FEEDING_SKU:
                                                    feedingSkuDetails = skuDetails;
                                                    if(PurchaseType.FEEDING.equals(before)) {
                                                        purchaseFeeding();
                                                    }
                                                    break;
                                            }

                                        }
                                    }
                                }
                            });

                }
                // Runs after the details query is started, whatever the setup result was, and
                // reads the purchases Play already holds for this user, so owned features are
                // restored on each connection without a new purchase.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    processPurchases(purchasesResult.getPurchasesList());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Uses the cached details when present; otherwise it reconnects and lets the details callback
     * launch the flow, so on a first tap the dialog opens only after the query returns.
     */
    public void startPDFPurchaseProcess() {
        if(pdfSkuDetails == null) {
            setupBillingClient(PurchaseType.PDF);
        } else {
            purchasePDF();
        }
    }

    /**
     * Same pattern as startPDFPurchaseProcess, for the format product.
     */
    public void startFormatPurchaseProcess() {
        if(formatSkuDetails == null) {
            setupBillingClient(PurchaseType.FORMAT);
        } else {
            purchaseFormat();
        }
    }

    /**
     * Same pattern as startPDFPurchaseProcess, for the feeding product.
     */
    public void startFeedingPurchaseProcess() {
        if(feedingSkuDetails == null) {
            setupBillingClient(PurchaseType.FEEDING);
        } else {
            purchaseFeeding();
        }
    }

    /**
     * Needs pdfSkuDetails to be non-null; both callers reach it only after those details have been
     * cached.
     */
    private void purchasePDF() {
        BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                .setSkuDetails(pdfSkuDetails)
                .build();

        billingClient.launchBillingFlow(activity, billingParams);
    }

    private void purchaseFormat() {
        BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                .setSkuDetails(formatSkuDetails)
                .build();

        billingClient.launchBillingFlow(activity, billingParams);
    }

    private void purchaseFeeding() {
        BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                .setSkuDetails(feedingSkuDetails)
                .build();

        billingClient.launchBillingFlow(activity, billingParams);
    }

    /**
     * Handles both the list from queryPurchases and the new purchases from the update listener; a
     * null or empty list only logs.
     */
    private void processPurchases(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            Log.e("Billing: ", "Empty Purchases!");
            return;
        }

        for (Purchase purchase : purchases) {

            // Pending purchases are skipped, so a product paid by a delayed method is enabled only
            // when a later update or query reports it as PURCHASED.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                Log.e("Billing: ", "Purchased SKU: " + purchase.getSku());
                switch (purchase.getSku()) {
                    case PDF_SKU:
                        hasPdfFeature = true;
                        // Each of the other helpers may be null and is checked before its enable
                        // call.
                        if(getBookshelfHelper() != null) {
                            getBookshelfHelper().enablePDFFeature();
                        }
                        if(getLibraryHelper() != null) {
                            getLibraryHelper().enablePDFFeature();
                        }
                        break;
                    case FORMAT_SKU:
                        hasFormatFeature = true;
                        // Hides the offer for the bought product; the PDF product has no container
                        // here and instead turns on the feature in the other helpers.
                        find(R.id.format_feature_container).setVisibility(View.GONE);
                        break;
                    case FEEDING_SKU:
                        hasFeedingFeature = true;
                        find(R.id.feeding_feature_container).setVisibility(View.GONE);
                        break;
                }

                // Acknowledge Purchase
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                }
                            });
                }
            }
        }
    }

    /**
     * Stays false until processPurchases sees the PDF product in a purchase list.
     */
    public boolean isHasPdfFeature() {
        return hasPdfFeature;
    }

}
