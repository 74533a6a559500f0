// Stand-in: emoji2's input connection under its obfuscated name: the platform InputConnection.
package a1

typealias d_2 = android.view.inputmethod.InputConnection
