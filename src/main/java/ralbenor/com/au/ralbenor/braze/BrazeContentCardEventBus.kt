/*
 * Broadcasts a signal with no payload through one process-wide shared flow, so collectors learn
 * only that the cached content cards changed.
 */
package ralbenor.com.au.ralbenor.braze

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object BrazeContentCardEventBus {
    /**
     * With no replay or buffer, an emit made while nothing is collecting is lost, and emit
     * suspends until every current collector has the value.
     */
    private val _events = MutableSharedFlow<Unit>(
    )
    val events: SharedFlow<Unit> = _events.asSharedFlow()
    suspend fun emit() {
        _events.emit(Unit)
    }
}
