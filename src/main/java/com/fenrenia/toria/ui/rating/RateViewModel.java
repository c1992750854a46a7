/*
 * Holds the rating screen's state: the school list, the location labels, the unvote flag and the
 * selected country id, where -1 means all countries. School requests run on the io scheduler and
 * reply on the main thread, and each one wraps the loading flag around its work. Vote and unvote
 * requests reload the list for the current country when they succeed. The constructor calls init,
 * so the first load runs once for each view model.
 */
package com.fenrenia.toria.ui.rating;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.fenrenia.toria.model.LocationLabel;
import com.fenrenia.toria.model.School;
import com.fenrenia.toria.repo.RepoFactory;
import com.fenrenia.toria.ui.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RateViewModel extends BaseViewModel {
	private MutableLiveData<List<School>> schoolsLiveData = new MutableLiveData<>();
	private MutableLiveData<List<LocationLabel>> locationLiveData = new MutableLiveData<>();
	private MutableLiveData<Boolean> showUnVote = new MutableLiveData<>();
	/**
	 * -1 stands for "no country chosen", and loadSchools(int) sends it to the unfiltered load.
	 */
	private int countryId = -1;
	/** The latest school list request; a newer one disposes it so that its reply never lands. */
	private Disposable schoolsRequest;

	public RateViewModel(@NonNull Application application) {
		super(application);
		init();
	}

	public void init() {
		showUnVote.setValue(false);
		loadSchools();

		loadLocationData();
	}

	/**
	 * Unfiltered load. It leaves the countryId field as it is, so the unvote flag in the reply is
	 * computed for whatever the field holds when the reply arrives.
	 */
	public void loadSchools() {
		setLoading(true);
		showUnVote.setValue(false);
		if (schoolsRequest != null) schoolsRequest.dispose();
		addDisposable(schoolsRequest = RepoFactory.getDataRepo().getSchools()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(schoolList -> {
					// The unvote flag and loading state are updated before the list, so observers
					// of the list already see the matching flag.
					showUnVote.setValue(RepoFactory.getDataRepo().didVote(getApplication(), countryId));
					setLoading(false);
					schoolsLiveData.setValue(schoolList);
				}, e -> {
					setLoading(false);
					e.printStackTrace();
				}));
	}

	public void loadSchools(int countryId) {
		// The field is stored before the -1 check, so getCountryId reports the selection even when
		// it falls back to the unfiltered load.
		this.countryId = countryId;
		if (countryId == -1) {
			loadSchools();
			return;
		}
		setLoading(true);
		showUnVote.setValue(false);
		if (schoolsRequest != null) schoolsRequest.dispose();
		addDisposable(schoolsRequest = RepoFactory.getDataRepo().getSchools(countryId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(schoolList -> {
					// This uses the parameter captured at request time, not the field; an earlier
					// country's request was disposed when this one started.
					showUnVote.setValue(RepoFactory.getDataRepo().didVote(getApplication(), countryId));
					setLoading(false);
					schoolsLiveData.setValue(schoolList);
				}, e -> {
					setLoading(false);
					e.printStackTrace();
				}));
	}

	@SuppressLint("CheckResult")
	public void vote(String schoolId, float rating) {
		setLoading(true);
		// On success it reloads through getCountryId(), so the list and unvote flag refresh for
		// the same country. On error only the loading flag is cleared.
		RepoFactory.getDataRepo().voteForSchool(schoolId, getApplication(), countryId, rating).subscribe(i -> loadSchools(getCountryId()), e -> {
			setLoading(false);
			e.printStackTrace();
		});
	}

	@SuppressLint("CheckResult")
	public void unVote(String id) {
		setLoading(true);
		// Same flow as vote: a successful removal reloads the current country's schools.
		RepoFactory.getDataRepo().unVoteForSchool(id, getApplication(), countryId).subscribe(i -> loadSchools(getCountryId()), e -> {
			setLoading(false);
			e.printStackTrace();
		});
	}

	public void loadLocationData() {
		// Filled synchronously from the repository, with no loading state.
		locationLiveData.setValue(RepoFactory.getDataRepo().getLocations());
	}

	public MutableLiveData<List<LocationLabel>> getLocationLiveData() {
		return locationLiveData;
	}

	public MutableLiveData<List<School>> getSchoolsLiveData() {
		return schoolsLiveData;
	}

	public MutableLiveData<Boolean> getShowUnVote() {
		return showUnVote;
	}

	@Override
	public MutableLiveData<Boolean> getIsLoading() {
		return super.getIsLoading();
	}

	public int getCountryId() {
		return countryId;
	}
}
