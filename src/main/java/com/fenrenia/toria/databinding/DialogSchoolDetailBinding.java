/*
 * Abstract data-binding class for the dialog_school_detail layout: it holds final references to
 * the layout's views and the bindable School, while DialogSchoolDetailBindingImpl implements
 * setSchool and writes the School's fields into the views. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_school_detail, taking
 * DataBindingUtil's default component when none is given. A caller inflates or binds, then calls
 * setSchool; the views change on the next rebind, not during the call.
 */
package com.fenrenia.toria.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenrenia.toria.R;
import com.fenrenia.toria.model.School;

public abstract class DialogSchoolDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressTv;
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final Button directionBtn;
    @NonNull
    public final TextView infoTv;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final Button voteBtn;
    /**
     * Set only by the subclass's setSchool; getSchool returns null until then.
     */
    @Bindable
    protected School mSchool;

    /**
     * The view arguments come from the subclass, which casts them out of the array mapBindings
     * fills; _localFieldCount is how many observable fields the binding tracks.
     */
    protected DialogSchoolDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressTv, ImageView bgImg, Button directionBtn, TextView infoTv, RatingBar ratingBar, Button voteBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTv = addressTv;
        this.bgImg = bgImg;
        this.directionBtn = directionBtn;
        this.infoTv = infoTv;
        this.ratingBar = ratingBar;
        this.voteBtn = voteBtn;
    }

    public abstract void setSchool(@Nullable School school);

    @Nullable
    public School getSchool() {
        return mSchool;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static DialogSchoolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSchoolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSchoolDetailBinding>inflateInternal(inflater, R.layout.dialog_school_detail, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSchoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSchoolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSchoolDetailBinding>inflateInternal(inflater, R.layout.dialog_school_detail, null, false, component);
    }

    /**
     * Binds to an already inflated view, which must be the root of a dialog_school_detail layout;
     * the result is cast to this class.
     */
    public static DialogSchoolDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSchoolDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSchoolDetailBinding)bind(component, view, R.layout.dialog_school_detail);
    }
}
