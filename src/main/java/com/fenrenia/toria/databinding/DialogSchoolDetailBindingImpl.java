/*
 * Generated binding that copies a School's name, address, info and image URL into the
 * dialog_school_detail views. Setting the school or invalidating marks bits in mDirtyFlags and
 * requests a rebind; executeBindings later reads and clears those bits under a lock and, if any is
 * set, recomputes every text and the image. The School is read as a plain object, so later changes
 * inside it are not seen until setSchool or invalidateAll is called again.
 */
package com.fenrenia.toria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fenrenia.toria.R;

public class DialogSchoolDetailBindingImpl extends DialogSchoolDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions, stored in slots 5 to 7 of the bindings array;
     * slots 0 to 4 hold the tagged views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.direction_btn, 5);
        sViewsWithIds.put(R.id.ratingBar, 6);
        sViewsWithIds.put(R.id.vote_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DialogSchoolDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSchoolDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: the School is not observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // Clears the binding tags mapBindings used to find these views.
        this.addressTv.setTag(null);
        this.bgImg.setTag(null);
        this.infoTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for a full invalidation; it replaces any pending bits, and the
                // 0x3 test in executeBindings still fires on it.
                mDirtyFlags = 0x2L;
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
        // 1: school variable id
        if (1 == variableId) {
            setSchool((com.fenrenia.toria.model.School) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 0x1 and notifies property id 1, the same id setVariable accepts, then schedules
     * executeBindings instead of updating views here.
     */
    public void setSchool(@Nullable com.fenrenia.toria.model.School School) {
        this.mSchool = School;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change that arrives while
        // binding runs sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String schoolName = null;
        java.lang.String schoolAddress = null;
        java.lang.String schoolInfo = null;
        java.lang.String schoolImageUrl = null;
        com.fenrenia.toria.model.School school = mSchool;
        java.lang.String androidTextSchoolNameAndroidStringSchoolS = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null school every field stays null, so the address and info views receive
                // null text and Glide is handed a null URL.
                if (school != null) {
                    // read school.name
                    schoolName = school.getName();
                    // read school.address
                    schoolAddress = school.getAddress();
                    // read school.info
                    schoolInfo = school.getInfo();
                    // read school.imageUrl
                    schoolImageUrl = school.getImageUrl();
                }


                // read @{@android:string/school +" "+ school.name}
                androidTextSchoolNameAndroidStringSchoolS = mboundView2.getResources().getString(R.string.school) + " " + schoolName;
        }
        // Both masks are 0x3, so a school change or an invalidation rewrites all four views,
        // including the heading built from the R.string.school text, a space and the name.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressTv, schoolAddress);
            com.fenrenia.toria.binding.BindingAdapters.setImageUrl(this.bgImg, schoolImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoTv, schoolInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidTextSchoolNameAndroidStringSchoolS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): school
        flag 1 (0x2L): null
    flag mapping end*/
}
