/*
 * Generated binding that shows or hides views of fragment_rate from two MutableLiveData<Boolean>
 * values of RateViewModel: isLoading switches between the progress bar and the schools list, and
 * showUnVote shows the unvote button. setViewModel, invalidateAll and LiveData changes reported
 * through onFieldChange each set bits in mDirtyFlags and request a rebind; executeBindings then
 * takes the bits and updates only the views whose inputs are marked. executeBindings also
 * re-registers the binding on whichever LiveData objects the current view model holds.
 */
package com.fenrenia.toria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fenrenia.toria.R;

public class FragmentRateBindingImpl extends FragmentRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // countries_rv has an id but no expressions and goes into slot 4; slots 0 to 3 are the
        // tagged root, unvote button, progress bar and schools list.
        sViewsWithIds.put(R.id.countries_rv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentRateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes viewModel.showUnVote and slot 1 viewModel.isLoading,
        // matching the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.schoolsRv.setTag(null);
        this.unvoteBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 means full invalidation; it lies in both the 0xd and 0xe masks, so both
                // visibility groups are recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: viewModel variable id
        if (2 == variableId) {
            setViewModel((com.fenrenia.toria.ui.rating.RateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x4, part of both masks, and notifies property id 2, the id setVariable maps to
     * this setter.
     */
    public void setViewModel(@Nullable com.fenrenia.toria.ui.rating.RateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes, with localFieldId picking which one; LiveData
        // changes reach here only while the binding has a lifecycle owner set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowUnVote((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowUnVote(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowUnVote, int fieldId) {
        // 0: field id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock so changes arriving during the pass mark bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrenia.toria.ui.rating.RateViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowUnVote = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelShowUnVoteGetValue = false;
        java.lang.Boolean viewModelShowUnVoteGetValue1 = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingGetValue1 = false;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        int viewModelShowUnVoteViewVISIBLEViewGONE1 = 0;

        // 0xf covers flags 0 to 3; 0xd is showUnVote, viewModel or invalidation, and 0xe is
        // isLoading, viewModel or invalidation.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showUnVote
                            viewModelShowUnVote = viewModel.getShowUnVote();
                        }
                        // Moves observation of slot 0 to the current LiveData, dropping the
                        // previous one, so a replaced view model's old LiveData no longer triggers
                        // rebinds; a null argument leaves the slot unobserved.
                        updateLiveDataRegistration(0, viewModelShowUnVote);


                        // A null view model or a null value unboxes to false through safeUnbox,
                        // which hides the unvote button.
                        if (viewModelShowUnVote != null) {
                            // read viewModel.showUnVote.getValue()
                            viewModelShowUnVoteGetValue1 = viewModelShowUnVote.getValue();
                        }


                        // read safeUnbox(viewModel.showUnVote.getValue())
                        viewModelShowUnVoteGetValue = ViewDataBinding.safeUnbox(viewModelShowUnVoteGetValue1);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelShowUnVoteGetValue) {
                                dirtyFlags |= 0x80L;
                            }
                            else {
                                dirtyFlags |= 0x40L;
                            }
                    }


                        // read safeUnbox(viewModel.showUnVote.getValue()) ? View.VISIBLE : View.GONE
                        viewModelShowUnVoteViewVISIBLEViewGONE1 = ((viewModelShowUnVoteGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.getIsLoading();
                        }
                        // Same re-registration for slot 1 with the isLoading LiveData.
                        updateLiveDataRegistration(1, viewModelIsLoading);


                        // Example: isLoading true gives the progress bar VISIBLE and the schools
                        // list GONE; false or null gives the reverse.
                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.getValue()
                            viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                        }


                        // read safeUnbox(viewModel.isLoading.getValue())
                        viewModelIsLoadingGetValue1 = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelIsLoadingGetValue1) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                            }
                            else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                            }
                    }


                        // read safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                        viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read safeUnbox(viewModel.isLoading.getValue()) ? View.GONE : View.VISIBLE
                        viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Applied only when isLoading, the view model or an invalidation is marked, so a
        // showUnVote change alone leaves these two views as they are.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            this.schoolsRv.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        // Applied only when showUnVote, the view model or an invalidation is marked.
        if ((dirtyFlags & 0xdL) != 0) {

            this.unvoteBtn.setVisibility(viewModelShowUnVoteViewVISIBLEViewGONE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showUnVote
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isLoading false
        flag 5 (0x20L): viewModel.isLoading true
        flag 6 (0x40L): viewModel.showUnVote false
        flag 7 (0x80L): viewModel.showUnVote true
        flag 8 (0x100L): viewModel.isLoading false
        flag 9 (0x200L): viewModel.isLoading true
    flag mapping end*/
}
