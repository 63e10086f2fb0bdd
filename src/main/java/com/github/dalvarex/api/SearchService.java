package com.github.dalvarex.api;

import com.github.dalvarex.bean.SearchResult;

import m.a0.f;
import m.a0.t;
import m.d;

public interface SearchService {
    @f("api/v1/search")
    d<SearchResult> search(@t("page") int page, @t("sorting") String sorting);
}
