/*
 * Contract for loading schools, adding or withdrawing a rating vote, reading the vote kept per
 * country id, listing location labels and fetching an ad; network calls return RxJava Singles.
 */
package com.fenrenia.toria.repo;

import android.content.Context;

import com.fenrenia.toria.model.AdModel;
import com.fenrenia.toria.model.LocationLabel;
import com.fenrenia.toria.model.School;

import io.reactivex.Single;

import java.util.List;

public interface DataRepo {
    Single<List<School>> getSchools();
    Single<List<School>> getSchools(int countryId);

    Single<Boolean> voteForSchool(String schoolId, Context context, int countryId, float rating);
    Single<Boolean> unVoteForSchool(String schoolId, Context context, int countryId);
    /**
     * Synchronous: these read local state through the given Context, not the network.
     */
    boolean didVote(Context context, int countryId);
    String getVoteId(Context context, int countryId);
    float getVoteRating(Context context, int countryId);

    List<LocationLabel> getLocations();
    Single<AdModel> getAd();
}
