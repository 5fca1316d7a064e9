package billing;

/**
 * Stand-in for the store billing library, which no registry here serves: told how connecting ended.
 */
public interface ConnectionListener {
    void onSetupFinished(BillingStatus status);

    void onDisconnected();
}
