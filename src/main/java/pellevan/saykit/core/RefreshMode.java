package pellevan.saykit.core;

/** How a banner is refreshed; named only as a type. */
public interface RefreshMode {
}
