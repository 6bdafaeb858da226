/*
 * Fills the preferences field of an AboutFragment with whatever its Preferences provider returns
 * at the time injectMembers is called.
 */
package com.alvenor.livewallpaper.screen.about.ui;

import dagger.MembersInjector;

import com.alvenor.livewallpaper.persistence.Preferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<Preferences> preferencesProvider;

  public AboutFragment_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<Preferences> preferencesProvider) {
    return new AboutFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  // Static so a caller that already holds a Preferences can assign it without a provider; it
  // writes the field directly, so that field cannot be private.
  public static void injectPreferences(AboutFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
