// Stand-in: emoji2 pieces under their obfuscated names: its input connection (the platform
// InputConnection) and its EditText and TextView helpers.
package a1

typealias d_2 = android.view.inputmethod.InputConnection

/** emoji2's EditText and TextView helpers. */
class a_2(val editText: android.widget.EditText)

class i(val textView: android.widget.TextView)
