/*
 * Renders a shareable weekly-ranking card, driven by the activity's ActivityStateViewModel rather
 * than by arguments. After the binding is inflated, onViewCreated starts observers tied to the
 * view lifecycle. The title value is encoded as a QR code image, and each RankingState refills the
 * avatar, name, date, rank detail, group name and score. The binding is nullable and every access
 * is a safe call, so updates do nothing while it is null.
 */
package com.ellerio.quan.fragments

import display.DensityUtils
import com.ellerio.quan.utils.ImageViewUtils
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.image.ImageSaver
import com.ellerio.quan.R
import com.ellerio.quan.activities.ActivityStateViewModel
import com.ellerio.quan.activities.ColumnTabType
import com.ellerio.quan.activities.RankingState
import com.ellerio.quan.databinding.FragmentWeeklyRankingShareOnlistBinding
import qrcode.QrCodeBuilder

class WeeklyRankingShareOnListFragment : BaseFragment(), ImageSaver {
    private var views: FragmentWeeklyRankingShareOnlistBinding? = null

    private fun initData() {
        // The provider is scoped to the activity, so this fragment reads the same instance as any
        // other caller that uses the activity's provider.
        val provider = ViewModelProvider(requireActivity())
        val stateViewModel = provider.get(ActivityStateViewModel::class.java)
        // The view is the lifecycle owner, so these observers are removed with it; the isAdded
        // check keeps requireActivity from throwing if the fragment is detached.
        stateViewModel.title.observe(viewLifecycleOwner) { code ->
            if (isAdded) {
                // 60 dp is converted to pixels so the square QR image keeps the same physical size
                // on any screen density.
                val dpSize = DensityUtils.dpToPx(requireActivity(), 60)
                val builder = QrCodeBuilder.create(code).setSize(dpSize, dpSize)
                views?.ivQrcode?.let {
                    ImageViewUtils.setBitmap(it, builder.generate())
                }
            }
        }
        stateViewModel.state.observe(viewLifecycleOwner) { info ->
            if (isAdded) {
                updateViewByData(info)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateViewByData(info: RankingState) {
        // 成员头像
        views?.ivAvatar?.let {
            info.member?.avatarUrl?.let { url -> ImageViewUtils.loadUri(it, Uri.parse(url)) }
        }
        views?.tvMemberName?.text = info.member?.name

        // 日期区间
        views?.tvDate?.text = info.dateRange

        // 排行详情
        val detailStr = when (info.rankingType) {
            ColumnTabType.TOPICS -> String.format(
                requireActivity().getString(R.string.weekly_rank_topics),
                info.rank
            )
            ColumnTabType.DIGESTS -> String.format(
                requireActivity().getString(R.string.weekly_rank_digests),
                info.rank
            )
            ColumnTabType.LIKES -> String.format(
                requireActivity().getString(R.string.weekly_rank_likes),
                info.rank
            )
        }
        views?.tvDetail?.text = detailStr

        // 群名
        views?.tvGroupName?.text = "「${info.group?.name}」"

        // 排名
        views?.tvRankingType?.let {
            val rankingType = requireActivity().getString(R.string.weekly_ranking_label)
            val rankingScoreFormat = requireActivity().getString(R.string.ranking)
            val rankingScore = String.format(rankingScoreFormat, info.score)
            // The label and the formatted score are joined with no separator between them.
            it.text = "$rankingType$rankingScore"
        }

        // 申请加入
        views?.tvJoinGroup?.text = requireActivity().getString(R.string.apply_join_group)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views = FragmentWeeklyRankingShareOnlistBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers need viewLifecycleOwner, which exists only after onCreateView, so initData
        // runs here.
        initData()
    }
}
