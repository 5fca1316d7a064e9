package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import billing.BillingStatuses;
import billing.Store;

import org.json.JSONException;

import java.util.Collections;

/**
 * Stand-in for the store billing library, which no registry here serves: started with the store's BUY_INTENT, it stands in for the store's purchase screen and
 * hands the outcome to the buying client's PurchaseUpdateListener: USER_CANCELED and no purchases,
 * unless a test's own call set Store.paidNext.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Purchase purchase = Store.pay();
            if (purchase == null) {
                Store.buyer.purchaseUpdateListener.onPurchasesUpdated(BillingStatuses.userCanceled, null);
            } else {
                Store.buyer.purchaseUpdateListener.onPurchasesUpdated(BillingStatuses.ok, Collections.singletonList(purchase));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        finish();
    }
}
