// Stand-in: navigation's NavController under its obfuscated name.
package j1

typealias z_2 = androidx.navigation.NavController
