// Stand-in: emoji2's EmojiSpan, metadata and metadata trie under their obfuscated names.
package y0

abstract class w_2 : android.text.style.ReplacementSpan()

/** One emoji's metadata (b: its table) in a metadata repository. */
class v_2(val repository: Any?, val index: Int) {
    fun b(): o0.c0_2 = o0.c0_2(null, 0)
}

/** A node of emoji2's metadata trie (a: add an entry over a code-point range). */
class s_2(val capacity: Int) {
    val children = HashMap<Int, v_2>()

    fun a(metadata: v_2, start: Int, end: Int) {
        // Keyed by start alone, with end ignored; emoji2 adds one child node per code point up to
        // end.
        children[start] = metadata
    }
}
