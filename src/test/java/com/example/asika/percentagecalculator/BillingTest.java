/*
 * Drives the upgrade screen's purchase flow against the in-process Store. Each test sets the
 * catalogue and paidNext, opens the screen and waits for the asynchronous SKU query to select the
 * product. It then taps buy, replays the purchase screen or calls onPurchasesUpdated directly.
 * Finally it checks the reported response code, the latest toast and the ads-removed preference.
 */
package com.example.asika.percentagecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import billing.BillingStatus;
import billing.Store;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import upgrade.AcknowledgeListener;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Must equal the activity's adsRemoveSku, or the SKU query never fills selectedSku and
     * openWithProduct waits in vain.
     */
    private static final String SKU = "percentagecalculator.adsremove";

    /** Update_to_Pro as the app has it, noting the last status its purchase listener was given. */
    public static class RecordingUpdateToPro extends Update_to_Pro {
        /**
         * Stays null until the first purchase result arrives; every test that reads it triggers
         * one first.
         */
        BillingStatus lastStatus;

        @Override
        public void onPurchasesUpdated(BillingStatus billingResult, List<Purchase> purchases) {
            // Recorded before delegating, so the status is kept even if the app's own handling
            // throws.
            lastStatus = billingResult;
            super.onPurchasesUpdated(billingResult, purchases);
        }
    }

    @Before
    public void emptyStore() {
        // Store's fields are static, so without this reset a product or a paid purchase set by one
        // test would carry into the next.
        Store.catalogue.clear();
        Store.paidNext = false;
    }

    /**
     * Polls up to 200 times at 10 ms (about two seconds), running the main looper's posted tasks
     * each round so callbacks from billing's background work are delivered. When time runs out it
     * returns silently and leaves the caller's assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecordingUpdateToPro openWithProduct() throws Exception {
        // Priced at 150 and originally 300 in micros, so the cached strings become "150" and
        // "300".
        Store.catalogue.put(SKU, new JSONObject().put("productId", SKU).put("type", "inapp").put("price", "INR 150.00")
                .put("price_currency_code", "INR").put("price_amount_micros", 150000000L).put("original_price_micros", 300000000L));
        RecordingUpdateToPro pro = Robolectric.buildActivity(RecordingUpdateToPro.class).setup().get();
        waitFor(() -> pro.selectedSku != null);
        return pro;
    }

    private static boolean adsRemoved() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(AcknowledgeListener.ADS_REMOVED, false);
    }

    /** Taps buy and lets the store's purchase screen answer. */
    private static void buy(RecordingUpdateToPro pro) {
        pro.buyNowButton.performClick();
        Intent screen = shadowOf(pro).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), screen.getComponent().getClassName());
        assertNotNull(screen.getParcelableExtra("BUY_INTENT"));
        // Creating ProxyBillingActivity from the buy intent plays the store's purchase screen,
        // whose outcome reaches the activity's purchase listener.
        Robolectric.buildActivity(ProxyBillingActivity.class, screen).setup();
    }

    @Test
    public void openingLoadsTheProductAndCachesItsPrices() throws Exception {
        Update_to_Pro pro = openWithProduct();
        assertEquals(SKU, pro.selectedSku.a());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), pro.selectedSku.c());
        SharedPreferences prices = pro.getSharedPreferences("PricesandCurrencies", Context.MODE_PRIVATE);
        assertEquals("INR", prices.getString("lifetimePlanCurrency", null));
        assertEquals("150", prices.getString("lifetimePlanPrice", null));
        assertEquals("300", prices.getString("lifetimePlanOriginalPrice", null));
    }

    @Test
    public void withAnEmptyCatalogueBuyingIsNotReady() throws Exception {
        Update_to_Pro pro = Robolectric.buildActivity(Update_to_Pro.class).setup().get();
        // The condition never becomes true, so this always runs the full two seconds, letting the
        // empty query finish before checking that nothing was selected.
        waitFor(() -> false);
        assertNull(pro.selectedSku);
        pro.buyNowButton.performClick();
        assertEquals("Billing model not ready yet, Please Try Again !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pro).getNextStartedActivity());
    }

    @Test
    public void anUnpaidPurchaseEndsCanceledWithNothingRecorded() throws Exception {
        RecordingUpdateToPro pro = openWithProduct();
        buy(pro);
        // Code 1 is the user-canceled status, which the purchase screen gives when paidNext is
        // false.
        assertEquals(1, pro.lastStatus.responseCode);
        assertFalse(adsRemoved());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedAndRecorded() throws Exception {
        RecordingUpdateToPro pro = openWithProduct();
        // Set only after opening, for this one purchase; Store.pay clears it once it is used.
        Store.paidNext = true;
        buy(pro);
        assertEquals(0, pro.lastStatus.responseCode);
        // The purchase reports 0 first, but the acknowledgement runs off the main thread and posts
        // back later, so the preference appears only after waiting.
        waitFor(BillingTest::adsRemoved);
        assertTrue(adsRemoved());
        assertEquals("Purchase complete: ads are removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductGoneFromTheCatalogueIsUnavailable() throws Exception {
        RecordingUpdateToPro pro = openWithProduct();
        // Emptying the catalogue after selection makes the store refuse the buy intent with code 4
        // (item unavailable). That code goes to the purchase listener and no screen opens.
        Store.catalogue.clear();
        pro.buyNowButton.performClick();
        assertEquals(4, pro.lastStatus.responseCode);
        assertNull(shadowOf(pro).getNextStartedActivity());
    }

    @Test
    public void theStoreRefusesAPurchaseItDidNotIssue() throws Exception {
        RecordingUpdateToPro pro = openWithProduct();
        Purchase forged = new Purchase("{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"forged\",\"purchaseState\":1,\"acknowledged\":false}");
        // A fresh BillingStatus has responseCode 0, so the activity treats this as a success and
        // tries to acknowledge a token Store.pay never issued; the store answers 8, item not
        // owned.
        pro.onPurchasesUpdated(new BillingStatus(), Collections.singletonList(forged));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Purchase not completed (8), Please Try Again !!", ShadowToast.getTextOfLatestToast());
        assertFalse(adsRemoved());
    }

    @Test
    public void aClientThatIsNotConnectedRefusesEachStep() throws Exception {
        RecordingUpdateToPro pro = openWithProduct();
        // Swaps in a client built with true as its first argument; the steps below show that every
        // call on it reports -1, not connected.
        pro.billingClient = new BillingClientImpl(true, pro, pro);

        // Instead of querying, the unconnected client leads to the not-ready toast.
        Update_to_Pro.loadAllSku(pro);
        assertEquals("Billing model not ready yet, Please Try Again !!", ShadowToast.getTextOfLatestToast());

        pro.buyNowButton.performClick();
        assertEquals(-1, pro.lastStatus.responseCode);
        assertNull(shadowOf(pro).getNextStartedActivity());

        Purchase purchase = new Purchase("{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"token\",\"purchaseState\":1,\"acknowledged\":false}");
        pro.onPurchasesUpdated(new BillingStatus(), Collections.singletonList(purchase));
        // The acknowledgement fails with -1 as well, so the failure toast carries that code and
        // nothing is recorded.
        assertEquals("Purchase not completed (-1), Please Try Again !!", ShadowToast.getTextOfLatestToast());
        assertFalse(adsRemoved());
    }
}
