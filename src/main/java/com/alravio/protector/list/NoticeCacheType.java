/*
 * Captures the generic type ArrayList of NoticeType so Gson can parse the cached notice JSON.
 */
package com.alravio.protector.list;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.NoticeType;

import java.util.ArrayList;

final class NoticeCacheType extends TypeToken<ArrayList<NoticeType>> {
	NoticeCacheType(NoticeListCallback callback) {
	}
}
