package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

/**
 * Stand-in for the store billing library, which no registry here serves: asks the store for a buy intent with extra params. The store stand-in sells single SKUs
 * and reads no extra params, so this asks as BasicBuyIntentTask does.
 */
public class BuyIntentTask extends BasicBuyIntentTask {

    public BuyIntentTask(BillingClientImpl client, int apiVersion, String sku, String skuType, BillingFlowParams params, Bundle extraParams) {
        super(client, sku, skuType);
    }
}
