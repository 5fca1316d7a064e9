package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billingutil.BillingLog;
import billing.BillingStatus;
import billing.BillingStatuses;
import billing.ConnectionListener;
import billing.PurchaseUpdateListener;
import billing.SkuDetailsResponseListener;
import billing.SkuQueryParams;
import billing.Store;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for the store billing library, which no registry here serves: the client, talking to
 * the store stand-in (billing.Store). Tasks run off the main thread; callbacks come on it.
 */
public class BillingClientImpl extends BillingClient {
    /** Library version. */
    public final String b = "stand-in";
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    /** Set on connection from what the store supports: subscriptions, extra params, API 9, offer id tokens, API 15, multi-item, product details. */
    public boolean h, j, k, m, n, o, p;
    /** Pending purchases enabled. */
    public final boolean q;
    /** Alternative billing enabled. */
    public boolean r;
    final PurchaseUpdateListener purchaseUpdateListener;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile boolean connected;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchaseUpdateListener listener) {
        q = enablePendingPurchases;
        e = context.getApplicationContext();
        purchaseUpdateListener = listener;
    }

    @Override
    public boolean a() {
        return connected;
    }

    @Override
    public void b(SkuQueryParams params, SkuDetailsResponseListener listener) {
        // Connection isn't checked here; the real client answers SERVICE_DISCONNECTED when it
        // isn't ready.
        String packageName = e.getPackageName();
        Future<Void> future = h(() -> {
            List<SkuDetails> found = Store.skuDetails(packageName, params.skuType, params.skuList);
            c.post(() -> listener.onSkuDetailsResponse(BillingStatuses.ok, found));
            return null;
        }, 30000L, () -> listener.onSkuDetailsResponse(BillingStatuses.timedOut, null), c);
        if (future == null) {
            listener.onSkuDetailsResponse(f(), null);
        }
    }

    /** Connects, and reports onSetupFinished on the main thread. */
    public void c(ConnectionListener listener) {
        // Connects at once and always reports OK; the real client binds to the store's service and
        // can report setup failure.
        Store.connect(this);
        connected = true;
        c.post(() -> listener.onSetupFinished(BillingStatuses.ok));
    }

    /** The handler for callbacks. */
    public Handler d() {
        return c;
    }

    /** Hands a status with no purchases to the PurchaseUpdateListener. */
    public void e(BillingStatus status) {
        purchaseUpdateListener.onPurchasesUpdated(status, null);
    }

    /** The status to report when a task can't be scheduled. */
    public BillingStatus f() {
        return BillingStatuses.notConnected;
    }

    /**
     * Runs the task off the main thread and onTimeout on the handler if it isn't done in time.
     * Returns the task's Future, or null if it can't be scheduled.
     */
    public <T> Future<T> h(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            Future<T> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
            return future;
        } catch (RejectedExecutionException ex) {
            BillingLog.warnWithCause("BillingClient", "Async task can't be scheduled.", ex);
            return null;
        }
    }
}
