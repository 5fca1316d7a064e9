package com.android.billingclient.api;

import billing.SkuDetailsResponseListener;
import billing.SkuQueryParams;

/**
 * Stand-in for the store billing library, which no registry here serves: the client the app talks to.
 */
public abstract class BillingClient {
    /** Whether the client is connected. */
    public abstract boolean a();

    /** Queries SKU details; the listener is answered on the main thread. */
    public abstract void b(SkuQueryParams params, SkuDetailsResponseListener listener);
}
