/*
 * Wraps the suspending topics API behind a future-returning method. create returns null when the
 * device cannot provide a TopicsManager; otherwise it returns the implementation that bridges the
 * coroutine call to a ListenableFuture.
 */
package app.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsProvider {
    abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    private class Api33Impl(private val mTopicsManager: TopicsManager) : TopicsProvider() {
        // Runs the suspending topics call in a new scope and exposes its result as a future.
        override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // async starts at once on the Default dispatcher. A failure in getTopics completes the
            // future exceptionally, and cancelling the future cancels the coroutine.
            return CoroutineScope(Dispatchers.Default).async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            // obtain gives null when the topics service is unavailable, so callers must handle a
            // null provider.
            val topicsManager = TopicsManager.obtain(context)
            return topicsManager?.let { Api33Impl(it) }
        }
    }
}
