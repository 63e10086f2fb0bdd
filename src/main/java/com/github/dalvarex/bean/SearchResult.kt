/*
 * Both fields are nullable, so code reading a page must allow for missing data or meta.
 */
package com.github.dalvarex.bean

import androidx.annotation.Keep

/** A page of the search API: its wallpapers and, in meta, how many there are in all. */
@Keep
class SearchResult(val data: List<ImageInfo>?, val meta: Meta?) {
    @Keep
    class Meta(val total: Int)
}
