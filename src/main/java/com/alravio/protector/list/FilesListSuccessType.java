/*
 * Captures the generic type ArrayList of Files for Gson when parsing a fresh file-list reply.
 */
package com.alravio.protector.list;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.Files;

import java.util.ArrayList;

final class FilesListSuccessType extends TypeToken<ArrayList<Files>>
{
    FilesListSuccessType(FilesListCallback callback)
  {
  }
}
