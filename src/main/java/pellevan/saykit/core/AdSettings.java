package pellevan.saykit.core;

/** The ad settings in force; named only as a type. */
public interface AdSettings {
}
