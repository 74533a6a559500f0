/*
 * Empty final subclass of r_2 with Object as its type argument.
 */
package app.typecapture;

import org.kodein.type.r_2;

public final class TypeToken120 extends r_2<Object> {
}
