// Stand-in: Room's pooled-connection types under the obfuscated names of v_2's connection lambdas.
package u1

typealias o_2 = androidx.room.PooledConnection
typealias a0_2 = androidx.room.Transactor
