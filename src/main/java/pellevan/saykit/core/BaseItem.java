/*
 * Abstract class with no members, used only as a common supertype.
 */
package pellevan.saykit.core;

public abstract class BaseItem {
}
