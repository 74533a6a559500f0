/*
 * Abstract data-binding base for a card listing sessions. It holds two included chip-icon button
 * bindings, a recycler, a title and two text-pair blocks for the header and the empty state.
 * Passing 2 to super reserves two observable local fields, which the implementation's
 * onFieldChange handles as ids 0 and 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionListBinding extends BaseDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ChipIconBinding addButton;
    public final CardView cardView;
    public final TextPairBinding emptyState;
    public final TextPairBinding header;
    public final RecyclerView recycler;
    public final ChipIconBinding saveButton;
    public final TextView title;

    public SessionListBinding(DataBindingComponent dataBindingComponent, View view, ChipIconBinding buttonView, CardView cardView, TextView textView, RecyclerView recyclerView, ChipIconBinding buttonView2, TextPairBinding textPairBinding, TextPairBinding textPairBinding2) {
        super((Object) dataBindingComponent, view, 2);
        this.addButton = buttonView;
        this.cardView = cardView;
        this.title = textView;
        this.recycler = recyclerView;
        this.saveButton = buttonView2;
        this.emptyState = textPairBinding;
        this.header = textPairBinding2;
    }
}
