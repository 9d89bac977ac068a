/*
 * Subclassing TypeToken captures ArrayList<AppResponse> so that Gson can read a JSON array into
 * typed app entries.
 */
package com.alravio.protector.list;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.AppResponse;

import java.util.ArrayList;

public final class AppsListTypeToken extends TypeToken<ArrayList<AppResponse>> {
    final AppsList list;

    public AppsListTypeToken(AppsList list) {
        this.list = list;
    }
}
