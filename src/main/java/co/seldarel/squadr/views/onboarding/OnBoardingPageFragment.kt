/*
 * Shows one onboarding text page whose title and description string ids come from the arguments
 * that create sets.
 */
package co.seldarel.squadr.views.onboarding

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.databinding.ItemOnboardingBinding

/**
 * Individual pages of the onboarding foreground
 */
class OnBoardingPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = ItemOnboardingBinding.inflate(inflater, container, false)

        arguments?.let { bkdl  ->
            val titleId = bkdl.getInt("title id")
            val descriptionId = bkdl.getInt("description id")
            binding.title.text = getString(titleId)
            binding.description.text = getString(descriptionId)
        }

        return binding.root
    }

    companion object Factory {
        fun create(titleId: Int?, descriptionId: Int?) : OnBoardingPageFragment {
            return OnBoardingPageFragment().apply {
                val bkdl = Bundle()
                if (titleId != null) bkdl.putInt("title id", titleId)
                if (descriptionId != null) bkdl.putInt("description id", descriptionId)
                // The bundle is attached only when it holds at least one id, so create(null, null)
                // leaves arguments null and onCreateView keeps the layout's own text.
                if (bkdl.size() > 0) arguments = bkdl
            }
        }
    }
}
