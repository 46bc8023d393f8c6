/*
 * Runs the same flow as the Dorucak activity, but for the Rucak table: it seeds all three tables
 * while the "first" preference is true, then shows one random name and redraws on each reroll tap,
 * reusing one DBHelper.
 */
package com.quaveto.stadajedem

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class Rucak : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rucak)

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

        val reroll = findViewById<Button>(R.id.rerollRucak)
        reroll.setOnClickListener{
            printFood(db)
        }
    }

    fun printFood(db: DBHelper)
    {
        val out = findViewById<TextView>(R.id.randomRucak)

        val countRucak = db.getCountRucak()!!
        countRucak.moveToFirst()
        val countRucakInt = countRucak.getInt(0)
        System.out.println("Broj polja u tabeli Rucak je $countRucakInt")
        // ids run from 1 to the row count
        val randomFood = db.getNameByIdRucak(Random.nextInt(10000) % countRucakInt + 1)
        // If no row has the drawn id, moveToFirst returns false and getString throws.
        randomFood!!.moveToFirst()
        out.setText(randomFood.getString(randomFood.getColumnIndex(DBHelper.NAME_COl)))

        // Both cursors are closed here; the helper is not closed.
        countRucak.close()
        randomFood.close()
    }
}
