package pellevan.saykit.core;

/** A banner floor coefficient; named only as a type. */
public interface BannerCoefficient {
}
