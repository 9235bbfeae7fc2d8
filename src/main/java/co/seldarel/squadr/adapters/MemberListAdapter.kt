/*
 * Lists squad members in a RecyclerView, with an extra trailing "add member" row only when the
 * main user's company options allow squad invitations and canInvite is true. getItemCount and
 * getItemViewType together make the position equal to members.size that footer row. Tapping a
 * member fetches that runner from the API and then opens their profile, or goes home when it is
 * the main user; tapping the footer opens the search screen for invitations. Rows fade in the
 * first time each position is bound, which is tracked by lastAnimatedPosition and reset by
 * setMembers.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.databinding.ItemSquadAddMemberBinding
import co.seldarel.squadr.databinding.ItemSquadMembersBinding
import co.seldarel.squadr.fragments.OtherUserFragment
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.views.search.SearchView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MemberListAdapter(
    private val activity: MainActivity?,
    private val apiService: SRService,
    private val navigationManager: MainNavigator,
    private val mainUser: User?,
    private val canInvite: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Highest position that has already faded in; -1 means none, so position 0 animates next.
     */
    private var lastAnimatedPosition = -1
    private val members: MutableList<User> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
        inflateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) =
        bindMember(holder as MemberViewHolder?, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
        clearAnimation(holder as MemberViewHolder?)
    }

    /**
     * With 3 members, positions 0 to 2 are itemType (1) and position 3 is footerType (0).
     */
    override fun getItemViewType(position: Int): Int =
        if (position == members.size) footerType else itemType


    override fun getItemCount(): Int {
        var itemCount = members.size
        // Any null link in this chain gives null, which counts as not allowed, and so does a null
        // canInvite.
        val addSquadMembers = mainUser?.profile?.company?.options?.squadInvitation
        if (addSquadMembers == true && canInvite == true) {
            itemCount++
        }
        return itemCount
    }

    fun setMembers(musers: List<User>?) {
        members.clear()
        musers?.let {
            members.addAll(it)
        }
        notifyDataSetChanged()
        // Reset after the rebind so that the refilled rows fade in again from position 0.
        lastAnimatedPosition = -1
    }

    private fun loadUser(userId: String) {
        val params = Params()
        params.userId = userId
        // The request runs on the IO scheduler, and results arrive on the Android main thread,
        // where navigation takes place.
        apiService.getRunner(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                if (user != null && mainUser != null && user.id != mainUser.id) {
                    navigationManager.showScreen(
                        OtherUserFragment.newInstance(
                            user
                        )
                    )
                } else {
                    activity?.goHome()
                }
            }, ErrorLogAction)
    }

    private fun inflateViewHolder(parent: ViewGroup?, viewType: Int): MemberViewHolder {
        val inflater = parent?.context?.getSystemService((Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        if (viewType == footerType) {
            val binding = ItemSquadAddMemberBinding.inflate(inflater, parent, false)
            return MemberViewHolder(binding?.root)
        } else {
            val binding = ItemSquadMembersBinding.inflate(inflater, parent, false)
            return MemberViewHolder(binding?.root)
        }

    }

    private fun bindMember(holder: MemberViewHolder?, position: Int) {
        // This returns before the footer check, so with no members a footer row is bound without a
        // click listener.
        if (position < 0 || members.isEmpty()) {
            return
        }
        if (position == members.size) {
            display_add_members(holder)
            return
        }
        val user = members[position]
        // This is the member binding, because inflateViewHolder made every non-footer row from
        // ItemSquadMembersBinding.
        val binding = DataBindingUtil.getBinding<ItemSquadMembersBinding>(holder?.itemView)
        if (user.isBoost) {
            binding?.boostIcon?.visibility = View.VISIBLE
        } else {
            binding?.boostIcon?.visibility = View.GONE
        }
        binding?.setVariable(99, user)
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        startItemAnimation(holder?.itemView, position)
    }

    private fun display_add_members(holder: MemberViewHolder?) {

        val binding = DataBindingUtil.getBinding<ItemSquadAddMemberBinding>(holder?.itemView)
        binding?.root?.setOnClickListener {
            val searchFragment = SearchView.newInstance(SearchView.TYPESEARCH.FOR_INVITATION)
            navigationManager.showScreen(searchFragment)
        }
    }

    private fun clearAnimation(holder: MemberViewHolder?) {
        holder?.itemView?.clearAnimation()
    }

    private fun startItemAnimation(view: View?, position: Int) {
        // Positions at or below the last animated one are skipped; for example, after 0 to 5 have
        // faded in, binding 3 again plays nothing.
        if (position <= lastAnimatedPosition) {
            return
        }
        val anim = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
        view?.startAnimation(anim)
        lastAnimatedPosition = position
    }

    /**
     * Every holder registers itself as its row's click listener, and display_add_members later
     * replaces that listener on the footer row.
     */
    inner class MemberViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        private var photo: ImageView?

        init {
            photo = itemView?.findViewById(R.id.photo)
            itemView?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition can be -1, and the footer position equals members.size, which is
            // past lastMember; both fall outside this range and do nothing.
            val lastMember = members.size - 1
            if (adapterPosition >= 0 && lastMember >= adapterPosition) {
                val user = members[adapterPosition]
                loadUser(user.user_id)
            }
        }
    }

    companion object {
        /**
         * inflateViewHolder tests only for footerType, so any other view type gets a member row.
         */
        private val footerType = 0
        private var itemType = 1
    }
}
