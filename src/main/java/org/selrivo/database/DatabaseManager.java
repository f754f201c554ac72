/*
 * Opens an SQLite file named by dbName inside a database folder under MyGlobal.imageDir and runs
 * raw SQL queries against it. The constructor fills the static dbDir that the inner helper reads
 * when it builds the file path. open() must run before query(), because database stays null until
 * then.
 */
package org.selrivo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.selrivo.base.MyGlobal;

public class DatabaseManager {
	// 数据库file创建存放目录
	private static String dbDir = "";

	private final Context context; // 上下文

	private DatabaseOpenHelper helper; // 数据库打开器

	private SQLiteDatabase database; // 数据库

	/**
	 * The helper reads this name only when open() runs, so any change must come before that call.
	 */
	public String dbName = "rencaiDBase.db";

	/**
	 * 构造函数，必须传上下文参数
	 * 
	 * @param context
	 */
	public DatabaseManager(Context context) {
		this.context = context;
		// dbDir is static, so each new instance overwrites the path for every instance.
		dbDir = buildDbDir();
	}

	/**
	 * 打开数据库
	 */
	public DatabaseManager open() {
		// 创建数据库
		helper = new DatabaseOpenHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * 执行SQL语句查询数据
	 * 
	 * @param command
	 *            -SQL语句
	 * @return Cursor
	 */
	public Cursor query(String command) {
		Cursor cursor = null;
		// On any exception the error is only logged together with the SQL text and null is
		// returned, so callers must handle a null cursor.
		try {
			cursor = database.rawQuery(command, null);
		} catch (Exception ex) {
			Log.d("eeeeeee", ex.getMessage()+command);
		}
		return cursor;
	}

	/**
	 * 内部类，数据库打开器
	 */
	private class DatabaseOpenHelper extends SQLiteOpenHelper {
		public DatabaseOpenHelper(Context context) {
			// null 为缺省的CursorFactory
			super(context, dbDir + dbName, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * 构建数据库存放路径
	 */
	private String buildDbDir() {

		return MyGlobal.imageDir + "/database/";

	}

}
