/*
 * Hosts the saved-searches list: it inflates a view-binding layout and, on a fresh start only,
 * puts an AlertsFragment into the container with an argument marking it as shown from an activity;
 * the toolbar's navigation button finishes the screen.
 */
package coches.net.user.detail

import android.os.Bundle
import androidx.fragment.app.commit
import app.alerts.ui.AlertsFragment
import coches.net.R
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivitySavedSearchesBinding

class SavedSearchesActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySavedSearchesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedSearchesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.text = getString(R.string.my_saved_searches)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // Skipped on recreation because the fragment manager restores the fragment it already
        // holds, and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = false) {
                replace(R.id.container, AlertsFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isFromActivity", true)
                    }
                })
            }
        }
    }
}
