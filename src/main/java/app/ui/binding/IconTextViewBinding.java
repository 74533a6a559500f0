/*
 * Abstract base for a binding that shows one icon and one label inside a LinearLayout container;
 * the generated subclass stores the values in mIcon and mLabel. The 0 given to super means no
 * observable fields.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public Drawable mIcon;
    public String mLabel;

    public IconTextViewBinding(DataBindingComponent bindingComponent, View root, LinearLayout container) {
        super((Object) bindingComponent, root, 0);
        this.container = container;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setLabel(String label);
}
