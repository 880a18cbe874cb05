/*
 * One getter: implementers supply the text shown for their state.
 */
package pellevan.saykit.core;

/**
 * A state shown by its text.
 */
public interface StatusLabel {
    String getLabel();
}
