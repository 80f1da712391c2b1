/*
 * Concrete binding for the compass layout, which has no variables and no observed fields. The
 * constructor maps the inflated views into 22 slots, passes them to CompassViewBinding, clears the
 * view tags and calls invalidateAll. invalidateAll marks the binding dirty and requests a rebind,
 * and executeBindings later resets the dirty flag to zero, which is the only work a rebind does.
 */
package com.app.compass.navigation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.compass.navigation.R;

public class CompassViewBindingImpl extends CompassViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns the views with these ids to slots 17 to 21 of the bindings array; the constructor
     * reads the remaining slots, 0 to 16, by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compass_rose_image, 17);
        sViewsWithIds.put(R.id.device_heading_indicator, 18);
        sViewsWithIds.put(R.id.status_degrees_text, 19);
        sViewsWithIds.put(R.id.status_cardinal_direction_text, 20);
        sViewsWithIds.put(R.id.status_container, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CompassViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 22 is the slot count and must exceed the largest index read below, 21.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 22, sIncludes, sViewsWithIds));
    }
    private CompassViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each slot index feeds one constructor parameter; for example, slot 2 becomes
        // cardinalDirectionEastText and slot 1 becomes cardinalDirectionNorthText. The order of
        // these casts must therefore match CompassViewBinding's parameter list, and the 0 declares
        // no local fields.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Clears the tags of the views taken from slots 1 to 16, and below that the root from slot
        // 0; the id-mapped views in slots 17 to 21 are left as they are.
        this.cardinalDirectionEastText.setTag(null);
        this.cardinalDirectionNorthText.setTag(null);
        this.cardinalDirectionSouthText.setTag(null);
        this.cardinalDirectionWestText.setTag(null);
        this.degree0Text.setTag(null);
        this.degree120Text.setTag(null);
        this.degree150Text.setTag(null);
        this.degree180Text.setTag(null);
        this.degree210Text.setTag(null);
        this.degree240Text.setTag(null);
        this.degree270Text.setTag(null);
        this.degree300Text.setTag(null);
        this.degree30Text.setTag(null);
        this.degree330Text.setTag(null);
        this.degree60Text.setTag(null);
        this.degree90Text.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty at once, so the first rebind is requested during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single set bit keeps hasPendingBindings true until executeBindings clears
                // it; both read and write the flag under the same lock.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were passed to the superclass, so there is nothing observed, and no
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing only resets the flag, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
