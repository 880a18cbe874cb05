package pellevan.saykit.core;

/**
 * Stateless Emission implementation, exposed through a shared INSTANCE.
 */
public final class EmptyHolder23 implements Emission {
    public static final EmptyHolder23 INSTANCE = new EmptyHolder23();
}
