/*
 * Stand-in for the in-app billing library, whose store service is not here. Billing is reported
 * supported, restoring transactions marks the observers restored, and a purchase request is answered
 * unpaid: a response that is no purchase. It pays for nothing, so the transactions list holds only
 * what a test's own call put there.
 */
package net.robotmedia.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingController {
    private static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();
    private static final List<Transaction> transactions = new ArrayList<Transaction>();

    public static void registerObserver(AbstractBillingObserver observer) {
        observers.add(observer);
    }

    public static void unregisterObserver(AbstractBillingObserver observer) {
        observers.remove(observer);
    }

    public static void checkBillingSupported(Context context) {
        for (AbstractBillingObserver observer : observers) {
            observer.onBillingChecked(true);
        }
    }

    public static void restoreTransactions(Context context) {
        for (AbstractBillingObserver observer : observers) {
            observer.onTransactionsRestored();
        }
    }

    public static void requestPurchase(Context context, String itemId, boolean confirm) {
        for (AbstractBillingObserver observer : observers) {
            observer.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
        }
    }

    public static List<Transaction> getTransactions(Context context) {
        return transactions;
    }
}
