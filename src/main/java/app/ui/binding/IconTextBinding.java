/*
 * Abstract data-binding base for a container that shows an icon and a label. Subclasses keep the
 * values in mIcon and mLabel and push them to the views. Passing 0 to super declares no observable
 * fields.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    public final LinearLayout container;
    public Drawable mIcon;
    public String mLabel;

    public IconTextBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout) {
        super((Object) dataBindingComponent, view, 0);
        this.container = linearLayout;
    }

    public abstract void setIcon(Drawable drawable);

    public abstract void setLabel(String str);
}
