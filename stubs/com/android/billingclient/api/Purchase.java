package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the store billing library, which no registry here serves: a purchase as the store sends it.
 */
public class Purchase {
    public final JSONObject c;

    /**
     * The real constructor also takes the purchase signature.
     */
    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** Its SKUs. */
    public List<String> a() {
        return Collections.singletonList(c.optString("productId"));
    }
}
