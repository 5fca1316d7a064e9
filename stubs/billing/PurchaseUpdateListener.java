package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for the store billing library, which no registry here serves: told the outcome of each purchase flow.
 */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingStatus status, List<Purchase> purchases);
}
