package goodtime.training.wod.timer.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import goodtime.training.wod.timer.data.repository.AppRepository

class StatisticsViewModel(val repository: AppRepository) : ViewModel()

class StatisticsViewModelFactory(private val repository: AppRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StatisticsViewModel(repository) as T
}

/** Bound in the container; no screen asks for it. */
class StatisticsDetailsViewModelFactory : ViewModelProvider.Factory
