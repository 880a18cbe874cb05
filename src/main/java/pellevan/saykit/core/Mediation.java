package pellevan.saykit.core;

/** The ad mediation; named only as a type. */
public interface Mediation {
}
