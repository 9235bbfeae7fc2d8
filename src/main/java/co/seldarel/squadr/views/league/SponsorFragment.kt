/*
 * Shows a sponsor's challenge page from a SponsorRankings object. newInstance stores that object
 * as JSON in the fragment arguments, and onCreateView parses it back, passes it to the presenter
 * and wires the back and website clicks. The presenter receives the rankings in onCreateView,
 * binds view data in onViewCreated and tracks a page view on each resume. The show* methods write
 * text into the binding's views and do nothing while binding is null.
 */
package co.seldarel.squadr.views.league

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.databinding.ChallengeSponsoBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.models.company.SponsorRankings
import co.seldarel.squadr.presenters.SponsorRankingsPresenter
import co.seldarel.squadr.tools.AppUtils
import com.bluelinelabs.logansquare.LoganSquare
import android.support.v4.content.ContextCompat

class SponsorFragment : BaseFragment() {

    /**
     * Null until onCreateView runs, so every access uses safe calls.
     */
    private var binding: ChallengeSponsoBinding? = null

    /**
     * Must be assigned before onCreateView, because it is used there without a null check.
     */
    lateinit var presenter: SponsorRankingsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChallengeSponsoBinding.inflate(inflater, container, false)
        // Requires the host to be MainActivity; the top padding keeps the content below the status
        // bar.
        val statusBarHeight = (activity as MainActivity).getStatusBarHeight()
        binding?.root?.setPadding(0, statusBarHeight, 0, 0)
        val theme = getString(R.string.THEME)
        // isDark is true only when the THEME string resource is exactly "dark".
        binding?.setIsDark(theme == "dark")

        binding?.btnBack?.setOnClickListener { _ -> activity?.onBackPressed() }

        // Parses the JSON text that newInstance stored under "sponsor".
        val rankings = LoganSquare.parse(arguments?.getSerializable("sponsor").toString(), SponsorRankings::class.java)
        // The presenter gets the rankings here, before bindViewData is called in onViewCreated.
        presenter.setRankings(rankings)
        // data binding variable ids for the primary and secondary logo
        binding?.setVariable(68, rankings.primaryLogoId)
        binding?.setVariable(75, rankings.secondaryLogoId)
        val context = binding?.root?.context
        // The color lookup needs a Context, so it is skipped when there is no root view.
        if (context != null) {
            binding?.buttonWebsiteContainer?.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        }

        binding?.subtitle?.setOnClickListener { presenter.openWebsite() }

        // Applies the typeface to the whole inflated tree before it is returned.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.bindViewData(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        presenter.trackPageView()
        super.onResume()
    }

    companion object {
        fun newInstance(sponsor: SponsorRankings): SponsorFragment {
            val fragment = SponsorFragment()
            val args = Bundle()
            // The rankings are stored as a JSON string, not as the object itself.
            args.putString("sponsor", LoganSquare.serialize(sponsor))
            fragment.arguments = args
            return fragment
        }
    }

    fun showChallengeTitle(month : String){
        // The month fills the format placeholder of the title string.
        binding?.header?.text = getString(R.string.challenge_sponso_title).format(month)
    }

    @SuppressLint("NewApi")
    fun showDescription(description: String?) {
        // This check wraps the whole version branch, so a null description leaves the title
        // unchanged.
        if (description != null )
        // The overload that takes a mode exists only from API 24 (N); older devices use the
        // single-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding?.title?.text =   Html.fromHtml(AppUtils.simplifyHtml(description), Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding?.title?.text =   Html.fromHtml(AppUtils.simplifyHtml(description))
        }
    }

    @SuppressLint("NewApi")
    fun showSubtitle(subtitle: String?) {
        if ( subtitle != null ) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding?.description?.text =   Html.fromHtml( AppUtils.simplifyHtml(subtitle), Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding?.description?.text =   Html.fromHtml( AppUtils.simplifyHtml(subtitle))
            }
        }
    }

    fun showFooter(footer: String?) {
        if ( footer != null ) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding?.explanation?.text =   Html.fromHtml( AppUtils.simplifyHtml(footer), Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding?.explanation?.text =   Html.fromHtml( AppUtils.simplifyHtml(footer))
            }
        }
    }

    fun showPresentation(presentation: String?) {
        binding?.presentation?.text = getString(R.string.challenge_sponso_presentation).format("Acme")
        // With a null presentation, the text set on the line above stays.
        if(presentation != null){
            val source = getString(R.string.challenge_sponso_presentation).format(presentation)

            val span = SpannableString(source)
            // Uses the first match; for a pattern "By %s" and "Foo", start is 3 and end is 6, so
            // only "Foo" is bold.
            val start = span.toString().indexOf(presentation)
            val end = start + presentation.length

            val spannableStr = SpannableString(span)
            spannableStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.presentation?.text = spannableStr
        }
    }

    fun showCountdown(daysTillPlay: Array<String>?) {
        if(daysTillPlay != null){
            // Reads indexes 0, 1 and 2 as days, hours and minutes; for ["2","5","30"] the text is
            // "2" plus the lowercased days label, a space, "5" plus the hours label, and so on.
            var timeRemaining = daysTillPlay[0] + getString(R.string.championship_days).lowercase() + " " + daysTillPlay[1] + getString(R.string.championship_hours).lowercase() + " " + daysTillPlay[2] + getString(R.string.championship_min).lowercase()
            binding?.remainingTime?.text = timeRemaining
        }
    }
}
