/*
 * Shows a bottom sheet with one selectable chip per custom workout skeleton from the repository's
 * DAO, and turns chip selections into a session filter on the statistics screen. onCreateView
 * inflates the layout, checks its required views, stores the inflater and then observes the
 * skeleton list, and each emission rebuilds the chips. A chip starts checked when
 * statisticsFragment's view-model filter holds its name. Any change sends every checked name to
 * filterSessions, so statisticsFragment should be set before the sheet is shown.
 */
package goodtime.training.wod.timer.ui.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import app.ui.binding.ChipSectionBinding


import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class CustomWorkoutFilterDialog : BottomSheetDialogFragment(), DIAware {

  override val di: DI by closestDI()
  private val repo: AppRepository by instance()

  /**
   * Set by the caller; while null, chips start unchecked and selections are not forwarded.
   */
  internal var statisticsFragment: StatisticsFragment? = null
  private var layoutInflater: LayoutInflater? = null
  private lateinit var binding: ChipSectionBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    with(
      getLayoutInflater().inflate(R.layout.dialog_filter_custom_workout, null, false)
    ) {
      val chipGroup: ChipGroup = findViewById(R.id.chip_group) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          resources.getResourceName(R.id.chip_group)
        )
      )
      findViewById<ScrollView>(R.id.chip_group_container) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          resources.getResourceName(R.id.chip_group_container)
        )
      )
      // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
      binding = ChipSectionBinding(
        this as LinearLayout,
        chipGroup,
        findViewById<android.widget.TextView>(R.id.empty_state) ?: throw NullPointerException(
          "Missing required view with ID: ".plus(
            resources.getResourceName(R.id.empty_state)
          )
        )
      )
      // Stored before the observer below first runs, because chip inflation reads it.
      this@CustomWorkoutFilterDialog.layoutInflater = inflater
    }

    (repo as AppRepositoryImpl).customWorkoutSkeletonDao.get().observe(this) { sectionsData ->
      if (sectionsData.isNullOrEmpty()) {
        binding.labelView.visibility = View.VISIBLE
      } else {
        binding.labelView.visibility = View.GONE
        // Every emission replaces all chips, so repeated updates don't pile up duplicates.
        binding.chipGroup.removeAllViews()
        sectionsData.forEach {
          binding.chipGroup.run {
            val chip = layoutInflater!!.inflate(
              R.layout.view_chip_selectable_section,
              this@run,
              false
            ) as Chip
            chip.text = it.name
            chip.isChecked = statisticsFragment?.viewModel?.filter?.contains(it.name) == true
            // Attached after isChecked is set, so the initial state doesn't trigger filtering; on
            // change it sends the whole checked set, e.g. two checked chips give a two-name list.
            chip.setOnCheckedChangeListener { _, _ ->
              statisticsFragment?.filterSessions(binding.chipGroup.checkedChipIds.map { id -> binding.chipGroup.findViewById<Chip>(id).text.toString() })
            }
            addView(chip)
          }
        }
      }

    }

    return binding.rootLayout
  }
}
