package co.seldarel.squadr

import android.app.IntentService
import android.content.Intent
import timber.log.Timber
import co.seldarel.SquadR.stef.R
import com.google.android.gms.iid.InstanceID
import java.io.IOException

/**
 * This service is used to request the GCM token of the instance id
 *
 */
class TokenGCMIntentService : IntentService {
    /**
     * Allow the class to be used based on constructor properties
     */
    constructor() : this("encryption")

    @JvmOverloads constructor(name: String) : super(name)

    /**
     * Requests the token for mobile sender

     * @param intent Intent
     */
    override fun onHandleIntent(intent: Intent?) {
        val i = Intent()
        // Restricting the broadcast to this package means only this app receives the token.
        i.setPackage(packageName)

        try {
            // onHandleIntent runs on the IntentService worker thread, so the blocking token
            // request is allowed here.
            val instanceID = InstanceID.getInstance(this)
            val token = instanceID?.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM")

            i.action = "token.response"
            i.putExtra("token", token)
            sendBroadcast(i)
        } catch (e: IOException) {
            // A response is still broadcast, with an empty token, so the listener always gets a
            // reply.
            Timber.e(e, "GCM Token empty")
            i.action = "token.response"
            i.putExtra("token", "")
            sendBroadcast(i)
        }

    }

}
