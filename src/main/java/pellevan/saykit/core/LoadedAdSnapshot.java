package pellevan.saykit.core;

/** One of the loaded ads an ad's context lists; named only as a type. */
public interface LoadedAdSnapshot {
}
