/*
 * Captures the generic type ArrayList of Files so Gson can parse the cached file-list JSON.
 */
package com.alravio.protector.list;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.Files;

import java.util.ArrayList;

final class FilesListCacheType extends TypeToken<ArrayList<Files>>
{
    FilesListCacheType(FilesListCallback callback)
  {
  }
}
