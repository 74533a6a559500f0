// Stand-in: appcompat's ListPopupWindow (its drop-down list is internal) under the name that
// SpinnerItemSelectedListener type 1 uses.
package popup

class DropDownList {
    var selectionHidden = false

    fun setListSelectionHidden(hidden: Boolean) {
        selectionHidden = hidden
    }
}

class ListPopup(val dropDownList: DropDownList?)
