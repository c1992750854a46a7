/*
 * Builds the school rating screen: a vertical list of schools, a horizontal strip of locations and
 * an unvote button, all driven by a RateViewModel that is kept per fragment. Picking a location
 * asks the view model to load that country's schools. Each new list it publishes is handed to the
 * adapter together with the vote id saved for the current country. Tapping a school opens a detail
 * dialog that can cast a vote or open directions. Voting and unvoting go through the view model,
 * which reloads the list, so the observer refreshes the highlighted vote.
 */
package com.fenrenia.toria.ui.rating;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrenia.toria.R;
import com.fenrenia.toria.databinding.DialogSchoolDetailBinding;
import com.fenrenia.toria.databinding.FragmentRateBinding;
import com.fenrenia.toria.model.LocationLabel;
import com.fenrenia.toria.model.School;
import com.fenrenia.toria.repo.RepoFactory;
import com.fenrenia.toria.ui.adapters.LocationsAdapter;
import com.fenrenia.toria.ui.adapters.SchoolsAdapter;
import com.fenrenia.toria.utils.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Serves as the click listener for both adapters, so school taps and location picks both come back
 * to this fragment.
 */
public class RateFragment extends Fragment implements SchoolsAdapter.SchoolsAdapterListener, LocationsAdapter.LocationLabelsListener {
	private RateViewModel mViewModel;
	private FragmentRateBinding mBinding;
	private SchoolsAdapter mAdapter;
	private LocationsAdapter mLocationsAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_rate, container, false);
		// Scoped to this fragment, so a recreated view gets the same view model and its already
		// loaded list instead of starting a new request.
		mViewModel = ViewModelProviders.of(this).get(RateViewModel.class);
		mBinding.setViewModel(mViewModel);
		// Needed for LiveData used in the layout's binding expressions to update while the
		// fragment is active.
		mBinding.setLifecycleOwner(this);
		final RecyclerView schoolsRv = mBinding.schoolsRv, countriesRv = mBinding.countriesRv;
		schoolsRv.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new SchoolsAdapter(this);
		mLocationsAdapter = new LocationsAdapter(this);
		// Locations are read straight from the repository at view creation, not through the view
		// model's location LiveData.
		mLocationsAdapter.setItems(RepoFactory.getDataRepo().getLocations());
		schoolsRv.setAdapter(mAdapter);
		schoolsRv.setHasFixedSize(true);
		schoolsRv.addItemDecoration(new DividerItemDecoration(schoolsRv.getContext(), DividerItemDecoration.VERTICAL));


		countriesRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		countriesRv.setHasFixedSize(true);
		countriesRv.setAdapter(mLocationsAdapter);

		// The vote id stays null when no vote is stored for the current country; at first that
		// country is -1.
		String voteId = null;
		if (RepoFactory.getDataRepo().didVote(getContext(), mViewModel.getCountryId()))
			voteId = RepoFactory.getDataRepo().getVoteId(getContext(), mViewModel.getCountryId());
		mAdapter.setVotedSchoolId(voteId);

		mViewModel.getSchoolsLiveData().observe(this, s -> {
			// The vote id is read again before the items are set, so rows bind with the state left
			// by a vote or unvote that just triggered this reload.
			mAdapter.setVotedSchoolId(RepoFactory.getDataRepo().getVoteId(getContext(), mViewModel.getCountryId()));
			mAdapter.setItems(s);
		});

		mBinding.unvoteBtn.setOnClickListener(v -> {
			final String voteIdNew = RepoFactory.getDataRepo().getVoteId(getContext(), mViewModel.getCountryId());
			// With no stored vote there is nothing to remove, so no request is sent.
			if (voteIdNew == null) return;
			mViewModel.unVote(voteIdNew);
		});
		return mBinding.getRoot();
	}

	@Override
	public void onSchoolsClicked(School school, int position) {
		// A new dialog and binding are built on every tap, each tied to the tapped school.
		final Dialog dialog = new Dialog(getContext());
		final DialogSchoolDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_school_detail, null, false);
		dialog.setContentView(binding.getRoot());
		// A transparent window background leaves only the inflated layout visible.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		binding.setSchool(school);
		// A vote already cast for the current country hides both the vote button and the rating
		// bar.
		if (RepoFactory.getDataRepo().didVote(dialog.getContext(), mViewModel.getCountryId())) {
			binding.voteBtn.setVisibility(View.GONE);
			binding.ratingBar.setVisibility(View.GONE);
		}
		binding.voteBtn.setOnClickListener(v -> {
			dialog.dismiss();
			// The check runs again at click time, so a vote made after the dialog opened stops a
			// second one.
			if (RepoFactory.getDataRepo().didVote(getContext(), mViewModel.getCountryId())) return;
			// The rating is read from the bar when the button is pressed, not when the dialog
			// opens.
			mViewModel.vote(school.getId(), binding.ratingBar.getRating());
			FirebaseAnalytics.getInstance(requireContext()).logEvent("voteClicked", null);
		});
		binding.directionBtn.setOnClickListener(v -> AppUtils.openDirections(v.getContext(), school.getLat(), school.getLng()));
		dialog.show();
		FirebaseAnalytics.getInstance(requireContext()).logEvent("onSchoolsClicked", null);
	}

	@Override
	public void onLocationSelected(LocationLabel label) {
		// A label id of -1 makes the view model load schools for all countries.
		mViewModel.loadSchools(label.getId());
		FirebaseAnalytics.getInstance(requireContext()).logEvent("onLocationSelected", null);
	}
}
