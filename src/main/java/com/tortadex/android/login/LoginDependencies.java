package com.tortadex.android.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.appevents.integrity.a;
import com.facebook.imagepipeline.bitmaps.c;
import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.RowTypeRegistry;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.golf.usercase.GolfApi;
import com.tortadex.android.golf.usercase.GolfUseCaseImpl;
import com.tortadex.android.golf.usercase.RequestOutUseCase;
import com.tortadex.android.login.network.LoginApi;
import com.tortadex.android.login.repository.LoginRepositoryImpl;
import com.tortadex.android.login.ui.CheckParagraphWithLinksComponentLayout;

import de.greenrobot.event.g;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

/**
 * Builds, in one constructor, the objects the login feature shares. It creates the REST clients,
 * two private preference files and their storage wrappers, the login repository, the validation
 * state, the component layout map, the eventBus instance and the use case that wraps the golf API.
 * LoginModule creates one instance on first use and hands these fields out afterwards. Fields are
 * set in dependency order, so the use case is built only after outApi exists.
 */
public final class LoginDependencies {
    private static final String BASE_URL = "https://api.shop.example/";

    public Application application;
    public final Lazy api;
    public final GolfApi outApi;
    public final SharedPreferences sessionPreferences;
    public final SharedPreferencesStorage sessionStorage;
    public final SharedPreferencesStorage installationStorage;
    public final LoginRepositoryImpl loginRepository;
    public final ValidationRegistry componentState;
    public final LinkedHashMap componentsMap;
    public final g eventBus;
    public final ComponentEventManager componentEventManager;
    public final RequestOutUseCase useCase;

    public LoginDependencies(Application application) {
        this.application = application;
        // Lazy in type, but getValue is called a few lines below, so the LoginApi is created
        // during construction anyway.
        api = LazyKt.lazy(LoginDependenciesApi.INSTANCE);
        Object netRestClient = com.quanerex.android.restclient.RestClient.newBuilder(BASE_URL).create(GolfApi.class);
        this.outApi = (GolfApi) netRestClient;

        Context context = this.application;
        LoginModule loginModule = LoginModule.instance;

        // Session and installation data live in separate private files, so clearing the session
        // file leaves the installation storage intact.
        this.sessionPreferences = context.getSharedPreferences("LOGINSESSION", Context.MODE_PRIVATE);
        SharedPreferences installationPreference = this.application.getSharedPreferences("LOGININSTALLATION", Context.MODE_PRIVATE);
        this.sessionStorage = new SharedPreferencesStorage(sessionPreferences);
        this.installationStorage = new SharedPreferencesStorage(installationPreference);

        LoginApi loginApi = (LoginApi) this.api.getValue();
        String site = c.v(loginModule);
        // The repository pairs the LoginApi with the site value derived from the LoginModule
        // singleton. LoginModule.instance must therefore already be initialized when this
        // constructor runs.
        this.loginRepository = new LoginRepositoryImpl(loginApi, site);

        EmptyList emptyList = EmptyList.INSTANCE;
        this.componentState = new ValidationRegistry(emptyList, emptyList);
        // mapComponents registers only CheckParagraphWithLinksComponentLayout here. The cast
        // throws ClassCastException if the returned map is not a LinkedHashMap.
        this.componentsMap = (LinkedHashMap) ComponentLayoutManager.defaultInstance.mapComponents(
                a.u(CheckParagraphWithLinksComponentLayout.class));

        RowTypeRegistry rowTypeRegistry = new RowTypeRegistry(emptyList);

        // The eventBus is built over a RowTypeRegistry that starts with no entries.
        this.eventBus = new g(rowTypeRegistry);

        this.componentEventManager = new ComponentEventManager();
        // The use case calls the golf API through outApi, so outApi must be assigned first, as it
        // is above.
        GolfUseCaseImpl golfUseCase = new GolfUseCaseImpl(this.outApi, "3.2.2");
        this.useCase = new RequestOutUseCase(golfUseCase);
    }


}
