// Stand-in: a Room connection action under its obfuscated name, run by v_2's last mode.
package g9

interface i : suspend (androidx.room.Transactor) -> Any?
