/*
 * Base for ORMLite table classes. It derives content URIs from the tableName in a class's
 * DatabaseTable annotation, using a fixed scheme and authority. Row URIs append the row's string
 * id as the last path segment.
 */
package com.syvario.uc.data;

import android.net.Uri;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

public abstract class XMPPTable implements Serializable {
  public static final String AUTHORITY = "com.syvario.uc";

  public static final String SCHEME = "content";

  public static Uri.Builder generateTableUriBuilder(Class<?> clazz) {
    DatabaseTable tableAnnotation = clazz.getAnnotation(DatabaseTable.class);
    // Unlike both generateRowUri methods, which return null when the annotation is missing, this
    // method throws IllegalArgumentException.
    if (tableAnnotation == null)
      throw new IllegalArgumentException("DatabaseTable annotation is not present."); 
    return (new Uri.Builder()).scheme("content").authority("com.syvario.uc").path(tableAnnotation.tableName());
  }

  public static Uri generateRowUri(Class<?> clazz, String id) {
    DatabaseTable tableAnnotation = clazz.getAnnotation(DatabaseTable.class);
    if (tableAnnotation != null)
      return (new Uri.Builder()).scheme("content").authority("com.syvario.uc").path(tableAnnotation.tableName()).appendPath(id).build(); 
    return null;
  }

  public abstract String getIDAsString();

  public Uri generateRowUri() {
    DatabaseTable tableAnnotation = getClass().getAnnotation(DatabaseTable.class);
    if (tableAnnotation != null)
      return (new Uri.Builder()).scheme("content").authority("com.syvario.uc").path(tableAnnotation.tableName()).appendPath(getIDAsString()).build(); 
    return null;
  }
}
