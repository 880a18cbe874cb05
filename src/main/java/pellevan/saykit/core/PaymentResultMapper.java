/*
 * Maps the browser payment result's "result" argument to a PaymentResult.
 */
package pellevan.saykit.core;

public abstract class PaymentResultMapper {
    /**
     * Matches success, failed, pending and canceled exactly; a missing key, any other value or a
     * different letter case returns null. Failed yields a new object each time, while the other
     * three reuse singletons.
     */
    public static final PaymentResult toPaymentResult(SayPayBrowserResult data) {
        String str = (String) data.arguments.get("result");
        if (str != null) {
            switch (str.hashCode()) {
                case -1867169789:
                    if (str.equals("success")) {
                        return PaymentResultSuccess.INSTANCE;
                    }
                    break;
                case -1281977283:
                    if (str.equals("failed")) {
                        return new PaymentResultFailed();
                    }
                    break;
                case -682587753:
                    if (str.equals("pending")) {
                        return PaymentResultPending.INSTANCE;
                    }
                    break;
                case -123173735:
                    if (str.equals("canceled")) {
                        return PaymentResultCanceled.INSTANCE;
                    }
                    break;
            }
        }
        return null;
    }
}
