/*
 * Shows a dialog about the boosts on a target user: it lists who has boosted them, tells whether
 * the caster may boost, and sends the boost. newInstance puts two flags and the target, serialized
 * as JSON, into the arguments. The listener is kept only in a field, not in the arguments.
 * onCreateView rebuilds the caster and target from the logged-in user provider or from that JSON,
 * then chooses one of three states: viewing one's own boosts, caster still regenerating, or caster
 * able to boost. A "can't boost" state overrides that choice when the target's list reaches the
 * limit. onStart watches the enhancements subject for the "buy_boost" enhancement, whose id the
 * boost button needs. applyBoost posts the boost, then fetches the caster again before redrawing,
 * and every subscription goes into one composite that onDestroy clears.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.adapters.BoostUserAdapter;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.databinding.FragmentPopUpBoostInfoBinding;
import co.seldarel.squadr.models.combined.Error;
import co.seldarel.squadr.models.referentials.Enhancement;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.TextFormatter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norbsoft.typefacehelper.TypefaceHelper;
import com.crashlytics.android.Crashlytics;

import dagger.android.support.DaggerAppCompatDialogFragment;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class BoostDialogFragment extends DaggerAppCompatDialogFragment {
    @Inject
    Retrofit retrofit;
    @Inject
    LoggedUserProvider userProvider;
    @Inject
    SRService srService;
    @Inject
    EnhancementsAccessModel repository;
    private final int maxBoosts = 10;
    /**
     * Maximum boost count a target may hold before this caster is refused. The default of 3 is
     * replaced in onCreateView from the company's boost mode and compared with the size of the
     * target's boost_list.
     */
    private int boostLimit = 3;
    private User targetUser;
    private User casterUser;
    /**
     * Filled asynchronously by the onStart subscription and null until the first matching
     * enhancement arrives. The boost button checks it before calling applyBoost.
     */
    private Enhancement boostEnhancement;
    private BoostListener listener;
    private FragmentPopUpBoostInfoBinding binding;
    private BoostUserAdapter boostListAdapter;
    /**
     * Created in onCreateView, which the fragment lifecycle runs before onStart, so onStart and
     * applyBoost can add to it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private rx.Subscription enhancementSubscription;

    public static BoostDialogFragment newInstance(boolean isCasterMainUser, boolean isTargetMainUser, User targetUser,
                                                  BoostDialogFragment.BoostListener listener) {
        BoostDialogFragment fragment = new BoostDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("caster", isCasterMainUser);
        bundle.putBoolean("is target main user", isTargetMainUser);
        if (targetUser != null) {
            try {
                // If serialization fails the error is only logged and no "target" key is stored,
                // so onCreateView finds a null string and leaves targetUser unset.
                bundle.putString("target", LoganSquare.serialize(targetUser));
            } catch (IOException e) {
                timber.log.Timber.e(e, "newInstance");
            }
        }
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        subscriptions = new rx.subscriptions.CompositeSubscription();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            boolean isCasterMainUser = bundle.getBoolean("caster");
            boolean isTargetMainUser = bundle.getBoolean("is target main user");
            // The caster is set only when the caster is the logged-in user; otherwise it stays
            // null and the dialog shows the read-only "my boost" view further down.
            if (isCasterMainUser)
                casterUser = userProvider.getUser();
            if (isTargetMainUser)
                targetUser = userProvider.getUser();
            else {
                String targetString = bundle.getString("target");
                if (targetString != null)
                    try {
                        targetUser = LoganSquare.parse(targetString, User.class);
                    } catch (IOException e) {
                        timber.log.Timber.e(e, "onCreateView");
                    }
            }
        }
        if (casterUser != null)
            switch (casterUser.profile.company.options.getBoostMode()) {
                case 1:
                    boostLimit = 5;
                    break;
                case 2:
                    boostLimit = 3;
                    break;
            }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_boost_info, container, false);
        binding.setDarkMode(getString(R.string.THEME).equals("dark"));
        boostListAdapter = new BoostUserAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.casterList.setLayoutManager(manager);
        binding.casterList.setAdapter(boostListAdapter);
        Date now = new Date();
        // With no caster, the dialog only reports the target's boosts, so the button just closes
        // it.
        if (casterUser == null) {
            binding.headerDescription.setText(getString(R.string.boost_popup_description_myBoost));
            binding.headerInformation.setText(getString(R.string.boost_popup_information_myBoost));
            binding.actionButton.setText(getString(R.string.alert_ok).toUpperCase());
            binding.actionButton.setOnClickListener(v -> dismiss());
        } else if (casterUser.profile.boostRegenerated != null && casterUser.profile.boostRegenerated.after(now)) {
            binding.boostIcon.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.sr_noboost));
            binding.headerDescription.setText(getString(R.string.boost_popup_description_noBoost));
            String[] hoursMinutes = TextFormatter.getRemainingHoursMinutes(casterUser.profile.boostRegenerated);
            binding.headerInformation.setText(String.format(getString(R.string.boost_popup_information_noBoost), hoursMinutes[0], hoursMinutes[1]));
            binding.actionButton.setText(getString(R.string.boost_popup_button_wait));
            binding.actionButton.setOnClickListener(v -> dismiss());
        } else {
            binding.headerDescription.setText(String.format(getString(R.string.boost_popup_description_boost), targetUser.first_name));
            binding.headerInformation.setText(String.format(getString(R.string.boost_popup_information_boost), targetUser.first_name));
            binding.actionButton.setText(getString(R.string.other_user_boost) + " +10%");
            binding.actionButton.setOnClickListener(v -> {
                // The enhancement id may not have arrived yet from the onStart subscription. In
                // that case the referentials are requested again and an error toast is shown, and
                // the user can tap again later.
                if (boostEnhancement == null || TextUtils.isEmpty(boostEnhancement.enhancement_id)) {
                    repository.fetchReferentials();
                    Toast.makeText(getContext(), getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                } else {
                    // The button is hidden and the progress shown while the request runs; the
                    // success path in applyBoost restores them.
                    binding.actionButton.setVisibility(View.INVISIBLE);
                    binding.boostProgress.setVisibility(View.VISIBLE);
                    applyBoost(boostEnhancement.enhancement_id);
                }
            });
        }
        // The list appears only when the target has a non-null boost_list and isBoost() is true;
        // otherwise the "no caster" image is shown.
        if (targetUser != null && targetUser.profile.boost_list != null && targetUser.profile.isBoost()) {
            binding.casterList.setVisibility(View.VISIBLE);
            binding.noCasterImage.setVisibility(View.GONE);
            boostListAdapter.setItems(targetUser.profile.boost_list);
            if (casterUser == null)
                binding.listHeader.setText(getString(R.string.boost_popup_header_myBoost));
            else
                binding.listHeader.setText(String.format(getString(R.string.boost_popup_header), targetUser.first_name));
            // Runs after the three-way choice above and overrides its texts, button and icon. For
            // example, boost mode 1 gives a limit of 5, so a target with 5 boosts shows the
            // cantBoost texts even if the caster could otherwise boost. This applies only when
            // there is a caster.
            if (targetUser.profile.boost_list.size() >= boostLimit && casterUser != null) {
                binding.headerInformation.setText(String.format(getString(R.string.boost_popup_information_cantBoost),
                        String.valueOf(boostLimit)));
                binding.headerDescription.setText(String.format(getString(R.string.boost_popup_description_cantBoost), targetUser.first_name));
                binding.actionButton.setText(getString(R.string.alert_ok));
                binding.actionButton.setOnClickListener(v -> dismiss());
                binding.boostIcon.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.sr_noboost));
            }
            // From four entries on, the list is fixed at 450 pixels instead of its layout height.
            if (targetUser.profile.boost_list.size() >= 4)
                setListHeight(450);
        } else {
            // A null target gives an empty name in the header format.
            binding.listHeader.setText(String.format(getString(R.string.boost_popup_header_noboost), targetUser != null ? targetUser.first_name : ""));
            binding.casterList.setVisibility(View.GONE);
            binding.noCasterImage.setVisibility(View.VISIBLE);
        }
        binding.closeButton.setOnClickListener(v -> dismiss());
        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while the dialog lives. Removing the previous subscription
        // from the composite also unsubscribes it, so the subscriptions do not pile up.
        if (enhancementSubscription != null)
            subscriptions.remove(enhancementSubscription);
        enhancementSubscription = repository.enhancementsSubject
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(enhancements -> {
                    // Picks the first enhancement whose code is "buy_boost" and yields null when
                    // none matches.
                    for (Enhancement enhancement : enhancements)
                        if (enhancement.code.contentEquals("buy_boost"))
                            return enhancement;
                    return null;
                })
                .subscribe(enhancement -> {
                    // A null result leaves any enhancement found earlier in place.
                    if (enhancement != null)
                        boostEnhancement = enhancement;
                }, throwable -> timber.log.Timber.e(throwable, "onStart"));
        subscriptions.add(enhancementSubscription);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every pending request and the enhancements watcher, so no callback
        // touches the binding after destruction.
        if (subscriptions != null)
            subscriptions.clear();
        super.onDestroy();
    }


    /**
     * Called only from the "can boost" branch, where casterUser is non-null. targetUser must also
     * be set, because both ids go into the request.
     */
    private void applyBoost(String enhancementId) {
        Params params = new Params();
        params.userId = casterUser.getId();
        params.toUserId = targetUser.getId();
        params.enhancementId = enhancementId;
        subscriptions.add(srService.postEnhancement(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(target -> {
                    // The server's reply replaces the local target, so the list later drawn from
                    // targetUser.profile.boost_list includes the new boost.
                    targetUser = target;
                    if (listener != null)
                        listener.onUserUpdated(target);
                    if (casterUser != null && !TextUtils.isEmpty(casterUser.getId())) {
                        Params params1 = new Params();
                        params1.userId = casterUser.getId();
                        // The caster is fetched again and pushed into the user provider's
                        // behaviour subject, so observers of the logged-in user see the updated
                        // boost state. Only then is the success state drawn.
                        subscriptions.add(srService.getRunner(params1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(caster -> {
                                    if (caster != null) {
                                        userProvider.getUserBehaviorSubject().onNext(caster);
                                        casterUser = caster;
                                    }
                                    binding.actionButton.setText(getString(R.string.alert_ok));
                                    binding.actionButton.setOnClickListener(v -> dismiss());
                                    binding.headerDescription.setText(String.format(getString(R.string.boost_popup_header_success), targetUser.first_name));
                                    binding.headerInformation.setText(String.format(getString(R.string.boost_popup_information_boost), targetUser.first_name));
                                    binding.listHeader.setText(String.format(getString(R.string.boost_popup_header), targetUser.first_name));
                                    binding.casterList.setVisibility(View.VISIBLE);
                                    binding.noCasterImage.setVisibility(View.GONE);
                                    getActivity().runOnUiThread(() -> {
                                        boostListAdapter.setItems(targetUser.profile.boost_list);
                                        boostListAdapter.notifyDataSetChanged();
                                    });
                                    binding.actionButton.setVisibility(View.VISIBLE);
                                    binding.boostProgress.setVisibility(View.INVISIBLE);

                                }, t -> {
                                    // If refreshing the caster fails, the boost itself has already
                                    // succeeded, so the error is only logged and the dialog
                                    // closes.
                                    timber.log.Timber.e(t, "sendCastSpellRequest2");
                                    dismiss();
                                }));
                    }
                }, throwable -> {
                    timber.log.Timber.e(throwable, "sendCastSpellRequest");
                    // The toast and the string lookups need a context, so they are skipped when
                    // the fragment is no longer attached. The listener call and dismiss still run.
                    if (isAdded()) {
                        String errorMessage = getString(R.string.error_occurred);
                        if (throwable instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                            if (errorBody != null)
                                try {
                                    // The HTTP error body is converted into an Error with
                                    // Retrofit's own converter. "tooManyBoosts" and "noMoreBoosts"
                                    // get specific messages, and any other code is logged to
                                    // Crashlytics while the generic message is kept.
                                    Error error = (Error) retrofit.responseBodyConverter(Error.class, new Annotation[0])
                                            .convert(errorBody);
                                    if (error != null && error.err != null) {
                                        if (error.err.contentEquals("tooManyBoosts"))
                                            errorMessage = getContext().getString(R.string.popup_boost_max_desc);
                                        else if (error.err.contentEquals("noMoreBoosts"))
                                            errorMessage = getContext().getString(R.string.boost_popup_description_noBoost);
                                        else Crashlytics.log(Log.ERROR, "Boost Issue", error.err);
                                    }
                                } catch (Exception e) {
                                    // If the conversion fails, the generic error message already
                                    // chosen is shown.
                                    timber.log.Timber.e(e, "sendCastSpellRequest");
                                }
                        }
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                    }
                    if (listener != null)
                        listener.onError(throwable);
                    dismiss();
                }));
    }

    /**
     * The height is in pixels, since LayoutParams.height is a pixel value.
     */
    private void setListHeight(int height) {
        ViewGroup.LayoutParams params = binding.casterList.getLayoutParams();
        params.height = height;
        binding.casterList.setLayoutParams(params);
    }

    /**
     * Callbacks from a boost attempt: onUserUpdated receives the updated target and onError receives
     * the failure.
     */
    public interface BoostListener {
        void onUserUpdated(User target);

        void onError(Throwable throwable);
    }
}
