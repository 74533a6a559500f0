/*
 * Keeps the main content's views and its four chip bindings in final fields. MainActivity reads
 * them to set up the toolbar and navigation, attach click listeners to each chip binding's chip,
 * and show or hide each chip binding's root per screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Base binding of content_main: the four chips, the toolbar, the start button and the bottom navigation. */
public abstract class ContentMainBinding extends BaseDataBinding {
    public final BottomNavigationView bottomNavigationView;
    /**
     * Each ChipIconBinding is the binding of an included layout, not a view.
     */
    public final ChipIconBinding addSessionButton;
    public final ChipIconBinding favorites;
    public final ChipIconBinding filter;
    public final ChipIconBinding newSession;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton startButton;
    public final MaterialToolbar toolbar;

    public ContentMainBinding(DataBindingComponent bindingComponent, View root,
            BottomNavigationView bottomNavigationView, ChipIconBinding addSessionButton,
            ChipIconBinding favorites, ChipIconBinding filter, ChipIconBinding newSession,
            ConstraintLayout rootLayout, FloatingActionButton startButton, MaterialToolbar toolbar) {
        // 4 equals the four ChipIconBinding fields, one observed local field each.
        super(bindingComponent, root, 4);
        this.bottomNavigationView = bottomNavigationView;
        this.addSessionButton = addSessionButton;
        this.favorites = favorites;
        this.filter = filter;
        this.newSession = newSession;
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.toolbar = toolbar;
    }
}
