package session

import androidx.lifecycle.ViewModelProvider

/** Bound in the container; no screen asks for it. */
class SessionViewModelFactory : ViewModelProvider.Factory
