/*
 * Builds a ContactDialog by asking the Preferences provider for a value on each get call and
 * passing it to the dialog's constructor.
 */
package com.alvenor.livewallpaper.screen.common.dialog;

import com.alvenor.livewallpaper.persistence.Preferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactDialog_Factory implements Provider<ContactDialog> {
  private final Provider<Preferences> preferencesProvider;

  public ContactDialog_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ContactDialog get() {
    return newInstance(preferencesProvider.get());
  }

  public static ContactDialog_Factory create(Provider<Preferences> preferencesProvider) {
    return new ContactDialog_Factory(preferencesProvider);
  }

  // Each call constructs a new dialog, so get never hands back a previously built instance.
  public static ContactDialog newInstance(Preferences preferences) {
    return new ContactDialog(preferences);
  }
}
