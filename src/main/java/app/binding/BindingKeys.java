/*
 * Holds a static SparseArray, filled once at class initialization with five entries for ids 0 to
 * 4.
 */
package app.binding;

import android.util.SparseArray;

// Binding variable ids mapped to their names.
public abstract class BindingKeys {
    public static final SparseArray idToName = new SparseArray(5);
    static {
        idToName.put(0, "_all");
        idToName.put(1, "drawable");
        idToName.put(2, "maxLength");
        idToName.put(3, "title");
        idToName.put(4, "unit");
    }
}
