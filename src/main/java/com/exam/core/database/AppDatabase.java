/*
 * SQLite helper for the local exam table, kept as one lazily built instance per process that owns
 * the single ExamDao working on it. getInstance stores the application context, so the held helper
 * does not keep the calling Activity alive.
 */
package com.exam.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device's own database: exam attempts waiting for upload. One instance per process; callers
 * reach the DAO through its database field.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static AppDatabase instance;

    public final AppDatabase database = this;
    private final ExamDao examDao = new ExamDao(this);

    private AppDatabase(Context context) {
        super(context, "exam_database", null, 1);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // synchronized makes simultaneous first calls build only one helper.
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public ExamDao examDao() {
        return examDao;
    }

    public ExamDao getExamDao() {
        return examDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns match the Exam values ExamDao.insert writes; uid is assigned by SQLite on insert
        // and read back into the Exam object.
        db.execSQL("CREATE TABLE exam (uid INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, time INTEGER, attend_qs INTEGER,"
                + " miss_qs INTEGER, correct_ans INTEGER, wrong_ans INTEGER, result TEXT, type INTEGER, exam_id TEXT,"
                + " exam_new_id TEXT, exam_name TEXT, district_id INTEGER, institute_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored row and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS exam");
        onCreate(db);
    }
}
