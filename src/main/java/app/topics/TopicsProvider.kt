package app.topics

import a1.c
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import cb.b1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import r7.d_2

abstract class TopicsProvider {
    abstract fun getTopicsAsync(request: GetTopicsRequest): d_2<GetTopicsResponse>

    /**
     * Wraps the manager obtained in create.
     */
    private class Api33Impl(private val mTopicsManager: TopicsManager) : TopicsProvider() {
        // Runs the suspending topics call in a new scope and exposes its result as a future.
        override fun getTopicsAsync(request: GetTopicsRequest): d_2<GetTopicsResponse> {
            return CoroutineScope(b1_2.c()).async {
                mTopicsManager.getTopics(request)
            }.c()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            val topicsManager = TopicsManager.a(context)
            return topicsManager?.let { Api33Impl(it) }
        }
    }
}
