/*
 * Each tier subclass supplies its own event key and a boxed limit, which may be null.
 */
package pellevan.saykit.core;

/**
 * The tier an ad unit loads in (base, pre-bid, post-bid, floor, lite, offline, and the banner's
 * standard and bidding units): its key in the events and, where it has one, its limit.
 */
public abstract class AdUnitType {
    public abstract String getKey();

    public abstract Integer getLimit();
}
