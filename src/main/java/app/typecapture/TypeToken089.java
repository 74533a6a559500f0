/*
 * Empty final subclass of raw r_2, declaring no members of its own.
 */
package app.typecapture;

import org.kodein.type.r_2;

public final class TypeToken089 extends r_2 {
}
