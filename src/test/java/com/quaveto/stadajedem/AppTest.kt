/*
 * Drives the app's screens through Robolectric: the launcher intent is resolved to the main
 * screen, its buttons are clicked, and each activity they start is built from the recorded intent.
 * The meal tests compare the dish a screen shows with the names read back through DBHelper by id.
 * The night mode test clicks the two switches and idles the main looper between steps, so each
 * mode change is applied before it is checked.
 */
package com.quaveto.stadajedem

import android.app.Activity
import android.database.Cursor
import android.os.Looper
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * Goes through the package manager instead of naming MainActivity, so the test also fails if
     * the manifest's launcher entry names another activity; setup() runs the activity up to
     * resumed.
     */
    private fun startMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Clicks a main screen button and starts the activity from the intent that it started. */
    private fun <T : Activity> open(buttonId: Int, type: Class<T>): T {
        val main = startMain()
        main.findViewById<TextView>(buttonId).performClick()
        // Robolectric records started intents instead of launching them, and nextStartedActivity
        // hands one back and consumes it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun mainScreenButtonsStartTheMealScreens() {
        val main = startMain()
        // Each click's intent is consumed before the next click, so every check sees only the
        // intent of its own button.
        for ((button, screen) in listOf(R.id.buttonDorucak to Dorucak::class, R.id.buttonRucak to Rucak::class,
                R.id.buttonVecera to Vecera::class)) {
            main.findViewById<TextView>(button).performClick()
            assertEquals(screen.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    /** The meal screen shows a name of its table and, after some rerolls, another one of it. */
    private fun checkMeal(screen: Activity, textId: Int, rerollId: Int, seeded: Int,
                          countOf: (DBHelper) -> Cursor?, nameById: (DBHelper, Int) -> Cursor?) {
        // A second helper on the screen's context reads the rows that the screen's setup seeded.
        val db = DBHelper(screen, null)
        val count = countOf(db)!!
        count.moveToFirst()
        assertEquals(seeded, count.getInt(0))
        // This relies on the seeded rows holding ids 1 through seeded, one name per id.
        val names = (1..seeded).map { id ->
            nameById(db, id)!!.let { it.moveToFirst(); it.getString(it.getColumnIndex(DBHelper.NAME_COl)) }
        }
        val text = screen.findViewById<TextView>(textId)
        val first = text.text.toString()
        assertTrue(first in names)
        // Clicks only while the text still equals the first name, so it stops at the first change;
        // the 50 tries bound the loop, so a reroll that never changes the text fails the next
        // assertion instead of looping forever.
        repeat(50) { if (text.text.toString() == first) screen.findViewById<TextView>(rerollId).performClick() }
        assertNotEquals(first, text.text.toString())
        assertTrue(text.text.toString() in names)
    }

    @Test
    fun breakfastShowsAndRerollsADish() = checkMeal(open(R.id.buttonDorucak, Dorucak::class.java),
        R.id.randomDorucak, R.id.rerollDorucak, 22, DBHelper::getCountDorucak, DBHelper::getNameByIdDorucak)

    /**
     * Lunch is seeded with 56 rows, against 22 each for breakfast and dinner.
     */
    @Test
    fun lunchShowsAndRerollsADish() = checkMeal(open(R.id.buttonRucak, Rucak::class.java),
        R.id.randomRucak, R.id.rerollRucak, 56, DBHelper::getCountRucak, DBHelper::getNameByIdRucak)

    @Test
    fun dinnerShowsAndRerollsADish() = checkMeal(open(R.id.buttonVecera, Vecera::class.java),
        R.id.randomVecera, R.id.rerollVecera, 22, DBHelper::getCountVecera, DBHelper::getNameByIdVecera)

    @Test
    fun nightModeSwitchesTurnItOnAndOff() {
        // Built without the launcher intent, since setup() alone is enough for the switch clicks.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<Switch>(R.id.nmodeSwitch).performClick()
        // Idling the main looper runs the pending work of the mode change, so the checks below see
        // the screen in its new mode.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The night layout holds only nmodeSwitch2, so nmodeSwitch is gone here and comes back
        // once night mode is off.
        assertNull(main.get().findViewById(R.id.nmodeSwitch))

        main.get().findViewById<Switch>(R.id.nmodeSwitch2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertNotNull(main.get().findViewById(R.id.nmodeSwitch))

        // Turned on and off again before the screen is redrawn, the switch leaves night mode off.
        val switch = main.get().findViewById<Switch>(R.id.nmodeSwitch)
        switch.performClick()
        switch.performClick()
        // One idle follows both clicks, so the two changes are applied together and must cancel
        // out.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
