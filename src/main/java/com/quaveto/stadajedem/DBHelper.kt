/*
 * Keeps one SQLite database with three tables of the same shape, each an integer id and a unique,
 * non-null name, and serves them to the activities as raw cursors. SQLiteOpenHelper calls onCreate
 * the first time the database file is opened and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. The fill methods seed the tables, and the activities then read a row count and
 * fetch one row by id. Every query method returns an open Cursor that the caller must move and
 * close. No insert here is wrapped in a transaction, so each one commits on its own.
 */
package com.quaveto.stadajedem

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * A null factory makes the helper use the default cursor type.
 */
class DBHelper(context: Context, factory: SQLiteDatabase.CursorFactory?):
    SQLiteOpenHelper(context, DATABASE_NAME, factory, DATABASE_VERSION)
{
    /**
     * The DDL and every query string splice these names in directly, so renaming one changes both
     * the schema and the queries.
     */
    companion object {
        /**
         * The helper opens or creates this database file on the first readableDatabase or
         * writableDatabase call, not in the constructor.
         */
        private const val DATABASE_NAME = "jela"
        /**
         * onCreate runs only once per database file, so a schema or name change only reaches an
         * existing database if this is raised, which triggers onUpgrade.
         */
        private const val DATABASE_VERSION = 1
        val TABLE_NAME_D = "Dorucak"
        val TABLE_NAME_R = "Rucak"
        val TABLE_NAME_V = "Vecera"
        val ID_COL = "id"
        val NAME_COl = "Ime"
    }

    /**
     * Each id is an INTEGER PRIMARY KEY, so it aliases the rowid. When an insert leaves it out,
     * SQLite assigns one more than the current largest id, starting at 1 on an empty table. The
     * UNIQUE name makes a repeated name fail instead of adding a second row.
     */
    override fun onCreate(db: SQLiteDatabase) {
        val queryCreateTableD = ("CREATE TABLE " + TABLE_NAME_D + " ("
                + ID_COL + " INTEGER PRIMARY KEY, " +
                NAME_COl + " TEXT NOT NULL UNIQUE)")
        val queryCreateTableR = ("CREATE TABLE " + TABLE_NAME_R + " ("
                + ID_COL + " INTEGER PRIMARY KEY, " +
                NAME_COl + " TEXT NOT NULL UNIQUE)")
        val queryCreateTableV = ("CREATE TABLE " + TABLE_NAME_V + " ("
                + ID_COL + " INTEGER PRIMARY KEY, " +
                NAME_COl + " TEXT NOT NULL UNIQUE)")
        db.execSQL(queryCreateTableD)
        db.execSQL(queryCreateTableR)
        db.execSQL(queryCreateTableV)
    }

    /**
     * Drops all three tables before onCreate rebuilds them, so every stored row is lost, seeded
     * ones included. Nothing here refills them.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME_D")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME_R")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME_V")
        onCreate(db)
    }

    /**
     * Adds a name only to the Dorucak table, then closes the connection. SQLiteDatabase.insert
     * returns -1 instead of throwing on a constraint failure, and that result is ignored, so a
     * name already present leaves the table unchanged with no signal to the caller.
     */
    fun addName(name: String) {
        val values = ContentValues()
        values.put(NAME_COl, name)
        val db = this.writableDatabase
        db.insert(TABLE_NAME_D, null, values)
        db.close()
    }

    /**
     * The cursor starts before the first row and holds every row of the Dorucak table; the caller
     * closes it.
     */
    fun getName(): Cursor? = readableDatabase.rawQuery("SELECT * FROM $TABLE_NAME_D", null)

    /**
     * The id is bound as a string, and SQLite applies numeric affinity when comparing it with the
     * INTEGER column, so "5" matches id 5. The cursor has at most one row, since id is the primary
     * key. When no row has that id, moveToFirst returns false and reading a column throws.
     */
    fun getNameByIdDorucak(id: Int): Cursor? {
        val db = this.readableDatabase
        return db.rawQuery("SELECT * FROM $TABLE_NAME_D WHERE id=?", arrayOf(id.toString()))
    }

    /**
     * Same lookup against the Rucak table.
     */
    fun getNameByIdRucak(id: Int): Cursor? {
        val db = this.readableDatabase
        return db.rawQuery("SELECT * FROM $TABLE_NAME_R WHERE id=?", arrayOf(id.toString()))
    }

    /**
     * Same lookup against the Vecera table.
     */
    fun getNameByIdVecera(id: Int): Cursor? {
        val db = this.readableDatabase
        return db.rawQuery("SELECT * FROM $TABLE_NAME_V WHERE id=?", arrayOf(id.toString()))
    }

    /**
     * One row, one column: the count of non-null names, which equals the row count because the
     * column is NOT NULL. For example, it is 22 after fillDorucak on an empty table. Read it with
     * moveToFirst and getInt(0), then close it.
     */
    fun getCountDorucak(): Cursor? = readableDatabase.rawQuery("SELECT COUNT($NAME_COl) FROM $TABLE_NAME_D", null)

    /**
     * Same count for Rucak, which is 56 after fillRucak on an empty table.
     */
    fun getCountRucak(): Cursor? = readableDatabase.rawQuery("SELECT COUNT($NAME_COl) FROM $TABLE_NAME_R", null)

    /**
     * Same count for Vecera, which is 22 after fillVecera.
     */
    fun getCountVecera(): Cursor? = readableDatabase.rawQuery("SELECT COUNT($NAME_COl) FROM $TABLE_NAME_V", null)

    /**
     * Seeds the Dorucak table with 22 names, one insert each. One ContentValues is reused because
     * put replaces the value under NAME_COl, so each insert carries only the latest name. On an
     * empty table the ids come out 1 to 22 in the order written here, which is the range the
     * activities draw from. A second call adds nothing, since every name hits the UNIQUE
     * constraint. The database is left open.
     */
    fun fillDorucak()
    {
        val values = ContentValues()
        val db = this.writableDatabase
        values.put(NAME_COl, "Jaja")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Burek")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Viršle")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Sendviči")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Ovsena kaša")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Džem")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Tunjevina")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Prženice")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Mekike")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Kačamak")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Griz")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Engleski doručak")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Topli sendviči")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Proja")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Piroške")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Uštipci")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Euro krem/Nutela")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Pašteta")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Brusketi")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Med")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Mantije")
        db.insert(TABLE_NAME_D, null, values)
        values.put(NAME_COl, "Zamrznuta peciva")
        db.insert(TABLE_NAME_D, null, values)
    }

    /**
     * Seeds the Rucak table the same way with 56 names, giving ids 1 to 56 on an empty table.
     * Reordering or removing entries changes which name each id maps to.
     */
    fun fillRucak()
    {
        val values = ContentValues()
        val db = this.writableDatabase
        values.put(NAME_COl, "Piletina sa 4 vrste sira")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pohovana piletina")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Sarma")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Punjene paprike")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Punjene tikvice")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pasulj")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Grašak")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Paprikaš")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Krmenadle")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Lovačke šnicle")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Slatki kupus")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Gibanica")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Rolat sa jajima")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pizza")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Prasetina (pečenje)")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Jagnjetina (pečenje)")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Jaretina (pečenje)")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pileći nuggets-i")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Ćureći nuggets-i")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Boranija")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Špagete bolognese")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Supa")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Riba")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Roštilj")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Bela čorba")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Riblja čorba")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Podvarak")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Musaka")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pilav")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Piletina u susamu")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pita sa mesom")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Đuveč")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Suši")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Kineska hrana")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Dinstani but")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Sočivo")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Spanać")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Kineske pljeskavice")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Makaroni sa sirom")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Cezar salata")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Lazanja")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Buritosi")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Sarmice sa zeljom")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Prebranac")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Bečke šnicle")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Lignje")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pečeno pile")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Pileća krilca")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Kobasice")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Bećarac")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Ćufte")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Gulaš")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Krađorđeva")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Faširane šnicle")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Ravioli")
        db.insert(TABLE_NAME_R, null, values)
        values.put(NAME_COl, "Mlinci")
        db.insert(TABLE_NAME_R, null, values)
    }

    /**
     * Uses the same 22 names in the same order as fillDorucak, so on empty tables an id maps to
     * the same name in Dorucak and Vecera.
     */
    fun fillVecera()
    {
        val values = ContentValues()
        val db = this.writableDatabase
        values.put(NAME_COl, "Jaja")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Burek")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Viršle")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Sendviči")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Ovsena kaša")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Džem")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Tunjevina")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Prženice")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Mekike")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Kačamak")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Griz")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Engleski doručak")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Topli sendviči")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Proja")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Piroške")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Uštipci")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Euro krem/Nutela")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Pašteta")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Brusketi")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Med")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Mantije")
        db.insert(TABLE_NAME_V, null, values)
        values.put(NAME_COl, "Zamrznuta peciva")
        db.insert(TABLE_NAME_V, null, values)
    }
}
