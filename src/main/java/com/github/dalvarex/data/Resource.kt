/*
 * ResourceFactory fixes which fields each status fills: only success sets data, EMPTY always
 * carries the same message, the two errors pass theirs through, and LOADING has neither.
 */
package com.github.dalvarex.data

/** A load's state as the screen shows it: its status, the data of a success, or a message. */
class Resource<T>(val status: Status, val data: T?, val message: String?) {
    /**
     * GalleryActivity treats every status other than LOADING and SUCCESS alike: it toasts the
     * message, and EMPTY also empties the list.
     */
    enum class Status { LOADING, EMPTY, SUCCESS, NETWORK_ERROR, HTTP_ERROR }
}

object ResourceFactory {
    @JvmStatic
    fun <T> loading(): Resource<T> = Resource(Resource.Status.LOADING, null, null)

    @JvmStatic
    fun <T> empty(): Resource<T> = Resource(Resource.Status.EMPTY, null, "没有图片")

    @JvmStatic
    fun <T> success(data: T): Resource<T> = Resource(Resource.Status.SUCCESS, data, null)

    @JvmStatic
    fun <T> networkError(message: String?): Resource<T> =
        Resource(Resource.Status.NETWORK_ERROR, null, message)

    @JvmStatic
    fun <T> httpError(message: String?): Resource<T> =
        Resource(Resource.Status.HTTP_ERROR, null, message)
}
