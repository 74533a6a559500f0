// Stand-in: core's SupportMenuItem under its obfuscated name.
package i0

typealias a_2 = androidx.core.internal.view.SupportMenuItem
