/*
 * Captures the generic type ArrayList of TestType so Gson can parse the notice view reply.
 */
package com.alravio.protector.notice;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.TestType;

import java.util.ArrayList;

final class NoticeViewResponseType extends
        TypeToken<ArrayList<TestType>> {
    NoticeViewResponseType(NoticeViewCallback callback) {
    }
}
