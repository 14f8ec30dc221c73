package ru.com.welvera.lk.ui.custom

/**
 * Lets a view holder react when touch handling selects or releases it.
 */
interface ItemTouchViewHelper {
    /**
     * Called when this item gets selected by touch handling.
     */
    fun onItemSelected()
    /**
     * Called when touch handling releases this item.
     */
    fun onItemCleared()
}
