/*
 * Defines the four orderings of the theme list. Each one carries a stored numeric id, a menu item
 * id and a flag for whether themes are shown in groups. The companion maps either kind of id back
 * to its type.
 */
package com.alvenor.livewallpaper.screen.themeGroupList.ui

import com.alvenor.livewallpaper.R

sealed class ThemeGroupSortingType(val id: Int, val itemId: Int, val groupThemes: Boolean) {

    object GroupAlphabetical : ThemeGroupSortingType(0, R.id.sorting_group_alphabetical, true)

    object SingleAlphabetical : ThemeGroupSortingType(1, R.id.sorting_single_alphabetical, false)

    object SingleNewest : ThemeGroupSortingType(2, R.id.sorting_single_newest, false)

    object SingleDownloads : ThemeGroupSortingType(3, R.id.sorting_single_downloads, false)

    companion object {
        /**
         * Any unknown stored id, such as 7 or -1, falls back to GroupAlphabetical, so a type is
         * always returned.
         */
        fun parse(value: Int): ThemeGroupSortingType = when (value) {
            GroupAlphabetical.id -> GroupAlphabetical
            SingleAlphabetical.id -> SingleAlphabetical
            SingleNewest.id -> SingleNewest
            SingleDownloads.id -> SingleDownloads
            else -> GroupAlphabetical
        }

        /**
         * Maps a selected menu item to its type. Any other item id also falls back to
         * GroupAlphabetical.
         */
        fun parseItemId(itemId: Int): ThemeGroupSortingType {
            return when (itemId) {
                R.id.sorting_group_alphabetical -> GroupAlphabetical
                R.id.sorting_single_alphabetical -> SingleAlphabetical
                R.id.sorting_single_downloads -> SingleDownloads
                R.id.sorting_single_newest -> SingleNewest
                else -> GroupAlphabetical
            }
        }
    }
}
