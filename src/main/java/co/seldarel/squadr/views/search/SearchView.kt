/*
 * Shows a search screen inside a fragment: as the user types, it queries a remote service and
 * lists the matches in a RecyclerView. The companion factory stores a TYPESEARCH value in the
 * arguments. onCreateView reads that value, builds the adapter and wires the listeners. The text
 * watcher calls performSearch, which sends the request on the io scheduler and hands the results
 * to the adapter on the main thread. The binding, the adapter, the clearVisible flag and the
 * subscriptions are shared by these callbacks. onDestroy cancels any pending request, hides the
 * keyboard and shows the activity item again that onCreateView hid.
 */
package co.seldarel.squadr.views.search

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.adapters.SearchResultAdapter
import co.seldarel.squadr.databinding.FragmentSearchBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.models.search.SearchResult
import co.seldarel.squadr.models.session.LoggedUserProvider
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import rx.schedulers.Schedulers

class SearchView : BaseFragment() {
    /**
     * Set in onCreateView and otherwise null, so every access below goes through a safe call.
     */
    private var binding: FragmentSearchBinding? = null

    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider

    @Inject
    lateinit var srService: SRService

    @Inject
    lateinit var navigationManager: MainNavigator

    private var adapter: SearchResultAdapter? = null
    /**
     * Tracks whether the cancel button is shown, so the fade animations run only when the text
     * goes from empty to one character or from non-empty to empty.
     */
    private var clearVisible: Boolean = false
    /**
     * Holds at most the one in-flight search, because performSearch clears it before adding a new
     * request.
     */
    private val subscriptions = CompositeSubscription()


    /**
     * Default only; onCreateView overwrites it from the arguments.
     */
    private var typeSearch = TYPESEARCH.FROM_HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentSearchBinding.inflate(layoutInflater, container, false)
        // The top padding equals the status bar height. The cast requires the host activity to be
        // a MainActivity.
        binding?.root?.setPadding(0, (activity as MainActivity).statusBarHeight, 0, 0)

        // The key must match the one used in newInstance. If the fragment has no such argument,
        // the cast of null to the non-null TYPESEARCH throws.
        typeSearch = arguments?.getSerializable("type search") as TYPESEARCH

        val user = loggedUserProvider.user

