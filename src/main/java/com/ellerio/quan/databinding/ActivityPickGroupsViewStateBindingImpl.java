/*
 * Binds two toggle states to four text views of the pick-groups layout. Each state's selected flag
 * picks a background drawable for one view and a text color for the next. Calling setCardState or
 * setListState, or changing that state's selected ObservableBoolean, sets bits in mDirtyFlags and
 * leads to a rebind. executeBindings then takes those bits, clears them, and updates only the
 * views whose bits are set. Bit 0x1 marks a change to the list flag and 0x2 a change to the card
 * flag; 0x4 marks a new card state, 0x8 a new list state, and 0x10 a full refresh.
 */
package com.ellerio.quan.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.PickGroupsViewStateActivity;
import com.ellerio.quan.views.XmqToolbar;

public class ActivityPickGroupsViewStateBindingImpl extends ActivityPickGroupsViewStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar carries a real id and is placed in slot 5 of the bindings array; slots 0 to
        // 4 are filled with the root and the four text views by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_bar, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ActivityPickGroupsViewStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views from root into an array indexed by slot, and the private
        // constructor then takes each view from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPickGroupsViewStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two ObservableBoolean registrations (0
        // for the list flag, 1 for the card flag) made in executeBindings.
        super(bindingComponent, root, 2
            , (XmqToolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been mapped to its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // The root tag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so the all-ones start value of mDirtyFlags becomes
                // just the full-refresh bit 0x10, which both view blocks in executeBindings test.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change during a bind in progress, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the same id setCardState passes to notifyPropertyChanged, and 2 the one
        // setListState passes; any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setCardState((PickGroupsViewStateActivity.ToggleState) variable);
        }
        else if (2 == variableId) {
            setListState((PickGroupsViewStateActivity.ToggleState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardState(@Nullable PickGroupsViewStateActivity.ToggleState CardState) {
        this.mCardState = CardState;
        synchronized(this) {
            // Bit 0x4 is part of the card mask 0x16 but not of the list mask 0x19, so only the two
            // card views are rebound.
            mDirtyFlags |= 0x4L;
        }
        // Listeners are notified before the rebind is requested; the views update later, in
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListState(@Nullable PickGroupsViewStateActivity.ToggleState ListState) {
        this.mListState = ListState;
        synchronized(this) {
            // Bit 0x8 belongs only to the list mask 0x19, so the card views are left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the updateRegistration calls in executeBindings: 0 is the list
        // state's flag and 1 the card state's flag.
        switch (localFieldId) {
            case 0 :
                return onChangeListStateSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCardStateSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListStateSelected(ObservableBoolean ListStateSelected, int fieldId) {
        // Only fieldId 0 marks the list views dirty (bit 0x1). Any other id returns false, so that
        // change does not lead to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardStateSelected(ObservableBoolean CardStateSelected, int fieldId) {
        // Same as the list handler, but sets bit 0x2, which is tested only by the card mask 0x16.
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
        // Taking and clearing the flags under the lock means a setter or field change that runs
        // during this bind sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickGroupsViewStateActivity.ToggleState cardState = mCardState;
        PickGroupsViewStateActivity.ToggleState listState = mListState;
        boolean cardStateSelected = false;
        Drawable cardStateViewDrawablePickGroupsViewStateStateSelectedCardStateViewBackgroundSelectedCardStateViewBackgroundUnselected = null;
        int cardStateViewColorPickGroupsViewStateStateSelectedViewPrimaryDark1ViewPrimary1 = 0;
        Drawable listStateViewDrawablePickGroupsViewStateStateSelectedListStateViewBackgroundSelectedListStateViewBackgroundUnselected = null;
        boolean listStateSelected = false;
        ObservableBoolean listStateSelected1 = null;
        int listStateViewColorPickGroupsViewStateStateSelectedViewPrimaryDark2ViewPrimary2 = 0;
        ObservableBoolean cardStateSelected1 = null;

        // 0x16 is 0x10 | 0x4 | 0x2. For example, after setCardState the flags are 0x4, and 0x4 &
        // 0x16 is nonzero while 0x4 & 0x19 is zero, so only this block runs.
        if ((dirtyFlags & 0x16L) != 0) {



                    // A null cardState leaves the flag reference null and cardStateSelected false,
                    // so the card renders as unselected.
                    if (cardState != null) {
                        // read cardState.selected
                        cardStateSelected1 = cardState.selected;
                    }
                    // Registers the current flag as local field 1, so later set calls on it reach
                    // onFieldChange. A null flag is passed as well when cardState is null.
                    updateRegistration(1, cardStateSelected1);


                    if (cardStateSelected1 != null) {
                        // read cardState.selected.get()
                        cardStateSelected = cardStateSelected1.get();
                    }
            if((dirtyFlags & 0x16L) != 0) {
                if(cardStateSelected) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                    // The drawable is resolved with mboundView1's context, so theme attributes
                    // come from that view.
                    cardStateViewDrawablePickGroupsViewStateStateSelectedCardStateViewBackgroundSelectedCardStateViewBackgroundUnselected = AppCompatResources.getDrawable(mboundView1.getContext(), cardStateSelected ? R.drawable.card_state_view_background_selected : R.drawable.card_state_view_background_unselected);
                    // A selected card gets view_primary_dark as the text color of mboundView2, and
                    // an unselected or null state gets view_primary.
                    cardStateViewColorPickGroupsViewStateStateSelectedViewPrimaryDark1ViewPrimary1 = cardStateSelected ? getColorFromResource(mboundView2, R.color.view_primary_dark) : getColorFromResource(mboundView2, R.color.view_primary);
        }

        // 0x19 is 0x10 | 0x8 | 0x1: a full refresh, a new list state, or a change to the list
        // flag.
        if ((dirtyFlags & 0x19L) != 0) {



                    if (listState != null) {
                        // read listState.selected
                        listStateSelected1 = listState.selected;
                    }
                    // Registering under slot 0 ties this flag to onChangeListStateSelected;
                    // registering the new flag here is what makes a replaced list state's flag
                    // report its changes.
                    updateRegistration(0, listStateSelected1);


                    if (listStateSelected1 != null) {
                        // read listState.selected.get()
                        listStateSelected = listStateSelected1.get();
                    }
            if((dirtyFlags & 0x19L) != 0) {
                if(listStateSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                    // Same rule as the card view: the selected or unselected list background is
                    // applied to mboundView3, and null counts as unselected.
                    listStateViewDrawablePickGroupsViewStateStateSelectedListStateViewBackgroundSelectedListStateViewBackgroundUnselected = AppCompatResources.getDrawable(mboundView3.getContext(), listStateSelected ? R.drawable.list_state_view_background_selected : R.drawable.list_state_view_background_unselected);
                    listStateViewColorPickGroupsViewStateStateSelectedViewPrimaryDark2ViewPrimary2 = listStateSelected ? getColorFromResource(mboundView4, R.color.view_primary_dark) : getColorFromResource(mboundView4, R.color.view_primary);
        }
        // Views are written only after both values are computed, and each pair is written under
        // the same mask that computed it, so untouched views keep their current background and
        // color.
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, cardStateViewDrawablePickGroupsViewStateStateSelectedCardStateViewBackgroundSelectedCardStateViewBackgroundUnselected);
            this.mboundView2.setTextColor(cardStateViewColorPickGroupsViewStateStateSelectedViewPrimaryDark1ViewPrimary1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView3, listStateViewDrawablePickGroupsViewStateStateSelectedListStateViewBackgroundSelectedListStateViewBackgroundUnselected);
            this.mboundView4.setTextColor(listStateViewColorPickGroupsViewStateStateSelectedViewPrimaryDark2ViewPrimary2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
