package ru.com.welvera.lk.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.databinding.FragmentNotificationsBinding
import ru.com.welvera.lk.ui.custom.ItemTouchViewHelper
import ru.com.welvera.lk.ui.custom.SimpleItemDecorator

/**
 * The stored messages, newest first. Pulling down reloads them; swiping a row away deletes it.
 */
class NotificationsFragment : Fragment() {
    private var _binding: FragmentNotificationsBinding? = null
    private val binding get() = _binding!!

    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val messagesAdapter = NotificationsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val deco = SimpleItemDecorator(requireContext())
        binding.rvMessages.apply {
            adapter = messagesAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(deco)
        }
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {
            override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                sharedViewModel.deleteMessage(messagesAdapter.items[holder.adapterPosition])
            }

            override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
                deco.swipingItemNumber = holder?.adapterPosition ?: RecyclerView.NO_POSITION
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) (holder as? ItemTouchViewHelper)?.onItemSelected()
                super.onSelectedChanged(holder, actionState)
            }

            override fun clearView(rv: RecyclerView, holder: RecyclerView.ViewHolder) {
                deco.swipingItemNumber = RecyclerView.NO_POSITION
                (holder as? ItemTouchViewHelper)?.onItemCleared()
                super.clearView(rv, holder)
            }
        }).attachToRecyclerView(binding.rvMessages)
        binding.messagesSwipeContainer.setOnRefreshListener {
            binding.messagesSwipeContainer.isRefreshing = false
            sharedViewModel.fetchMessages()
        }
        sharedViewModel.messagesLiveData.observe(viewLifecycleOwner) {
            messagesAdapter.updateData(it ?: emptyList())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
