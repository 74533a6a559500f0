// Stand-in: Kotlin's Pair under the name the time inputs use.
package tuples

typealias TimePair<A, B> = Pair<A, B>
