// Stand-in: Room's database base class and schema validation result under their obfuscated names.
package s1

typealias t_2 = androidx.room.RoomDatabase
typealias x_2 = androidx.room.RoomOpenDelegate.ValidationResult
