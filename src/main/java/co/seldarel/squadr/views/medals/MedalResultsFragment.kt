/*
 * Shows a vertical list of medals that the presenter builds from the medal amounts passed in
 * through the fragment arguments. create serializes the amounts to a JSON string with LoganSquare.
 * onCreateView parses that string back, hands it to the presenter and then asks the presenter for
 * the adapter, so the presenter must be assigned before the view is made. onStart and onStop start
 * and stop the presenter, and setResults pushes medals into the adapter once it exists.
 */
package co.seldarel.squadr.views.medals

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.adapters.MedalAdapter
import co.seldarel.squadr.databinding.FragmentMedalsDistributionBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.models.referentials.Medal
import co.seldarel.squadr.models.runner.MedalAmount
import co.seldarel.squadr.presenters.medals.MedalsPresenter
import com.bluelinelabs.logansquare.LoganSquare

class MedalResultsFragment : BaseFragment() {

    private var binding: FragmentMedalsDistributionBinding? = null
    lateinit var presenter: MedalsPresenter
    private var adapter: MedalAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentMedalsDistributionBinding.inflate(inflater, container, false)
        // The top padding equals the status bar height so content is not drawn under it; the cast
        // needs the host activity to be MainActivity.
        binding?.root?.setPadding(0 , (activity as MainActivity).statusBarHeight,0,0)

        val bkdl = arguments
        // create stores a String, which getSerializable returns as it is; setMedals is only called
        // when parsing gives a non-null list.
        LoganSquare.parseList(bkdl?.getSerializable("medals").toString(), MedalAmount::class.java)?.let(presenter::setMedals)

        // Must come after setMedals so the adapter is built from the parsed medals.
        adapter = presenter.buildModel()
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.listMedals?.layoutManager = layoutManager
        binding?.listMedals?.adapter = adapter
        binding?.listMedals?.setHasFixedSize(false)
        binding?.btnBack?.setOnClickListener { activity?.onBackPressed() }

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        binding?.executePendingBindings()
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    fun setResults(results: List<Medal>) {
        // Does nothing when called before onCreateView has created the adapter.
        adapter?.setMedals(results)
    }

    companion object Factory {
        fun create(medals: List<MedalAmount>): MedalResultsFragment {
            return MedalResultsFragment().apply{ arguments = Bundle().apply { putString("medals", LoganSquare.serialize(medals)) } }
        }
    }
}
