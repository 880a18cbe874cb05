package pellevan.saykit.core;

/** Where a billing item comes from (the offer or catalogue holding it). */
public interface ItemOrigin {
}
