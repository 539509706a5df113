/*
 * Shows one level of a multilayer course tree. The fragment takes the parent item and course
 * identifiers from navigation arguments, asks MultiLayerViewModel for that item's children, and
 * lists them with MultilayerAdapter. The fragment owns dataList and hands the same instance to the
 * adapter, so each result from the view model's LiveData is written into that list in place before
 * the adapter is notified. Pull-to-refresh reruns the same request, and tapping an item whose next
 * level is the last one passes its id to setMultilayerResult.
 */
package com.lorbeno.multilayer.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorbeno.R
import com.lorbeno.databinding.FragmentMultilayerBinding
import com.lorbeno.gradebook.ui.setMultilayerResult
import com.lorbeno.gradebook.ui.visible
import com.lorbeno.model.multilayer.Content
import com.lorbeno.multilayer.ui.ItemClickListener
import com.lorbeno.multilayer.ui.adapter.MultilayerAdapter
import com.lorbeno.multilayer.ui.repository.MultiLayerRepository
import com.lorbeno.multilayer.ui.viewModel.MultiLayerViewModel

class ModuleFragment : Fragment(), ItemClickListener {

    private lateinit var binding: FragmentMultilayerBinding
    private val viewModel: MultiLayerViewModel by viewModels()
    /**
     * Shared by reference with the adapter, so it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private val dataList = mutableListOf<Content>()
    val args: ModuleFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultilayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.title = args.item.name
        initRecyclerView()
        getData()
        binding.swipeRefresh.setColorSchemeResources(
            R.color.feedBlue,
            R.color.md_deep_purple_300,
            R.color.md_red_300,
            R.color.greyish_brown,
            R.color.md_green_300
        )
        binding.swipeRefresh.setOnRefreshListener { getData() }

    }

    private fun getData() {
        // The request is skipped when the fragment has no context, but the loader below is still
        // shown.
        context?.let {
            viewModel.getMultilayerLevels(it, args.courseToken, args.courseId, args.profileId, args.item._id)
        }
        binding.shimmerLoader.shimmerLoader.visible(true)
        // Every emission replaces the whole list and ends both the shimmer loader and the refresh
        // spinner.
        viewModel.multilayerLevelsData.observe(viewLifecycleOwner) {
            dataList.clear()
            it.data.contents.forEach { content -> dataList.add(content) }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            binding.shimmerLoader.shimmerLoader.visible(false)
            binding.swipeRefresh.isRefreshing = false
        }

    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = MultilayerAdapter(requireContext(), dataList, this)
        binding.recyclerView.adapter = binding.recyclerView.adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
    }

    /**
     * Items of any other next level type do nothing here.
     */
    override fun onItemClick(item: Content) {
        if (item.next_level_type == MultiLayerRepository.TYPE_LEVEL_LAST){
            setMultilayerResult(requireActivity(),requireContext(),item._id)
        }
    }
}
