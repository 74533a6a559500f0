// Stand-in: a Kodein scope object under its obfuscated name.
package g9

class m_2
