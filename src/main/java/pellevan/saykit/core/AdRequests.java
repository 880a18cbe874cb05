package pellevan.saykit.core;

/** The ad requests under way; named only as a type. */
public interface AdRequests {
}
