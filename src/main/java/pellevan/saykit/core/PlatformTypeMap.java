/*
 * SWITCH_MAP maps each PaymentPlatform ordinal to a case number: Platform gets 1, SayPay gets 2,
 * and any other constant keeps the default of 0.
 */
package pellevan.saykit.core;

// Ordinal lookup table used by switches over PaymentPlatform.
public abstract class PlatformTypeMap {
    public static final int[] SWITCH_MAP;

    static {
        int[] platformTypeOrdinals = new int[PaymentPlatform.all().length];
        try {
            platformTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PaymentPlatform platformType = PaymentPlatform.Platform;
            platformTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The array is sized from all(), so every constant has a slot. Each NoSuchFieldError guard
        // lets the table build even if a constant is missing at run time.
        int[] paymentPlatformOrdinals = new int[PaymentPlatform.all().length];
        try {
            paymentPlatformOrdinals[PaymentPlatform.Platform.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentPlatformOrdinals[PaymentPlatform.SayPay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = paymentPlatformOrdinals;
    }
}
