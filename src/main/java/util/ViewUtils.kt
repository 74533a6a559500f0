/*
 * Static helpers for hiding the soft keyboard and for reading and writing number inputs; JvmStatic
 * lets Java callers skip INSTANCE.
 */
package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Helpers for the number inputs of the session and edit dialogs. */
object ViewUtils {
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        // The ?. skips hiding when no InputMethodManager is returned; flag 0 asks for no hide
        // options.
        context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Selects the whole value when the input gains focus, so typing replaces it. */
    @JvmStatic
    fun setupInput(input: EditText) {
        input.setSelectAllOnFocus(true)
    }

    /** The typed number, 0 while the input is empty or not a number. */
    @JvmStatic
    fun parseInt(text: String): Int = text.trim().toIntOrNull() ?: 0

    /** Replaces the text only when it differs, keeping the cursor at its end. */
    @JvmStatic
    fun updateText(input: EditText, text: String) {
        // Skipping equal text avoids a redundant setText, which would move the cursor and fire
        // text watchers again.
        if (input.text.toString() != text) {
            input.setText(text)
            input.setSelection(input.text.length)
        }
    }
}
