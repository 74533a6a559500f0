// Stand-in: Kotlin's two-argument function under the obfuscated name the dead ValueInvoker calls.
package com.skydoves.balloon;

public interface f_2 {
    Object invoke(Object first, Object second);
}
