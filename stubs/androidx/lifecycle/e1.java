// Stand-in: lifecycle's LegacySavedStateHandleController under its obfuscated name (a: attach a view
// model's saved-state handle).
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

public final class e1 {
    public static void a(ViewModel viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
        LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, registry, lifecycle);
    }
}
