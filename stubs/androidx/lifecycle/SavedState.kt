// Stand-in: lifecycle's saved-state factory under its obfuscated name: i1_2 is a requery factory that
// knows its lifecycle (j) and registry (k).
package androidx.lifecycle

import androidx.savedstate.SavedStateRegistry

abstract class i1_2(@JvmField val j: Lifecycle?, @JvmField val k: SavedStateRegistry?) :
    ViewModelProvider.OnRequeryFactory(), ViewModelProvider.Factory
