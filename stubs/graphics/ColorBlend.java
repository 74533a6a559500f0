// Stand-in: core's ColorUtils.compositeColors under the name TintListProvider uses.
package graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorBlend {
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
