/*
 * Shows a single fragment that sectionFragmentFactory builds from the intent's data uri, both on
 * launch and again for each new intent.
 */
package coches.net

import D7.SectionFragmentFactory
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseActivity
import org.koin.android.ext.android.inject

class SectionsContainerActivity : BaseActivity() {

    private val sectionFragmentFactory: SectionFragmentFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sections_container)
        showFragmentForIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the fragment now being shown.
        setIntent(intent)
        showFragmentForIntent(intent)
    }

    fun showFragmentForIntent(intent: Intent) {
        val data = intent.data
        // An intent without data leaves the current fragment in place; with data, the new fragment
        // always replaces the frame's content.
        if (data != null) {
            val fragment: Fragment = sectionFragmentFactory.newInstance(data)

            supportFragmentManager.commit {
                replace(R.id.content_frame, fragment)
            }
        }
    }
}
