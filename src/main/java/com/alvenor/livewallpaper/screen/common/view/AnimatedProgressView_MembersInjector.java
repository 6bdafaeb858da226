/*
 * Fills the preferences field of an AnimatedProgressView with whatever its Preferences provider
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
public final class AnimatedProgressView_MembersInjector implements MembersInjector<AnimatedProgressView> {
  private final Provider<Preferences> preferencesProvider;

  public AnimatedProgressView_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AnimatedProgressView> create(
      Provider<Preferences> preferencesProvider) {
    return new AnimatedProgressView_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AnimatedProgressView instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  // Static so a caller holding a Preferences can assign it without a provider; it writes the field
  // directly, so that field cannot be private.
  public static void injectPreferences(AnimatedProgressView instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
