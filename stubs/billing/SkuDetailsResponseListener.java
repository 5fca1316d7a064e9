package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Stand-in for the store billing library, which no registry here serves: answered by a SKU query.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingStatus status, List<SkuDetails> skuDetailsList);
}
