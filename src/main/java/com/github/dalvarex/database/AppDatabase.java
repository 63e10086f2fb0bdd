/*
 * Gives the app one Room database per process: DatabaseProvider.getDatabase builds it on first
 * use, guarded by double-checked locking on the volatile instance field, and later calls return
 * that same object.
 */
package com.github.dalvarex.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

  public static final DatabaseProvider Companion = new DatabaseProvider();
  private static volatile AppDatabase instance;
  public abstract ImageDao imageDao();

  public static final class DatabaseProvider {

    private DatabaseProvider() {
    }
    public final AppDatabase getDatabase(Context context) {
      // The volatile field is read once into a local, so the common path skips the lock. The
      // second read inside synchronized stops two threads from both building a database.
      AppDatabase _instance = instance;
      if (_instance == null) {
        synchronized (this) {
          _instance = instance;
          if (_instance == null) {
            _instance = buildDatabase(context);
            instance = _instance;
          }
        }
      }
      return _instance;
    }

    private final AppDatabase buildDatabase(Context context) {
      return Room
          .databaseBuilder(context.getApplicationContext(), AppDatabase.class, "simple.db")
          .build();
    }
  }
}
