package pellevan.saykit.core;

/** Where the ads keep their state; named only as a type. */
public interface AdStorage {
}
