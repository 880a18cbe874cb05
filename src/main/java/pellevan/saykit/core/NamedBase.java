package pellevan.saykit.core;

/**
 * Abstract base class storing a name that is fixed at construction.
 */
public abstract class NamedBase {
    public final String name;

    public NamedBase(String name) {
        this.name = name;
    }
}
