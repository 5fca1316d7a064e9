package com.android.billingclient.api;

import billingutil.ReadOnlyList;

import java.util.ArrayList;

/**
 * Stand-in for the store billing library, which no registry here serves: what a purchase flow buys.
 */
public class BillingFlowParams {
    /** Extra params. */
    public boolean a;
    /** Account id, old purchase token, obfuscated profile id. */
    public String b, c, d;
    /** Proration mode. */
    public int e;
    /** Product details. */
    public ReadOnlyList<c_2> f;
    public ArrayList<SkuDetails> g;
    /** "vr". */
    public boolean h;
}
