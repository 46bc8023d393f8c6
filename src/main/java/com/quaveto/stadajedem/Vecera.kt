package com.quaveto.stadajedem

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class Vecera : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vecera)

        var prefs = getSharedPreferences("first", MODE_PRIVATE)
        var db: DBHelper = DBHelper(this, null)
        var first = prefs.getBoolean("first", true)
        println(first.toString() + "#############################")
        // Seed the food tables only on the first launch
        if (first) {
            db.fillDorucak()
            db.fillRucak()
            db.fillVecera()
            // The flag is cleared after seeding, so the next launch skips filling and the rows are
            // not inserted twice.
            prefs.edit().putBoolean("first", false).apply()
        }
        println(first.toString() + "#############################")
        printFood(db)
        var button: Button = findViewById<Button>(R.id.rerollVecera)
        button.setOnClickListener { _ ->
            printFood(db)
        }
    }

    fun printFood(db: DBHelper) {
        var textView: TextView = findViewById<TextView>(R.id.randomVecera)
        var countVecera = db.getCountVecera()!!
        countVecera.moveToFirst()
        var countVeceraInt = countVecera.getInt(0)
        println("Broj polja u tabeli Vecera je " + countVeceraInt)
        // Picks an id from 1 to the row count, so rows are assumed to hold consecutive ids
        // starting at 1. With 3 rows, 1000 % 3 gives 0..2, plus 1 gives 1..3. Zero rows makes %
        // throw ArithmeticException.
        var randomFood = db.getNameByIdVecera((Random.nextInt(1000) % countVeceraInt) + 1)!!
        randomFood.moveToFirst()
        textView.setText(randomFood.getString(randomFood.getColumnIndex(DBHelper.NAME_COl)))
        countVecera.close()
        randomFood.close()
        // The helper is closed after each pick and used again on the next reroll click.
        db.close()
    }

}
