/*
 * Shared base for the app's Dagger-injected activities that makes getIntent return the most
 * recently delivered intent.
 */
package co.seldarel.squadr

import android.content.Intent
import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity : DaggerAppCompatActivity() {
    companion object {
        const val DEFAULT_FLAG = 1
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
