/* Stand-in for the in-app billing library's request answers. */
package net.robotmedia.billing;

public class BillingRequest {
    public enum ResponseCode {
        RESULT_USER_CANCELED
    }
}
