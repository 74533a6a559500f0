/*
 * View binding that pairs a title and a subtitle text view. getRoot returns the subtitle for every
 * kind, so the title is reached only through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;


public final class TextPairBinding implements ViewBinding {
    public final TextView subtitle;
    public final TextView title;
    public final int kind;

    public TextPairBinding(TextView subtitle, TextView title, int kind) {
        this.kind = kind;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.subtitle;
            default:
                return this.subtitle;
        }
    }
}
