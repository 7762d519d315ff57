/*
 * Binds the profile screen's views to a ProfileActivity.ViewModel. The constructor pulls the views
 * out of the inflated layout, and each observed field of the view model gets its own listener
 * slot. setViewModel, invalidateAll and the per-field change handlers only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes a snapshot of those bits, reads just the
 * fields whose bits are set, and pushes text, colors, visibility and click listeners into the
 * views. Bits 0x1 to 0x100 stand for the nine observed slots, 0x200 for a new view model and 0x400
 * for a full refresh.
 */
package com.ellerio.quan.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.ProfileActivity;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar and shadow views are looked up by id, at slots 12 and 13 of the
        // bindings array; mapBindings fills the other slots from its own walk of the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbBar, 12);
        sViewsWithIds.put(R.id.vShadow, 13);
    }
    /**
     * Views with no public field in the parent binding are kept here so executeBindings can update
     * them; the number in each name is the view's slot in the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ForegroundLinearLayout mboundView1;
    @NonNull
    private final LabelTextView mboundView10;
    @NonNull
    private final LabelTextView mboundView11;
    @NonNull
    private final LabelTextView mboundView3;
    @NonNull
    private final LabelTextView mboundView4;
    @NonNull
    private final LabelTextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final LabelTextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LabelTextView mboundView9;

    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, slots 0 to 13, matching the highest slot, 13,
        // which is given to vShadow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 tells the base class how many observable slots to keep, one for each local field id 0
        // to 8 used by updateRegistration. Slot 2 holds the portrait image, 12 the toolbar and 13
        // the shadow.
        super(bindingComponent, root, 9
            , (ResizeableSimpleDraweeView) bindings[2]
            , (XmqToolbar) bindings[12]
            , (ImageView) bindings[13]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view;
        // setRootTag then links the root view to this binding.
        this.ivPortrait.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ForegroundLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LabelTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LabelTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (LabelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LabelTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LabelTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LabelTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LabelTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even before a view model is set; with
        // no model every field reads as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x400 alone lies inside every mask that
                // executeBindings tests, so it forces every view to refresh, and replacing earlier
                // bits, including the all-ones start value, loses nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change was recorded that executeBindings has not yet
            // consumed; the lock matches the one used wherever bits are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this binding answers to for the view model. Any other id is left
        // alone and reported with false, so callers can tell it was not accepted.
        if (3 == variableId) {
            setViewModel((ProfileActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileActivity.ViewModel ViewModel) {
        // The reference is stored before the bit is set, so the pass the bit triggers sees the new
        // model. Bit 0x200 lies in every mask that reads from the view model, so all fields are
        // re-read and re-registered against the new one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Lets anything observing variable id 3 on this binding learn of the new model, then
        // schedules the pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each slot
        // sets its own bit. Returning true asks the base class to schedule a rebind; unknown slots
        // return false. Slots 2 and 5 both watch viewModel.identified, so one set on that field
        // fires both handlers.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMIntroduction((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMAvatarUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMIdentifyEnterVisible((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMRealname((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelMIdType((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelMIdentitiedInfoVisible((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMNickname((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelMUniqueId((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelMIdNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIntroduction(ObservableField<String> ViewModelMIntroduction, int fieldId) {
        // Only fieldId 0, the id an ObservableField passes when its value is set, counts as a
        // change; any other id is ignored and returns false. Each handler below follows the same
        // rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMAvatarUrl(ObservableField<String> ViewModelMAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIdentifyEnterVisible(ObservableField<Boolean> ViewModelMIdentifyEnterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMRealname(ObservableField<String> ViewModelMRealname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIdType(ObservableField<String> ViewModelMIdType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIdentitiedInfoVisible(ObservableField<Boolean> ViewModelMIdentitiedInfoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMNickname(ObservableField<String> ViewModelMNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMUniqueId(ObservableField<String> ViewModelMUniqueId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIdNumber(ObservableField<String> ViewModelMIdNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A change that arrives while views
        // are being updated sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so one pass uses the same view model throughout even if
        // setViewModel runs meanwhile.
        ProfileActivity.ViewModel viewModel = mViewModel;
        String viewModelMIntroductionGet = null;
        boolean viewModelMIntroductionIsEmpty = false;
        int viewModelMIntroductionColor = 0;
        String viewModelMUniqueIdGet = null;
        boolean viewModelMUniqueIdIsEmpty = false;
        boolean viewModelMUniqueIdIsNotEmpty = false;
        int viewModelMUniqueIdColor = 0;
        String viewModelMAvatarUrl = null;
        int viewModelMIdentifyEnterVisibility = 0;
        String viewModelMRealnameGet = null;
        String viewModelMIdTypeGet = null;
        int viewModelMIdentitiedInfoVisibility = 0;
        String viewModelMNicknameGet = null;
        String viewModelMIdNumberGet = null;
        ProfileActivity.ViewModel.OnAvatarItemClickListener viewModelOnAvatarItemClickListener = null;
        ProfileActivity.ViewModel.onNameItemClickListener viewModelOnNameItemClickListener = null;
        ProfileActivity.ViewModel.OnIntroductionItemClickListener viewModelOnIntroductionItemClickListener = null;
        ProfileActivity.ViewModel.OnUniqueIdItemClickListener viewModelOnUniqueIdItemClickListener = null;
        ProfileActivity.ViewModel.OnIdentitiedItemClickListener viewModelOnIdentitiedItemClickListener = null;

        // 0x7ff covers all eleven bits; with none set, the pass writes nothing.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // The four click listeners are plain fields, not observables, so they are re-read only
            // when the model changes or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        viewModelOnAvatarItemClickListener = viewModel.avatarClickListener;
                        viewModelOnIdentitiedItemClickListener = viewModel.identifiedClickListener;
                        viewModelOnNameItemClickListener = viewModel.nameClickListener;
                        viewModelOnIntroductionItemClickListener = viewModel.introductionClickListener;
                    }
            }
            // Example: after introduction is set to an empty string, only bit 0x1 is set. This
            // block and the introduction label write below run, while the listener block under
            // 0x600 is skipped.
            if ((dirtyFlags & 0x601L) != 0) {
                    ObservableField<String> viewModelMIntroductionField = null;

                    if (viewModel != null) {
                        viewModelMIntroductionField = viewModel.introduction;
                    }
                    // Moves slot 0's listener to the current field; with a null model the field is
                    // null and slot 0 watches nothing.
                    updateRegistration(0, viewModelMIntroductionField);


                    if (viewModelMIntroductionField != null) {
                        viewModelMIntroductionGet = viewModelMIntroductionField.get();
                    }


                    viewModelMIntroductionIsEmpty = TextUtils.isEmpty(viewModelMIntroductionGet);
                // The bits above 0x7ff go only into the local copy and note which branch of the
                // empty test was taken; mDirtyFlags is not touched.
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelMIntroductionIsEmpty) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // Empty or null text is shown in color_text_gray and other text in
                    // black_text_color2, with both colors resolved through mboundView5's
                    // resources.
                    viewModelMIntroductionColor = viewModelMIntroductionIsEmpty
                    ? getColorFromResource(mboundView5, R.color.color_text_gray)
                    : getColorFromResource(mboundView5, R.color.black_text_color2);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    ObservableField<String> viewModelMUniqueIdField = null;

                    if (viewModel != null) {
                        // The unique id listener is read here rather than in the 0x600 block
                        // because it is wired up below together with the id's empty state.
                        viewModelOnUniqueIdItemClickListener = viewModel.uniqueIdClickListener;
                        viewModelMUniqueIdField = viewModel.uniqueId;
                    }
                    updateRegistration(7, viewModelMUniqueIdField);


                    if (viewModelMUniqueIdField != null) {
                        viewModelMUniqueIdGet = viewModelMUniqueIdField.get();
                    }


                    viewModelMUniqueIdIsEmpty = TextUtils.isEmpty(viewModelMUniqueIdGet);
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelMUniqueIdIsEmpty) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    viewModelMUniqueIdColor = viewModelMUniqueIdIsEmpty
                    ? getColorFromResource(mboundView4, R.color.color_text_gray)
                    : getColorFromResource(mboundView4, R.color.black_text_color2);


                    // Kept as a separate value for setRemoveDrawableIcon, which gets true when an
                    // id is present.
                    viewModelMUniqueIdIsNotEmpty = !viewModelMUniqueIdIsEmpty;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    ObservableField<String> viewModelMAvatarUrlField = null;

                    if (viewModel != null) {
                        viewModelMAvatarUrlField = viewModel.avatarUrl;
                    }
                    updateRegistration(1, viewModelMAvatarUrlField);


                    if (viewModelMAvatarUrlField != null) {
                        viewModelMAvatarUrl = viewModelMAvatarUrlField.get();
                    }
            }
            // identified is watched twice, in slot 2 here and in slot 5 below. One change to it
            // sets both 0x4 and 0x20, which updates the identify entry and the identified info in
            // the same pass.
            if ((dirtyFlags & 0x604L) != 0) {
                    ObservableField<Boolean> viewModelMIdentifyEnterVisibleField = null;

                    if (viewModel != null) {
                        viewModelMIdentifyEnterVisibleField = viewModel.identified;
                    }
                    updateRegistration(2, viewModelMIdentifyEnterVisibleField);


                    // The entry to identity verification shows while the user is not identified;
                    // safeUnbox turns a null field or a null value into false, which shows it.
                    boolean viewModelMIdentifyEnterVisibleGet = !ViewDataBinding.safeUnbox(
                            viewModelMIdentifyEnterVisibleField != null ? viewModelMIdentifyEnterVisibleField.get() : null);
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelMIdentifyEnterVisibleGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // Example: when identified holds true, the entry gets GONE; when it holds
                    // false or null, the entry gets VISIBLE.
                    viewModelMIdentifyEnterVisibility = viewModelMIdentifyEnterVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    ObservableField<String> viewModelMRealnameField = null;

                    if (viewModel != null) {
                        // This slot reads identityId, and the next two slots read identityText and
                        // identityHint; each value goes into its own label further down.
                        viewModelMRealnameField = viewModel.identityId;
                    }
                    updateRegistration(3, viewModelMRealnameField);


                    if (viewModelMRealnameField != null) {
                        viewModelMRealnameGet = viewModelMRealnameField.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    ObservableField<String> viewModelMIdTypeField = null;

                    if (viewModel != null) {
                        viewModelMIdTypeField = viewModel.identityText;
                    }
                    updateRegistration(4, viewModelMIdTypeField);


                    if (viewModelMIdTypeField != null) {
                        viewModelMIdTypeGet = viewModelMIdTypeField.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    ObservableField<Boolean> viewModelMIdentitiedInfoVisibleField = null;

                    if (viewModel != null) {
                        viewModelMIdentitiedInfoVisibleField = viewModel.identified;
                    }
                    updateRegistration(5, viewModelMIdentitiedInfoVisibleField);


                    // This is the opposite of the slot 2 value: true shows the identified info,
                    // and false or null hides it.
                    boolean viewModelMIdentitiedInfoVisibleGet = ViewDataBinding.safeUnbox(
                            viewModelMIdentitiedInfoVisibleField != null ? viewModelMIdentitiedInfoVisibleField.get() : null);
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelMIdentitiedInfoVisibleGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    viewModelMIdentitiedInfoVisibility = viewModelMIdentitiedInfoVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    ObservableField<String> viewModelMNicknameField = null;

                    if (viewModel != null) {
                        viewModelMNicknameField = viewModel.name;
                    }
                    updateRegistration(6, viewModelMNicknameField);


                    if (viewModelMNicknameField != null) {
                        viewModelMNicknameGet = viewModelMNicknameField.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    ObservableField<String> viewModelMIdNumberField = null;

                    if (viewModel != null) {
                        viewModelMIdNumberField = viewModel.identityHint;
                    }
                    updateRegistration(8, viewModelMIdNumberField);


                    if (viewModelMIdNumberField != null) {
                        viewModelMIdNumberGet = viewModelMIdNumberField.get();
                    }
            }
        }
        // empty values are replaced by a prompt text
        if ((dirtyFlags & 0x601L) != 0) {
                // This runs after all the reads because the empty test above must see the raw
                // value; the placeholder string replaces only what is displayed.
                if (viewModelMIntroductionIsEmpty) {
                    viewModelMIntroductionGet = mboundView5.getResources().getString(R.string.no_introduction);
                }
        }
        if ((dirtyFlags & 0x680L) != 0) {
                if (viewModelMUniqueIdIsEmpty) {
                    viewModelMUniqueIdGet = mboundView4.getResources().getString(R.string.user_profile_unique_id_set_me);
                }
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The URL is passed even when it is null or empty, leaving that case to loadImage.
            ProfileActivity.ViewModel.loadImage(this.ivPortrait, viewModelMAvatarUrl);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // With no model, null listeners are set, which clears any listener left by an earlier
            // model.
            this.mboundView1.setOnClickListener(viewModelOnAvatarItemClickListener);
            this.mboundView3.setOnClickListener(viewModelOnNameItemClickListener);
            this.mboundView5.setOnClickListener(viewModelOnIntroductionItemClickListener);
            this.mboundView7.setOnClickListener(viewModelOnIdentitiedItemClickListener);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.mboundView10.setLabel(viewModelMIdTypeGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.mboundView11.setLabel(viewModelMIdNumberGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.mboundView3.setLabel(viewModelMNicknameGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.mboundView4.setRemoveDrawableIcon(viewModelMUniqueIdIsNotEmpty);
            this.mboundView4.setLabel(viewModelMUniqueIdGet);
            this.mboundView4.setLabelColor(viewModelMUniqueIdColor);
            // Only an empty id leaves the row clickable, so the unique id can be set from here.
            // Once an id is present, the listener is still attached but the view is not clickable.
            ViewBindingAdapter.setOnClick(this.mboundView4, viewModelOnUniqueIdItemClickListener, viewModelMUniqueIdIsEmpty);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView5.setLabel(viewModelMIntroductionGet);
            this.mboundView5.setLabelColor(viewModelMIntroductionColor);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Both views take the value from slot 5, so they appear and disappear together.
            this.mboundView6.setVisibility(viewModelMIdentitiedInfoVisibility);
            this.mboundView8.setVisibility(viewModelMIdentitiedInfoVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.mboundView7.setVisibility(viewModelMIdentifyEnterVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.mboundView9.setLabel(viewModelMRealnameGet);
        }

    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x400
     * before any pass runs. Every later read or change of this field happens under the binding's
     * lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
