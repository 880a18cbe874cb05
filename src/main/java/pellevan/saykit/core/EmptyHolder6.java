package pellevan.saykit.core;

/**
 * Another stateless Emission, used through its shared INSTANCE.
 */
public final class EmptyHolder6 implements Emission {
    public static final EmptyHolder6 INSTANCE = new EmptyHolder6();
}
