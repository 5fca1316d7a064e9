/*
 * Handles the reply to the SKU query. For each returned entry whose a() equals the activity's
 * adsRemoveSku, it stores that entry on the activity and writes the currency, current price and
 * original price to the PricesandCurrencies preferences as plain decimal strings.
 */
package upgrade;

import android.content.Context;

import billing.BillingStatus;
import billing.SkuDetailsResponseListener;

import com.android.billingclient.api.SkuDetails;
import com.example.asika.percentagecalculator.Update_to_Pro;

import java.math.BigDecimal;
import java.util.List;

/**
 * Answers the SKU query: fills the activity's selectedSku with the ads-removal details and caches
 * their prices under "PricesandCurrencies", where onCreate reads them.
 */
public class SkuDetailsListener implements SkuDetailsResponseListener {
    private final Update_to_Pro activity;

    public SkuDetailsListener(Update_to_Pro activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingStatus status, List<SkuDetails> skuDetailsList) {
        // A failed query or a null list changes nothing, so selectedSku keeps its old value and
        // any prices cached earlier stay in place.
        if (status.responseCode != Update_to_Pro.NO_ERROR_CODE || skuDetailsList == null) {
            return;
        }
        // The loop has no break, so if several entries match, the last one wins for both
        // selectedSku and the cache.
        for (SkuDetails details : skuDetailsList) {
            if (details.a().equals(activity.adsRemoveSku)) {
                activity.selectedSku = details;
                long priceMicros = details.b.optLong("price_amount_micros");
                activity.getSharedPreferences("PricesandCurrencies", Context.MODE_PRIVATE).edit()
                        .putString("lifetimePlanCurrency", details.b.optString("price_currency_code"))
                        .putString("lifetimePlanPrice", fromMicros(priceMicros))
                        .putString("lifetimePlanOriginalPrice", fromMicros(details.b.optLong("original_price_micros", priceMicros)))
                        .apply();
            }
        }
    }

    private static String fromMicros(long micros) {
        // Micros are millionths of a unit: 150000000 becomes 150.000000, which strips to 1.5E+2
        // and prints as "150"; 1990000 gives "1.99".
        return BigDecimal.valueOf(micros, 6).stripTrailingZeros().toPlainString();
    }
}
