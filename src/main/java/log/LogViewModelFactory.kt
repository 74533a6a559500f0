package log

import androidx.lifecycle.ViewModelProvider

/** Bound in the container; no screen asks for it. */
class LogViewModelFactory : ViewModelProvider.Factory
