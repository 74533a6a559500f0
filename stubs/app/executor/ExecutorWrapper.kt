// Stand-in: a library executor wrapper that app.util.AppUtils builds; it runs tasks on the given executor.
package app.executor

import java.util.concurrent.Executor

class ExecutorWrapper(val kind: Int, val executor: Executor) : Executor by executor
