/*
 * Loads pages of images for a gallery screen and publishes each outcome through one LiveData as a
 * loading, success, empty or error resource. refresh and loadMore both go through load. load sends
 * the sort key "local_favorites" to the local database and any other key to the network search
 * API, using the inherited nextPage. Each success result carries needClear, which tells observers
 * whether to replace their list or append to it. After each request finishes, setLoading(false) is
 * called.
 */
package com.github.dalvarex.ui.gallery

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.github.dalvarex.MainApp
import com.github.dalvarex.base.model.PagedViewModel
import com.github.dalvarex.bean.ImageInfo
import com.github.dalvarex.bean.SearchResult
import com.github.dalvarex.data.Resource
import com.github.dalvarex.data.ResourceFactory
import com.github.dalvarex.database.AppDatabase
import com.github.dalvarex.network.RetrofitClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryModel : PagedViewModel() {

    private val repository = RetrofitClient.instance.wallApiService

    private val resultLiveData: MutableLiveData<Resource<UserResponse>> = MutableLiveData()

    @Keep
    class UserResponse {
        var items: List<ImageInfo>? = null
        // True when the items start a fresh list, which means the first network page or the whole
        // local favorites set, and false when they should be appended.
        var needClear: Boolean = false
    }

    fun getResultLiveData() = resultLiveData

    fun refresh(sorting: String) {
        load(sorting, false)
    }

    fun loadMore(sorting: String) {
        load(sorting, true)
    }

    private fun load(order: String, loadMore: Boolean) {
        // checkState from the base class decides whether this request may start; when it returns
        // false, nothing is posted.
        if (!checkState(loadMore)) {
            return
        }
        // Only a refresh posts a loading resource, so observers see a loading state for refreshes
        // but not for page appends.
        if (!loadMore) {
            resultLiveData.setValue(ResourceFactory.loading())
        }

        if (order == "local_favorites") {
            loadFromLocal()
        } else {
            fetchFromNetwork(order, loadMore)
        }
    }

    private fun loadFromLocal() {
        // The database query runs on GlobalScope's context, off the main thread, and the result is
        // posted from a Dispatchers.Main child coroutine because setValue must run on the main
        // thread.
        GlobalScope.launch(GlobalScope.coroutineContext) {
            val list =
                AppDatabase.Companion.getDatabase(MainApp.getInstance()).imageDao().getAllImage()
            launch(Dispatchers.Main) {
                if (list.isEmpty()) {
                    resultLiveData.setValue(ResourceFactory.empty())
                } else {
                    val response = UserResponse()
                    response.items = list
                    // Local favorites are loaded all at once, so they always replace the list, and
                    // a loadMore with this key repeats the same full reload.
                    response.needClear = true
                    resultLiveData.setValue(ResourceFactory.success(response))
                }
                setLoading(false)
            }
        }
    }

    private fun fetchFromNetwork(order: String, loadMore: Boolean) {
        repository.search(nextPage, order).enqueue(object : Callback<SearchResult> {
            override fun onFailure(call: Call<SearchResult>, t: Throwable) {
                if (loadMore) {
                    // Only a failed load-more steps nextPage back by one; a failed refresh leaves
                    // nextPage unchanged.
                    nextPage--
                }
                resultLiveData.setValue(ResourceFactory.networkError(t.message))
                setLoading(false)
            }

            override fun onResponse(call: Call<SearchResult>, response: Response<SearchResult>) {
                val body = response.body()

                if (response.isSuccessful && body != null) {
                    val userResponse = UserResponse()

                    total = body.meta?.total ?: 0
                    body.data?.let { data ->
                        count = if (nextPage != 1) {
                            count + data.size
                        } else {
                            data.size
                        }
                        userResponse.items = data
                    }
                    // needClear follows nextPage being 1 rather than the loadMore flag, so it
                    // reflects the page the request was sent for.
                    userResponse.needClear = nextPage == 1
                    resultLiveData.setValue(ResourceFactory.success(userResponse))
                } else {
                    if (loadMore) {
                        nextPage--
                    }
                    resultLiveData.setValue(
                        ResourceFactory.httpError(
                            response.errorBody()?.string()
                                ?: "Unable to get HTTP response"
                        )
                    )
                }

                setLoading(false)
            }
        })
    }

    companion object {
        /**
         * Because the flag is held in the companion object, every GalleryModel instance shares it
         * rather than each model having its own.
         */
        private var loadingFlag = false
        var isLoading: Boolean
            get() = loadingFlag
            set(loading) {
                loadingFlag = loading
            }
    }
}
