/*
 * Declares the binding for a drawer layout. Its buttons, drawer and navigation views, the included
 * main content and three icon-and-label rows are exposed as final fields set once in the
 * constructor. The subclass fills the rows and forwards work to the child bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import app.multitype.MultiTypeHolder;

public abstract class MainDrawerBinding extends BaseDataBinding {

    @NonNull
    public final MaterialButton appVersionButton;

    @NonNull
    public final IconTextViewBinding rowDrawer;

    @NonNull
    public final IconTextBinding rowSettings;

    @NonNull
    public final IconTextBinding rowStatistics;

    @NonNull
    public final ContentMainBinding contentMain;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final MaterialButton privacyPolicyButton;

    @NonNull
    public final MultiTypeHolder appBar;

    public MainDrawerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
        @NonNull MaterialButton appVersionButton,
        @NonNull IconTextViewBinding rowDrawer, @NonNull IconTextBinding rowSettings,
        @NonNull IconTextBinding rowStatistics, @NonNull ContentMainBinding contentMain,
        @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
        @NonNull NavigationView navigationView, @NonNull MaterialButton privacyPolicyButton,
        @NonNull MultiTypeHolder appBar) {
        // Four local fields, matching the four child bindings whose changes the subclass observes
        // under local ids 0 to 3.
        super((Object) _bindingComponent, _root, 4);
        this.appVersionButton = appVersionButton;
        this.rowDrawer = rowDrawer;
        this.rowSettings = rowSettings;
        this.rowStatistics = rowStatistics;
        this.contentMain = contentMain;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.privacyPolicyButton = privacyPolicyButton;
        this.appBar = appBar;
    }

    public static final int DEFAULT_ID = 0;
}
