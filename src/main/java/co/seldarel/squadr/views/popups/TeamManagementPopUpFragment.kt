/*
 * Shows one squad-management dialog whose icon, texts and buttons depend on a presenter ACTION. A
 * companion factory stores the action, plus any ids, names or slot counts, in the argument Bundle
 * under string keys. onCreateView reads those keys back, hands the action to the presenter and
 * fills the shared layout for that case. Confirm buttons call presenter methods such as joinSquad,
 * leaveSquad, kickOut and inviteUser, and showProgress or showSpinner swap the confirm button for
 * a progress bar while the work runs. Every dismissal ends in presenter.completeAction and
 * destruction in presenter.unsubscribe, so the presenter must be set before the view is created.
 */
package co.seldarel.squadr.views.popups

import android.content.ContentResolver
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.FragmentPopUpTeamManagementBinding
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter
import dagger.android.support.DaggerAppCompatDialogFragment

class TeamManagementPopUpFragment : DaggerAppCompatDialogFragment() {

    /**
     * Every factory stores an ACTION under "action", which onCreateView casts without a check. The
     * other keys must match the strings onCreateView reads, so renaming a key means changing both
     * places.
     */
    companion object {

        /**
         * Stores only the action, so any branch that reads names or ids gets null here, and getInt
         * returns 0 for "free slots".
         */
        fun newInstance(action: TeamManagementPopUpPresenter.ACTION): TeamManagementPopUpFragment {
            val fragment = TeamManagementPopUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("action", action)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Used for JOIN. The squad id is not read at creation; it is taken from the arguments only
         * when the join button is tapped.
         */
        fun newInstanceWithSquadId(action: TeamManagementPopUpPresenter.ACTION, squadId: String): TeamManagementPopUpFragment {
            val fragment = TeamManagementPopUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("action", action)
            bundle.putString("squad id", squadId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Supplies the squad name and image id read by the CREATE_SUCCESS, JOIN_SUCCESS and
         * JOIN_SUCCESS_FROM_SIGN_UP branches. squadImg may be null, which leaves squadImgId null
         * in the binding.
         */
        fun newInstanceWithSquad(action: TeamManagementPopUpPresenter.ACTION, squadName: String, squadImg: String?): TeamManagementPopUpFragment {
            val fragment = TeamManagementPopUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("action", action)
            bundle.putString("squad name", squadName)
            bundle.putString("squad img id", squadImg)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Feeds the KICK_OUT branch, where freeSlots travels unchanged into KickOutClickListener
         * and then to presenter.kickOut.
         */
        fun newKickOutInstance(action: TeamManagementPopUpPresenter.ACTION, squadId: String,
                                      userId: String, userName: String,
                                      freeSlots: Int): TeamManagementPopUpFragment {
            val fragment = TeamManagementPopUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("action", action)
            bundle.putString("squad id", squadId)
            bundle.putString("user id", userId)
            bundle.putString("user name", userName)
            bundle.putInt("free slots", freeSlots)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Feeds KICK_OUT_SUCCESS, which formats freeSlots into both the header and the
         * description.
         */
        fun newFreeSlotsInstance(action: TeamManagementPopUpPresenter.ACTION, freeSlots: Int): TeamManagementPopUpFragment {
            val fragment = TeamManagementPopUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("action", action)
            bundle.putInt("free slots", freeSlots)
            fragment.arguments = bundle
            return fragment
        }


        /**
         * Feeds the INVIT branch. "user name" is the name formatted into that dialog's title and
         * description, and all four strings are frozen into InviteClickListener.
         */
        fun newInviteInstance(action: TeamManagementPopUpPresenter.ACTION, invitedUserId: String,
                                     userName: String, fromUserId: String,
                                     squadName: String): TeamManagementPopUpFragment {
            val fragment = TeamManagementPopUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("action", action)
            bundle.putString("user name", userName)
            bundle.putString("invited user id", invitedUserId)
            bundle.putString("from user id", fromUserId)
            bundle.putString("squad name", squadName)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets the action to INVIT_SUCCESS itself, so callers pass only the name shown in the
         * description.
         */
        fun newInviteSuccessInstance(userName: String):TeamManagementPopUpFragment{
            val fragment = TeamManagementPopUpFragment()
            val bundle = Bundle()
            bundle.putString("user name", userName)
            bundle.putSerializable("action", TeamManagementPopUpPresenter.ACTION.INVIT_SUCCESS)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned only in onCreateView, so showProgress, hideProgress, showSpinner and hideSpinner
     * throw if they are called before the view exists.
     */
    private lateinit var binding: FragmentPopUpTeamManagementBinding
    /**
     * Public so that InviteClickListener and KickOutClickListener can reach it. As a lateinit it
     * must be assigned before onCreateView, onDismiss or onDestroy run, or those methods throw.
     */
    lateinit var presenter: TeamManagementPopUpPresenter


    /**
     * Inflates the shared layout, applies the theme flag, then configures the layout for the
     * stored ACTION. The action is read only here, from the arguments, so showing a different case
     * means creating a new instance through a factory.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog fragment adds the returned view itself.
        binding = FragmentPopUpTeamManagementBinding.inflate(inflater, container, false)

        // dark is true only when the THEME string resource equals exactly "dark".
        binding.dark = getString(R.string.THEME) == "dark"
        // Default image shape; KICK_OUT_SUCCESS replaces it with "none".
        binding.imageShape = "square"

        // requestFeature must run before the dialog's content view is set, and DialogFragment sets
        // that only after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val action = arguments?.getSerializable("action")

        // The cast throws if the arguments or the "action" entry are missing, so every instance
        // must come from a factory. Assigning the action here gives the presenter the action
        // before any button can be tapped, including in branches that do not assign it again.
        presenter.action = action as TeamManagementPopUpPresenter.ACTION

        // Each action sets up the pop-up's icon, texts and buttons
        when (action) {
            // Success screen after creating a squad. It shows the squad image and name from
            // newInstanceWithSquad and keeps one OK button, which only dismisses but still leads
            // to completeAction through onDismiss.
            TeamManagementPopUpPresenter.ACTION.CREATE_SUCCESS -> {
                binding.apply {
                    squadImgId = arguments?.getString("squad img id")
                    description2.text = arguments?.getString("squad name")
                    icon.setImageResource(R.drawable.sr_joined_squad)
                    title.setText(R.string.mission_popup_end_successHeader)
                    title.setTypeface(Typeface.DEFAULT_BOLD)
                    title.setAllCaps(true)
                    subtitle.setText(R.string.popup_join_end_information)
                    description.setText(R.string.popup_squad_create_success)
                    container2Button.setVisibility(View.GONE)
                    container1Button1.setText(android.R.string.ok)
                    container1Button1.setOnClickListener {
                        dismiss()
                    }
                }
                presenter.action = TeamManagementPopUpPresenter.ACTION.CREATE_SUCCESS
            }
            // Two-button confirmation. Because the squad id is fetched at tap time, it is null if
            // the fragment came from a factory that did not store "squad id".
            TeamManagementPopUpPresenter.ACTION.JOIN -> {
                binding.apply {
                    icon.setImageResource(R.drawable.sr_join_squad)
                    title.setText(R.string.squad_action_join_title)
                    subtitle.setText(R.string.squad_action_join_subtitle)
                    description.setText(R.string.squad_action_join_description)
                    containerImgText.setVisibility(View.GONE)
                    container1Button.setVisibility(View.GONE)
                    container2Button1.setText(android.R.string.cancel)
                    container2Button2.setText(R.string.join)
                    container2Button1.setOnClickListener { dismiss() }
                    container2Button2.setOnClickListener {
                        presenter.joinSquad(arguments?.getString("squad id"))
                    }
                }
                presenter.action = TeamManagementPopUpPresenter.ACTION.JOIN
            }
            // Same layout as CREATE_SUCCESS, but the button calls presenter.completeAction without
            // dismissing. If the dialog is dismissed afterwards, onDismiss calls completeAction
            // again.
            TeamManagementPopUpPresenter.ACTION.JOIN_SUCCESS -> {
                binding.apply {
                    squadImgId = arguments?.getString("squad img id")
                    description2.text = arguments?.getString("squad name")
                    icon.setImageResource(R.drawable.sr_joined_squad)
                    title.setText(R.string.mission_popup_end_successHeader)
                    title.setTypeface(Typeface.DEFAULT_BOLD)
                    title.setAllCaps(true)
                    subtitle.setText(R.string.popup_join_end_information)
                    description.setText(R.string.popup_join_end_description)
                    container2Button.setVisibility(View.GONE)
                    container1Button1.setText(R.string.popup_join_end_button)
                    container1Button1.setOnClickListener { presenter.completeAction() }
                }
                presenter.action = TeamManagementPopUpPresenter.ACTION.JOIN_SUCCESS
            }
            // Matches JOIN_SUCCESS except that the OK button only dismisses, which leaves
            // completeAction to onDismiss.
            TeamManagementPopUpPresenter.ACTION.JOIN_SUCCESS_FROM_SIGN_UP -> {
                binding.apply {
                    squadImgId = arguments?.getString("squad img id")
                    description2.text = arguments?.getString("squad name")
                    icon.setImageResource(R.drawable.sr_joined_squad)
                    title.setText(R.string.mission_popup_end_successHeader)
                    title.setTypeface(Typeface.DEFAULT_BOLD)
                    title.setAllCaps(true)
                    subtitle.setText(R.string.popup_join_end_information)
                    description.setText(R.string.popup_join_end_description)
                    container2Button.setVisibility(View.GONE)
                    container1Button1.setText(android.R.string.ok)
                    container1Button1.setOnClickListener { dismiss() }
                }
                presenter.action = TeamManagementPopUpPresenter.ACTION.JOIN_SUCCESS_FROM_SIGN_UP
            }
            // The three JOIN_FAILED cases differ only in their text resources. Each hides the
            // squad image row and the two-button row and keeps one acknowledge button that
            // dismisses.
            TeamManagementPopUpPresenter.ACTION.JOIN_FAILED_CLOSED -> {
                binding.apply {
                    icon.setImageResource(R.drawable.sr_leave_squad_color)
                    title.setText(R.string.popup_squad_closed_title)
                    subtitle.setText(R.string.popup_squad_closed_subtitle)
                    description.setText(R.string.popup_squad_closed_description)
                    containerImgText.setVisibility(View.GONE)
                    container2Button.setVisibility(View.GONE)
                    container1Button1.setText(R.string.button_understood)
                    container1Button1.setOnClickListener { dismiss() }
                }
            }
            TeamManagementPopUpPresenter.ACTION.JOIN_FAILED_FULL -> {
                binding.apply {
                    icon.setImageResource(R.drawable.sr_leave_squad_color)
                    title.setText(R.string.popup_join_full_header)
                    subtitle.setText(R.string.popup_join_full_information)
                    description.setText(R.string.popup_join_full_description)
                    containerImgText.setVisibility(View.GONE)
                    container2Button.setVisibility(View.GONE)
                    container1Button1.setText(R.string.button_understood)
                    container1Button1.setOnClickListener { dismiss() }
                }
            }
            TeamManagementPopUpPresenter.ACTION.JOIN_FAILED_REFUSED -> {
                binding.apply {
                    icon.setImageResource(R.drawable.sr_leave_squad_color)
                    title.setText(R.string.popup_join_afterkick_header)
                    subtitle.setText(R.string.popup_join_afterkick_information)
                    description.setText(R.string.popup_join_afterkick_description)
                    containerImgText.setVisibility(View.GONE)
                    container2Button.setVisibility(View.GONE)
                    container1Button1.setText(R.string.button_understood)
                    container1Button1.setOnClickListener { dismiss() }
                }
            }
            // The confirm button calls presenter.leaveSquad. "Stay" dismisses, which still
            // triggers completeAction through onDismiss.
            TeamManagementPopUpPresenter.ACTION.LEAVE -> {
                binding.apply {
                    icon.setImageResource(R.drawable.sr_leave_squad_color)
                    title.setText(R.string.squad_action_leave_title)
                    subtitle.setText(R.string.popup_leavesquad_information)
                    description.setText(R.string.popup_leavesquad_description)
                    containerImgText.setVisibility(View.GONE)
                    container1Button.setVisibility(View.GONE)
                    container2Button1.setText(R.string.stay)
                    container2Button2.setText(R.string.leave)
                    container2Button1.setOnClickListener { dismiss() }
                    container2Button2.setOnClickListener { presenter.leaveSquad() }
                }
                presenter.action = TeamManagementPopUpPresenter.ACTION.LEAVE
            }
            // The values are read once here and frozen into KickOutClickListener. Without
            // arguments, the title and description keep the layout's text and the kick-out button
            // gets no listener, while the common setup below still runs.
            TeamManagementPopUpPresenter.ACTION.KICK_OUT -> {
                if (arguments != null) {
                    val squadId = arguments!!.getString("squad id")
                    val userId = arguments!!.getString("user id")
                    val userName = arguments!!.getString("user name")
                    val freeSlots = arguments!!.getInt("free slots")
                    // The user name is the single format argument for both the title and the
                    // description string.
                    binding.title.text = String.format(getString(R.string.squad_action_kick_title), userName)
                    binding.description.text = String.format(getString(R.string.squad_action_kick_description), userName)
                    binding.container2Button2.setOnClickListener(KickOutClickListener(userId, squadId, freeSlots, this@TeamManagementPopUpFragment))
                }

                binding.icon.setImageResource(R.drawable.sr_kickout_user_squad_color)
                binding.subtitle.setText(R.string.squad_action_kick_subtitle)
                binding.containerImgText.setVisibility(View.GONE)
                binding.container1Button.setVisibility(View.GONE)
                binding.container2Button1.setText(R.string.keep)
                binding.container2Button2.setText(R.string.kick_out)
                binding.container2Button1.setOnClickListener { dismiss() }

                presenter.action = TeamManagementPopUpPresenter.ACTION.KICK_OUT
            }
            // freeSlots falls back to 0 when the key is missing. For example, freeSlots = 3 is
            // passed as the only format argument to both the header and the description strings.
            TeamManagementPopUpPresenter.ACTION.KICK_OUT_SUCCESS -> {
                if (arguments != null) {
                    val freeSlots = arguments!!.getInt("free slots")
                    binding.title.text = String.format(getString(R.string.popup_available_slots_header), freeSlots)
                    binding.description.text = String.format(getString(R.string.popup_available_slots_description), freeSlots)
                }
                // Resource URI of the free slots drawable
                val imageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + resources.getResourcePackageName(R.drawable.sr_free_slots) + '/'.toString() + resources.getResourceTypeName(R.drawable.sr_free_slots) + '/'.toString() + resources.getResourceEntryName(R.drawable.sr_free_slots))
                binding.imageUri = imageUri
                // Overrides the "square" shape set at the start of onCreateView for this case
                // only.
                binding.imageShape = "none"
                binding.icon.setImageResource(R.drawable.sr_kickout_success_user_squad_color)
                binding.subtitle.visibility = View.GONE
                binding.image.setImageResource(R.drawable.sr_free_slots)
                binding.description2.visibility = View.GONE
                binding.container2Button.visibility = View.GONE
                binding.container1Button1.setText(R.string.button_understood)
                binding.container1Button1.setOnClickListener { dismiss() }

                presenter.action = TeamManagementPopUpPresenter.ACTION.KICK_OUT_SUCCESS
            }
            // The button is labelled delete but calls presenter.leaveSquad, just as LEAVE does.
            // leaveSquad takes no arguments, so from this class the only difference from LEAVE is
            // presenter.action, which the assignment above already set to DELETE.
            TeamManagementPopUpPresenter.ACTION.DELETE -> {
                binding.apply {
                    icon.setImageResource(R.drawable.sr_leave_squad_color)
                    title.setText(R.string.popup_deletesquad_header)
                    subtitle.setText(R.string.popup_deletesquad_information)
                    description.setText(R.string.popup_leavesquad_description)
                    container2Button1.setText(R.string.popup_kickout_button_keep)
                    container2Button1.setOnClickListener { dismiss() }
                    container2Button2.setText(R.string.delete)
                    container2Button2.setOnClickListener { presenter.leaveSquad() }
                    container1Button.visibility = View.GONE
                    containerImgText.setVisibility(View.GONE)
                }
            }
            // As in KICK_OUT, missing arguments leave the title, the description and the invite
            // button's listener unset, while the common setup still runs.
            TeamManagementPopUpPresenter.ACTION.INVIT -> {
                if (arguments != null) {
                    val invitedUserId = arguments!!.getString("invited user id")
                    val userName = arguments!!.getString("user name")
                    val fromUserId = arguments!!.getString("from user id")
                    val squadName = arguments!!.getString("squad name")
                    binding.title.text = String.format(getString(R.string.popup_invit_user_header), userName)
                    binding.description.text = String.format(getString(R.string.popup_invit_user_description), userName)
                    // Tapping "invite" forwards the captured values to presenter.inviteUser.
                    binding.container2Button2.setOnClickListener(InviteClickListener(invitedUserId, fromUserId, userName, squadName, this@TeamManagementPopUpFragment))
                }

                binding.icon.setImageResource(R.drawable.sr_invit_icon)
                binding.subtitle.setText(R.string.popup_invit_user_information)
                binding.container1Button.visibility = View.GONE
                binding.containerImgText.visibility = View.GONE
                binding.container2Button1.setOnClickListener { dismiss() }
                binding.container2Button1.text = getString(R.string.button_cancel)
                binding.container2Button2.text = getString(R.string.popup_invit_user_buttoninvit)
            }
            // Without arguments the description keeps the layout's text. The title and the single
            // OK button are set either way.
            TeamManagementPopUpPresenter.ACTION.INVIT_SUCCESS -> {
                if(arguments != null){
                    val userName = arguments!!.getString("user name")
                    binding.description.text = String.format(getString(R.string.popup_invit_end_description), userName)
                }
                binding.icon.setImageResource(R.drawable.sr_invit_icon)
                binding.title.text = getString(R.string.popup_invit_end_header)
                binding.subtitle.visibility = View.GONE
                binding.container2Button.visibility = View.GONE
                binding.containerImgText.visibility = View.GONE
                binding.container1Button1.text = getString(R.string.ok)
                binding.container1Button1.setOnClickListener { dismiss() }
            }
            else -> {
            }
        }

        // Every action gets a working close button, including any action not handled above, which
        // otherwise keeps the layout's defaults.
        binding.closeButton.setOnClickListener { dismiss() }

        // Runs after every branch has set its texts, so the helper walks the fully configured view
        // tree from the root.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.root)

        return binding.root
    }


    /**
     * Runs for every dismissal, whether from the close button, one of the dismiss() calls above,
     * or a cancel. As a result, completeAction follows each closed dialog.
     */
    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)
        presenter.completeAction()
    }

    /**
     * unsubscribe runs before the superclass teardown, while the fragment is still in place.
     */
    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    /**
     * Swaps the two-button row's confirm button for the progress bar. INVISIBLE rather than GONE
     * keeps the button's space, so the row does not reflow. Only container2Button2 is touched, so
     * single-button cases show no progress.
     */
    fun showProgress() {
        binding.apply {
            container2Button2.visibility = View.INVISIBLE
            container2ProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Reverses showProgress by restoring the confirm button and hiding the progress bar again.
     */
    fun hideProgress() {
        binding.apply {
            container2Button2.visibility = View.VISIBLE
            container2ProgressBar.visibility = View.INVISIBLE
        }
    }
    /**
     * Makes exactly the same view changes as showProgress.
     */
    fun showSpinner() {
        binding.apply {
            container2Button2.visibility = View.INVISIBLE
            container2ProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Makes exactly the same view changes as hideProgress.
     */
    fun hideSpinner() {
        binding.apply {
            container2Button2.visibility = View.VISIBLE
            container2ProgressBar.visibility = View.INVISIBLE
        }
    }

}
