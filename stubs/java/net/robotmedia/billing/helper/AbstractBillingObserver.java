/* Stand-in for the in-app billing library's observer, told of the stand-in's answers. */
package net.robotmedia.billing.helper;

import android.app.Activity;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

public abstract class AbstractBillingObserver {
    /**
     * Kept in memory per observer, unlike the library, which stores it in shared preferences.
     */
    private boolean transactionsRestored = false;

    public AbstractBillingObserver(Activity activity) {
    }

    public boolean isTransactionsRestored() {
        return transactionsRestored;
    }

    public void onTransactionsRestored() {
        transactionsRestored = true;
    }

    public abstract void onBillingChecked(boolean supported);

    public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

    public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);
}
