/*
 * Binds the drawer layout. A full invalidation loads an icon and a label into each of the three
 * drawer rows, and every pass flushes the main content and the rows as child bindings. Each
 * child's whole-object change sets its own dirty bit from 0x1 to 0x8, and 0x10 marks the full
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * visit the same four children in the same order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import app.multitype.MultiTypeHolder;
import goodtime.training.wod.timer.R;

public final class MainDrawerBindingImpl extends MainDrawerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots: slot 0 holds the content_main include at slot 3, and slot 1
        // holds the three row includes at slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"content_main"},
            new int[] {3},
            new int[] {goodtime.training.wod.timer.R.layout.content_main});
        sIncludes.setIncludes(1, 
            new String[] {"row_drawer", "row_drawer", "row_drawer_green"},
            new int[] {4, 5, 6},
            new int[] {goodtime.training.wod.timer.R.layout.row_drawer,
                    goodtime.training.wod.timer.R.layout.row_drawer,
                    goodtime.training.wod.timer.R.layout.row_drawer_green});
        // Views reached by id without expressions, at slots 2 and 7 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.weekly_goal_section, 2);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.nav_view, 7);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.header, 8);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.imageView, 9);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.list, 10);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.app_version_button, 11);
        sViewsWithIds.put(goodtime.training.wod.timer.R.id.privacy_policy_button, 12);
    }

    /**
     * Bit 0x1 is contentMain, 0x2 rowDrawer, 0x4 rowSettings, 0x8 rowStatistics and 0x10 a full
     * invalidation; guarded by this object's lock.
     */
    public long mDirtyFlags;


    public MainDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            MaterialButton appVersionButton, IconTextViewBinding rowDrawer,
            IconTextBinding rowSettings, IconTextBinding rowStatistics,
            ContentMainBinding contentMain, DrawerLayout drawerLayout,
            NavigationView navigationView, MaterialButton privacyPolicyButton,
            MultiTypeHolder appBar) {
        super(bindingComponent, root, appVersionButton, rowDrawer,
                rowSettings, rowStatistics, contentMain, drawerLayout,
                navigationView, privacyPolicyButton, appBar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, since 0x10 makes executeBindings redo everything it binds;
                // the children are invalidated separately below.
                mDirtyFlags = 0x10L;
        }
        contentMain.invalidateAll();
        rowStatistics.invalidateAll();
        rowSettings.invalidateAll();
        rowDrawer.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, as executeBindings flushes all four.
        if (contentMain.hasPendingBindings()) {
            return true;
        }
        if (rowStatistics.hasPendingBindings()) {
            return true;
        }
        if (rowSettings.hasPendingBindings()) {
            return true;
        }
        if (rowDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared; every id is reported as handled without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow 0 contentMain, 1 rowDrawer, 2 rowSettings, 3 rowStatistics. The
        // handlers below are not in that order, but each sets the bit matching its id: id 2 gives
        // 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeContentMain((ContentMainBinding) object, fieldId);
            case 1 :
                return onChangeRowDrawer((IconTextViewBinding) object, fieldId);
            case 2 :
                return onChangeRowSettings((IconTextBinding) object, fieldId);
            case 3 :
                return onChangeRowStatistics((IconTextBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeContentMain(ContentMainBinding ContentMain, int fieldId) {
        // A change to a single property returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowStatistics(IconTextBinding RowStatistics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSettings(IconTextBinding RowSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowDrawer(IconTextViewBinding RowDrawer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to all four children, which keep their own owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentMain.setLifecycleOwner(lifecycleOwner);
        this.rowStatistics.setLifecycleOwner(lifecycleOwner);
        this.rowSettings.setLifecycleOwner(lifecycleOwner);
        this.rowDrawer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Lower-level bind calls
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass schedule a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets the rows; the child bits are cleared above without work
        // here. Each icon is resolved with the root view's context.
        if ((dirtyFlags & 0x10L) != 0) {
            // Setting icon and label before the flush below lets the rows show them in this same
            // pass.
            rowDrawer.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_diamond));
            rowDrawer.setLabel("Upgrade to PRO");
            rowSettings.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_settings_outline));
            rowSettings.setLabel("Settings");
            rowStatistics.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_list));
            rowStatistics.setLabel("Statistics");
        }
        // Flushed in the same order as the other per-child methods.
        executeBindingsOn(contentMain);
        executeBindingsOn(rowStatistics);
        executeBindingsOn(rowSettings);
        executeBindingsOn(rowDrawer);
    }
}
