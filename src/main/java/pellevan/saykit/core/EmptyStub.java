/*
 * Exposes one shared stateless BaseModel2 instance through INSTANCE.
 */
package pellevan.saykit.core;

public final class EmptyStub extends BaseModel2 {
    public static final EmptyStub INSTANCE = new EmptyStub();
}
