/*
 * Fills the okHttpClient field of a CachedExoPlayerView with the OkHttpClient its provider returns
 * when injectMembers is called.
 */
package com.alvenor.livewallpaper.screen.common.view;

import dagger.MembersInjector;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CachedExoPlayerView_MembersInjector implements MembersInjector<CachedExoPlayerView> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CachedExoPlayerView_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<CachedExoPlayerView> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CachedExoPlayerView_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(CachedExoPlayerView instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  // Static so a caller already holding a client can set it without a provider; the direct field
  // write means okHttpClient cannot be private.
  public static void injectOkHttpClient(CachedExoPlayerView instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
