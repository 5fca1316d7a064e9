package billing;

/**
 * Stand-in for the store billing library, which no registry here serves: the outcome of a billing call.
 */
public class BillingStatus {
    public int responseCode;
    public String debugMessage;
}
