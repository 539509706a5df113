/*
 * Shows one level of a multilayer list for the item passed in the navigation arguments, loading
 * its contents through MultiLayerViewModel into a RecyclerView. dataList is shared with
 * MultilayerAdapter and refilled in place whenever the view model's LiveData emits. A shimmer
 * placeholder shows while loading, and pull-to-refresh repeats the same load. Tapping an item
 * either returns its id as the result or navigates to SubjectFragment.
 */
package com.lorbeno.multilayer.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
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

class SemesterFragment : Fragment(), ItemClickListener {

    private val viewModel: MultiLayerViewModel by viewModels()

    private lateinit var binding: FragmentMultilayerBinding
    /**
     * The adapter holds this same list instance, so it must be mutated in place rather than
     * reassigned for notifyDataSetChanged to show new rows.
     */
    private val dataList: MutableList<Content> = mutableListOf()

    val args:SemesterFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentMultilayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).supportActionBar?.title = args.item.name

        // The adapter must exist before getData, or the observer's adapter?.notifyDataSetChanged
        // call does nothing.
        initRecyclerView()
        getData()

        binding.swipeRefresh.setColorSchemeResources(R.color.feedBlue,
            R.color.md_deep_purple_300, R.color.md_red_300,
            R.color.greyish_brown, R.color.md_green_300
        )
        binding.swipeRefresh.setOnRefreshListener {
            getData()
        }

    }

    private fun getData() {
        // If the fragment is detached, context is null and no request is made, but the shimmer is
        // still shown below.
        context?.let { viewModel.getMultilayerLevels(it, args.courseToken, args.courseId, args.profileId, args.item._id) }
        visible(binding.shimmerLoader.shimmerLoader, true)

        // The observer is tied to the view lifecycle, so it stops once the view is destroyed.
        viewModel.multilayerLevelsData.observe(viewLifecycleOwner) {
            // Clearing first replaces the rows: 3 old items and 5 new ones leave 5.
            dataList.clear()
            for (item in it.data.contents) {
                dataList.add(item)
            }

            binding.recyclerView.adapter?.notifyDataSetChanged()


            visible(binding.shimmerLoader.shimmerLoader, false)
            // This ends both the first load and a pull-to-refresh.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            adapter = MultilayerAdapter(requireContext(), dataList, this@SemesterFragment)
        }
        binding.recyclerView.adapter = binding.recyclerView.adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
    }


    override fun onItemClick(item: Content) {
        // The last level hands the chosen item back as the result instead of navigating deeper
        if (item.next_level_type == MultiLayerRepository.TYPE_LEVEL_LAST) {
            setMultilayerResult(requireActivity(), requireContext(), item._id)
            return
        }

        // If the view is already gone, the safe calls skip navigation.
        view?.findNavController()?.navigate(
            SemesterFragmentDirections.actionSemesterFragmentToSubjectFragment(item, args.courseId,
                args.courseToken, args.profileId)
        )

    }
}
