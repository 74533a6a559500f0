// Stand-in: the lifecycle-state-bound launch body under the name v_2 uses; the same as tasks.StateBlock.
package launch

typealias LaunchBlock = tasks.StateBlock
