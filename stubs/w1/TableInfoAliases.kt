// Stand-in: Room's schema-description classes (androidx.room.util.TableInfo and its parts) under the
// obfuscated names that the open delegate uses.
package w1

typealias i = androidx.room.util.TableInfo
typealias f_2 = androidx.room.util.TableInfo.Column
typealias g_2 = androidx.room.util.TableInfo.ForeignKey
