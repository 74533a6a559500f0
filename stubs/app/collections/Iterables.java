// Stand-in: Kotlin's toList under the name the dead scope registry uses.
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Iterables {
    public static <T> List<T> toList(Collection<T> items) {
        return new ArrayList<>(items);
    }
}
