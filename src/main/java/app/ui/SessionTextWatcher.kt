/*
 * Forwards each finished edit of one input to a shared listener, tagged with the input's index so
 * that one callback serves every field.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher

/** Reports an edit of the typed value at [index] (0-1 generic, 2-4 HIIT, 5-7 intervals) to the helper's listener. */
class SessionTextWatcher(val helper: SessionEditTextHelper, val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Also fires for text set from code, not only for typing.
     */
    override fun afterTextChanged(s: Editable?) = helper.listener.onSessionInputChanged(index)
}
