/*
 * checkState both gates a load and moves nextPage. Only setLoading(false) clears the running flag,
 * so the owner must call it when each load ends, or every later load is refused.
 */
package com.github.dalvarex.base.model

import androidx.lifecycle.ViewModel

/**
 * Paging state of a list model. A refresh starts again at page 1; a load-more asks for the next
 * page, and none starts once count has reached total. No load starts while another one runs.
 */
open class PagedViewModel : ViewModel() {
    var nextPage = 1
    var count = 0
    var total = 0
    private var running = false

    /** Returns whether the load may start; when it may, the model counts as loading from here on. */
    fun checkState(loadMore: Boolean): Boolean {
        if (running || (loadMore && count >= total)) {
            return false
        }
        // Load-more turns nextPage 2 into 3; a refresh sets 1 whatever it held.
        nextPage = if (loadMore) nextPage + 1 else 1
        running = true
        return true
    }

    fun setLoading(loading: Boolean) {
        running = loading
    }
}
