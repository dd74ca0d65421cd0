/*
 * Base activity that links a presenter to the screen through a delegate: onCreate sets a proxy key
 * and gets or builds the delegate, onStart attaches the view, onStop detaches it, and onDestroy
 * signals the presenter. With retention on, a recreation for a configuration change hands the same
 * delegate and presenter to the new instance.
 */
package com.tortadex.driver.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.mvp.MeliDriverMvpAdapter;
import com.tortadex.driver.mvp.delegate.MeliDriverMvpDelegate;
import com.tortadex.driver.mvp.presenter.MeliDriverMvpBasePresenter;

public abstract class MvpAbstractMeliDriverActivity<V extends MeliDriverMvpBaseView, P extends MeliDriverMvpBasePresenter<V>>
        extends AppCompatActivity implements MeliDriverMvpAdapter<V, P> {

    private static final String MVP_API_PROXY_KEY = "API_PROXY_KEY";

    private String proxyKey;
    private boolean retainInstance;
    private MeliDriverMvpDelegate<V, P> delegate;

    /**
     * Merges saved state first and intent extras second, so an extra overwrites a saved value
     * under the same key; the result is never null, even when both sources are absent.
     */
    private Bundle buildPresenterInput(Bundle xInput) {
        Bundle input = new Bundle();
        if (xInput != null) {
            input.putAll(xInput);
        }
        if (getIntent().getExtras() != null) {
            input.putAll(getIntent().getExtras());
        }
        return input;
    }

    private void initDelegate(Bundle presenterInput) {

        //Retrieve presenter and delegate if screen rotated
        this.delegate = (MeliDriverMvpDelegate<V, P>) getLastCustomNonConfigurationInstance();
        if (this.delegate == null) {
            P presenter = createPresenter();
            presenter.init(presenterInput);
            this.delegate = createDelegate(presenter);
        }
    }

    private void initProxyKey(Bundle input) {
        // A first launch gets a new key; on restore the saved key is reused, and it is null if the
        // key was empty when saved.
        if (input == null) {
            this.proxyKey = newProxyKey();
        } else {
            this.proxyKey = input.getString(MVP_API_PROXY_KEY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProxyKey(savedInstanceState);
        initDelegate(buildPresenterInput(savedInstanceState));
        this.delegate.onViewCreate();
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including one where the delegate is being retained for the next
        // instance.
        this.delegate.onViewDestroy();
        super.onDestroy();
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        return shouldRetainInstance() ? delegate : null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!TextUtils.isEmpty(proxyKey)) {
            outState.putString(MVP_API_PROXY_KEY, proxyKey);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view stays attached only between onStart and onStop; the application context is
        // passed, so no activity context is handed over.
        this.delegate.attachView(getMvpView(), proxyKey, getApplicationContext());
    }

    @Override
    public void onStop() {
        this.delegate.detachView(proxyKey, shouldRetainInstance());
        super.onStop();
    }

    public MeliDriverMvpDelegate<V, P> createDelegate(P presenter) {
        return new MeliDriverMvpDelegate<>(presenter);
    }

    public abstract P createPresenter();

    @Override
    public MeliDriverMvpDelegate<V, P> getMvpDelegate() {
        return this.delegate;
    }

    public P getPresenter() {
        return getMvpDelegate().getPresenter();
    }

    @Override
    public String getProxyKey() {
        return this.proxyKey;
    }

    @Override
    public boolean getRetainInstance() {
        return this.retainInstance;
    }

    @Override
    public String newProxyKey() {
        // Class simple name, a dash, then the current time in milliseconds.
        return getClass().getSimpleName() + "-" + System.currentTimeMillis();
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        this.retainInstance = retainInstance;
    }

    @Override
    public boolean shouldRetainInstance() {
        // Retains only while the activity is being recreated for a configuration change and
        // retention was switched on; retainInstance starts as false.
        return isChangingConfigurations() && getRetainInstance();
    }

}
