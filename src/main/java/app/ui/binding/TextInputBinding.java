/*
 * Declares a binding for one text input section: the input field is fixed at construction, and the
 * text field holds the last value given to the abstract setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText input;

    public String text;

    public TextInputBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
        @NonNull TextInputEditText input) {
        // Zero local fields: no observed objects.
        super((Object) _bindingComponent, _root, 0);
        this.input = input;
    }

    public abstract void setText(@Nullable String text);
}
