/*
 * Shows a mixed list of theme groups and single themes in a RecyclerView, picking each row's
 * layout by whether the row has a themeCodename. The caller registers a click handler through
 * onThemeGroupClick before any row is bound. onBindViewHolder hands that handler to the holder's
 * bind, which stores the row and handler and fills the label and image. Tapping a row calls the
 * handler with the group codename and, for single rows only, the theme codename.
 */
package com.alvenor.livewallpaper.screen.themeGroupList.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import c3.j_2

import com.bumptech.glide.b_2
import com.alvenor.livewallpaper.R
import com.alvenor.livewallpaper.databinding.ItemViewThemeGroupGroupBinding
import com.alvenor.livewallpaper.databinding.ItemViewThemeGroupSingleBinding
import com.alvenor.livewallpaper.screen.themeGroupList.logic.viewmodel.ThemeGroupListViewModel.ThemeItemViewModel

import l2.a_2

class ThemeGroupListAdapter(private val groups: List<ThemeItemViewModel>) : RecyclerView.h_2<ThemeGroupListAdapter.BaseViewHolder>() {

	
	/**
	 * Each inflation overwrites these, so they hold only the binding of the most recently created
	 * holder. Every holder keeps its own binding.
	 */
	private lateinit var bindingGroup: ItemViewThemeGroupGroupBinding
	private lateinit var bindingSingle: ItemViewThemeGroupSingleBinding
	
	/**
	 * Must be set through onThemeGroupClick before the first bind; otherwise reading this lateinit
	 * property in onBindViewHolder throws.
	 */
	lateinit var onClick: (String, String?) -> Unit
	
	override fun getItemCount() = groups.size
	
	/**
	 * A null themeCodename marks a group row; any non-null value, even an empty one, makes it a
	 * single row.
	 */
	override fun getItemViewType(position: Int): Int = if (groups[position].themeCodename == null) ThemeGroupViewType.Group.id else ThemeGroupViewType.Single.id
	
	fun onThemeGroupClick(onClick: (String, String?) -> Unit) {
		this.onClick = onClick
	}
	
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		
		holder.bind(groups[position], onClick)
		
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		
		return if (viewType == ThemeGroupViewType.Group.id) {
			bindingGroup = ItemViewThemeGroupGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			GroupViewHolder(bindingGroup)
		} else {
			bindingSingle = ItemViewThemeGroupSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			SingleViewHolder(bindingSingle)
		}
		
	}
	
	abstract class BaseViewHolder(baseBinding: a_2) : RecyclerView.e0_2(baseBinding.root) {
		
		abstract fun bind(themeGroup: ThemeItemViewModel, onClick: (String, String?) -> Unit)
		
	}
	
	inner class GroupViewHolder(val binding: ItemViewThemeGroupGroupBinding) : BaseViewHolder(binding), View.OnClickListener {
		
		init {
			binding.root.setOnClickListener(this)
		}
		
		/**
		 * Kept so the listener, set once in init, reports the row bound most recently, since
		 * holders are reused for other positions.
		 */
		private var themeGroup: ThemeItemViewModel? = null
		
		lateinit var onClick: (String, String?) -> Unit
		
		override fun bind(themeGroup: ThemeItemViewModel, onClick: (String, String?) -> Unit) {
			
			this.themeGroup = themeGroup
			this.onClick = onClick
			
			binding.itemViewThemeGroupLabelName.setText(themeGroup.name)
			b_2.u(binding.itemViewThemeGroupImage)
				.r("https://www.themes-cdn.example/LLW/thumbnails/group_${themeGroup.groupCodename}.png")
				.f(j_2.a)
				.Y(R.drawable.img_theme_group_item_placeholder)
				.x0(binding.itemViewThemeGroupImage)
			
		}
		
		override fun onClick(view: View) {
			
			// Group rows always pass null as the theme codename.
			onClick(themeGroup!!.groupCodename, null)
			
		}
		
	}
	
	inner class SingleViewHolder(val binding: ItemViewThemeGroupSingleBinding) : BaseViewHolder(binding), View.OnClickListener {
		
		init {
			binding.root.setOnClickListener(this)
		}
		
		private var themeGroup: ThemeItemViewModel? = null
		
		lateinit var onClick: (String, String?) -> Unit
		
		override fun bind(themeGroup: ThemeItemViewModel, onClick: (String, String?) -> Unit) {
			
			this.themeGroup = themeGroup
			this.onClick = onClick
			
			binding.itemViewThemeSingleLabelName.setText(themeGroup.name)
			b_2.u(binding.itemViewThemeGroupSingleImage)
				.r("https://www.themes-cdn.example/LLW/previews/${themeGroup.themeCodename}.jpg")
				.f(j_2.a)
				.x0(binding.itemViewThemeGroupSingleImage)
			// Both cases are set because a reused holder could otherwise still show the label from
			// an earlier row.
			binding.itemViewThemeSingleLabelNew.setVisibility(if (themeGroup.isNew) View.VISIBLE else View.GONE)
			
		}
		
		override fun onClick(view: View) {
			
			onClick(themeGroup!!.groupCodename, themeGroup!!.themeCodename)
			
		}
		
	}
	
}
