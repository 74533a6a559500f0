// Stand-in: emoji2's EmojiSpan under its obfuscated name: the span that marks an emoji in text.
package y0

abstract class w_2 : android.text.style.ReplacementSpan()
