/*
 * Fills the okHttpClient field of a CachedVideoView with the OkHttpClient its provider returns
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
public final class CachedVideoView_MembersInjector implements MembersInjector<CachedVideoView> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CachedVideoView_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<CachedVideoView> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CachedVideoView_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(CachedVideoView instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  // Static so a caller already holding a client can set it directly; the field write means
  // okHttpClient cannot be private.
  public static void injectOkHttpClient(CachedVideoView instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
