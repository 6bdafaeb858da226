/*
 * Row kind ids that the adapter returns and compares when creating holders.
 */
package com.alvenor.livewallpaper.screen.themeGroupList.ui.adapter

sealed class ThemeGroupViewType(val id: Int) {
	
	object Group : ThemeGroupViewType(0)
	
	object Single : ThemeGroupViewType(1)
	
}
