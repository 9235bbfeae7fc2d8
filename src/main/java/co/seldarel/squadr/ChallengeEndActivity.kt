/*
 * Shows the end-of-challenge screen with a logout button and buttons that open the company's
 * social pages and the web site in an external viewer. The social links come from the logged
 * user's profile through loggedUserProvider, so they work only while a user with sharing data is
 * held there. Logging out clears the session and sends the user back to the splash screen.
 */
package co.seldarel.squadr

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ActivityChallengeEndBinding
import co.seldarel.squadr.models.session.LoggedUserProvider

/**
 * Activity displayed at the end of the challenge, gives a logout button
 * and some social links
 *
 */
class ChallengeEndActivity : BaseActivity() {
    /**
     * Must be assigned before any button is clicked, because only the click handlers read it;
     * reading it earlier throws.
     */
    lateinit var loggedUserProvider: LoggedUserProvider

    /**
     * called on activity creation

     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_end)

        val binding = DataBindingUtil.setContentView<ActivityChallengeEndBinding>(this, R.layout.activity_challenge_end)

        // Starts the splash screen and finishes this activity, so pressing back after logging out
        // does not return here.
        binding?.logoutButton?.setOnClickListener {
            loggedUserProvider.logout()
            startActivity(Intent(this, Splashscreen::class.java))
            finish()
        }

        binding?.facebookButton?.setOnClickListener {
            // If the user, profile, company or sharing data is null, the click does nothing;
            // otherwise the handle is inserted into the template string resource to build the URL
            // that is opened.
            loggedUserProvider.user?.profile?.company?.sharing?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.sharing_facebook), it.facebook))))
            }
        }

        binding?.instagramButton?.setOnClickListener {
            loggedUserProvider.user?.profile?.company?.sharing?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.sharing_instagram), it.instagram))))
            }
        }

        binding?.twitterButton?.setOnClickListener {
            loggedUserProvider.user?.profile?.company?.sharing?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.sharing_twitter), it.twitter))))
            }
        }

        binding?.siteButton?.setOnClickListener {
            // Opens a fixed URL taken from resources, so it works even without a logged user.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.squad_move_web_site))))
        }
    }
}
