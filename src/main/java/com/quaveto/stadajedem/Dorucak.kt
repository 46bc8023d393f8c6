/*
 * Shows one random name from the Dorucak table and draws a new one on each tap of the reroll
 * button. When the "first" preference is still true, it seeds all three tables before the first
 * draw. The flag is set false only after seeding, so later launches of this or the Rucak activity
 * skip it.
 */
package com.quaveto.stadajedem

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class Dorucak : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dorucak)

        val sharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE)
        val db = DBHelper(this, null)

        val isFirst = sharedPreferences.getBoolean("first", true)
        System.out.println("$isFirst#############################")

        if(isFirst)
        {
            db.fillDorucak()
            db.fillRucak()
            db.fillVecera()
            sharedPreferences.edit().putBoolean("first", false).apply()
        }

        System.out.println("$isFirst#############################")

        printFood(db)

        val reroll = findViewById<Button>(R.id.rerollDorucak)
        reroll.setOnClickListener{
            printFood(db)
        }
    }

    fun printFood(db: DBHelper)
    {
        val out = findViewById<TextView>(R.id.randomDorucak)

        // With 22 rows, Random.nextInt(1000) gives 0 to 999; a draw of 537 gives 537 % 22 = 9, so
        // id 10. A count of 0 makes the modulo throw ArithmeticException.
        val countDorucak = db.getCountDorucak()!!
        countDorucak.moveToFirst()
        val countDorucakInt = countDorucak.getInt(0)
        System.out.println("Broj polja u tabeli Dorucak je $countDorucakInt")
        // ids run from 1 to the row count
        val randomFood = db.getNameByIdDorucak(Random.nextInt(1000) % countDorucakInt + 1)
        randomFood!!.moveToFirst()
        out.setText(randomFood.getString(randomFood.getColumnIndex(DBHelper.NAME_COl)))

        countDorucak.close()
        randomFood.close()
        // The next printFood call reopens the database through readableDatabase.
        db.close()
    }
}
