package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store billing library, which no registry here serves: a SKU's details as the store sends them.
 */
public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** The SKU. */
    public String a() {
        return b.optString("productId");
    }

    /** "inapp" or "subs". */
    public String b() {
        return b.optString("type");
    }

    /** The package name. */
    public String c() {
        return b.optString("packageName");
    }
}
