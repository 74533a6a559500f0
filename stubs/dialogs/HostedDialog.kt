// Stand-in: Material's BottomSheetDialogFragment under the name the statistics dialogs extend.
package dialogs

typealias HostedDialog = com.google.android.material.bottomsheet.BottomSheetDialogFragment
