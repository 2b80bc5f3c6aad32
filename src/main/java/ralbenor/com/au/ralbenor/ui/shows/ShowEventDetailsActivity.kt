/*
 * Shows a detail screen filled from three string extras: EXTRA_TITLE sets the activity title,
 * EXTRA_SUBTITLE fills subtitleText and EXTRA_CONTENT fills titleText.
 */
package ralbenor.com.au.ralbenor.ui.shows

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ralbenor.com.au.ralbenor.databinding.ActivityShowEventDetailsBinding

@AndroidEntryPoint
class ShowEventDetailsActivity : Hilt_ShowEventDetailsActivity() {
    private lateinit var binding: ActivityShowEventDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowEventDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must be installed as the action bar before the up-button settings below,
        // because supportActionBar is null until then.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = intent.getStringExtra(EXTRA_TITLE)
        binding.subtitleText.text = intent.getStringExtra(EXTRA_SUBTITLE)
        binding.titleText.text = intent.getStringExtra(EXTRA_CONTENT)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like the back button instead of navigating to a declared
        // parent activity.
        onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_SUBTITLE = "extra_subtitle"
        const val EXTRA_CONTENT = "extra_content"
    }
}
