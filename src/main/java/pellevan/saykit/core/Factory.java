/*
 * Creates an AdUnit from an SdkEventSink and a string argument.
 */
package pellevan.saykit.core;

public interface Factory {

    AdUnit create(SdkEventSink sdkEventSink, String str);
}
