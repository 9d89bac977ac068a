/*
 * Subclassing TypeToken captures the generic type ArrayList<TestType> so that Gson can read JSON
 * into a typed list.
 */
package com.alravio.protector.homework;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.TestType;

import java.util.ArrayList;

final class HomeWorkViewTypeToken extends TypeToken<ArrayList<TestType>> {
    final HomeWorkViewCallBack owner;

    HomeWorkViewTypeToken(HomeWorkViewCallBack owner) {
        this.owner = owner;
    }
}
