package pellevan.saykit.core;

/** The loaded rewarded ads; named only as a type. */
public interface RewardStore {
}
