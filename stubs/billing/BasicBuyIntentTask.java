package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stand-in for the store billing library, which no registry here serves: asks the store for a buy intent for one SKU.
 */
public class BasicBuyIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String sku;
    private final String skuType;

    public BasicBuyIntentTask(BillingClientImpl client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return Store.buyIntent(client, sku, skuType);
    }
}
