// Stand-in: emoji2's EditText and TextView helpers under their obfuscated names.
package a1

/** emoji2's EditText and TextView helpers. */
class a_2(val editText: android.widget.EditText)

class i(val textView: android.widget.TextView)
