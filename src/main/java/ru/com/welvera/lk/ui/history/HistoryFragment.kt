/*
 * Shows the balance history from a SharedViewModel scoped to the activity, so it sees the same
 * data as the activity and its other fragments. onCreateView inflates the binding and then
 * observes two LiveData streams tied to the view's lifecycle. Errors are only logged. Each
 * non-null history result builds a new list adapter, loads the operations into it and replaces the
 * progress indicator with the list.
 */
package ru.com.welvera.lk.ui.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.databinding.FragmentHistoryBinding

class HistoryFragment : Fragment() {
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Set in onCreateView; binding unwraps it and throws if it is read before then.
     */
    private var _binding: FragmentHistoryBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Created by initUI on each history update, so it exists only after the first usable result.
     */
    private lateinit var historyAdapter: TimeLineAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        initViewModel()
        return binding.root
    }

    private fun initUI() {
        historyAdapter = TimeLineAdapter()
        binding.recyclerView.apply {
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates when the view is destroyed, so adding the
     * observers on every onCreateView does not stack them up.
     */
    private fun initViewModel() {
        sharedViewModel.errorLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                Log.d("Got Result", it.toString())
            }
        }

        sharedViewModel.historyLiveData.observe(viewLifecycleOwner) {
            // A missing result, or one without finList, leaves the progress indicator showing.
            if (it == null || it.finList == null) {
                return@observe
            }

            // A new adapter is attached each time, so updateData diffs against an empty list and
            // every operation arrives as an insertion.
            initUI()

            val finList = it.finList!!
            historyAdapter.updateData(finList)

            binding.progress.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

}
