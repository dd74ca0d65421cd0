/*
 * Configuration hook at priority 7 that ignores its config argument. On construction it creates a
 * coroutine scope named after the class on the default dispatcher. A configure call ends in a
 * NullPointerException, since throw null raises one.
 */
package com.quanerex.android.errorhandler.v2.configure;

import android.content.Context;

import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.errorhandler.v2.di.DependencyProvider;
import com.quanerex.android.errorhandler.v2.utils.ErrorCoroutineScope;

import kotlinx.coroutines.Dispatchers;

public final class ErrorHandlerConfigurator implements Configurable {
    public final ErrorCoroutineScope coroutineScope;

    public ErrorHandlerConfigurator(ErrorHandlerConfig config) {
        this.coroutineScope = new ErrorCoroutineScope("ErrorHandlerConfigurator", Dispatchers.getDefault());
    }

    @Override
    public final int getPriority() {
        return 7;
    }

    @Override
    public void configure(Context context) {
        DependencyProvider dependencyProvider = DependencyProvider.INSTANCE;
        // No configuration is ever available here, so configuring always fails.
        throw null;
    }
}
