/*
 * Serves the session list to the screen, narrowed by a list of names. The DAO's LiveData of all
 * sessions feeds a MediatorLiveData that applies the filter to each new list. filter(names)
 * applies the new filter at once to the last list, so the screen need not wait for the database.
 * An empty filter lets every session through.
 */
package goodtime.training.wod.timer.ui.stats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl

/** The stored sessions, filtered to the custom workouts in [filter] when it is not empty. */
class StatisticsViewModel(val repository: AppRepository) : ViewModel() {
    private val all = (repository as AppRepositoryImpl).sessionDao.get()
    var filter: List<String> = emptyList()
        private set

    val sessions: LiveData<List<Session>> = MediatorLiveData<List<Session>>().apply {
        // MediatorLiveData observes all only while sessions has active observers.
        addSource(all) { value = applyFilter(it) }
    }

    /**
     * Sessions match by name: with the filter ["A"], only sessions named "A" pass.
     */
    private fun applyFilter(list: List<Session>) = if (filter.isEmpty()) list else list.filter { it.name in filter }

    fun filter(names: List<String>) {
        filter = names
        // If the DAO has not produced a list yet, nothing is emitted; the next list it produces is
        // filtered with the new names.
        all.value?.let { (sessions as MediatorLiveData).value = applyFilter(it) }
    }

    suspend fun deleteSession(id: Long) = (repository as AppRepositoryImpl).sessionDao.remove(id)
}

class StatisticsViewModelFactory(private val repository: AppRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StatisticsViewModel(repository) as T
}

/** Bound in the container; no screen asks for it. */
class StatisticsDetailsViewModelFactory : ViewModelProvider.Factory
