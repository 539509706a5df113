/*
 * Shows one level of a multilayer course tree as a list, loading its contents through
 * MultiLayerViewModel with ids passed as navigation arguments. onViewCreated sets the toolbar
 * title, builds the RecyclerView around the shared dataList, then requests data; swipe-to-refresh
 * repeats that request. Each emitted result refills dataList in place and hides the shimmer and
 * refresh spinner. Tapping an item either calls setMultilayerResult for a last-level item or
 * navigates to ModuleFragment, passing on the same course and profile ids.
 */
package com.lorbeno.multilayer.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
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

class SubjectFragment : Fragment(), ItemClickListener {

    /**
     * The adapter holds this same list instance, so updates must clear and refill it rather than
     * assign a new list, or the adapter would keep showing old items.
     */
    private val dataList: MutableList<Content> = mutableListOf()
    private val viewModel by viewModels<MultiLayerViewModel>()
    private val args: SubjectFragmentArgs by navArgs()
    private lateinit var binding: FragmentMultilayerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMultilayerBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).supportActionBar?.title = args.item.name
        // The adapter is attached here first, so the observer set up in getData has an adapter to
        // notify.
        initRecyclerView()
        getData()


        binding.swipeRefresh.setColorSchemeResources(
            R.color.feedBlue,
            R.color.md_deep_purple_300,
            R.color.md_red_300,
            R.color.greyish_brown,
            R.color.md_green_300
        )
        binding.swipeRefresh.setOnRefreshListener {
            getData()
        }
    }

    private fun getData() {
        // With no attached context no request is made, yet the shimmer below is still shown.
        context?.let { viewModel.getMultilayerLevels(it, args.courseToken, args.courseId, args.profileId, args.item._id) }
        binding.shimmerLoader.shimmerLoader.visible(true)
        viewModel.multilayerLevelsData.observe(viewLifecycleOwner, Observer {
            // Clearing first means a response with no contents leaves the list empty instead of
            // keeping earlier rows.
            dataList.clear()
            it.data.contents.forEach { content -> dataList.add(content) }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            binding.shimmerLoader.shimmerLoader.visible(false)
            binding.swipeRefresh.isRefreshing = false
        })
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = manager
            setHasFixedSize(true)
            adapter = MultilayerAdapter(requireContext(), dataList, this@SubjectFragment)
            adapter = adapter
        }
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.setHasFixedSize(true)
    }

    override fun onItemClick(item: Content) {
        // Items whose next level is the last one end the drill-down here; any other type opens the
        // next level's screen.
        if (item.next_level_type == MultiLayerRepository.TYPE_LEVEL_LAST){
            setMultilayerResult(requireActivity(), requireContext(), item._id)
        } else {
        view?.findNavController()?.navigate(
            SubjectFragmentDirections.actionSubjectFragmentToModuleFragment(item, args.courseId, args.courseToken, args.profileId)
        )}
    }
}
