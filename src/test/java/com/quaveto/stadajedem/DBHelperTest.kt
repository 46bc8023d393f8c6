/*
 * Checks DBHelper's seeding and inserts against the numbers its count queries return. A breakfast
 * seed gives 22 rows, and a name is added only if it is missing. The first meal screen started
 * seeds all three tables once and records this in the "first" shared preference.
 */
package com.quaveto.stadajedem

import android.content.Context
import android.database.Cursor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = DBHelper(app, null)

    /**
     * Reads the first column of the first row, where the count queries put their single number.
     */
    private fun count(cursor: Cursor?) = cursor!!.let { it.moveToFirst(); it.getInt(0) }

    @Test
    fun addedNameComesBackBesideTheSeededOnes() {
        db.fillDorucak()
        db.addName("Palačinke")
        val names = mutableListOf<String>()
        val cursor = db.getName()!!
        while (cursor.moveToNext()) names += cursor.getString(cursor.getColumnIndex(DBHelper.NAME_COl))
        // 22 seeded rows plus the added name make 23.
        assertEquals(23, names.size)
        assertTrue("Jaja" in names && "Palačinke" in names)
    }

    @Test
    fun aNameAlreadyThereAddsNoRow() {
        db.fillDorucak()
        // Filling a second time must not duplicate any row, so the count stays 22.
        db.fillDorucak()
        assertEquals(22, count(db.getCountDorucak()))
        // Burek is one of the seeded names, so adding it leaves 22; Palačinke is new and adds one
        // row however often it is added.
        db.addName("Burek")
        assertEquals(22, count(db.getCountDorucak()))
        db.addName("Palačinke")
        db.addName("Palačinke")
        assertEquals(23, count(db.getCountDorucak()))
    }

    @Test
    fun firstMealScreenSeedsAllTablesOnce() {
        val prefs = app.getSharedPreferences("first", Context.MODE_PRIVATE)
        Robolectric.buildActivity(Rucak::class.java).setup()
        // The default is true, so false here shows that the screen's setup wrote the flag.
        assertFalse(prefs.getBoolean("first", true))
        assertEquals(listOf(22, 56, 22),
            listOf(count(db.getCountDorucak()), count(db.getCountRucak()), count(db.getCountVecera())))

        // A seed run again would bring back the deleted row.
        db.writableDatabase.delete(DBHelper.TABLE_NAME_R, "${DBHelper.NAME_COl} = ?", arrayOf("Mlinci"))
        // Once the flag is false, neither the main screen nor another meal screen seeds again, so
        // lunch keeps 56 minus the deleted row, 55.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildActivity(Dorucak::class.java).setup()
        assertEquals(55, count(db.getCountRucak()))
    }
}
