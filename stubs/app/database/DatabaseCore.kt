// Stand-in: Room's database base class under the name the custom-workout DAO uses.
package app.database

typealias DatabaseCore = androidx.room.RoomDatabase
