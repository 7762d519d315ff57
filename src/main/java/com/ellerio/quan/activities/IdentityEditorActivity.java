/*
 * Collects the user's identity document details and submits them to the server. Every document
 * needs a name, a type and a number; types other than ID_CARD also need a country, gender, birth
 * date and document images. On open it asks IdentityManager for the current verification status,
 * then either shows the form, closes, or hands off to IdentityStatusActivity with request code
 * 101, whose result decides whether this page also finishes. Every input change runs updateViews,
 * which sets which rows are visible, forces the country to one the chosen type allows, and enables
 * submit from isFormValid. Submitting goes through a confirm dialog, then an image upload when
 * images are held, then SetSelfIdentityRequest.
 */
package com.ellerio.quan.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.utils.Iso3Codes;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SetSelfIdentityRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.IdentityImagesLayout;
import com.ellerio.quan.views.LabelInfoView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import text.SimpleTextWatcher;

import app.checkin3.CardInfo;
import app.checkin3.Gender;
import app.checkin3.IdentityDocType;
import app.image2.ImageUploader;
import app.manager.IdentityManager;
import api.ApiResult;
import api.ErrorParser;

public class IdentityEditorActivity extends BaseActivity {

    private XmqToolbar toolbar;
    private MultiStateView multiStateView;
    private LabelInfoView nameView;
    private LabelInfoView identityTypeView;
    private LabelInfoView numberView;
    private LabelInfoView countryView;
    private LabelInfoView birthDateView;
    private View divider;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private IdentityImagesLayout imagesLayout;
    private Button submitButton;

