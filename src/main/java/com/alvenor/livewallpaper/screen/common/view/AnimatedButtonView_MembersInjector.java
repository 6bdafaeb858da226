/*
 * Fills the preferences field of an AnimatedButtonView with the value its Preferences provider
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
public final class AnimatedButtonView_MembersInjector implements MembersInjector<AnimatedButtonView> {
  private final Provider<Preferences> preferencesProvider;

  public AnimatedButtonView_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AnimatedButtonView> create(
      Provider<Preferences> preferencesProvider) {
    return new AnimatedButtonView_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AnimatedButtonView instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  // Static so a caller holding a Preferences can set it without a provider; it assigns the field
  // directly, so that field cannot be private.
  public static void injectPreferences(AnimatedButtonView instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
