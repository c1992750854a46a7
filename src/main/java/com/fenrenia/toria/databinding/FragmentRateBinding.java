/*
 * Abstract data-binding class for the fragment_rate layout: it holds the two RecyclerViews and the
 * unvote button as public fields plus the bindable RateViewModel, while FragmentRateBindingImpl
 * implements setViewModel and drives view visibility from the model. Its inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or bind with R.layout.fragment_rate,
 * using DataBindingUtil's default component when none is passed.
 */
package com.fenrenia.toria.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenrenia.toria.R;
import com.fenrenia.toria.ui.rating.RateViewModel;

public abstract class FragmentRateBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView countriesRv;
    @NonNull
    public final RecyclerView schoolsRv;
    @NonNull
    public final Button unvoteBtn;
    /**
     * Written by the subclass's setViewModel; null until then, and getViewModel returns it as is.
     */
    @Bindable
    protected RateViewModel mViewModel;

    /**
     * The subclass passes 2 as _localFieldCount, one slot for each LiveData it observes.
     */
    protected FragmentRateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView countriesRv, RecyclerView schoolsRv, Button unvoteBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countriesRv = countriesRv;
        this.schoolsRv = schoolsRv;
        this.unvoteBtn = unvoteBtn;
    }

    public abstract void setViewModel(@Nullable RateViewModel viewModel);

    @Nullable
    public RateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRateBinding>inflateInternal(inflater, R.layout.fragment_rate, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRateBinding>inflateInternal(inflater, R.layout.fragment_rate, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_rate layout.
     */
    public static FragmentRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRateBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRateBinding)bind(component, view, R.layout.fragment_rate);
    }
}
