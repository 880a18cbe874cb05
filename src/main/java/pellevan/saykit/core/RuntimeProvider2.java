/*
 * Supplies the memory info holder and the event logger to consumers.
 */
package pellevan.saykit.core;

public interface RuntimeProvider2 {
    MemoryInfoHolder getMemoryInfoHolder();

    EventLogger getEventLogger();
}
