/*
 * Fills the preferences field of a BackgroundHextechView with whatever its Preferences provider
 * returns when injectMembers is called.
 */
package com.alvenor.livewallpaper.screen.common.view;

import dagger.MembersInjector;

import com.alvenor.livewallpaper.persistence.Preferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundHextechView_MembersInjector implements MembersInjector<BackgroundHextechView> {
  private final Provider<Preferences> preferencesProvider;

  public BackgroundHextechView_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BackgroundHextechView> create(
      Provider<Preferences> preferencesProvider) {
    return new BackgroundHextechView_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BackgroundHextechView instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  // Static so a caller holding a Preferences can assign it without a provider; it writes the field
  // directly, so that field cannot be private.
  public static void injectPreferences(BackgroundHextechView instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
