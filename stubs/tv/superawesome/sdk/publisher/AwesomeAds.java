// Stand-in for tv.superawesome.sdk.publisher.AwesomeAds of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package tv.superawesome.sdk.publisher;

/**
 * Empty here, with none of the SDK class's methods.
 */
public class AwesomeAds {
}
