/*
 * Keeps the user id, squad id and free-slot count fixed at creation, and on each tap passes them
 * to the fragment presenter's kickOut.
 */
package co.seldarel.squadr.views.popups

import android.view.View

internal class KickOutClickListener (private val userId: String?,
                                     private val squadId: String?,
                                     private val freeSlots: Int,
                                     private val fragment:TeamManagementPopUpFragment   ) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.presenter.kickOut(userId, squadId, freeSlots)
    }
}
