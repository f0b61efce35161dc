/*
 * Creates the single scores table when the database is first made. On a version change it drops
 * the table and creates it again, so saved rows are lost on upgrade.
 */
package app.game.pabloquijano;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The table of scores: column 0 the name, column 1 the points, a number so that it sorts as one.
 */
public class ScoresSqlite extends SQLiteOpenHelper {
	String sqlCreate = "CREATE TABLE scores (nombre TEXT, puntos INTEGER)";

	public ScoresSqlite(Context contexto, String nombre, CursorFactory factory, int version) {
		super(contexto, nombre, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sqlCreate);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
		// Dropping first keeps the CREATE from failing on a table that already exists.
		db.execSQL("DROP TABLE IF EXISTS scores");
		db.execSQL(sqlCreate);
	}
}
