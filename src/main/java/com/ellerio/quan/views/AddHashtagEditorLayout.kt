/*
 * A dimmed overlay panel for adding a new hashtag or editing the settings of an existing one,
 * which reports back through HashtagEditorListener. setHashtag fills the form and chooses the
 * mode: a hashtag with a non-zero id shows its title with the input hidden, otherwise the input
 * starts empty. Typed text is filtered as it is entered, and the save button is enabled only for
 * an existing id above zero or for non-blank text. submit dismisses when nothing changed and
 * otherwise passes the values to onSave. showWithAnimation and hideWithAnimation fade the panel
 * over 200 ms and handle visibility and the soft keyboard.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.databinding.SubviewAddHashtagEditorLayoutBinding
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.ViewUtils

class AddHashtagEditorLayout : FrameLayout {
    /**
     * The hashtag being edited; it is null, or has id 0, in add mode.
     */
    private var hashtag: Hashtag? = null
    private var listener: HashtagEditorListener? = null
    /**
     * Inflated by the property initializer, which runs before either constructor body, so
     * setupListeners can use it.
     */
    private val binding: SubviewAddHashtagEditorLayoutBinding =
        SubviewAddHashtagEditorLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupListeners()
    }

    /**
     * Fades the panel out first, then either reports no change through onDismiss or sends the form
     * values to onSave; when the stored hashtag has no properties, the values always go to onSave.
     */
    private fun submit() {
        hideWithAnimation()

        // hid is null only when no hashtag was set; an id of 0 is passed on as 0.
        val hid = if (hashtag != null) hashtag!!.hashtag_id else null
        val hashtag = binding.etInputHashtag.getText().toString().trim()
        val showInTimeline = binding.svShowInTimeline.isChecked()
        // Privileged is the inverse of the allow-member-use switch, so switch on means privileged
        // false.
        val privileged = !binding.svAllowMemberUse.isChecked()

        val hashtagNoFlag = this.hashtag?.noFlagTitle
        // The typed text goes through Hashtag.getNoFlagTitle so it is compared in the same form as
        // the stored noFlagTitle.
        if (hashtagNoFlag == Hashtag.getNoFlagTitle(hashtag)
            && this.hashtag?.properties != null
            && this.hashtag?.properties?.show_on_timeline == showInTimeline
            && this.hashtag?.properties?.privileged == privileged
        ) {
            listener?.onDismiss(this)
            return
        }

        listener?.onSave(this, hid, hashtag, showInTimeline, privileged)
    }

    private fun setupListeners() {
        // Tapping the mask and tapping cancel behave the same way: the panel fades out and the
        // listener gets onDismiss.
        binding.vGrayMask.setOnClickListener { v ->
            hideWithAnimation()
            listener?.onDismiss(this@AddHashtagEditorLayout)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.vCancel.setOnClickListener { v ->
            hideWithAnimation()
            listener?.onDismiss(this@AddHashtagEditorLayout)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.vSave.setOnClickListener { v ->
            submit()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The button stays disabled until setHashtag or typed text enables it.
        binding.vSave.setEnabled(false)

        // Filters run in order, so illegal characters are stripped first and the 18-character
        // limit applies to what remains.
        val filters = arrayOfNulls<InputFilter>(2)
        filters[0] = HashtagInputFilter()
        filters[1] = InputFilter.LengthFilter(18)
        binding.etInputHashtag.setFilters(filters)
        binding.etInputHashtag.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // && binds tighter than ||, so the button is enabled when editing an id above zero
                // or when the trimmed text is non-empty; "   " in add mode stays disabled.
                binding.vSave.setEnabled(hashtag?.hashtag_id != null
                    && hashtag!!.hashtag_id > 0
                    || !TextUtils.isEmpty(binding.etInputHashtag.getText().toString().trim()))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.svShowInTimeline.setQuestionIconViewClickListener { v ->
            listener?.onHelpClick(this@AddHashtagEditorLayout)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * The keyboard hides at once, but visibility becomes GONE only when the fade ends;
     * clearAnimation stops any fade still running.
     */
    fun hideWithAnimation() {
        KeyboardUtils.hideSoftInput(context, binding.etInputHashtag)
        val animation = AlphaAnimation(1f, 0f)
        animation.setDuration(200)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                visibility = GONE
            }
        })
        clearAnimation()
        this.startAnimation(animation)
    }

    /**
     * The panel becomes visible at once; the keyboard opens after the fade only in add mode,
     * meaning no hashtag or an id of 0.
     */
    fun showWithAnimation() {
        visibility = VISIBLE
        val animation = AlphaAnimation(0f, 1f)
        animation.setDuration(200)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (hashtag?.hashtag_id != null && hashtag!!.hashtag_id != 0L) {
                    return
                }
                KeyboardUtils.showSoftInput(context, binding.etInputHashtag)
            }
        })
        clearAnimation()
        this.startAnimation(animation)
    }

    fun setHashtag(hashtag: Hashtag?) {
        this.hashtag = hashtag

        // A non-zero id counts as an existing hashtag: its name row and input are hidden, and when
        // properties are null the switches show timeline off and member use allowed.
        if (hashtag != null && hashtag.hashtag_id != 0L) {
            binding.tvTitle.setText(hashtag.noFlagTitle)
            // The input is filled even though it is hidden, so submit reads the unchanged title
            // and can detect that nothing changed.
            binding.etInputHashtag.setText(hashtag.noFlagTitle)
            ViewUtils.setVisibilityIfChanged(binding.vHashtagName, GONE)
            ViewUtils.setVisibilityIfChanged(binding.etInputHashtag, GONE)
            binding.svShowInTimeline.setChecked(if (hashtag.properties != null) hashtag.properties!!.show_on_timeline else false)
            binding.svAllowMemberUse.setChecked(!(if (hashtag.properties != null) hashtag.properties!!.privileged else false))
        } else {
            binding.tvTitle.setText(R.string.hashtag_add_editor_title)
            binding.etInputHashtag.setText("")
            ViewUtils.setVisibilityIfChanged(binding.vHashtagName, VISIBLE)
            ViewUtils.setVisibilityIfChanged(binding.etInputHashtag, VISIBLE)
            binding.svShowInTimeline.setChecked(true)
            binding.svAllowMemberUse.setChecked(true)
        }
        // Applies the same rule as the text watcher, checked again once the form is filled.
        binding.vSave.setEnabled(hashtag?.hashtag_id != null && hashtag!!.hashtag_id > 0
            || !TextUtils.isEmpty(binding.etInputHashtag.getText().toString().trim()))
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(context, binding.etInputHashtag)
    }

    /**
     * Stays true during the 200 ms fade-out, because GONE is set only when that fade ends.
     */
    fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    fun setOnActionListener(listener: HashtagEditorListener?) {
        this.listener = listener
    }

    /**
     * Drops newline, '#', full-width '＃' and space from the inserted text, so typing "a b#"
     * inserts "ab". It returns null, meaning keep as typed, when nothing was dropped.
     */
    private class HashtagInputFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            var hasIllegalCharacter = false
            val tmp = CharArray(end - start)
            var count = 0
            for (i in start until end) {
                val ch = source!![i]
                if (ch != '\n' && ch != '#' && ch != '＃' && ch != ' ') {
                    tmp[count] = ch
                    ++count
                } else {
                    hasIllegalCharacter = true
                }
            }

            return if (!hasIllegalCharacter) {
                null
            } else String(tmp, 0, count)

        }
    }

    /**
     * onSave and onHelpClick must be implemented, while onDismiss is optional and does nothing by
     * default; in add mode onSave receives a null hid.
     */
    abstract class HashtagEditorListener {
        abstract fun onSave(view: AddHashtagEditorLayout, hid: Long?, hashtag: String, showInTimeline: Boolean, privileged: Boolean)

        open fun onDismiss(view: AddHashtagEditorLayout) {

        }

        abstract fun onHelpClick(view: AddHashtagEditorLayout)
    }
}
