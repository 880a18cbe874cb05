/*
 * Ad type info whose name is always "Game" and whose numeric type is the value given at
 * construction.
 */
package pellevan.saykit.core;

public final class GameAdType implements AdTypeInfo {
  public final int type;

  public GameAdType(int type) {
    this.type = type;
  }

  @Override
  public final String getName() {
    return "Game";
  }

  @Override
  public final int getType() {
    return this.type;
  }
}
