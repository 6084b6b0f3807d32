/*
 * Stores the concrete subclass's simple name, computed once for each instance at construction.
 */
package app.ble.gatt;

public abstract class NamedBase {
    public final String simpleName = getClass().getSimpleName();
}
