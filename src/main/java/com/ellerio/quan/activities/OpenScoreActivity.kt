/*
 * Lets the user pick one of three score templates for a group and submit that template's rules.
 * onCreate reads the group id, wires the clicks, asks the view model to load the group, then
 * observes it. The loaded items fill scoreItems, and the loaded title preselects a template by
 * replaying that template's click. Clicks set selectedTemplate and the highlight. Complete looks
 * up the matching rules and submits them. A successful submit closes the screen, refreshes the
 * group and opens the ranking screen.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.viewmodel.GroupViewModel2
import account.session.GetGroupDelegate
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityOpenScoreBinding
import com.ellerio.quan.network.apireq.request.GroupScoreboardSettingsRequest
import com.ellerio.quan.network.apireq.request.ScoreTemplatesRequest
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate

class OpenScoreActivity : BaseActivity(), View.OnClickListener {

    private var groupId = 0L
    /**
     * Returns false when param2 is not a Long; onCreate then finishes before any view is set up.
     */
    private fun readGroupId(): Boolean {
        val param = param2
        if (param is Long) {
            groupId = param
            return true
        }
        return false
    }

    /**
     * Binds against the current content view, so binding may only be touched after setContentView
     * in onCreate.
     */
    private val bindingDelegate = ViewBindingDelegate {
        ActivityOpenScoreBinding.bind(ActivityViewUtils.getContentView(it))
    }
    private val binding: ActivityOpenScoreBinding by bindingDelegate

    private val viewModel: GroupViewModel2 by viewModels()

    private fun observeViewModel() {
        // finish only marks the activity as finishing, so this is still usable as the context for
        // the refresh, the toast and starting ScoreRankingActivity.
        viewModel.submitResult.observe(this) {
            finish()
            // 刷新整个数据
            GetGroupDelegate.create(groupId).fetch(null)
            ToastUtils2.postShortRes(R.string.notify_score_saved)
            ScoreRankingActivity.start(this, groupId)
        }
        // Replaces the whole list each time. Until it arrives, scoreItems is empty and Complete
        // submits a null template.
        viewModel.items.observe(this) {
            scoreItems = it
        }
        // Known types go through onClick via performClick, so the selection and highlight follow
        // the same path as a user tap.
        viewModel.title.observe(this) {
            when (it) {
                "default" -> {
                    binding.openScoreTemplateLayout1.performClick()
                }
                "recommend_interact" -> {
                    binding.openScoreTemplateLayout2.performClick()
                }
                "recommend_create" -> {
                    binding.openScoreTemplateLayout3.performClick()
                }
                else -> {
                    // Unknown template type: keep it, but show the first template as selected
                    selectedTemplate = it ?: "default"

                    binding.openScoreTemplateLayout1.isSelected = true
                    binding.openScoreTemplateLayout2.isSelected = false
                    binding.openScoreTemplateLayout3.isSelected = false
                    binding.openScoreTemplateSelect1.visibility = View.VISIBLE
                    binding.openScoreTemplateSelect2.visibility = View.GONE
                    binding.openScoreTemplateSelect3.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        fun start(context: Context, groupId: Long) {
            BaseActivity.startWithContext(context, OpenScoreActivity::class.java, groupId)
        }
    }

    /**
     * Template list from the view model; read only when Complete is clicked.
     */
    private var scoreItems = ArrayList<ScoreTemplatesRequest.Template>()
    /**
     * Keeps its initial value until the title arrives or a template is tapped.
     */
    private var selectedTemplate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!readGroupId()) {
            finish()
            return
        }

        setContentView(R.layout.activity_open_score)
        setStatusBarColorResource(R.color.color_FFFAFAFA)

        // All five views share this activity's onClick, which tells them apart by identity.
        binding.openScoreTemplateLayout1.setOnClickListener(this)
        binding.openScoreTemplateLayout2.setOnClickListener(this)
        binding.openScoreTemplateLayout3.setOnClickListener(this)
        binding.openScoreBack.setOnClickListener(this)
        binding.openScoreComplete.setOnClickListener(this)

        // The observers are attached after this call. LiveData hands an active observer its latest
        // value, so results set before observation are still received.
        viewModel.loadGroup(groupId)

        observeViewModel()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.openScoreBack -> {
                finish()
            }
            binding.openScoreTemplateLayout1 -> {
                selectedTemplate = "default"

                binding.openScoreTemplateLayout1.isSelected = true
                binding.openScoreTemplateLayout2.isSelected = false
                binding.openScoreTemplateLayout3.isSelected = false
                binding.openScoreTemplateSelect1.visibility = View.VISIBLE
                binding.openScoreTemplateSelect2.visibility = View.GONE
                binding.openScoreTemplateSelect3.visibility = View.GONE
            }
            binding.openScoreTemplateLayout2 -> {
                selectedTemplate = "recommend_interact"

                binding.openScoreTemplateLayout1.isSelected = false
                binding.openScoreTemplateLayout2.isSelected = true
                binding.openScoreTemplateLayout3.isSelected = false
                binding.openScoreTemplateSelect1.visibility = View.GONE
                binding.openScoreTemplateSelect2.visibility = View.VISIBLE
                binding.openScoreTemplateSelect3.visibility = View.GONE
            }
            binding.openScoreTemplateLayout3 -> {
                selectedTemplate = "recommend_create"

                binding.openScoreTemplateLayout1.isSelected = false
                binding.openScoreTemplateLayout2.isSelected = false
                binding.openScoreTemplateLayout3.isSelected = true
                binding.openScoreTemplateSelect1.visibility = View.GONE
                binding.openScoreTemplateSelect2.visibility = View.GONE
                binding.openScoreTemplateSelect3.visibility = View.VISIBLE
            }
            binding.openScoreComplete -> {
                // Scans every item and keeps the last match. If no item matches, the loop leaves
                // null. For example, with items typed default and recommend_create and
                // recommend_interact selected, null is submitted.
                var template: GroupScoreboardSettingsRequest.ScoreRules? = null
                for (item in scoreItems) {
                    if (selectedTemplate == item.templateType) {
                        template = item.scoreRules
                    }
                }
                viewModel.submitTemplate(groupId, template)
            }
        }
    }
}
