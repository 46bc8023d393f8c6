/*
 * Start screen that opens the Dorucak, Rucak or Vecera activity from three buttons and toggles
 * night mode from two optional switches. It also touches the "first" flag that the meal activities
 * check before seeding the database.
 */
package com.quaveto.stadajedem

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.quaveto.stadajedem.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity()
{
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        val sharedPreferences: SharedPreferences =
         getSharedPreferences("first", Context.MODE_PRIVATE)

        val isFirst = sharedPreferences.getBoolean("first", true)
        System.out.println("$isFirst#############################")

         // Both branches write back the value just read, so the only effect is storing true when
         // the key was absent. The flag stays true until a meal activity seeds the tables.
         if(!isFirst)
                 sharedPreferences.edit().putBoolean("first", false).apply()
         else
                sharedPreferences.edit().putBoolean("first", true).apply()

        // This replaces the layout set above with the binding's own inflated view. Listeners must
        // be attached to this binding's views, so they come after this point.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both switches are nullable in the binding, so the layout in use may not contain them;
        // turning either on sets night mode and turning it off clears it.
        binding.nmodeSwitch?.setOnCheckedChangeListener{ _, isChecked ->
            AppCompatDelegate.setDefaultNightMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }
        binding.nmodeSwitch2?.setOnCheckedChangeListener{ _, isChecked ->
            AppCompatDelegate.setDefaultNightMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Each button starts a new activity on top of this one, and this one is not finished, so
        // back returns here.
        binding.buttonDorucak.setOnClickListener {
            val intent = Intent(this, Dorucak::class.java)
            startActivity(intent)
        }
        binding.buttonRucak.setOnClickListener {
            val intent = Intent(this, Rucak::class.java)
            startActivity(intent)
        }
        binding.buttonVecera.setOnClickListener {
            val intent = Intent(this, Vecera::class.java)
            startActivity(intent)
        }
    }
}