        adapter = SearchResultAdapter(this, user, srService, navigationManager, typeSearch)
        // Only home searches get this hint; the other types keep the layout's own hint.
        if (typeSearch == TYPESEARCH.FROM_HOME) {
            binding?.search?.setHint(R.string.search_home_placeholder)
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        clearVisible = false
        // Both 200 ms animations are created once here and reused by the text watcher for every
        // show and hide of the cancel button.
        val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
        fadeInAnimation.setInterpolator(DecelerateInterpolator())
        fadeInAnimation.duration = 200

        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.setInterpolator(DecelerateInterpolator())
        fadeOutAnimation.duration = 200
        val ctx = context
        if (ctx != null) {
            binding?.search?.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
        }
        binding?.search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(text: CharSequence,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                // Example: typing "a" gives length 1, which shows the button with a fade-in;
                // deleting back to "" gives length 0, which fades it out and hides it.
                if (text.length == 1 && !clearVisible) {
                    clearVisible = true
                    binding?.btnCancel?.visibility = View.VISIBLE
                    binding?.btnCancel?.startAnimation(fadeInAnimation)

                } else if (text.length == 0 && clearVisible) {
                    clearVisible = false
                    binding?.btnCancel?.startAnimation(fadeOutAnimation)
                    binding?.btnCancel?.visibility = View.GONE
                }

                // Searching starts from the third character
                if (text.length < 3) {
                    adapter?.setResults(null)
                } else {
                    performSearch(text.toString())
                }

            }
        })
        binding?.search?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?,
                                 event: MotionEvent?): Boolean {
                // Only the finger-up event makes the cursor visible. Returning false lets the
                // EditText still handle the touch itself. The !! throws if the event is null.
                if (MotionEvent.ACTION_UP == event!!.getAction())
                    binding?.search?.isCursorVisible = true
                return false
            }
        })
        binding?.search?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?,
                                        actionId: Int,
                                        event: KeyEvent?): Boolean {
                // This is never set to true, so the IME action also goes on to the default
                // handling.
                var consumed = false
                // The search key only hides the keyboard and the cursor; the searching itself is
                // driven by the text changes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val ctx = context
                    val inputMethodManager = ctx?.getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(
                            binding?.search?.windowToken, 0)
                    binding?.search?.clearFocus()
                    binding?.search?.isCursorVisible = false
                }
                return consumed
            }
        })
        binding?.btnCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val ctx = context
                val inputMethodManager = ctx?.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(
                        binding?.search?.windowToken, 0)
                // Clearing the text fires onTextChanged with length 0, which resets clearVisible,
                // plays the fade-out and empties the results.
                binding?.search?.text?.clear()

                binding?.search?.clearFocus()
                binding?.search?.isCursorVisible = false
                binding?.btnCancel?.visibility = View.GONE
            }

        })
        binding?.btnBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }

        })
        (activity as MainActivity).showFragmentItem(View.GONE)
        // Runs after every view has been configured, with the whole inflated tree passed in
        // through its root.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the focus and keyboard request until the view has been attached and laid
        // out.
        binding?.search?.post(object : Runnable {
            override fun run() {
                binding?.search?.requestFocus()
                val ctx = context
                val keyboard = ctx?.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                keyboard?.showSoftInput(binding?.search, 0)

            }
        })
    }

    override fun onDestroy() {

        // Unsubscribes any pending search so its callbacks do not update the adapter or the
        // progress bar after destruction.
        subscriptions.clear()
        val inputMethodManager =
                activity?.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(
                binding?.search?.windowToken, 0)
        (activity as MainActivity).showFragmentItem(View.VISIBLE)
        super.onDestroy()
    }

    /**
     * Builds the request from the logged user's id and company code plus the query. If there is no
     * user, those two fields are null.
     */
    private fun performSearch(query: String?) {
        val params = Params()
        val user = loggedUserProvider.user
        params.userId = user?.user_id
        params.searchText = query
        params.companyCode = user?.profile?.company?.code
        // Cancels the previous request first, so a slow response for an older query cannot replace
        // the results of the newest one.
        subscriptions.clear()
        binding?.progressBar?.visibility =
                View.VISIBLE
        // Home searches call getSearch; FROM_CHAT and FOR_INVITATION both call searchUsers.
        if (typeSearch == TYPESEARCH.FROM_HOME) {
            subscriptions.add(srService.getSearch(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    { o: List<SearchResult>? ->
                        if (o != null) {
                            adapter?.setResults(o)
                        }
                        binding?.progressBar?.visibility = View.GONE
                    }
            ) { e: Throwable ->
                timber.log.Timber.e(e, "search")
                // On failure the error is logged, the list is emptied and the spinner stops.
                adapter?.setResults(null)
                binding?.progressBar?.visibility = View.GONE
            })
        } else {
            subscriptions.add(srService.searchUsers(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    { o: List<SearchResult>? ->
                        if (o != null) {
                            adapter?.setResults(o)
                        }
                        binding?.progressBar?.visibility = View.GONE
                    }
            ) { e: Throwable ->
                timber.log.Timber.e(e, "search")
                adapter?.setResults(null)
                binding?.progressBar?.visibility = View.GONE
            })
        }
    }

    /**
     * Passed through the Bundle as a Serializable, which enums support; the stored value is not
     * read anywhere in this class.
     */
    enum class TYPESEARCH(private val value: Int) {
        FROM_HOME(0),
        FROM_CHAT(1),
        FOR_INVITATION(2),
    }

    companion object {

        /**
         * Use this instead of the constructor, because onCreateView requires the "type search"
         * argument set here.
         */
        fun newInstance(typeSearch: TYPESEARCH): SearchView {
            val view = SearchView()
            val args = Bundle()
            args.putSerializable("type search", typeSearch)
            view.arguments = args
            return view
        }
    }
}
