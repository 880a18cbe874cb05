package pellevan.saykit.core;

/**
 * The base that EmptyStub extends; declares no members.
 */
public abstract class BaseModel2 {
}
