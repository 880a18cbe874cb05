package pellevan.saykit.core;

public interface ServiceMarker2 {
}
