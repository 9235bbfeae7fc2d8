/*
 * Holds the invite's user ids, user name and squad name, and on each tap passes them in that order
 * to the fragment presenter's inviteUser.
 */
package co.seldarel.squadr.views.popups

import android.view.View

internal class InviteClickListener(private val invitedUserId: String?,
                                   private val fromUserId: String?,
                                   private val userName:String?,
                                   private val squadName: String?,
                                   private val fragment:TeamManagementPopUpFragment)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.presenter.inviteUser(invitedUserId, fromUserId, userName, squadName)
    }
}
