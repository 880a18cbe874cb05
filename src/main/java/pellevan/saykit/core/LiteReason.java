package pellevan.saykit.core;

/** Why a lite unit was used, as an ad's context lists it; named only as a type. */
public interface LiteReason {
}
