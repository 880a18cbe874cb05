package pellevan.saykit.core;

/**
 * Class with no fields or methods; as an OfferwallEvent it is the offerwall page's close request.
 */
public final class OfferwallClose implements EmptyMarker, OfferwallEvent {}
