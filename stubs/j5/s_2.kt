// Stand-in: Material's NavigationBarView under its obfuscated name.
package j5

typealias s_2 = com.google.android.material.navigation.NavigationBarView
