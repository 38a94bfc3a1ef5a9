/*
 * Shows the main layout through view binding and runs startReportCoroutine in a main-thread scope
 * that lives as long as the activity.
 */
package com.cysazo.android.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysazo.android.databinding.ActivityMainBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate before anything reads it; tests read the flow view through it.
     */
    lateinit var binding: ActivityMainBinding
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scope.launch { startReportCoroutine() }
    }

    override fun onDestroy() {
        // Cancelling the scope ends the report coroutine with the screen, so it never outlives the
        // activity.
        scope.cancel()
        super.onDestroy()
    }
}
