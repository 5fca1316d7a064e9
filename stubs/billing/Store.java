package billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app store behind the billing library; no store runs here. It sells what its
 * catalogue holds, and its purchase screen (ProxyBillingActivity) answers unpaid unless a test's
 * own call sets paidNext.
 */
public final class Store {
    /** SKU details as the store sends them, by productId: empty until a test's or the start's call adds one. */
    public static final Map<String, JSONObject> catalogue = new ConcurrentHashMap<>();
    /** Set only by a test's own call: the next purchase screen ends paid. */
    public static volatile boolean paidNext;
    /** The client that asked for the last buy intent, and its SKU. */
    public static volatile BillingClientImpl buyer;
    private static volatile String pendingSku;
    private static final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();

    private Store() {
    }

    /** Connects a client: a current store supports everything its capability fields name but alternative billing. */
    public static void connect(BillingClientImpl client) {
        client.h = client.j = client.k = client.m = client.n = client.o = client.p = true;
        client.r = false;
    }

    public static List<SkuDetails> skuDetails(String packageName, String skuType, List<String> skus) throws JSONException {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            JSONObject details = offered(sku, skuType);
            if (details != null) {
                found.add(new SkuDetails(new JSONObject(details.toString()).put("packageName", packageName).toString()));
            }
        }
        return found;
    }

    /** The catalogue's details of the SKU if it is sold as that type, else null. */
    private static JSONObject offered(String sku, String skuType) {
        JSONObject details = catalogue.get(sku);
        return details != null && details.optString("type").equals(skuType) ? details : null;
    }

    static Bundle buyIntent(BillingClientImpl client, String sku, String skuType) {
        Bundle bundle = new Bundle();
        if (offered(sku, skuType) == null) {
            bundle.putInt("RESPONSE_CODE", 4);
            bundle.putString("DEBUG_MESSAGE", "Item is unavailable for purchase.");
            return bundle;
        }
        buyer = client;
        pendingSku = sku;
        Intent screen = new Intent("billing.PURCHASE").setPackage(client.e.getPackageName());
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.e, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** The purchase screen's outcome: null when unpaid, else a new unacknowledged purchase of the pending SKU. */
    public static Purchase pay() throws JSONException {
        if (!paidNext) {
            return null;
        }
        paidNext = false;
        String token = UUID.randomUUID().toString();
        issuedTokens.add(token);
        return new Purchase(new JSONObject().put("productId", pendingSku).put("purchaseToken", token)
                .put("purchaseState", 1).put("acknowledged", false).toString());
    }

    static BillingStatus acknowledge(String purchaseToken) {
        return issuedTokens.contains(purchaseToken) ? BillingStatuses.ok : BillingStatuses.itemNotOwned;
    }
}
