package pellevan.saykit.core;

/**
 * One value of an activity or value flow: an ActivityEmission, a ValueEmission or one of the
 * empty singletons (EmptyHolder23, EmptyHolder6).
 */
public interface Emission {
}
