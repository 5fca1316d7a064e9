package billing;

/**
 * Stand-in for the store billing library, which no registry here serves: the purchase to acknowledge.
 */
public class AcknowledgeParams {
    public String purchaseToken;
}
