/*
 * Two ViewModelProvider factories for the home screens that override nothing; StatsCreators builds
 * them.
 */
package home

import androidx.lifecycle.ViewModelProvider

/** Bound in the container for the home screens; no screen asks for them. */
class HomeViewModelFactory : ViewModelProvider.Factory

class HomeDetailsViewModelFactory : ViewModelProvider.Factory
