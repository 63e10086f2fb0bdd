/*
 * Retrofit interface that sends a GET to api/v1/search with page and sorting query parameters and
 * returns a SearchResult call.
 */
package com.github.dalvarex.api;

import com.github.dalvarex.bean.SearchResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    @GET("api/v1/search")
    Call<SearchResult> search(@Query("page") int page, @Query("sorting") String sorting);
}
