// Stand-in: a Kodein scope object under its obfuscated name.
package g9

class m_2

/** A Kodein binding. */
typealias f_2 = org.kodein.di.bindings.DIBinding<*, *, *>
