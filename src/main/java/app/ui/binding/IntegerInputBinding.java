/*
 * Declares a binding for a single integer input field with a unit; the fields hold the last value
 * and unit, and subclasses implement the setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class IntegerInputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText input;

    public Integer mValue;

    public String mUnit;

    public IntegerInputBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
        @NonNull TextInputEditText input) {
        // Zero local fields: this binding observes no objects of its own.
        super((Object) _bindingComponent, _root, 0);
        this.input = input;
    }

    public abstract void setValue(@Nullable Integer value);

    public abstract void setUnit(@Nullable String unit);
}
