package billing;

/**
 * Stand-in for the store billing library, which no registry here serves: the statuses it reports, with the store's public response codes.
 */
public final class BillingStatuses {
    /**
     * These shared statuses have public, mutable fields, so changing one changes every later
     * report; the library's results are immutable.
     */
    public static final BillingStatus ok = of(0, "");
    public static final BillingStatus notConnected = of(-1, "Billing service is not connected.");
    public static final BillingStatus timedOut = of(-3, "Timeout communicating with the billing service.");
    public static final BillingStatus featureNotSupported = of(-2, "Feature is not supported.");
    public static final BillingStatus subscriptionsNotSupported = of(-2, "Subscriptions are not supported.");
    public static final BillingStatus extraParamsNotSupported = of(-2, "Extra params are not supported.");
    public static final BillingStatus multiItemNotSupported = of(-2, "Multi-item purchases are not supported.");
    public static final BillingStatus productDetailsNotSupported = of(-2, "Purchases with product details are not supported.");
    public static final BillingStatus alternativeBillingNotSupported = of(-2, "Alternative billing is not supported.");
    public static final BillingStatus offerTokenNotSupported = of(-2, "Offer tokens are not supported.");
    public static final BillingStatus invalidToken = of(5, "Invalid purchase token.");
    public static final BillingStatus userCanceled = of(1, "The user canceled the purchase.");
    public static final BillingStatus itemNotOwned = of(8, "The item is not owned.");

    private BillingStatuses() {
    }

    private static BillingStatus of(int responseCode, String debugMessage) {
        BillingStatus status = new BillingStatus();
        status.responseCode = responseCode;
        status.debugMessage = debugMessage;
        return status;
    }
}
