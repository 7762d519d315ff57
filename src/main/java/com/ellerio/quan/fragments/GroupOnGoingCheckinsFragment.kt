/*
 * Shows a group's ongoing check-ins as a list of cards, or one of two empty states, plus a loading
 * label. Each onStart reloads the view model's data; the full and ongoing lists both feed a status
 * mediator through two observer classes that call determineStatus, and the status observer hides
 * every view before showing the matching set. A separate observer rebuilds the cards from the
 * ongoing list. groupId must be set from the fragment parameter before the view model is first
 * used.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.activities.GroupCheckinsActivity2
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.databinding.FragmentGroupOngoingCheckinsInGroupBinding
import com.ellerio.quan.topic.entity.CheckinMapper
import com.ellerio.quan.topic.entity.ObCheckin
import com.ellerio.quan.views.CheckinCardView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupOnGoingCheckinsFragment : Hilt_GroupOnGoingCheckinsFragment() {

    companion object {
        fun newInstance(ctx: Context, groupId: Long): GroupOnGoingCheckinsFragment =
            BaseFragment.newInstanceWithParam(ctx, GroupOnGoingCheckinsFragment::class.java, groupId)
    }

    /**
     * Built on first access with whatever groupId holds at that moment, so touching it before
     * onViewCreated would create it with 0.
     */
    val viewModel: GroupCheckinViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(groupId) as T
        }
    }

    @Inject
    lateinit var viewModelFactory: GroupCheckinViewModel.GroupCheckinViewModelFactory

    /**
     * Null until onCreateView runs; every access uses safe calls, so view updates made before then
     * do nothing.
     */
    private var views: FragmentGroupOngoingCheckinsInGroupBinding? = null
    /**
     * Stays 0 when the fragment parameter is missing or is not a Long.
     */
    var groupId: Long = 0L

    /**
     * ShowOngoing needs permission plus non-empty full and ongoing lists; AllEmpty covers no
     * permission or an empty full list; OngoingEmpty means check-ins exist but none are ongoing.
     */
    enum class CheckinsStatus {
        ShowOngoing,
        AllEmpty,
        OngoingEmpty
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = FragmentGroupOngoingCheckinsInGroupBinding.inflate(inflater, container, false)
        views = v
        return v.root
    }

    /**
     * Every status branch calls this first, so each show method only has to turn its own views on.
     */
    private fun hideAll() {
        views?.imageView15?.visibility = View.GONE
        views?.tvEmptyCheckins?.visibility = View.GONE
        views?.tvAllCheckins?.visibility = View.GONE
        views?.tvOngoingCheckins?.visibility = View.GONE
        views?.scrollContainer?.visibility = View.GONE
    }

    private fun makeCardView(): CheckinCardView {
        val card = CheckinCardView(context)
        card.setupOnClickActionListener(CardActionListener(card, this))
        return card
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val param = getParam()
        if (param is Long) {
            groupId = param
        } else {
            groupId = 0L
        }

        // Both steps use the binding, which onCreateView has already set by this point.
        setupClicks()
        observeData()
    }

    // Members on a trial or whose membership needs renewal can't view check-ins.
    fun isMemberCanViewCheckin(): Boolean {
        val fullGroup = FullGroupManager.getFullGroup(groupId)
        val membershipNeedRenew = fullGroup?.userSpecific?.isMembershipNeedRenew ?: false
        val trialEndTime = fullGroup?.userSpecific?.trialEndTime ?: 0L
        // A missing group falls back to 0 and false and counts as allowed; a trialEndTime of, say,
        // 1000 makes this false even if no renewal is needed.
        return trialEndTime <= 0 && !membershipNeedRenew
    }

    fun determineStatus(
        allCheckins: List<ObCheckin>?,
        ongoingCheckins: List<ObCheckin>?,
        isMemberCanViewCheckin: Boolean,
        livedata: MediatorLiveData<CheckinsStatus>
    ) {
        // Permission is checked first, so a member who may not view sees AllEmpty even when
        // ongoing check-ins exist.
        if (!isMemberCanViewCheckin) {
            livedata.postValue(CheckinsStatus.AllEmpty)
        } else {
            // A null list, such as one not loaded yet, is treated the same as an empty one.
            if (allCheckins.isNullOrEmpty()) {
                livedata.postValue(CheckinsStatus.AllEmpty)
            } else {
                if (ongoingCheckins.isNullOrEmpty()) {
                    livedata.postValue(CheckinsStatus.OngoingEmpty)
                } else {
                    livedata.postValue(CheckinsStatus.ShowOngoing)
                }
            }
        }
    }

    /**
     * Merges the view model's two loading flags into one value; how they combine is decided by the
     * two observer objects.
     */
    val isLoading: LiveData<Boolean> by lazy {
        val mediator = MediatorLiveData<Boolean>()
        mediator.run {
            addSource(viewModel.checkinLoading, CanCheckInObserver(this@GroupOnGoingCheckinsFragment, this))
            addSource(viewModel.ongoingLoading, CheckedInObserver(this@GroupOnGoingCheckinsFragment, this))
        }
        mediator
    }

    /**
     * Either list changing recomputes the status using the other list's current value. Example:
     * the full list arrives with 3 items while ongoing is still null, giving OngoingEmpty; when
     * ongoing then arrives with 2 items it becomes ShowOngoing.
     */
    val fragmentStatus: LiveData<CheckinsStatus> by lazy {
        val mediator = MediatorLiveData<CheckinsStatus>()

        mediator.run {
            addSource(viewModel.allCheckins, AllCheckinsObserver(this@GroupOnGoingCheckinsFragment, mediator))
            addSource(viewModel.ongoingCheckins, OngoingCheckinsObserver(this@GroupOnGoingCheckinsFragment, mediator))
        }
        mediator
    }

    private fun observeData() {
        val loadingCallback: (Boolean) -> Unit = {
            views?.tvLoading?.visibility = if (it) View.VISIBLE else View.GONE
        }
        isLoading.observe(viewLifecycleOwner, loadingCallback)

        // A null status hides everything.
        val uiModeCallback: (CheckinsStatus?) -> Unit = {
            when (it) {
                CheckinsStatus.ShowOngoing -> {
                    hideAll()
                    showOngoing()
                }
                CheckinsStatus.AllEmpty -> {
                    hideAll()
                    showAllEmpty()
                }
                CheckinsStatus.OngoingEmpty -> {
                    hideAll()
                    showOngoingEmpty()
                }
                else -> hideAll()
            }
        }

        fragmentStatus.observe(viewLifecycleOwner, uiModeCallback)

        // Each emission clears the container and rebuilds one card per check-in, so old cards
        // never pile up; an empty list leaves the container empty.
        val ongoingCallback: (List<ObCheckin>) -> Unit = {
            views?.container?.removeAllViews()
            for (c in it) {
                val card = makeCardView()
                card.setCheckin(CheckinMapper.toCheckin(c))
                views?.container?.addView(card)
            }
            views?.container?.invalidate()
        }
        // Runs independently of the status, so cards are built even while the scroll container is
        // hidden.
        viewModel.ongoingCheckins.observe(viewLifecycleOwner, ongoingCallback)
    }

    private fun refreshData(){
        viewModel.clearCheckins()
        viewModel.refreshOngoingCheckins()
        viewModel.refreshCheckins()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so coming back to the fragment reloads both lists.
        refreshData()
    }

    private fun setupClicks() {
        // Shared by both "all check-ins" entries: opens the check-ins screen for this group, then
        // reports the click to the analytics SDK.
        val startCheckinClick = { vc: View ->
            GroupCheckinsActivity2.start(vc.context, groupId)
            SensorsDataAutoTrackHelper.trackViewOnClick(vc)
        }

        views?.tvAllCheckins?.setOnClickListener {
            startCheckinClick(it)
        }

        views?.tvAllCheckinsInList?.setOnClickListener {
            startCheckinClick(it)
        }
    }

    private fun showAllEmpty() {
        views?.imageView15?.visibility = View.VISIBLE
        views?.tvEmptyCheckins?.visibility = View.VISIBLE
        views?.rootContainer?.background = ColorDrawable(Color.WHITE)
    }

    private fun showOngoing() {
        views?.scrollContainer?.visibility = View.VISIBLE
        // The hex literal is a Long in Kotlin, so toInt() is needed to pass it as a color int.
        views?.rootContainer?.background = ColorDrawable(0xfff5f6f7.toInt())
    }

    /**
     * Unlike AllEmpty, this state also shows the entry to all check-ins, since the group does have
     * some.
     */
    private fun showOngoingEmpty() {
        views?.imageView15?.visibility = View.VISIBLE
        views?.tvAllCheckins?.visibility = View.VISIBLE
        views?.tvOngoingCheckins?.visibility = View.VISIBLE
        views?.rootContainer?.background = ColorDrawable(Color.WHITE)
    }

}
