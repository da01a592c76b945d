/*
 * Builds the application-wide object graph, chaining the OkHttp client builder, the OkHttpClient,
 * Retrofit, the XinshuApis service, an HttpHelper and the DataManager. Apart from the
 * RetrofitHelper factory, each link is wrapped in DoubleCheck, so each object is made once per
 * component and only on its first request. The Builder requires an AppModule but falls back to a
 * default HttpModule. getRetrofitHelper and preferencesHelper skip the cached chain and return a
 * new object on every call.
 */
package com.dratevo.xinshu.di.component;

import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.di.module.AppModule;
import com.dratevo.xinshu.di.module.AppModule_ProvideApplicatonContextFactory;
import com.dratevo.xinshu.di.module.AppModule_ProvideDataManagerFactory;
import com.dratevo.xinshu.di.module.AppModule_ProvideHttpHelperFactory;
import com.dratevo.xinshu.di.module.HttpModule;
import com.dratevo.xinshu.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.dratevo.xinshu.di.module.HttpModule_ProvideOkhttpClientBuilderFactory;
import com.dratevo.xinshu.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.dratevo.xinshu.di.module.HttpModule_ProvideXinshuApisFactory;
import com.dratevo.xinshu.di.module.HttpModule_ProvideXinshuRetrofitFactory;
import com.dratevo.xinshu.model.http.api.XinshuApis;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.other.HttpHelper;
import com.dratevo.xinshu.model.http.other.RetrofitHelper;
import com.dratevo.xinshu.model.http.other.RetrofitHelper_Factory;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkhttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideXinshuRetrofitProvider;

  private Provider<XinshuApis> provideXinshuApisProvider;

  /**
   * Not wrapped in DoubleCheck, so each get builds a new RetrofitHelper. Its only consumer here is
   * the memoized HttpHelper provider, so through that path it is asked once.
   */
  private RetrofitHelper_Factory retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<XinshuApplication> provideApplicatonContextProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters, because each create call receives provider fields assigned on earlier
   * lines. For example, the Retrofit factory needs both the Retrofit.Builder and OkHttpClient
   * providers already set. Moving a line above its inputs would pass null into the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideApplicatonContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicatonContextFactory.create(builder.appModule));

    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkhttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkhttpClientBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                builder.httpModule, provideOkhttpClientBuilderProvider));

    this.provideXinshuRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideXinshuRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));

    this.provideXinshuApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideXinshuApisFactory.create(
                builder.httpModule, provideXinshuRetrofitProvider));

    // Reuses the single cached XinshuApis, so every RetrofitHelper it produces talks through the
    // same service object.
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideXinshuApisProvider);

    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));

    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider));
  }

  @Override
  public XinshuApplication getContext() {
    return provideApplicatonContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the entire chain, from the client builder through to the DataManager;
    // later calls return the cached DataManager.
    return provideDataManagerProvider.get();
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // Each call makes a new RetrofitHelper, separate from the one held by HttpHelper, though both
    // wrap the same cached XinshuApis.
    return new RetrofitHelper(provideXinshuApisProvider.get());
  }

  @Override
  public ImplPreferencesHelper preferencesHelper() {
    // Each call returns a new ImplPreferencesHelper that takes no dependencies from this graph.
    return new ImplPreferencesHelper();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * AppModule has no fallback and must be set; HttpModule is created with its no-argument
     * constructor when absent, so callers may skip httpModule().
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Null is rejected at once. Setting this before build replaces the default HttpModule that
     * build would otherwise create.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
