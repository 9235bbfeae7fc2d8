/*
 * Builds the squad-creation screen. It inflates a data-bound layout, styles it from the THEME
 * string resource, and passes user actions to an injected CreateSquadPresenter. ButtonStyleWatcher
 * restyles the create button as the name field changes, and CreateClickListener forwards a
 * non-empty name to the presenter. showProgress, hideProgress and showImage are public entry
 * points that update views only through the nullable binding. onViewCreated asks the presenter to
 * load a photo once the views exist, and onDestroy unsubscribes it.
 */
package co.seldarel.squadr.views.signup2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.databinding.FragmentSignUpCreateSquadBinding
import co.seldarel.squadr.presenters.signup.CreateSquadPresenter
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SignUpFragment: DaggerFragment() {

    @Inject
    lateinit var presenter: CreateSquadPresenter

    // Binding
    private var binding: FragmentSignUpCreateSquadBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentSignUpCreateSquadBinding.inflate(inflater, container, false)

        // Variable 7 holds the dark theme flag
        binding?.setVariable(7, if(getString(R.string.THEME) == "dark") true else false)

        val act = activity
        if (act != null) {
            val fm = act.supportFragmentManager

            if (fm != null) {
                // Top padding equal to the status bar height is added only when more than one
                // entry is on the back stack. The cast requires the host to be a LoginActivity
                // whenever this branch runs.
                if (fm.backStackEntryCount > 1) {
                    binding?.root?.setPadding(0, (activity as LoginActivity).statusBarHeight, 0, 0)
                }
            }
        }

        // squadPictureAdd triggers the activity's back handling. Photo selection goes through
        // squadPictureContainer further down.
        binding?.squadPictureAdd?.setOnClickListener{
            activity?.onBackPressed()
        }

        val ctx = context
        if(ctx != null) {
            binding?.squadNameInput?.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))

            // This initial tint matches the empty-name branch of ButtonStyleWatcher, so the button
            // starts in its inactive look until text is typed.
            if(getString(R.string.THEME) == "dark") {
                binding?.createSquadButton?.background?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.dark_segment_inactive), PorterDuff.Mode.MULTIPLY))
            } else {
                binding?.createSquadButton?.background?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.light_segment_inactive), PorterDuff.Mode.MULTIPLY))
            }

            // Both helpers get the context captured here and the fragment itself, so they can
            // reach binding and presenter.
            binding?.squadNameInput?.addTextChangedListener(ButtonStyleWatcher(ctx, this))

            binding?.createSquadButton?.setOnClickListener(CreateClickListener(ctx, this))
        }

        binding?.squadPictureContainer?.setOnClickListener{
            presenter.showPhotoDialog()
        }
        TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after onCreateView has set binding, so a photo the presenter passes to showImage
        // has views to land on.
        presenter.loadPhoto()
    }

    override fun onResume() {
        super.onResume()

        // The statusBarColor setter used below exists from API 21, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            val act = activity
            if(act != null) {
                val window = act.window
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
            }

            val ctx = context
            if (ctx != null) {
                if(getString(R.string.THEME) == "dark") {
                    activity?.window?.statusBarColor = ContextCompat.getColor(ctx, R.color.dark_header)
                } else {
                    activity?.window?.statusBarColor = ContextCompat.getColor(ctx, R.color.light_header)
                }
            }
        }
    }

    private class ButtonStyleWatcher(private val context: Context, private val fragment: SignUpFragment): TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Non-empty text gets an accent tint and bold type, with text black on dark and white on
         * light. Empty text restores the default typeface and the theme's inactive tint and text
         * colour, the same look set in onCreateView. Because s.toString() on a null s yields
         * "null", a null sequence takes the non-empty branch.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s.toString())) {
                fragment.binding?.createSquadButton?.background?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.MULTIPLY))
                fragment.binding?.createSquadButton?.setTypeface(Typeface.DEFAULT_BOLD)

                if (fragment.getString(R.string.THEME) == "dark") {
                    fragment.binding?.createSquadButton?.setTextColor(Color.BLACK)
                } else {
                    fragment.binding?.createSquadButton?.setTextColor(Color.WHITE)
                }
            } else {
                fragment.binding?.createSquadButton?.setTypeface(Typeface.DEFAULT)

                if (fragment.getString(R.string.THEME) == "dark") {
                    fragment.binding?.createSquadButton?.background?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.dark_segment_inactive), PorterDuff.Mode.MULTIPLY))
                    fragment.binding?.createSquadButton?.setTextColor(ContextCompat.getColor(context, R.color.dark_background_text))
                } else {
                    fragment.binding?.createSquadButton?.background?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.light_segment_inactive), PorterDuff.Mode.MULTIPLY))
                    fragment.binding?.createSquadButton?.setTextColor(ContextCompat.getColor(context, R.color.light_background_text))
                }
            }
        }

    }

    private class CreateClickListener(private val context: Context, private val fragment: SignUpFragment): View.OnClickListener {

        override fun onClick(v: View?) {
            // TextUtils.isEmpty rejects only zero-length text, so a name made of spaces still
            // reaches createSquad.
            if (!TextUtils.isEmpty(fragment.binding?.squadNameInput?.text.toString())) {
                // Create squad
                fragment.presenter.createSquad(fragment.binding?.squadNameInput?.text.toString())
            } else {
                Toast.makeText(context, fragment.getString(R.string.alert_fill_text), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribes the presenter before the fragment finishes its own teardown.
        presenter.unsubscribe()

        super.onDestroy()
    }

    fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
        // Clearing the label leaves room for the progress bar; hideProgress restores the
        // create_word text.
        binding?.createSquadButton?.text = ""
    }

    fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
        binding?.createSquadButton?.text = getString(R.string.create_word)
    }

    fun showImage(uri: Uri) {
        binding?.squadPicture?.visibility = View.VISIBLE
        // Setting null first makes ImageView reload even when uri equals the one already shown,
        // since it skips an identical URI.
        binding?.squadPicture?.setImageURI(null)
        binding?.squadPicture?.setImageURI(uri)
        binding?.squadPicture?.background = null
        // Variable 27 holds the chosen picture
        binding?.setVariable(27, uri)
        // Once a picture is chosen, the placeholder container is hidden and the picture view stays
        // visible.
        binding?.containerLayout?.visibility = View.GONE
    }
}
