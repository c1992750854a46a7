/*
 * Implements the repository on Cloud Firestore and a private SharedPreferences file. Each Single
 * wraps one Firestore request and emits from its completion listener, so nothing is fetched until
 * subscription. Voting runs a Firestore transaction that folds the new rating into the school's
 * stored average and vote count. Only after it commits are the school id and rating written
 * locally under keys suffixed by the country id. Withdrawing reads that stored rating back to
 * subtract it, so the local keys hold one vote per country id.
 */
package com.fenrenia.toria.repo;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrenia.toria.model.AdModel;
import com.fenrenia.toria.model.LocationLabel;
import com.fenrenia.toria.model.School;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataRepoImpl implements DataRepo {
    public static final String DB_VOTE = "db_vote";
    /**
     * Lazily created shared instance returned by getInstance and by RepoFactory.
     */
    private static DataRepoImpl instance;

    public static DataRepoImpl getInstance() {
        if (instance == null) {
            instance = new DataRepoImpl();
        }
        return instance;
    }

    /**
     * Reads the whole collection, sorted by the server on the rating field, highest first; each
     * document id is copied onto its School with setId.
     */
    @Override
    public Single<List<School>> getSchools() {
        return Single.create(emitter -> {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            CollectionReference collectionReference = firestore.collection("schools");
            collectionReference.orderBy("rating", Query.Direction.DESCENDING).get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            List<School> schools = new ArrayList<>();
                            for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
                                School school = snapshot.toObject(School.class);
                                school.setId(snapshot.getId());
                                schools.add(school);
                            }
                            emitter.onSuccess(schools);
                        } else {
                            emitter.onError(task.getException());
                        }
                    });
        });
    }

    @Override
    public Single<List<School>> getSchools(int countryId) {
        return Single.create(emitter -> {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            CollectionReference collectionReference = firestore.collection("schools");
            collectionReference.whereEqualTo("country", countryId).get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            List<School> schools = new ArrayList<>();
                            for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
                                School school = snapshot.toObject(School.class);
                                school.setId(snapshot.getId());
                                schools.add(school);
                            }
                            // The query filters on the country field only; ordering happens on the
                            // client, and Collections.sort relies on School's natural ordering.
                            Collections.sort(schools);
                            emitter.onSuccess(schools);
                        } else {
                            emitter.onError(task.getException());
                        }
                    });
        });
    }

    @Override
    public Single<Boolean> voteForSchool(String schoolId, Context context, int countryId, float rating) {
        return Single.create(emitter -> {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            DocumentReference documentReference = firestore.collection("schools").document(schoolId);

            // Firestore may rerun this function when the document changes concurrently, so it only
            // reads and writes the document; the local record is written in the completion
            // listener after the commit succeeds.
            firestore.runTransaction(transaction -> {
                DocumentSnapshot snapshot = transaction.get(documentReference);

                double currentRating = 0;
                if (snapshot.contains("rating")) {
                    currentRating = snapshot.getDouble("rating");
                }
                double voteCount = snapshot.getLong("voteCount");
                double newVoteCount = voteCount + 1;
                // Folds one rating into the running average: a rating of 4.0 over 3 votes plus a
                // new 5 gives (4.0*3 + 5) / 4 = 4.25 with a count of 4. A missing rating field
                // counts as 0.
                double newRating = ((currentRating * voteCount) + rating) / newVoteCount;
                transaction.update(documentReference, "voteCount", newVoteCount);
                transaction.update(documentReference, "rating", newRating);
                return null;
            }).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    vote(context, schoolId, countryId, rating);
                    emitter.onSuccess(true);
                } else {
                    // Callers get a generic Throwable here, not the task's exception as in the
                    // read methods.
                    emitter.onError(new Throwable("ERROR"));
                }
            });
        });
    }

    @Override
    public Single<Boolean> unVoteForSchool(String schoolId, Context context, int countryId) {
        return Single.create(emitter -> {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            DocumentReference documentReference = firestore.collection("schools").document(schoolId);
            firestore.runTransaction(transaction -> {
                DocumentSnapshot snapshot = transaction.get(documentReference);
                double rating = snapshot.getDouble("rating");
                double voteCount = snapshot.getLong("voteCount");
                double newVoteCount = voteCount - 1;
                // The rating to remove is the one vote saved locally for this country; it is read
                // here inside the transaction, before the completion listener calls unVote.
                double oldRating = getVoteRating(context, countryId);
                double newRating = 0;
                // Reverses the average: 4.25 over 4 votes minus a stored 5 gives (17 - 5) / 3 =
                // 4.0. When the count reaches 0 the rating is reset to 0, and the stored count is
                // clamped at 0.
                if (newVoteCount > 0) {
                    newRating = ((rating * voteCount) - oldRating) / newVoteCount;
                } else {
                    newRating = 0;
                }
                transaction.update(documentReference, "voteCount", newVoteCount < 0 ? 0 : newVoteCount);
                transaction.update(documentReference, "rating", newRating);
                return null;
            }).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    unVote(context, schoolId, countryId);
                    emitter.onSuccess(true);
                } else {
                    emitter.onError(new Throwable("ERROR"));
                }
            });
        });
    }

    /**
     * Local vote state lives in the DB_VOTE preferences file, one key set per country id; for
     * example, country 3 uses didVote3, vote3 and rating3.
     */
    @Override
    public boolean didVote(Context context, int countryId) {
        SharedPreferences db = context.getSharedPreferences(DB_VOTE, Context.MODE_PRIVATE);
        return db.getBoolean("didVote" + countryId, false);
    }

    /**
     * Returns null when no vote is stored or after unVote cleared it.
     */
    @Override
    public String getVoteId(Context context, int countryId) {
        SharedPreferences db = context.getSharedPreferences(DB_VOTE, Context.MODE_PRIVATE);
        return db.getString("vote" + countryId, null);
    }

    /**
     * Returns 0 if no rating was ever saved for this country.
     */
    @Override
    public float getVoteRating(Context context, int countryId) {
        SharedPreferences db = context.getSharedPreferences(DB_VOTE, Context.MODE_PRIVATE);
        return db.getFloat("rating" + countryId, 0);
    }

    /**
     * Builds a fixed list fresh on each call; the first label carries id -1 and the rest carry ids
     * 1 to 8.
     */
    @Override
    public List<LocationLabel> getLocations() {
        List<LocationLabel> locations = new ArrayList<>();
        locations.add(new LocationLabel("الأعلى", -1));
        locations.add(new LocationLabel("رام الله", 1));
        locations.add(new LocationLabel("نابلس", 2));
        locations.add(new LocationLabel("جنين", 3));
        locations.add(new LocationLabel("طولكرم", 4));
        locations.add(new LocationLabel("قلقيلية", 5));
        locations.add(new LocationLabel("الخليل", 6));
        locations.add(new LocationLabel("القدس", 7));
        locations.add(new LocationLabel("بيت لحم", 8));
        return locations;
    }

    /**
     * Reads every document in ads and keeps only the last one the loop sees. With no documents
     * adModel stays null, and RxJava 2's create emitter turns a null success value into a
     * NullPointerException error. tryOnError skips delivery if the subscriber has already
     * disposed, instead of passing the failure to the global RxJava error handler.
     */
    @Override
    public Single<AdModel> getAd() {
        return Single.create(emitter -> FirebaseFirestore.getInstance().collection("ads").get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        AdModel adModel = null;
                        for (DocumentSnapshot documentSnapshot : task.getResult().getDocuments()) {
                            adModel = documentSnapshot.toObject(AdModel.class);
                        }
                        emitter.onSuccess(adModel);
                    } else {
                        emitter.tryOnError(task.getException());
                    }
                }));
    }

    /**
     * Saves the vote record with apply, which updates memory at once and writes to disk
     * asynchronously.
     */
    private void vote(Context context, String schoolId, int countryId, float rating) {
        SharedPreferences db = context.getSharedPreferences(DB_VOTE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putBoolean("didVote" + countryId, true);
        editor.putString("vote" + countryId, schoolId);
        editor.putFloat("rating" + countryId, rating);
        editor.apply();
    }
    /**
     * Clears the flag and the school id; the rating key is left as it is and is overwritten by the
     * next vote.
     */
    private void unVote(Context context, String schoolId, int countryId) {
        SharedPreferences db = context.getSharedPreferences(DB_VOTE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putBoolean("didVote" + countryId, false);
        editor.putString("vote" + countryId, null);
        editor.apply();
    }
}
