/*
 * Captures the generic type ArrayList of HomeWorkResponse so Gson can parse the cached homework
 * JSON.
 */
package com.alravio.protector.list;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.HomeWorkResponse;

import java.util.ArrayList;

final class HomeWorkCacheType extends
        TypeToken<ArrayList<HomeWorkResponse>> {
    HomeWorkCacheType(HomeWorkListCallback callback) {
    }
}
