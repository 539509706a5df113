/*
 * Stand-in for androidx.room.CoroutinesRoom (room-ktx, which no registry serves at the app's Room
 * version): the one member Chucker's generated DAOs call. It runs the query off the caller's
 * thread on the served Room runtime, in a transaction when asked.
 */
package androidx.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
            withContext(Dispatchers.IO) {
                if (inTransaction) db.runInTransaction(callable) else callable.call()
            }
    }
}
