package com.quaveto.stadajedem.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import com.quaveto.stadajedem.R

/**
 * The view binding of layout/activity_main.xml, as view binding would generate it. Each switch is
 * in only one of the day and night layouts, so both are nullable.
 */
class ActivityMainBinding private constructor(
    val root: LinearLayout,
    val buttonDorucak: Button,
    val buttonRucak: Button,
    val buttonVecera: Button,
    val nmodeSwitch: Switch?,
    val nmodeSwitch2: Switch?
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Both the day and night layouts must have a LinearLayout root, or this cast throws.
            // No parent is given, so the root is not attached here.
            val root = inflater.inflate(R.layout.activity_main, null, false) as LinearLayout
            // The switch that is not in the loaded layout comes back null from findViewById.
            return ActivityMainBinding(
                root,
                root.findViewById(R.id.buttonDorucak),
                root.findViewById(R.id.buttonRucak),
                root.findViewById(R.id.buttonVecera),
                root.findViewById(R.id.nmodeSwitch),
                root.findViewById(R.id.nmodeSwitch2)
            )
        }
    }
}
