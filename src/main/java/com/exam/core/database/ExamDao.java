/*
 * Maps Exam objects to rows of the exam table through the SQLiteOpenHelper passed in, which
 * AppDatabase supplies. insert writes a row and stores the new uid on the Exam, getExamList
 * rebuilds every row in uid order, and deleteExam removes the row with that uid. An Exam therefore
 * needs a uid from insert or getExamList before deleteExam can find its row.
 */
package com.exam.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.alsavia.pscpegasus.Model.Exam;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the exam attempts kept offline. Calls block, so run them off the main thread.
 */
public class ExamDao {

    private final SQLiteOpenHelper helper;

    public ExamDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public long insert(Exam exam) {
        ContentValues values = new ContentValues();
        values.put("id", exam.getId());
        values.put("time", exam.getTime());
        values.put("attend_qs", exam.getAttend_qs());
        values.put("miss_qs", exam.getMiss_qs());
        values.put("correct_ans", exam.getCorrect_ans());
        values.put("wrong_ans", exam.getWrong_ans());
        values.put("result", exam.getResult());
        values.put("type", exam.getType());
        values.put("exam_id", exam.getExamId());
        values.put("exam_new_id", exam.getExamNewId());
        values.put("exam_name", exam.getExamName());
        values.put("district_id", exam.getDistrictId());
        values.put("institute_id", exam.getInstituteId());
        // SQLiteDatabase.insert returns -1 when the write fails, and that -1 is then both stored
        // as the uid and returned.
        long uid = helper.getWritableDatabase().insert("exam", null, values);
        // The long row id is narrowed to int here, keeping only its low 32 bits.
        exam.setUid((int) uid);
        return uid;
    }

    public long insertExam(Exam exam) {
        return insert(exam);
    }

    public List<Exam> getExamList() {
        List<Exam> exams = new ArrayList<>();
        // Sorted by uid; AUTOINCREMENT never reuses an id, so rows come back in the order they
        // were inserted.
        Cursor c = helper.getReadableDatabase().query("exam", null, null, null, null, null, "uid");
        try {
            while (c.moveToNext()) {
                Exam exam = new Exam(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("time")),
                        c.getInt(c.getColumnIndex("attend_qs")), c.getInt(c.getColumnIndex("miss_qs")),
                        c.getInt(c.getColumnIndex("correct_ans")), c.getInt(c.getColumnIndex("wrong_ans")),
                        c.getString(c.getColumnIndex("result")), c.getInt(c.getColumnIndex("type")),
                        c.getString(c.getColumnIndex("exam_id")), c.getString(c.getColumnIndex("exam_new_id")),
                        c.getString(c.getColumnIndex("exam_name")), c.getInt(c.getColumnIndex("district_id")),
                        c.getInt(c.getColumnIndex("institute_id")));
                exam.setUid(c.getInt(c.getColumnIndex("uid")));
                exams.add(exam);
            }
        } finally {
            // Closed in finally so the cursor is released even if a column read throws.
            c.close();
        }
        return exams;
    }

    public int deleteExam(Exam exam) {
        // Matches on uid alone and returns how many rows were removed: 1 for a stored attempt, 0
        // when no row has that uid.
        return helper.getWritableDatabase().delete("exam", "uid = ?", new String[]{String.valueOf(exam.getUid())});
    }
}