    /**
     * Read from the launch intent; when true, a user who is already authenticated gets the form
     * instead of being sent away.
     */
    private boolean canReEdit;
    /**
     * Starts as ID_CARD, the type that needs only a name and a number; initViews shows its text in
     * the type row.
     */
    private IdentityDocType identityType = IdentityDocType.ID_CARD;
    /**
     * Null means no country is chosen; updateViews resets it whenever the current document type
     * does not allow it.
     */
    private Iso3Codes.Code country;
    private Gender gender;
    /**
     * All three stay null until a date is picked; birthMonth keeps the picker's 0-based month and
     * formatBirthDate adds one.
     */
    private Integer birthYear, birthMonth, birthDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_editor);

        // Defaults to false when the extra is absent.
        canReEdit = getIntent().getBooleanExtra("extra_in_can_re_edit", false);

        initToolbar();
        initViews();

        // Runs after initViews because its callbacks use multiStateView and toolbar.
        loadIdentityStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from the image picker opened in IdentityImagesListener.onAddClick.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                final String tempFilePath = EasySelectImageActivity.getSelectedImage(data);
                Logger2.log("IdentityEditorActivity", "image: " + tempFilePath);
                File file = new File(tempFilePath);
                // Files larger than 5242880 bytes are not added; instead a dialog shows the limit,
                // formatted by FileSizeUtils.
                if (file.length() <= 5242880L) {
                    imagesLayout.addImage("file://" + tempFilePath);
                } else {
                    AlertDialogPlus dialog = new AlertDialogPlus(IdentityEditorActivity.this);
                    dialog.setMessage(getString(R.string.msg_toast_file_exceed_max_size, FileSizeUtils.formatFileSize(5242880L)));
                    dialog.setPositiveButton(R.string.dialog_btn_confirm, null);
                    dialog.show();
                }
                // Runs in both branches so that the submit button reflects the current image list.
                updateViews();
            }
        } else if (requestCode == 101) {
            // Code 101 is the status page. It returns RESULT_OK for in-review and authenticated,
            // so this editor closes too; any other result, such as leaving the rejected page,
            // reveals the form so the user can resubmit.
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                toolbar.setTitle(getString(R.string.toolbar_title_input_identity));
            }
        }
    }

    private void loadIdentityStatus() {
        // The page stays loading until the status arrives. Every branch that keeps the editor
        // open switches it to content.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The callback decides whether the form is shown or the user is sent elsewhere.
        IdentityManager.getInstance().refresh(new IdentityManager.IdentityCallback() {
            @Override
            public void onError(ApiResult errorResult) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                toolbar.setTitle(getString(R.string.toolbar_title_input_identity));
            }

            @Override
            public void onResult(@Nullable CardInfo cardInfo, String name, IdentityDocType docType, String number) {
                if (cardInfo == CardInfo.UNKNOWN) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    toolbar.setTitle(getString(R.string.toolbar_title_input_identity));
                } else if (cardInfo == CardInfo.AUTHENTICATED) {
                    if (canReEdit) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        toolbar.setTitle(getString(R.string.toolbar_title_input_identity));
                    } else {
                        ToastUtils2.postLongRes(R.string.msg_toast_already_verified);
                        // Starts a status refresh with no callback before closing.
                        fetchIdentityStatus();
                        finish(); // 认证完成，所以不需要填写身份了
                    }
                } else { // 不是认证 & 未认证的状态，跳到 IdentityStatusActivity
                    // Covers in-review, rejected and a null cardInfo, since null fails every check
                    // above. The status page fetches the status itself when it gets no CardInfo.
                    // The loading view stays up under it until onActivityResult handles code 101.
                    IdentityStatusActivity.start(IdentityEditorActivity.this, cardInfo, 101);
                    // Disables the transition animation for the hand-off.
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    private void fetchIdentityStatus() {
        // No callback is passed, so the result of this refresh is not handled on this page.
        IdentityManager.getInstance().refresh(null, true);
    }

    private void initToolbar() {
        toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        // The title stays blank while loading and is set only when the form is revealed.
        toolbar.setTitle("");
        toolbar.setOnBackClickListener(this::onBackPressed);
    }

    private void initViews() {
        multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
        nameView = (LabelInfoView) findViewById(R.id.input_item_name);
        identityTypeView = (LabelInfoView) findViewById(R.id.input_item_identity_type);
        numberView = (LabelInfoView) findViewById(R.id.input_item_identity_number);
        countryView = (LabelInfoView) findViewById(R.id.input_item_identity_country);
        birthDateView = (LabelInfoView) findViewById(R.id.input_item_identity_birth_date);
        divider = findViewById(R.id.divider);
        maleRadio = (RadioButton) findViewById(R.id.radio_male);
        femaleRadio = (RadioButton) findViewById(R.id.radio_female);
        imagesLayout = (IdentityImagesLayout) findViewById(R.id.identity_images_layout);
        submitButton = (Button) findViewById(R.id.btn_confirm);

        identityTypeView.setContent(identityType.getShowText());

        // One watcher is shared by the name and number fields, so each edit re-checks the form.
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateViews();
            }
        };
        nameView.getContentEditText().addTextChangedListener(textWatcher);
        numberView.getContentEditText().addTextChangedListener(textWatcher);

        identityTypeView.setOnClickListener(this::onIdentityTypeClick);
        countryView.setOnClickListener(this::onCountryClick);
        birthDateView.setOnClickListener(this::onBirthDateClick);
        submitButton.setOnClickListener(this::onConfirmClick);

        // Opens the keyboard on the name field 300 ms later; showInputKeyboard does nothing if the
        // page is already finishing.
        nameView.getContentEditText().postDelayed(this::showInputKeyboard, 300);
        // The gender field is set only when a radio becomes checked and is never cleared, so it
        // stays null until one is picked.
        maleRadio.setOnCheckedChangeListener(this::onMaleChecked);
        femaleRadio.setOnCheckedChangeListener(this::onFemaleChecked);
        imagesLayout.setLimit(2, true);
        imagesLayout.setOnActionListener(new IdentityImagesListener());

        // The first pass hides the rows that ID_CARD does not use and disables submit while the
        // fields are empty.
        updateViews();
    }

    private void showInputKeyboard() {
        // This delayed call can run after the activity has started finishing.
        if (isFinishing()) {
            return;
        }
        KeyboardUtils.showSoftInput(this, nameView.getContentEditText());
    }

    @SensorsDataInstrumented
    private void onMaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            gender = Gender.MALE;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onFemaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            gender = Gender.FEMALE;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

    }

    @SensorsDataInstrumented
    private void onIdentityTypeClick(View v) {
        showIdentityTypePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onCountryClick(View v) {
        showCountryPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onBirthDateClick(View v) {
        showDatePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        showConfirmDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Stores the picker values as given, with month from 0 to 11, and re-checks the form.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        birthYear = year;
        birthMonth = monthOfYear;
        birthDay = dayOfMonth;
        birthDateView.setContent(formatBirthDate());
        updateViews();
    }

    @SensorsDataInstrumented
    private void onCountrySelected(final List<Iso3Codes.Code> allowCodes, DialogInterface dialog, int which) {
        // Positions outside the list are ignored; the dialog is dismissed either way.
        if (which >= 0 && which < allowCodes.size()) {
            setCountry(allowCodes.get(which));
            updateViews();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void onIdentityTypeSelected(final List<IdentityDocType> idTypes, DialogInterface dialog, int which) {
        if (which >= 0 && which < idTypes.size()) {
            // updateViews then adjusts the country; for example, switching to TW_PASS sets TWN.
            identityType = idTypes.get(which);
            identityTypeView.setContent(identityType.getShowText());
            updateViews();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);

    }

    private void setCountry(Iso3Codes.Code code) {
        country = code;
        // Passing null clears both the field and the shown text.
        countryView.setContent(code == null ? "" : code.getShowText());
    }

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // Starts the picker on the stored date only when all three parts are set; otherwise it
        // opens on today's date.
        if (birthYear != null && birthMonth != null && birthDay != null) {
            calendar.set(birthYear, birthMonth, birthDay);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(IdentityEditorActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> onDateSet(view, year, monthOfYear, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showCountryPicker() {
        KeyboardUtils.hideKeyboard(this);
        final List<Iso3Codes.Code> allowCodes = new ArrayList<>();
        // Builds the allowed country list for each type. ID_CARD leaves it empty, but updateViews
        // hides the country row for that type.
        if (identityType == IdentityDocType.HK_MC_PASS) {
            allowCodes.add(Iso3Codes.getHKG());
            allowCodes.add(Iso3Codes.getMAC());
        } else if (identityType == IdentityDocType.TW_PASS) {
            allowCodes.add(Iso3Codes.getTWN());
        } else if (identityType == IdentityDocType.PASSPORT) {
            // 护照，没有限制。
            allowCodes.addAll(Iso3Codes.getCodes());
        }
        final CharSequence[] items = new CharSequence[allowCodes.size()];
        for (int i = 0; i < allowCodes.size(); i++) {
            items[i] = allowCodes.get(i).getShowText();
        }
        // Gives -1 when country is null or not in the list, so no item is pre-checked.
        int checkedItem = allowCodes.indexOf(country);
        AlertDialog.Builder dialog = new AlertDialog.Builder(IdentityEditorActivity.this);
        dialog.setSingleChoiceItems(items, checkedItem, (d, which) -> onCountrySelected(allowCodes, d, which));
        dialog.show();
    }

    private void showIdentityTypePicker() {
        KeyboardUtils.hideKeyboard(this);
        // Every IdentityDocType value is offered, in declaration order.
        final List<IdentityDocType> idTypes = Arrays.asList(IdentityDocType.values());
        final CharSequence[] items = new CharSequence[idTypes.size()];
        for (int i = 0; i < idTypes.size(); i++) {
            items[i] = idTypes.get(i).getShowText();
        }
        int checkedItem = idTypes.indexOf(identityType);
        AlertDialog.Builder dialog = new AlertDialog.Builder(IdentityEditorActivity.this);
        dialog.setSingleChoiceItems(items, checkedItem, (d, which) -> onIdentityTypeSelected(idTypes, d, which));
        dialog.show();
    }

    private void updateViews() {
        // ID_CARD hides the country, divider, birth date and image rows; every other type shows
        // them.
        ViewUtils.setVisibilityIfChanged(countryView, identityType != IdentityDocType.ID_CARD ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(divider, identityType != IdentityDocType.ID_CARD ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(birthDateView, identityType != IdentityDocType.ID_CARD ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(imagesLayout, identityType == IdentityDocType.ID_CARD ? View.GONE : View.VISIBLE);

        // Forces the country to a value the type allows: ID_CARD clears it, HK_MC_PASS keeps only
        // HKG or MAC, TW_PASS always sets TWN, and PASSPORT keeps only a value for which
        // isForeignCountry is true. For example, TWN chosen before switching to HK_MC_PASS becomes
        // null.
        if (identityType == IdentityDocType.ID_CARD) {
            setCountry(null);
        } else if (identityType == IdentityDocType.HK_MC_PASS) {
            if (!Iso3Codes.getHKG().equals(country) && !Iso3Codes.getMAC().equals(country)) {
                setCountry(null);
            }
        } else if (identityType == IdentityDocType.TW_PASS) {
            setCountry(Iso3Codes.getTWN());
        } else if (identityType == IdentityDocType.PASSPORT) {
            if (!Iso3Codes.isForeignCountry(country)) {
                setCountry(null);
            }
        }

        // Runs last so that validation sees the adjusted country.
        ViewUtils.setEnabledIfChanged(submitButton, isFormValid());
    }

    private boolean isFormValid() {
        // Both values are trimmed, so a field holding only whitespace counts as empty.
        final String name = nameView.getContent().trim();
        final String docNumber = numberView.getContent().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(docNumber)) {
            return false;
        }
        // Types other than ID_CARD also need a country, a gender, a complete birth date and at
        // least one image.
        if (identityType != IdentityDocType.ID_CARD) {
            if (country == null) {
                return false;
            }
            if (gender == null) {
                return false;
            }
            if (TextUtils.isEmpty(formatBirthDate())) {
                return false;
            }
            if (CollectionUtils.isEmptyOrNull(imagesLayout.getImageUris())) {
                return false;
            }
        }
        return true;
    }

    private void showConfirmDialog() {
        // Name and number are captured here and passed to the confirm button, so edits made later
        // are not what gets submitted.
        final String name = nameView.getContent().trim();
        final String docNumber = numberView.getContent().trim();
        SpannableStringBuilder dialogMsg = new SpannableStringBuilder();
        dialogMsg.append(getString(R.string.msg_hint_name)).append(":").append(" ").append(name).append("\n");
        dialogMsg.append(identityType.getShowText()).append(":").append(" ").append(docNumber);
        // The extra lines appear only for types other than ID_CARD; a null country or gender shows
        // as an empty value.
        if (identityType != IdentityDocType.ID_CARD) {
            dialogMsg.append("\n");
            dialogMsg.append(getString(R.string.label_country)).append(":").append(" ").append(country != null ? country.getShowText() : "").append("\n");
            dialogMsg.append(getString(R.string.label_gender)).append(":").append(" ").append(gender != null ? gender.getShowText() : "").append("\n");
            dialogMsg.append(getString(R.string.label_birth_date)).append(":").append(" ").append(formatBirthDate());
        }
        dialogMsg.append("\n");
        // The closing notice string is styled at 13sp with a fixed color span.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, (int) DensityUtils.spToPx(13.0F), ColorStateList.valueOf(0xFFF57F59), null);
        dialogMsg.append(getString(R.string.split_string_auth_identity_xmqmei), textAppearanceSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The image list is also captured now and passed on to the upload.
        final List<String> tempImages = imagesLayout.getImageUris();

        final AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setTitle(R.string.dialog_title_confirm_identity);
        dialog.setMessage(dialogMsg);
        dialog.setPositiveButton(R.string.dialog_btn_confirm, d -> submitAfterConfirm(tempImages, name, docNumber, d));
        dialog.setNegativeButton(R.string.dialog_btn_cancel, null);
        dialog.show();
    }

    private void submitAfterConfirm(List<String> tempImages, String name, String docNumber, AlertDialogPlus dialog) {
        // Uploads whenever images are held, even for ID_CARD, although an ID_CARD request leaves
        // the image ids out.
        if (!CollectionUtils.isEmptyOrNull(tempImages)) {
            uploadImagesThenSubmit(name, identityType, docNumber, tempImages);
        } else {
            submitIdentity(name, identityType, docNumber, null);
        }
    }

    private void uploadImagesThenSubmit(String name, IdentityDocType identityType, String docNumber, List<String> tempImages) {
        // The mask covers the upload; onFailure hides it, and on success submitIdentity takes over
        // the progress display.
        showMaskProgress(getString(R.string.msg_progress_submitting));
        ImageUploader imageUploader = new ImageUploader();
        imageUploader.setSources(tempImages, true);
        imageUploader.upload(new ImageUploader.ImageUploadCallback() {
            @Override
            public void onSuccess(@Nullable List<Long> uploadFileIds, @Nullable List<Long> commitResultIds) {
                // The upload callback can arrive after the page has begun finishing, so it returns
                // without touching the views.
                if (isFinishing()) {
                    return;
                }
                // commitResultIds, not uploadFileIds, become the image ids of the request; they
                // may be null.
                submitIdentity(name, identityType, docNumber, commitResultIds);
            }

            @Override
            public void onFailure(@Nullable String failImagePath, String errorMessage, @Nullable Exception exception) {
                if (isFinishing()) {
                    return;
                }
                hideMaskProgress();
                // The form stays open so the user can try again.
                ToastUtils2.postLong(ErrorParser.concatWithSeparator(R.string.msg_toast_upload_image_failed, errorMessage));
            }
        });
    }

    private void submitIdentity(String name, IdentityDocType identityType, String docNumber, List<Long> imageIds) {
        // onResult hides this mask, unless the page is already finishing.
        showMaskProgress(getString(R.string.msg_progress_submitting));
        final SetSelfIdentityRequest.RequestParams callback = new SetSelfIdentityRequest.RequestParams() {
            @Override
            public void onResult(ApiResult result, SetSelfIdentityRequest.Response data) {
                if (isFinishing()) {
                    return;
                }
                hideMaskProgress();
                // On success, the status is refreshed and the page closes without a
                // toast. Otherwise the result's message is toasted, and only code 19703 also
                // closes the page.
                if (result.isSucceed()) {
                    fetchIdentityStatus();
                    finish();
                    return;
                }
                ToastUtils2.postShort(ErrorParser.getResultMessage(result));
                if (result.getCode() == 19703L) {
                    fetchIdentityStatus();
                    finish();
                }
            }
        };
        SetSelfIdentityRequest.Builder builder = new SetSelfIdentityRequest.Builder(name, identityType, docNumber, callback);
        // ID_CARD requests carry only name, type and number; country, gender and birth date are
        // read from the fields at this point.
        if (identityType != IdentityDocType.ID_CARD) {
            builder.setCountry(country);
            builder.setGender(gender);
            builder.setBirthday(formatBirthDate());
            builder.setImageIds(imageIds);
        }
        // Sent through RequestTagHandler together with this activity.
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    @Nullable
    private String formatBirthDate() {
        // Null when any part is missing; isFormValid treats null as a missing birth date.
        if (birthYear == null || birthMonth == null || birthDay == null) {
            return null;
        }
        @SuppressLint("DefaultLocale")
        String strBirthDate = String.format("%04d-%02d-%02d", birthYear, birthMonth + 1, birthDay);
        return strBirthDate;
    }

    /**
     * Listens to the image layout: removing an image re-checks the form, and the add button opens
     * the picker with code 100.
     */
    private class IdentityImagesListener implements IdentityImagesLayout.ImagesLayoutListener {

        @Override
        public void onImageRemoved(IdentityImagesLayout view, String uri) {
            // Removing the last image disables submit for types other than ID_CARD.
            updateViews();
        }

        @Override
        public void onImageClick(IdentityImagesLayout view, String uri) {

        }

        @Override
        public void onAddClick(IdentityImagesLayout view) {
            // The chosen file comes back in onActivityResult under code 100.
            EasySelectImageActivity.start(IdentityEditorActivity.this, 100);
        }
    }

    /**
     * Opens the editor with canReEdit set to false, so an authenticated user is sent away.
     */
    public static void start(Context fromCtx) {
        start(fromCtx, false);
    }

    /**
     * Uses a plain startActivity, so the caller receives no result from this page.
     */
    public static void start(Context fromCtx, boolean canReEdit) {
        final Intent intent = new Intent(fromCtx, IdentityEditorActivity.class);
        intent.putExtra("extra_in_can_re_edit", canReEdit);
        fromCtx.startActivity(intent);
    }
}
