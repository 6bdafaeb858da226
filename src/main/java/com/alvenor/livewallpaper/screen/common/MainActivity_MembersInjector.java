/*
 * Fills the prefs field of a MainActivity with the value its Preferences provider returns each
 * time injectMembers runs.
 */
package com.alvenor.livewallpaper.screen.common;

import dagger.MembersInjector;

import com.alvenor.livewallpaper.persistence.Preferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Preferences> prefsProvider;

  public MainActivity_MembersInjector(Provider<Preferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Preferences> prefsProvider) {
    return new MainActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  // Assigns the field directly from outside the class, so prefs must stay non-private and visible
  // in this package.
  public static void injectPrefs(MainActivity instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
