/*
 * Shows one sorting's wallpapers in a three-column grid, fed by a GalleryModel whose results reach
 * show through an observer registered by hand. onCreate observes and then refreshes, and binding
 * the last item asks the model for the next page. Closing a detail dialog reloads the favourites
 * list when GalleryModel's shared isLoading flag is set. The adapter's items list is changed only
 * in show.
 */
package com.github.dalvarex.ui.gallery

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.dalvarex.R
import com.github.dalvarex.bean.ImageInfo
import com.github.dalvarex.data.Resource
import com.github.dalvarex.databinding.GalleryBaseBinding
import com.github.dalvarex.databinding.RvItemGalleryBaseBinding
import com.github.dalvarex.util.ColorUtils
import com.github.dalvarex.view.ImageDownloader

/**
 * The launcher screen: the wallpapers of the sorting in the intent's "sorting" extra, page by page.
 * A click on a picture opens its detail dialog.
 */
class GalleryActivity : Activity() {
    val model = GalleryModel()
    val adapter = ImageAdapter()
    lateinit var binding: GalleryBaseBinding
    lateinit var sorting: String
    /**
     * Kept in a field so onDestroy can remove the same instance it added.
     */
    private val observer = Observer<Resource<GalleryModel.UserResponse>> { show(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sorting = intent.getStringExtra("sorting") ?: "date_added"
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_gallery)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        // android.app.Activity is no LifecycleOwner, so the observer is registered forever and
        // must be removed in onDestroy, or the model would keep calling into a finished screen.
        model.getResultLiveData().observeForever(observer)
        model.refresh(sorting)
    }

    override fun onDestroy() {
        model.getResultLiveData().removeObserver(observer)
        super.onDestroy()
    }

    private fun show(resource: Resource<GalleryModel.UserResponse>) {
        when (resource.status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS -> {
                // A refresh's result carries needClear, so it replaces the list; a load-more's
                // result is appended after what is already shown.
                if (resource.data?.needClear == true) {
                    adapter.items.clear()
                }
                adapter.items.addAll(resource.data?.items ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            else -> {
                // no favourites left: the list empties
                if (resource.status == Resource.Status.EMPTY) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
                ColorUtils.showToast(this, resource.message)
            }
        }
    }

    private fun openDetail(info: ImageInfo) {
        ImageDownloader(this, info).showDetailDialog().setOnDismissListener {
            // A favourite was added or removed: the favourites list is read again.
            if (GalleryModel.isLoading) {
                GalleryModel.isLoading = false
                if (sorting == "local_favorites") {
                    model.refresh(sorting)
                }
            }
        }
    }

    class ImageHolder(val binding: RvItemGalleryBaseBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ImageAdapter : RecyclerView.Adapter<ImageHolder>() {
        val items = ArrayList<ImageInfo>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
            DataBindingUtil.inflate(layoutInflater, R.layout.rv_item_gallery, parent, false)
        )

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val info = items[position]
            holder.binding.setImageInfo(info)
            holder.binding.executePendingBindings()
            // Set on every bind because holders are reused for other positions; the lambda
            // captures this position's info.
            holder.binding.root.setOnClickListener { openDetail(info) }
            // The end of the list is reached: the next page is asked for.
            if (position == items.size - 1) {
                // Repeated calls while a page loads, or once the total is reached, start nothing
                // (GalleryModelTest.pagesUpToTheTotal).
                model.loadMore(sorting)
            }
        }
    }
}
