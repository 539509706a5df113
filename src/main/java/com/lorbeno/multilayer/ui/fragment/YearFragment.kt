/*
 * Shows one level of a multi-level selection as a refreshable list of Content items, loaded
 * through MultiLayerViewModel with the course token, course id and profile id from the navigation
 * arguments. onViewCreated sets the action bar title, binds the RecyclerView to the shared
 * dataList and then loads data; swipe-to-refresh reloads it. Each emitted result replaces the list
 * contents and hides the loading indicators. A click on an item either returns it as the final
 * result or moves on to SemesterFragment with the same ids.
 */
package com.lorbeno.multilayer.ui.fragment

import android.content.Context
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

class YearFragment : Fragment(), ItemClickListener {

    private val viewModel: MultiLayerViewModel by viewModels()
    /**
     * MultilayerAdapter holds this same list, so getData refills it in place instead of handing
     * the adapter a new list.
     */
    private var dataList: MutableList<Content> = mutableListOf()
    /**
     * Assigned in onCreateView, so every later access depends on that having run first.
     */
    private lateinit var binding: FragmentMultilayerBinding
    val args: YearFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultilayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.title = args.argGroup?.name
        // The adapter must be set before getData, because the observer notifies it through
        // adapter?, and a null adapter would skip the refresh.
        initRecyclerView()
        getData()

        binding.swipeRefresh.setColorSchemeResources(
            R.color.feedBlue,
            R.color.md_deep_purple_300,
            R.color.md_red_300,
            R.color.greyish_brown,
            R.color.md_green_300,
        )

        binding.swipeRefresh.setOnRefreshListener {
            getData()
        }
    }

    private fun getData() {
        context?.let {
            // Each !! throws if that navigation argument is null; without a context no request is
            // sent, but the shimmer below is still shown.
            viewModel.getMultilayerLevels(it, args.courseToken!!, args.courseId!!, args.profileId!!, "")
        }
        visible(binding.shimmerLoader.shimmerLoader, status = true)
        // Each emission clears dataList, copies in result.data.contents, redraws the list and
        // stops both the shimmer and the refresh spinner.
        viewModel.multilayerLevelsData.observe(viewLifecycleOwner) { result ->
            dataList.clear()
            result.data.contents.forEach {
                dataList.add(it)
            }

            binding.recyclerView.adapter?.notifyDataSetChanged()
            visible(binding.shimmerLoader.shimmerLoader, status = false)
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = MultilayerAdapter(requireContext(), dataList, this)
        binding.recyclerView.adapter = binding.recyclerView.adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
    }

    override fun onItemClick(item: Content) {
        // The last level hands the chosen item back as the result instead of navigating deeper.
        if (item.next_level_type == MultiLayerRepository.TYPE_LEVEL_LAST) {
            setMultilayerResult(requireActivity(), requireContext(), result_id = item._id)
            return
        }
        val args: YearFragmentArgs by navArgs()
        // view? skips navigation if the view is already gone; the clicked item and the three ids
        // become the next screen's arguments.
        view?.findNavController()?.navigate(
            YearFragmentDirections.actionYearFragmentToSemesterFragment(
                item, args.courseId!!, args.courseToken!!, args.profileId!!
            )
        )
    }


}
