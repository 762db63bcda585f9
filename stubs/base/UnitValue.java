// Stand-in: unit.
package base;

public enum UnitValue {
    INSTANCE
}
