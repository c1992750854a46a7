/*
 * Gives each view model a LiveData loading flag that layouts can observe. It also gives a
 * CompositeDisposable that gathers Rx subscriptions through addDisposable and disposes them all in
 * onCleared, ending their work when the model is cleared.
 */
package com.fenrenia.toria.ui.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base class for view models: a loading flag for the layout, and the subscriptions disposed when
 * the model is cleared.
 */
public abstract class BaseViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void setLoading(boolean loading) {
        // LiveData.setValue must run on the main thread; postValue is the variant meant for
        // background threads.
        isLoading.setValue(loading);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // After dispose, the CompositeDisposable disposes at once anything added to it later.
        disposables.dispose();
        super.onCleared();
    }
}
