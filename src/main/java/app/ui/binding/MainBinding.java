/*
 * Drives the main screen's data-bound chips: four included chip bindings named filter, add,
 * favorites and new. onFieldChange sets one dirty bit per chip when it reports field 0, and
 * invalidateAll sets the full-rebind bit 0x10. executeBindings takes and clears the flags under
 * the lock, fills each chip's icon and text only when 0x10 is present, then lets each chip apply
 * its own pending changes. The pending check, invalidation and lifecycle hand-off visit the chips
 * in the same order: filter, add, favorites, new.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public final class MainBinding extends ContentMainBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  /**
   * Bit 0x1 is filter, 0x2 add, 0x4 favorites, 0x8 new and 0x10 full rebind.
   */
  public long mDirtyFlags;

  static {
    // The root at slot 0 holds four button_view includes at slots 1 to 4 and plain views take 5 to
    // 8, so 9 slots cover indexes 0 to 8.
    includedLayouts = new IncludedLayouts(9);
    MainBinding.includedLayouts.setIncludes(0, new String[] {"button_view", "button_view", "button_view", "button_view"}, new int[] {1, 2, 3, 4}, new int[] {goodtime.training.wod.timer.R.layout.button_view, goodtime.training.wod.timer.R.layout.button_view, goodtime.training.wod.timer.R.layout.button_view, goodtime.training.wod.timer.R.layout.button_view});
    viewIds = new SparseIntArray();
    MainBinding.viewIds.put(goodtime.training.wod.timer.R.id.nav_host_fragment, 5);
    MainBinding.viewIds.put(goodtime.training.wod.timer.R.id.toolbar, 6);
    MainBinding.viewIds.put(goodtime.training.wod.timer.R.id.start_button, 7);
    MainBinding.viewIds.put(goodtime.training.wod.timer.R.id.bottom_navigation_view, 8);
  }

  public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      BottomNavigationView bottomNavigationView,
      ChipIconBinding addSessionButton, ChipIconBinding favorites, ChipIconBinding filter,
      ChipIconBinding newSession, ConstraintLayout mainLayout, FloatingActionButton startButton,
      MaterialToolbar toolbar) {
    super(bindingComponent, root, bottomNavigationView, addSessionButton, favorites, filter, newSession, mainLayout, startButton, toolbar);
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock keeps a chip change that arrives mid-pass for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Icons are loaded with AppCompatResources.getDrawable against the root's context, and add and
    // new share the same ic_add drawable; only the filter text comes from a string resource, the
    // other labels are literals.
    if ((dirtyFlags & 0x10L) != 0) {
        this.addSessionButton.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), goodtime.training.wod.timer.R.drawable.ic_add));
        this.addSessionButton.setText("Add");
        this.favorites.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), goodtime.training.wod.timer.R.drawable.ic_heart_outline));
        this.favorites.setText("Favorites");
        this.filter.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), goodtime.training.wod.timer.R.drawable.ic_filter));
        this.filter.setText(this.getRoot().getResources().getString(goodtime.training.wod.timer.R.string.filter));
        this.newSession.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), goodtime.training.wod.timer.R.drawable.ic_add));
        this.newSession.setText("New");
    }
    // Each chip then applies its own queued changes, whether or not the full-rebind bit was set.
    executeBindingsOn(filter);
    executeBindingsOn(addSessionButton);
    executeBindingsOn(favorites);
    executeBindingsOn(newSession);
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits first, then each chip in turn; the first one with pending work ends the check with
    // true.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (filter.hasPendingBindings()) {
      return true;
    }
    if (addSessionButton.hasPendingBindings()) {
      return true;
    }
    if (favorites.hasPendingBindings()) {
      return true;
    }
    if (newSession.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any chip bits already set are overwritten by 0x10 alone.
      mDirtyFlags = 0x10L;
    }
    filter.invalidateAll();
    addSessionButton.invalidateAll();
    favorites.invalidateAll();
    newSession.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 3 map to filter, add, favorites and new, each setting bit 1 shifted left by
    // its id; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeFilter((ChipIconBinding) object, fieldId);
      case 1 :
        return onChangeAddSessionButton((ChipIconBinding) object, fieldId);
      case 2 :
        return onChangeFavorites((ChipIconBinding) object, fieldId);
      case 3 :
        return onChangeNewSession((ChipIconBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFilter(ChipIconBinding FilterButton, int fieldId) {
    // Only field id 0 marks the chip dirty and returns true; the three handlers below repeat this
    // with their own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddSessionButton(ChipIconBinding AddSessionButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavorites(ChipIconBinding FavoritesButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNewSession(ChipIconBinding NewSessionButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The same owner is handed to each of the four chips after the superclass.
    super.setLifecycleOwner(lifecycleOwner);
    filter.setLifecycleOwner(lifecycleOwner);
    addSessionButton.setLifecycleOwner(lifecycleOwner);
    favorites.setLifecycleOwner(lifecycleOwner);
    newSession.setLifecycleOwner(lifecycleOwner);
  }
}
