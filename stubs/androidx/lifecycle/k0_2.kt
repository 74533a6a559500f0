// Stand-in: androidx.lifecycle.LiveData under its obfuscated name.
package androidx.lifecycle

typealias k0_2<T> = LiveData<T>
