// Stand-in: appcompat's action mode and its framework wrapper under their obfuscated names.
package k

typealias a_2 = androidx.appcompat.view.ActionMode
typealias e_2 = androidx.appcompat.view.SupportActionModeWrapper
