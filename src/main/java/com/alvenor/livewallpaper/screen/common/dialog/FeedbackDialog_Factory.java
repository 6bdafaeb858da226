/*
 * Builds a FeedbackDialog from two providers: each get call fetches a Preferences and then an
 * AppDatabase, in that order because Java evaluates arguments left to right, and passes both to
 * the dialog's constructor.
 */
package com.alvenor.livewallpaper.screen.common.dialog;

import com.alvenor.livewallpaper.persistence.AppDatabase;
import com.alvenor.livewallpaper.persistence.Preferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackDialog_Factory implements Provider<FeedbackDialog> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public FeedbackDialog_Factory(Provider<Preferences> preferencesProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FeedbackDialog get() {
    return newInstance(preferencesProvider.get(), appDatabaseProvider.get());
  }

  public static FeedbackDialog_Factory create(Provider<Preferences> preferencesProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new FeedbackDialog_Factory(preferencesProvider, appDatabaseProvider);
  }

  // Argument order matches the FeedbackDialog constructor; each call creates a new dialog rather
  // than reusing one.
  public static FeedbackDialog newInstance(Preferences preferences, AppDatabase appDatabase) {
    return new FeedbackDialog(preferences, appDatabase);
  }
}
